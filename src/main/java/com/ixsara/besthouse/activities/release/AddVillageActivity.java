/*
 * Collects the details of a new residential compound ("小区") and submits them in two network steps.
 * At creation it reads the area and subway lists from asset JSON files, stores them in
 * SaveCommand, and builds name lists for the area picker popup. The popup's callback fills the
 * area text and sets locationString. The photo adapter and the camera/album callbacks share the
 * images2 list. On submit the fields are validated, the first picture is uploaded, and only after
 * that upload returns image ids is the compound-creation request sent.
 */
package com.ixsara.besthouse.activities.release;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.release.bean.ImageInfo;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.view.xfzzPop;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.dlg.ActionSheet;
import com.elvotec.zona.commponent.helper.DialogHelper;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class AddVillageActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.village_name_linear)
    LinearLayout villageNameLinear;
    @BindView(R.id.village_area_linear)
    LinearLayout villageAreaLinear;
    @BindView(R.id.village_address_linear)
    LinearLayout villageAddressLinear;
    @BindView(R.id.village_complete_time_linear)
    LinearLayout villageCompleteTimeLinear;
    @BindView(R.id.village_price_linear)
    LinearLayout villagePriceLinear;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.pic_rv2)
    RecyclerView picRv2;
    @BindView(R.id.village_name_et)
    EditText villageNameEt;
    @BindView(R.id.village_area_tv)
    TextView villageAreaTv;
    @BindView(R.id.village_address_et)
    EditText villageAddressEt;
    @BindView(R.id.village_complete_time_et)
    EditText villageCompleteTimeEt;
    @BindView(R.id.village_price_et)
    EditText villagePriceEt;
    /**
     * Adapter for picRv2; it holds the same images2 list the activity edits, so every add or
     * remove must be followed by a notify call on it.
     */
    PicAdapter mPicAdapter2;
    /**
     * Created on the first area click and reused afterwards.
     */
    private xfzzPop mXfzzPop;
    /**
     * Short names of the area entries, in the same index order as qyData.
     */
    private ArrayList<String> mGroupnameList = new ArrayList<String>();
    /**
     * Area names of the subway entries, in the same index order as dtData.
     */
    private ArrayList<String> mGroupnameList_two = new ArrayList<String>();
    private List<AreaInfo.AreaBean> qyData;
    private List<SbwInfo.SbwBean> dtData;
    /**
     * Picture paths for the compound; takeSuccess adds compressed file paths and the delete
     * callback removes them by position.
     */
    ArrayList<Object> images2 = new ArrayList<>();
    /**
     * Comma-joined image ids from the last successful upload, passed on to addVillage.
     */
    String coverPhotoId = "";
    /**
     * Location text sent with the compound; the area popup replaces it with a stored location, an
     * empty string or the popup's own location.
     */
    private String locationString = "当前定位";

    /**
     * Starts this activity from any Context without extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AddVillageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before anything below touches appTitleBar or picRv2, since
        // those fields are null until bound.
        setContentView(R.layout.activity_add_village);
        ButterKnife.bind(this);
        initView();
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        appTitleBar.setTitle("添加小区");
        // The third argument and the two listeners are handed to PicAdapter; the add listener
        // opens a camera/album sheet, and the delete listener keeps images2 and the adapter in
        // step.
        mPicAdapter2 = new PicAdapter(this,
                images2,
                1,
                new PicAdapter.AddListener() {
                    @Override
                    public void addPic() {
                        List<String> items = new ArrayList<>();
                        items.add("拍照");
                        items.add("相册");
                        ActionSheet as = new ActionSheet(
                                AddVillageActivity.this,
                                null,
                                items,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A which of -1 returns without any action; 0 and 1 follow
                                        // the order in which the two items were added above.
                                        if (which == -1) {
                                            return;
                                        }
                                        switch (which) {
                                            case 0:// 拍照
                                                picByTake();
                                                break;
                                            case 1:// 相册
                                                picBySelect(1);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                        as.show();
                    }
                },
                new PicAdapter.DeleteListener() {
                    @Override
                    public void deleted(int position) {
                        // The item is removed from the shared list before notifyItemRemoved, so
                        // the adapter sees the new size when it rebinds.
                        images2.remove(position);
                        mPicAdapter2.notifyItemRemoved(position);
                    }
                });
        mPicAdapter2.setRecycleView(picRv2, 3);
    }

    /**
     * Overrides the base activity hook so the takeSuccess, takeFail and takeCancel callbacks below
     * are used.
     */
    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    /**
     * Fills qyData, dtData and the two name lists from "city.json" and "dt.json" and also stores
     * the parsed objects in SaveCommand; onCreate calls this before the popup can be opened.
     */
    private void initView() {
        String qy = getJson("city.json");
        String dt = getJson("dt.json");
        AreaInfo areaInfo = JsonUtils.toObject(qy, AreaInfo.class);
        SbwInfo sbwInfo = JsonUtils.toObject(dt, SbwInfo.class);
        SaveCommand.setAreaInfo(areaInfo);
        SaveCommand.setSbwInfo(sbwInfo);
        qyData = areaInfo.getData();
        dtData = sbwInfo.getData();
        // With three area entries, mGroupnameList gets their three short names in the same order,
        // so index i in either list refers to the same entry.
        for (int i = 0; i < qyData.size(); i++) {
            mGroupnameList.add(qyData.get(i).getShortname());
        }
        for (int i = 0; i < dtData.size(); i++) {
            mGroupnameList_two.add(dtData.get(i).getArea_name());
        }
    }

    @OnClick({R.id.village_area_linear, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.village_area_linear:

                // While the soft keyboard is showing, a tap on the area row only closes it; the
                // user has to tap again to open the popup.
                if (SoftKeyboardUtil.isSoftShowing(this)) {
                    SoftKeyboardUtil.closeKeyboard(this);
                    return;
                }
                setShowPupWindow(mGroupnameList, qyData, mGroupnameList_two, dtData, view, 0);
                break;
            case R.id.submit:
                save();
                break;
        }
    }

    /**
     * Checks name, area, address, completion time and price in that order; the first field that is
     * empty after trimming shows its toast and stops, so a name of "   " counts as missing.
     */
    private void save() {
        if (TextUtils.isEmpty(villageNameEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写小区名称");
            return;
        }
        String villageName = villageNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(villageAreaTv.getText().toString().trim())) {
            ToastUtil.showToast(this, "请选择区域");
            return;
        }
        String villageArea = villageAreaTv.getText().toString().trim();
        if (TextUtils.isEmpty(villageAddressEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写详细地址");
            return;
        }
        String villageAddress = villageAddressEt.getText().toString().trim();
        if (TextUtils.isEmpty(villageCompleteTimeEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写竣工时间");
            return;
        }
        String villageCompleteTime = villageCompleteTimeEt.getText().toString().trim();
        if (TextUtils.isEmpty(villagePriceEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写小区指导价");
            return;
        }
        String villagePrice = villagePriceEt.getText().toString().trim();
        // Only the first picture is uploaded; the cast to String relies on images2 holding file
        // paths, which is all takeSuccess adds.
        if (images2.size() < 1) {
            DialogHelper.toast("请选择小区图片", this);
        } else {
            ArrayList<String> uploadImages2 = new ArrayList<>();
            uploadImages2.add((String) images2.get(0));
            uploadeImage(uploadImages2, villageName, villageArea, villageAddress, villageCompleteTime, villagePrice);
        }
    }

    private void uploadeImage(ArrayList<String> uploadImages2,
                              final String villageName,
                              final String villageArea,
                              final String villageAddress,
                              final String villageCompleteTime,
                              final String villagePrice) {
        // Builds a multipart form with one octet-stream part per path, each named "upload_name[]"
        // and carrying the file's own name.
        MultipartBody.Builder builder2 = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (int i = 0; i < uploadImages2.size(); i++) {
            File file = new File((String) uploadImages2.get(i));
            builder2.addFormDataPart("upload_name[]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // The progress dialog opened here is dismissed in both the success and the error consumer.
        showProgress("上传图片...");
        sendRequest(
                CommonServiceFactory.getInstance().commonService().uploadImages(builder2.build()),
                new Consumer<TResponse>() {
                    @Override
                    public void accept(TResponse response) throws Exception {
                        dismissProgress();
                        // response.data is cast to a list of ImageInfo; each id becomes part of
                        // coverPhotoId.
                        List<ImageInfo> imageInfos2 = (List<ImageInfo>) response.data;
                        // start from scratch so ids of an earlier attempt are not sent again
                        coverPhotoId = "";
                        for (ImageInfo imageInfo : imageInfos2) {
                            // For returned ids 12 and 15 this builds "12,15," and the trim below
                            // leaves "12,15".
                            coverPhotoId += imageInfo.getImg_id() + ",";
                        }
                        if (coverPhotoId.endsWith(",")) {
                            coverPhotoId = coverPhotoId.substring(0, coverPhotoId.length() - 1);
                        }
                        // If the upload returned no ids, the progress dialog is already closed and
                        // no compound is created.
                        if (!TextUtils.isEmpty(coverPhotoId)) {
                            addVillage(villageName, villageArea, villageAddress, villageCompleteTime, villagePrice, coverPhotoId);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                    }
                });
    }

    /**
     * Sends the user id, name, address, locationString, completion time, price and photo ids. On
     * success it toasts and closes the screen. On failure it toasts and stays open, so pressing
     * submit again repeats the whole upload-then-create sequence.
     */
    private void addVillage(String villageName, String villageArea, String villageAddress, String villageCompleteTime, String villagePrice, String coverPhotoId) {
        sendRequest(CommonServiceFactory.getInstance().commonService().mkVillage(Config.user_id,
                villageName,
                villageAddress,
                locationString,
                villageCompleteTime,
                villagePrice,
                coverPhotoId),
                new Consumer<TResponse>() {
                    @Override
                    public void accept(TResponse releaseResult) throws Exception {
                        dismissProgress();
                        ToastUtil.showToast(AddVillageActivity.this, "添加小区成功");
                        finish();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ToastUtil.showToast(AddVillageActivity.this, "添加小区失败，请重试");
                    }
                });
    }

    /**
     * Creates the popup only once, so the lists and width passed on later calls have no effect;
     * the popup is always anchored to villageAreaLinear.
     */
    public void setShowPupWindow(final List<String> mParentStringsqy,
                                 final List<AreaInfo.AreaBean> mChildrenStringsqy,
                                 final List<String> mParentStringsdt,
                                 final List<SbwInfo.SbwBean> mChildrenStringsdt,
                                 View view, int width) {
        if (mXfzzPop == null) {
            mXfzzPop = new xfzzPop(
                    width,
                    mParentStringsqy,
                    mChildrenStringsqy,
                    mParentStringsdt,
                    mChildrenStringsdt,
                    this,
                    new xfzzPop.SureCategory() {

                        @Override
                        public void sureCategory(String parentString, String childString, String locations, int flag) {
                            // Shown text prefers the child choice, then the parent; if both are
                            // "不限" it falls back to the flag's placeholder, e.g. parent "A" with
                            // child "不限" gives "A".
                            String checkInfo = "";
                            if (childString.equals("不限")) {
                                if (parentString.equals("不限")) {
                                    if (flag == 0) {// 区域
                                        checkInfo = "区域";
                                    } else {// 地铁
                                        checkInfo = "地铁";
                                    }
                                } else {
                                    checkInfo = parentString;
                                }
                            } else {
                                checkInfo = childString;
                            }
                            // For a placeholder only the hint changes; any area text set by an
                            // earlier choice stays in the field.
                            if (checkInfo.equals("区域") || checkInfo.equals("地铁")) {
                                villageAreaTv.setHint("请选择区域");
                            } else {
                                villageAreaTv.setText(checkInfo);
                            }
                            // "当前定位" means the stored location is used; an empty value, or one
                            // equal to Double.MIN_VALUE printed for both coordinates, is sent as
                            // an empty string.
                            if (locations.equals("当前定位")) {
                                String jwdString = SaveCommand.getLocation();
                                if (StringUtil.isEmpty(jwdString)) {
                                    locationString = "";
                                } else if (jwdString.equals("4.9E-324,4.9E-324")) {
                                    locationString = "";
                                } else {
                                    locationString = jwdString;
                                }
                            } else {
                                locationString = locations;
                            }
                        }
                    }, new xfzzPop.CancelCategory() {
                @Override
                public void cancelCategory() {

                }
            });
        }
        PopupUtil.showPopup(AddVillageActivity.this, mXfzzPop, villageAreaLinear, 0, 0);
    }

    /**
     * Reads a whole asset file as text with line breaks dropped; if an IOException occurs, the
     * text read so far is returned, which is empty when the file cannot be opened.
     */
    public String getJson(String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The list update runs through executeUITask so that images2 and the adapter are changed
        // in that task rather than directly in the callback.
        executeUITask(Observable.just(result), new Consumer<TResult>() {
            @Override
            public void accept(TResult tResult) throws Exception {
                if (tResult.getImages() != null) {
                    for (TImage image : tResult.getImages()) {
                        // Each compressed path is appended, and the adapter is refreshed after
                        // every single image.
                        images2.add(image.getCompressPath());
                        mPicAdapter2.notifyDataSetChanged();
                    }
                }
            }
        }, null);

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The failure message from the photo library is shown as a toast through the same UI task
        // mechanism.
        executeUITask(Observable.just(msg), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ToastUtil.showToast(AddVillageActivity.this, s);
            }
        }, null);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // A cancelled pick or capture leaves images2 unchanged and only shows a toast.
        executeUITask(Observable.just(""), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ToastUtil.showToast(AddVillageActivity.this, "您取消了操作");
            }
        }, null);
    }
}
