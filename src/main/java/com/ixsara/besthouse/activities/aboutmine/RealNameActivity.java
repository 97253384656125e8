/*
 * Collects a user's real name, ID-card number and two cropped card photos. It uploads each photo
 * to get a server image id, then submits all four values with a signature; on success it reloads
 * the user profile and closes. Photos come from the camera or the gallery through the TakePhoto
 * base class, and the flag field, set before the source dialog opens, tells takeSuccess which of
 * the two slots the result fills. leftPictureId and rightPictureId are shared by the upload
 * callbacks, the delete buttons and the submit check. When stored user data already has both a
 * name and an ID number, initView fills the fields and hides the submit button.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.GetHttpResult;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Http.HttpUpload;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewUtil.StatusBarUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.img.ImgResultCode;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.GlideRoundTransform;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */

public class RealNameActivity extends TakePhotoActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private RelativeLayout rl_add_photo1;
    private RelativeLayout rl_add_photo2;
    private Uri imageUri;
    private TakePhoto takePhoto;
    /**
     * Photo slot the next TakePhoto result belongs to: 1 means rl_add_photo1 and leftPictureId, 2
     * means rl_add_photo2 and rightPictureId. It is set in onClick just before showdialog and read
     * later in takeSuccess.
     */
    private int flag;
    /**
     * Overlay inflated from rl_image for slot 1. It is added into rl_add_photo1 only after a
     * successful upload and is removed again by its delete button.
     */
    private View view1;
    private ImageView iv_photo1;
    private ImageView iv_photo2;
    /**
     * Server image id from the slot 1 upload, sent as photoCardPositive. It stays null until an
     * upload returns a non-empty id and is reset to null by delete.
     */
    private String leftPictureId;
    /**
     * Server image id from the slot 2 upload, sent as photoCardSide; set and cleared the same way
     * as leftPictureId.
     */
    private String rightPictureId;
    private ImageView iv_delete1;
    private ImageView iv_delete2;
    private View view2;
    /**
     * Device id written by the permission-granted callback in getImeiCode and returned from there;
     * null until that callback has run.
     */
    private String szImei;
    private EditText name_editText;
    private EditText idCard_editText;
    private String nameString;
    private String idCardString;
    /**
     * The "info" text of the submit response, kept as a field so the Runnable posted to the UI
     * thread can show it.
     */
    private String info;
    private TextView real_name_sure_textView;
    private LinearLayout page1;
    private RelativeLayout page2;
    private String imgId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.transparencyBar(this);//UI透明
        StatusBarUtil.statusBarLightMode(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        // initView must run before the listeners below are set, because it is what assigns the
        // view fields they use.
        initView();
        // Helper from TakePhotoActivity; showdialog uses it to start capture or gallery picking
        // with crop.
        takePhoto = getTakePhoto();
        rl_add_photo1.setOnClickListener(this);
        rl_add_photo2.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        real_name_sure_textView.setOnClickListener(this);
        //设置标题居中
        ToolbarHelper.addMiddleTitle(this, "实名认证", toolbar);

    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backFrameLayout = (FrameLayout) findViewById(R.id.back_frameLayout);
        rl_add_photo1 = (RelativeLayout) findViewById(R.id.rl_add_photo1);
        rl_add_photo2 = (RelativeLayout) findViewById(R.id.rl_add_photo2);
        real_name_sure_textView = (TextView) findViewById(R.id.real_name_sure_textView);
        name_editText = (EditText) findViewById(R.id.name_editText);
        idCard_editText = (EditText) findViewById(R.id.idCard_editText);
        page1 = (LinearLayout) findViewById(R.id.page1);
        page2 = (RelativeLayout) findViewById(R.id.page2);
        //加载数据
        ResultCode.Data userData = SaveCommand.getUserData();
        // With no stored user data, the form stays empty and editable.
        if (userData!=null){
            String name = userData.getName();
            String id_card_no = userData.getId_card_no();
            // The form counts as already verified only when both the name and the ID number are
            // non-empty; one of them alone leaves the form editable.
            if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(id_card_no)){
                name_editText.setText(name);
                idCard_editText.setText(id_card_no);
                real_name_sure_textView.setVisibility(View.GONE);
                page2.setVisibility(View.VISIBLE);
                // In Android, passing null still marks page2 clickable, so it takes taps without
                // acting on them.
                page2.setOnClickListener(null);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;

            case R.id.rl_add_photo1:
                // The slot number is stored before the dialog opens because the photo result
                // arrives later through takeSuccess, which has no other way to tell the slots
                // apart.
                flag = 1;
                showdialog();
                break;

            case R.id.rl_add_photo2:
                flag = 2;
                showdialog();
                break;

            case R.id.real_name_sure_textView://提交实名认证
                nameString = name_editText.getText().toString().trim();
                idCardString = idCard_editText.getText().toString().trim();
                // Values are trimmed first, so input made only of spaces counts as empty and stops
                // the submit.
                if (StringUtil.isEmpty(nameString) || StringUtil.isEmpty(idCardString)) {
                    ToastUtil.showToast(RealNameActivity.this,"请输入完整信息！");
                    return;
                }

                // Both ids are set only by successful uploads in takeSuccess and cleared by the
                // delete buttons, so this check makes sure two uploaded photos are currently
                // shown.
                if (StringUtil.isEmpty(leftPictureId) || StringUtil.isEmpty(rightPictureId)) {
                    ToastUtil.showToast(RealNameActivity.this,"请上传图片完整！");
                    return;
                }

                // The same six parameters go into two maps. The HashMap without a sign is the
                // input to MyUtils.getSign; the SimpleArrayMap adds that sign and is the posted
                // body. Any parameter changed in one map must be changed in the other to keep the
                // sign in line with the body.
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("name",nameString);
                map1.put("idCardNo",idCardString);
                map1.put("photoCardPositive",leftPictureId);
                map1.put("photoCardSide",rightPictureId);
                map1.put("user_id",""+ Config.user_id);
                map1.put("appid", Config.appid);
                final String sign = MyUtils.getSign(map1);

                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                map.put("name",nameString);
                map.put("idCardNo",idCardString);
                map.put("photoCardPositive",leftPictureId);
                map.put("photoCardSide",rightPictureId);
                map.put("user_id",""+ Config.user_id);
                map.put("appid", Config.appid);
                map.put("sign", sign);
                // The wait dialog opened here is dismissed at the start of both the failure and
                // the response callbacks.
                AlertDialogWait.showWait(RealNameActivity.this, "上传中...");
                HttpOK.postHttpMap(Config.commitRealName, new HttpOK.HttpOkCallback() {
                    @Override
                    public void setHeader(Request.Builder builder) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(RealNameActivity.this,"网络请求失败，请检查！");
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        AlertDialogWait.dismiss();
                        // Only HTTP 200 is parsed; any other status just shows "server responded"
                        // with the code, for example "服务器响应500".
                        final int code = response.code();
                        if (code==200){
                            String data;
                            try {
                                data = response.body().string().toString();
                                JSONObject jBean = JsonUtils.toJsonObject(data);
                                // getString throws JSONException when "status" or "info" is
                                // missing. The catch below only prints it, so the user then sees
                                // no toast.
                                String status = jBean.getString("status");
                                info = jBean.getString("info");
                                //刷新界面
                                if (status.equals("y")){
                                    requestData();
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(RealNameActivity.this,info);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(DeviceConfig.context,"服务器响应"+code);
                                }
                            });
                        }

                    }
                },map);

                break;

            default:
                break;
        }
    }
    //刷新数据
    private void requestData() {
        // Refresh request: appid, device serial, a fixed type "2" and user_id are signed, then
        // posted with the sign. getImeiCode is called once for each map, and ""+ turns a null
        // result into the text "null".
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("appid", Config.appid);
        map1.put("device_sn", "" + getImeiCode());
        map1.put("type", "2");
        map1.put("user_id", "" + Config.user_id);
        final String sign = MyUtils.getSign(map1);
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("device_sn", "" + getImeiCode());
        map.put("type", "2");
        map.put("user_id", "" + Config.user_id);
        map.put("sign", sign);
        // Posts to Config.savaData. Unlike the submit request, no wait dialog is shown for this
        // call.
        HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(DeviceConfig.context,"网络请求失败，请检查！");
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final int code = response.code();
                if (code==200){
                    try {
                        String json = response.body().string().toString();
                        // The reply is mapped onto ResultCode. On "y" its data replaces the stored
                        // user data and bank list before the activity finishes; otherwise the
                        // server's info is shown.
                        ResultCode resultCode = JsonUtils.toObject(json, ResultCode.class);
                        final String info = resultCode.getInfo();
                        if (resultCode.getStatus().equals("y")){
                            //解析数据
                            ResultCode.Data data = resultCode.getData();
                            SaveCommand.setUserData(data);
                            SaveCommand.setBankCommandList(data.getBank());
                            // Closing happens only after both stores are written, so the screen
                            // that reads SaveCommand next sees the new profile.
                            RealNameActivity.this.finish();
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(DeviceConfig.context,""+info);
                                }
                            });
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(DeviceConfig.context,"服务器响应"+code);
                        }
                    });
                }

            }
        },map);
    }

    /**
     * Each call creates a new file name from the current time in milliseconds under temp on
     * external storage, so a second pick does not overwrite the first photo. The Uri is kept in
     * imageUri for the dialog's click listener.
     */
    private void showdialog() {
        //获取图片保存的位置
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/"+System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use so TakePhoto has somewhere to write the output.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        //把文件地址转换成Uri地址
        imageUri = Uri.fromFile(file);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("图片来源");
        // A null listener means Cancel only closes the dialog; flag keeps the value already set.
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the camera and item 1 the gallery; both crop to getCropOptions and
                // write to the same imageUri.
                switch (which) {
                    case 0:

                        //将图片设置为指定尺寸(裁剪)
                        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                        break;

                    case 1:
                        //从相册选择图片
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                        break;
                }
            }
        });

        builder.create().show();
    }
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        //裁剪比例195/145
        builder.setAspectX(195).setAspectY(145);
        return builder.create();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        //显示图片
        final String path = result.getImage().getOriginalPath();
        //上传图片获取图片id
        File file = new File(path);
        if (path != null) {
            // flag chooses the slot. Any value other than 1 or 2, such as the starting 0, hits
            // default and the picked photo is ignored.
            switch (flag) {
                case 1:
                    // The overlay and its views are created before the upload, so the Glide
                    // callback and the delete listener can refer to them.
                    view1 = View.inflate(this, R.layout.rl_image, null);
                    iv_photo1 = (ImageView) view1.findViewById(R.id.iv_photo);
                    iv_delete1 = (ImageView) view1.findViewById(R.id.iv_delete);

                    // Only appid is signed for the upload. The file goes in the form field
                    // "upload_name" to Config.uploadHeadPic.
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("appid", Config.appid);
                    final String sign = MyUtils.getSign(map1);
                    SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                    map.put("appid", Config.appid);
                    map.put("sign", sign);
                    HttpUpload.uploadFile(file, "upload_name", map, Config.uploadHeadPic, new GetHttpResult() {
                        @Override
                        public void succes(String data) {
                            ImgResultCode resultCode = JsonUtils.toObject(data, ImgResultCode.class);
                            resultCode.getInfo();
                            // On "y" the returned img_id becomes leftPictureId. A null or empty id
                            // shows a toast and returns before the overlay is added, which leaves
                            // the slot open for another try.
                            if (resultCode.getStatus().equals("y")) {
                                ImgResultCode.Data data1 = resultCode.getData();
                                //获取返回的图片id
                                leftPictureId = data1.getImg_id();
                                if (leftPictureId == null || leftPictureId.equals("")) {
                                    ToastUtil.showToast(RealNameActivity.this,"获取头像Id失败！");
                                    return;
                                }
                                //更换背景
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(RealNameActivity.this).load(path).apply(new RequestOptions().transform(new GlideRoundTransform(RealNameActivity.this, 5))).into(iv_photo1);
                                        rl_add_photo1.addView(view1);
                                    }
                                });
                                // Once a photo is shown, the slot stops opening the source dialog;
                                // only the delete button makes it clickable again.
                                rl_add_photo1.setClickable(false);

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A status other than "y" leaves leftPictureId unchanged,
                                        // so submit stays blocked if no earlier upload set it.
                                        ToastUtil.showToast(RealNameActivity.this,"某种不可抗因素，导致失败了！");
                                    }
                                });

                            }
                        }

                        @Override
                        public void fail(String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(RealNameActivity.this,"网络请求失败，请检查！");
                                }
                            });

                        }

                        @Override
                        public void onProgressUpdate(Integer values) {
                        }
                    });
                    // Delete makes the slot clickable again, removes the overlay and clears the
                    // id, so submit stays blocked until a new upload succeeds.
                    iv_delete1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rl_add_photo1.setClickable(true);
                            rl_add_photo1.removeView(view1);
                            Log.e("TAG", "执行了吗");
                            leftPictureId = null;
                        }
                    });
                    break;

                // Same steps as slot 1, but it writes rightPictureId and fills rl_add_photo2.
                case 2:
                    view2 = View.inflate(this, R.layout.rl_image, null);
                    iv_photo2 = (ImageView) view2.findViewById(R.id.iv_photo);
                    iv_delete2 = (ImageView) view2.findViewById(R.id.iv_delete);

                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("appid", Config.appid);
                    final String sign2 = MyUtils.getSign(map2);
                    SimpleArrayMap<String, String> map_2 = new SimpleArrayMap<>();
                    map_2.put("appid", Config.appid);
                    map_2.put("sign", sign2);
                    HttpUpload.uploadFile(file, "upload_name", map_2, Config.uploadHeadPic, new GetHttpResult() {
                        @Override
                        public void succes(String data) {
                            ImgResultCode resultCode = JsonUtils.toObject(data, ImgResultCode.class);
                            resultCode.getInfo();
                            if (resultCode.getStatus().equals("y")) {
                                ImgResultCode.Data data1 = resultCode.getData();
                                //获取返回的图片id
                                rightPictureId = data1.getImg_id();
                                // Here too, a null or empty id shows a toast and returns before
                                // the overlay is added, leaving the slot open for another try.
                                if (rightPictureId == null || rightPictureId.equals("")) {
                                    ToastUtil.showToast(RealNameActivity.this,"获取头像Id失败！");
                                    return;
                                }
                                //更换背景
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(RealNameActivity.this).load(path).apply(new RequestOptions().transform(new GlideRoundTransform(RealNameActivity.this, 5))).into(iv_photo2);
                                        rl_add_photo2.addView(view2);
                                    }
                                });
                                // Locks slot 2 the same way slot 1 is locked, until its delete
                                // button is pressed.
                                rl_add_photo2.setClickable(false);

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(RealNameActivity.this,"某种不可抗因素，导致失败了！");
                                    }
                                });

                            }
                        }

                        @Override
                        public void fail(String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(RealNameActivity.this,"网络请求失败，请检查！");
                                }
                            });

                        }

                        @Override
                        public void onProgressUpdate(Integer values) {
                        }
                    });
                    // Clears slot 2 and rightPictureId, which blocks submit again.
                    iv_delete2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rl_add_photo2.setClickable(true);
                            rl_add_photo2.removeView(view2);
                            Log.e("TAG", "执行了吗");
                            rightPictureId = null;
                        }
                    });
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * 获取设备IMEI，需要READ_PHONE_STATE权限
     *
     * @return String
     */
    public String getImeiCode() {
        // Asks for READ_PHONE_STATE with request code 1. When granted, the TelephonyManager device
        // id is stored in szImei; when denied, MPermissionUtils shows its tips dialog.
        MPermissionUtils.requestPermissionsResult(this,
                1, new String[]{Manifest.permission.READ_PHONE_STATE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        szImei = TelephonyMgr.getDeviceId();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(RealNameActivity.this);
                    }
                });
        // Returns whatever szImei holds when this line is reached.
        return szImei;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
