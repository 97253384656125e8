/*
 * Lets the user write a text review of a house, attach photos, optionally mark the review
 * anonymous, and submit it. The adapter and the picker are both given a limit of 3. Picked photos
 * arrive in takeSuccess as local file paths and go into the shared images list that PicAdapter
 * displays. On submit, onViewClicked checks the text and then takes one of two paths: if any local
 * paths exist it calls uploadImageAndRelease first, otherwise it calls releaseHouse directly. Both
 * paths end in releaseHouse with a comma-separated image id string. The content and anonymous
 * fields must be set before releaseHouse reads them.
 */
package com.ixsara.besthouse.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.release.bean.ImageInfo;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.config.C;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 点评房源
 */

public class ReviewHouseActivity extends BaseActivity {
    @BindView(R.id.house_des_et)
    EditText houseDesEt;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.house_title_index_tv)
    TextView houseTitleIndexTv;
    @BindView(R.id.commissionBargaining_tv)
    CheckBox commissionBargainingTv;
    @BindView(R.id.btn_tj)
    Button btnTj;
    /**
     * Used only to build the counter text, which reads like "4/15".
     */
    private static final int LIMIT_HOUSE_TITLE = 15;
    PicAdapter mPicAdapter;
    private String content;
    /**
     * Holds local path Strings from the picker and may hold ImageBean entries, whose ids are sent
     * without uploading. The adapter renders this same list, so every change must be followed by a
     * notify call.
     */
    ArrayList<Object> images = new ArrayList<>();
    /**
     * Read from the intent, defaulting to -1 when absent, and forwarded unchanged to the review
     * request.
     */
    private int houseId;
    private int type;
    /**
     * Set to 1 while the checkbox is checked and 0 otherwise; it is sent as the review's anonymous
     * flag.
     */
    private int anonymous = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_house);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    private void initViews() {
        houseId = getIntent().getIntExtra("house_id", -1);
        type = getIntent().getIntExtra("type", -1);
        AppTitleBar appTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
        appTitleBar.setTitle("点评本房源");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                // Back closes the screen without submitting anything.
                finish();
                return false;
            }
        });
        // The add tile opens the picker with the same limit of 3. The delete callback removes the
        // entry from the shared list before notifying at that same position, so the RecyclerView
        // stays in step with the data.
        mPicAdapter = new PicAdapter(this, images, 3, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                picBySelect(3);
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                images.remove(position);
                mPicAdapter.notifyItemRemoved(position);
            }
        });
        mPicAdapter.setRecycleView(picRv, 3);
        // Shows "0/15" before any text is typed, because afterTextChanged only fires on edits.
        houseTitleIndexTv.setText("0/" + LIMIT_HOUSE_TITLE);
        houseDesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit; typing 4 characters gives "4/15".
                houseTitleIndexTv.setText(s.length() + "/" + LIMIT_HOUSE_TITLE);
            }
        });
        commissionBargainingTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    anonymous = 1;
                } else {
                    anonymous = 0;
                }
            }
        });
    }

    @OnClick(R.id.btn_tj)
    public void onViewClicked() {
        // The text is trimmed, so input made only of whitespace counts as empty and is rejected.
        String houseDes = houseDesEt.getText().toString().trim();
        boolean isNull = StringUtil.isEmpty(houseDes);
        if (!isNull) {
            content = houseDes;
            ArrayList<String> uploadImages = new ArrayList<>();
            // String entries are local files that still need uploading; other entries are skipped
            // here.
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i) instanceof String) {
                    uploadImages.add((String) images.get(i));
                }
            }
            // Any local file forces the upload path, which also collects the existing ImageBean
            // ids afterwards. Otherwise only ImageBean ids are joined here.
            if (uploadImages.size() > 0) {
                uploadImageAndRelease(uploadImages);
            } else {
                String img_id = "";
                for (Object o : images) {
                    if (o instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean)
                        img_id += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) o).getImg_id() + ",";
                }
                // Drops the trailing comma, so "12,34," becomes "12,34". With no images the id
                // string stays "".
                if (img_id.endsWith(",")) {
                    img_id = img_id.substring(0, img_id.length() - 1);
                }
                releaseHouse(img_id);
            }
        } else {
            C.showToastShort(getApplicationContext(), "内容不能为空");
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        executeUITask(Observable.just(""), (e) -> ToastUtil.showToast(this, "您取消了操作"), null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        executeUITask(Observable.just(msg), (e) -> ToastUtil.showToast(this, e), null);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Appends the compressed path of each returned image; a null image list adds nothing.
        // notifyDataSetChanged is used because several items may be added at once.
        executeUITask(Observable.just(result), (e) -> {
            if (e.getImages() != null) {
                for (TImage image : e.getImages()) {
                    images.add(image.getCompressPath());
                }
            }
            mPicAdapter.notifyDataSetChanged();
        }, null);
    }

    /**
     * Sends every local file in one multipart form, each as an "upload_name[]" part of type
     * application/octet-stream. It shows progress while the upload runs.
     */
    private void uploadImageAndRelease(ArrayList<String> uploadImages) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < uploadImages.size(); i++) {
            File file = new File(uploadImages.get(i));
            builder.addFormDataPart("upload_name[]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        showProgress("上传图片...");
        sendRequest(CommonServiceFactory.getInstance()
                .commonService()
                .uploadImages(builder.build()), (result) -> {
            dismissProgress();
            // The response data is cast without a check to a list of ImageInfo. Server-returned
            // ids come first in the joined string, followed by the ids of any existing ImageBean
            // entries.
            List<ImageInfo> imageInfos = (List) result.data;
            String img_id = "";
            for (ImageInfo imageinfo : imageInfos) {
                img_id += imageinfo.getImg_id() + ",";
            }
            for (Object o : images) {
                if (o instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean)
                    img_id += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) o).getImg_id() + ",";
            }
            if (img_id.endsWith(",")) {
                img_id = img_id.substring(0, img_id.length() - 1);
            }
            releaseHouse(img_id);
        });
    }

    /**
     * Posts the review with houseId, Config.user_id, type, the anonymous flag, the trimmed text
     * and the joined image ids. Success shows a toast and closes the screen. Failure only shows a
     * toast, so the form stays filled and can be submitted again.
     */
    private void releaseHouse(String img_id) {
        sendRequest(CommonServiceFactory.getInstance()
                .commonService()
                .HouseCommentReview(houseId, Config.user_id, type, anonymous, content, img_id), (result) -> {
            C.showToastShort(getApplicationContext(), "发布成功");
            finish();
        }, (e) -> {
            C.showToastShort(getApplicationContext(), "发布失败");
        });
    }
}
