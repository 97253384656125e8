/*
 * Lets the user write a title, a description and attach photos for a building, then publishes
 * them. Photos from the camera or picker arrive in takeSuccess as local path strings in the shared
 * images list, which the PicAdapter grid renders. On submit, onViewClicked stores the trimmed text
 * in the title and content fields. If any local paths exist, uploadImageAndRelease posts them
 * first and joins the returned ids with existing ImageBean ids. Otherwise only the ImageBean ids
 * are joined. releaseHouse then sends everything with building_id and closes the screen on
 * success.
 */
package com.ixsara.besthouse.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.release.bean.ImageInfo;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.config.C;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.dlg.ActionSheet;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 楼盘销讲
 */
public class LouPanXiaoJiangActivity extends BaseActivity {

    @BindView(R.id.house_title_et)
    EditText houseTitleEt;
    @BindView(R.id.house_title_index_tv)
    TextView houseTitleIndexTv;
    @BindView(R.id.house_des_et)
    EditText houseDesEt;
    @BindView(R.id.house_des_index_tv)
    TextView houseDesIndexTv;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.btn_tj)
    Button btnTj;


    /**
     * Shown as the denominator of the title counter; the watchers below only display the count
     * against it.
     */
    private static final int LIMIT_HOUSE_TITLE = 20;
    private static final int LIMIT_HOUSE_DES = 500;
    /**
     * Read once from the launching intent in initViews; it is -1 when the extra is absent and is
     * passed as is to releaseHouse.
     */
    private int building_id;

    PicAdapter mPicAdapter;
    /**
     * Mixed list that may hold String local file paths (added in takeSuccess) and ImageBean
     * entries (only matched in the submit paths). The same list object is handed to PicAdapter, so
     * every change here must be followed by notifyDataSetChanged.
     */
    ArrayList<Object> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laoupanxiaojiang);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        building_id = getIntent().getIntExtra("building_id", -1);
        AppTitleBar appTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
        appTitleBar.setTitle("发布楼盘销讲");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                // Returning false after finish() leaves the result of the back action to the title
                // bar; the activity is already closing.
                finish();
                return false;
            }
        });
        // Counters start at zero; the watchers below keep them in step, e.g. typing five
        // characters in the title shows "5/20".
        houseTitleIndexTv.setText("0/" + LIMIT_HOUSE_TITLE);
        houseDesIndexTv.setText("0/" + LIMIT_HOUSE_DES);
        houseTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                houseTitleIndexTv.setText(editable.length() + "/" + LIMIT_HOUSE_TITLE);
            }
        });
        houseDesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                houseDesIndexTv.setText(editable.length() + "/" + LIMIT_HOUSE_DES);
            }
        });
        mPicAdapter = new PicAdapter(LouPanXiaoJiangActivity.this, images, R.drawable.error, 3, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                List<String> stringList = new ArrayList<String>();
                stringList.add("拍照");
                stringList.add("相册");
                // Option order matters: index 0 is the first entry added (camera) and index 1 the
                // second (album), matching the switch below.
                ActionSheet actionSheet = new ActionSheet(LouPanXiaoJiangActivity.this, null, stringList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An index of -1 is ignored, as is any index other than 0 or 1.
                        if (i == -1) return;
                        switch (i) {
                            case 0:
                                picByTake();
                                break;
                            case 1:
                                picBySelect(3);
                                break;
                        }
                    }
                });

                actionSheet.show();
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                // Removes by value rather than by index, so if two entries are equal (e.g. the
                // same path added twice) the first equal one is removed, whichever position was
                // tapped.
                images.remove(images.get(position));
                mPicAdapter.notifyDataSetChanged();
            }
        });
        // The same count of 3 is given to the adapter constructor, to this call and to
        // picBySelect.
        mPicAdapter.setRecycleView(picRv, 3);
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Observable.just emits a single dummy value so the toast runs through the base class's
        // executeUITask helper like the other take* callbacks.
        executeUITask(Observable.just(""), new Consumer<String>() {
            @Override
            public void accept(String msg) {
                ToastUtil.showToast(getApplicationContext(), "您取消了操作");
            }
        }, null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        executeUITask(Observable.just(msg), new Consumer<String>() {
            @Override
            public void accept(String msg) {
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        }, null);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        executeUITask(Observable.just(result), new Consumer<TResult>() {
            @Override
            public void accept(TResult tResult) {
                // Each compressed path is stored as a String, which is what marks it as still
                // needing upload in onViewClicked.
                if (tResult.getImages() != null) {
                    for (TImage image : tResult.getImages()) {
                        images.add(image.getCompressPath());
                    }
                }
                // 1. 本地加入集合
                // 2. 更新显示
                mPicAdapter.notifyDataSetChanged();
            }
        }, null);
    }

    @OnClick(R.id.btn_tj)
    public void onViewClicked() {
        // title and content are fields rather than locals because releaseHouse, possibly called
        // later from the upload callback, reads them.
        title = houseTitleEt.getText().toString().trim();
        content = houseDesEt.getText().toString().trim();
        // Submission is silently skipped when either field is blank after trimming; no message is
        // shown.
        if (title.equals("") || content.equals("")) return;
        //图片上传 生成img_id
        ArrayList<String> uploadImages = new ArrayList<>();
        // Only String entries are local files to upload; ImageBean entries already carry a server
        // id.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) instanceof String) {
                uploadImages.add((String) images.get(i));
            }
        }
        if (uploadImages.size() > 0) {
            uploadImageAndRelease(uploadImages);
        } else {
            // Joins existing ids with a trailing comma then trims it, e.g. ImageBeans with ids 7
            // and 9 give "7,9," then "7,9".
            String img_id = "";
            for (Object object : images) {
                if (object instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                    img_id += (((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) object).getImg_id() + ",");
                }
            }
            if (img_id.endsWith(",")) {
                img_id = img_id.substring(0, img_id.length() - 1);
            }
            releaseHouse(img_id);
        }
    }

    private void uploadImageAndRelease(ArrayList<String> uploadImages) {
        // Each file becomes one form-data part under the repeated name "upload_name[]", sent as a
        // raw octet stream with its file name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < uploadImages.size(); i++) {
            File file = new File(uploadImages.get(i));
            builder.addFormDataPart("upload_name[]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        showProgress("上传图片...");
        sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder.build()), new Consumer<TResponse<List<ImageInfo>>>() {
            @Override
            public void accept(TResponse<List<ImageInfo>> objectTResponse) {
                dismissProgress();
                // Ids returned for the new uploads come first in the joined string, followed by
                // ids of any ImageBean entries still in the list.
                List<ImageInfo> imageInfos = objectTResponse.data;
                String img_id = "";
                for (ImageInfo imageInfo : imageInfos) {
                    img_id += (imageInfo.getImg_id() + ",");
                }
                for (Object object : images) {
                    if (object instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                        img_id += (((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) object).getImg_id() + ",");
                    }
                }
                if (img_id.endsWith(",")) {
                    img_id = img_id.substring(0, img_id.length() - 1);
                }
                releaseHouse(img_id);
            }
        });
    }

    private String title;
    private String content;

    private void releaseHouse(String img_id) {
        // Uses Config.user_id and the title and content captured in onViewClicked, so it must only
        // run after that method has set them.
        sendRequest(CommonServiceFactory.getInstance().commonService().CaseField(Config.user_id, building_id, title, content, img_id), new Consumer<TResponse<Object>>() {
            @Override
            public void accept(TResponse<Object> objectTResponse) {
                // Success closes the screen; on failure the activity stays open with its input, so
                // the user can tap submit again.
                C.showToastShort(getApplicationContext(), "发布成功");
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                C.showToastShort(getApplicationContext(), "发布失败");
            }
        });
    }
}
