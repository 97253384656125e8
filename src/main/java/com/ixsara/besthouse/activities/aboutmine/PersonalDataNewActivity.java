/*
 * Shows the signed-in user's avatar, name and store binding from cached profile data, and lets the
 * user replace the avatar with a cropped camera or gallery photo. onCreate binds the views and
 * prepares a temporary output Uri, and initData fills the header (again on every resume). Picking
 * a photo opens a popup whose choices hand imageUri to TakePhoto. takeSuccess uploads the cropped
 * file to Config.uploadHeadPic, and when the returned path is usable changeHeadImg posts it to
 * Config.changeHeadPic. The fields imgPath, avatar and file carry state between these asynchronous
 * callbacks. The store row either opens a store list or fetches and opens the bound store's
 * details.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.GetHttpResult;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Http.HttpUpload;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.mylibrary.ViewUtil.StatusBarUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.img.ImgResultCode;
import com.ixsara.besthouse.bean.mine.storeListBeanCode;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.presentation.presenter.MyInfoPresenter;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.CircleImageView;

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

public class PersonalDataNewActivity extends TakePhotoActivity implements View.OnClickListener {

   /*********************************************新的获取图片*******************************************/
    private TakePhoto takePhoto;
    /**
     * Set once in onCreate to a timestamped jpg under the external storage /temp/ folder; both the
     * camera and the gallery choices write their crop into this same target.
     */
    private Uri imageUri;                                   //图片路径

    /**
     * Server-side path returned by the upload; changeHeadImg sends it, and on success it is saved
     * into the cached user data and shared preferences.
     */
    private String imgPath;
    private String szImei;
    /**
     * Receives the "info" string of the last avatar-change response.
     */
    private String info1;
    /**
     * Hosts the photo-source chooser; it is hidden on back, on the back button, and in onDestroy
     * so it does not stay on screen.
     */
    private SuspensionWindow suspensionWindow;
    private RelativeLayout minePhotoRelativeLayout;
    private CircleImageView headImage;
    private TextView realName_tv;
    private FrameLayout backFrameLayout;
    private Toolbar toolbar;
    private RelativeLayout moneyCard_relativeLayout;//银行卡
    private RelativeLayout payManager_relativaLayout;//付款管理
    private RelativeLayout mendian_relativaLayout;//门店管理
    private TextView mendian_tv;//门店
    /**
     * Original path of the first image in the TakePhoto result.
     */
    private String urlPath;//原始路径
    /**
     * Kept as a field because the upload success callback displays this file in headImage.
     */
    private File file;
    /**
     * Cached profile from SaveCommand, refreshed by initData; the store click branch reads
     * store_id from it.
     */
    private ResultCode.Data userData;
    /**
     * Last known avatar path; used to put the previous head image back when an upload or avatar
     * change fails.
     */
    private String  avatar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.statusBarLightMode(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data_new);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        minePhotoRelativeLayout = (RelativeLayout) findViewById(R.id.mine_photo_relativeLayout);
        moneyCard_relativeLayout = (RelativeLayout) findViewById(R.id.moneyCard_relativeLayout);
        payManager_relativaLayout = (RelativeLayout) findViewById(R.id.payManager_relativaLayout);
        mendian_relativaLayout = (RelativeLayout) findViewById(R.id.mendian_relativaLayout);
        mendian_tv = (TextView) findViewById(R.id.mendian_tv);
        backFrameLayout = (FrameLayout) findViewById(R.id.back_frameLayout);
        headImage = (CircleImageView) findViewById(R.id.headImage);//头像
        realName_tv = (TextView) findViewById(R.id.realName_tv);//真实姓名

        ToolbarHelper.addMiddleTitle(this, "个人资料", toolbar);
        suspensionWindow = new SuspensionWindow(this);
        // Must run after the findViewById calls above, since it writes into headImage, realName_tv
        // and the store row.
        initData();
        minePhotoRelativeLayout.setOnClickListener(this);
        moneyCard_relativeLayout.setOnClickListener(this);
        payManager_relativaLayout.setOnClickListener(this);
        mendian_relativaLayout.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);

        /*********************************************新的获取图片初始化*******************************************/
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The parent folder is created up front so the capture and crop have somewhere to write.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        // Provided by TakePhotoActivity; the popup handlers reuse this instance.
        takePhoto = getTakePhoto();
    }

    /**
     * Fills the header from SaveCommand.getUserData(); with no cached data it falls back to the
     * default photo and a "name not found" text.
     */
    private void initData() {
        userData = SaveCommand.getUserData();
        if (userData!=null) {
           String username = userData.getName();
            avatar = userData.getAvatar();
            int groupType = userData.getType();
            if (StringUtil.isEmpty(avatar)){
                headImage.setImageResource(R.drawable.mine_category_photo);
            }else{
                // The stored avatar is a relative path, so Config.imgUrl is prefixed to form the
                // URL.
                GlideImageLaoder.loadViewNO(this,Config.imgUrl+avatar,headImage);
            }
            if (StringUtil.isEmpty(username)){
                realName_tv.setText("没有获取到真实姓名");
            }else{
                realName_tv.setText(username);
            }
            // Only type 1 shows the store row; types 2, 3 and 4 hide it, while -1, 0 and any other
            // value leave its visibility as the layout set it.
            switch (groupType){
                case -1://无
                    break;
                case 0://无
                    break;
                case 1://员工
                    mendian_relativaLayout.setVisibility(View.VISIBLE);
                    // A store_id of 0 means no store is bound, shown as "未绑定"; otherwise the bound
                    // store's name is shown.
                    if (userData.getStore_id()==0){
                        mendian_tv.setText("未绑定");
                    }else{
                        mendian_tv.setText(userData.getBoundStore()+"");
                    }
                    break;
                case 2://顾问
                  mendian_relativaLayout.setVisibility(View.GONE);
                    break;
                case 3://集团
                    mendian_relativaLayout.setVisibility(View.GONE);
                    break;
                case 4://门店
                    mendian_relativaLayout.setVisibility(View.GONE);
                    break;
            }
        }else{
            realName_tv.setText("没有获取到真实姓名");
            headImage.setImageResource(R.drawable.mine_category_photo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                if (suspensionWindow.isDisplay()){
                    suspensionWindow.hidePopupWindow();
                }
              finish();
                break;
            case R.id.moneyCard_relativeLayout://绑定银行卡
                startActivity(new Intent(PersonalDataNewActivity.this,AddMoneyCardActivity.class));//添加银行卡
                break;
            case R.id.payManager_relativaLayout://付款管理
                startActivity(new Intent(PersonalDataNewActivity.this,PayManagerActivity.class));//付款管理
                break;
            case R.id.mendian_relativaLayout://门店

                // With no bound store the user is sent to pick one; otherwise the store's details
                // are fetched first.
                if (userData.getStore_id()==0){//未绑定门店
                    MenDianListActivity.launch(this);
                }else{//已绑定门店 查看门店详情
                    // The sign is computed over the same pairs that are sent; for store_id 12 the
                    // request carries appid, store_id "12" and the sign of those two.
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("appid", Config.appid);
                    hashMap.put("store_id",userData.getStore_id()+"");
                    String sign = MyUtils.getSign(hashMap);
                    SimpleArrayMap<String,String> map = new SimpleArrayMap<>();
                    map.put("appid", Config.appid);
                    map.put("store_id",userData.getStore_id()+"");
                    map.put("sign",sign);
                    // The wait dialog shown here is dismissed at the start of both callbacks,
                    // whatever the outcome.
                    AlertDialogWait.showWait(this,"加载中...");
                    HttpOK.postHttpMap(Config.storeDetail, new HttpOK.HttpOkCallback() {
                        @Override
                        public void setHeader(Request.Builder builder) {

                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            AlertDialogWait.dismiss();
                            // The toast is posted to the UI thread because the callback is not
                            // guaranteed to run there.
                            PersonalDataNewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(PersonalDataNewActivity.this,"网络请求失败，请检查！");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            AlertDialogWait.dismiss();
                            if (response.code() == 200) {
                                try {
                                    // Any parse or launch error is printed and swallowed, so the
                                    // detail screen simply does not open.
                                    String result = response.body().string().toString();
                                    storeListBeanCode storeListBeanCode = JsonUtils.toObject(result, storeListBeanCode.class);
                                    MenDianDetailActivity.launch(PersonalDataNewActivity.this,storeListBeanCode.getData());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }catch (Exception e){

                                    e.printStackTrace();
                                }

                            } else {
                                PersonalDataNewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The HTTP code is appended to the message, e.g.
                                        // "服务器响应500" for a 500 reply.
                                        ToastUtil.showToast(PersonalDataNewActivity.this,"服务器响应"+response.code());
                                    }
                                });
                            }
                        }
                    },map);
                }
                break;
            case R.id.mine_photo_relativeLayout:
                suspensionWindow.createWindow(0, 0, -1, -1);
                // The popup view is inflated before its buttons get their listeners below.
                View view = suspensionWindow.setView(R.layout.popup_setphoto);
                suspensionWindow.PopupWindow();
                view.findViewById(R.id.notSetPhoto_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                view.findViewById(R.id.openCamera_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is hidden right after TakePhoto is started; the result arrives
                        // later in takeSuccess, takeFail or takeCancel.
                        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                        suspensionWindow.hidePopupWindow();
                    }
                });

                view.findViewById(R.id.openImage_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                        suspensionWindow.hidePopupWindow();
                    }
                });

                view.findViewById(R.id.cancelSetPhoto_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                break;
        }
    }

    /*********************************************新的获取图片*******************************************/
    // 裁剪配置
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Equal X and Y aspect values force a square (1:1) crop.
        builder.setAspectX(200).setAspectY(200);
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        //请求网络将图片上传到服务器
        urlPath = result.getImages().get(0).getOriginalPath();//原始路径
         file = new File(urlPath);
        HashMap<String,String> hashMap1 = new HashMap<>();
        hashMap1.put("appid", Config.appid);
        // The upload request is signed over appid alone.
        String sign = MyUtils.getSign(hashMap1);
        SimpleArrayMap<String,String> map1 = new SimpleArrayMap<>();
        map1.put("appid", Config.appid);
        map1.put("sign", sign);
        HttpUpload.uploadFile(file, "upload_name", map1, Config.uploadHeadPic,new GetHttpResult() {
            @Override
            public void succes(String ok) {
               //图片上传成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设置图片
                        GlideImageLaoder laoder = new GlideImageLaoder();
                        laoder.displayImage(PersonalDataNewActivity.this,file,headImage);
                    }
                });
                ImgResultCode imgResultCode = JsonUtils.toObject(ok, ImgResultCode.class);
                imgResultCode.getInfo();
                // Status "y" means the upload worked, and data.f then holds the server path for
                // the avatar change.
                String status = imgResultCode.getStatus();
                try {
                    if (status.equals("y")) {
                        ImgResultCode.Data data = imgResultCode.getData();
                        imgPath = data.getF();
                        // A null or empty path ends the flow with a toast and no avatar-change
                        // request.
                        if (imgPath == null || imgPath.equals("")) {
                            ToastUtil.showToast(PersonalDataNewActivity.this, "获取头像路径失败！");
                        } else {
                            changeHeadImg();//头像
                        }
                    } else {//上传失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Restores the previous avatar, or the default photo when there
                                // was none.
                                if (StringUtil.isEmpty(avatar)){
                                    headImage.setImageResource(R.drawable.mine_category_photo);
                                }else{
                                    GlideImageLaoder.loadViewNO(PersonalDataNewActivity.this,Config.imgUrl+avatar,headImage);
                                }
                                ToastUtil.showToast(PersonalDataNewActivity.this, "上传失败请重试");
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(String fail) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Upload failure shows a fixed "fail" toast; the image shown at 287 stays.
                        ToastUtil.showToast(PersonalDataNewActivity.this,"fail");
                    }
                });
        }
            @Override
            public void onProgressUpdate(Integer progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each progress update posts its own toast.
                        ToastUtil.showToast(PersonalDataNewActivity.this,"onProgressUpdate");
                    }
                });
            }
        });
    }

    /**
     * Failure and cancel only defer to TakePhotoActivity, so the current head image stays
     * unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Posts imgPath as the new avatar for Config.user_id, signed over appid, avatar and user_id.
     * It is called from the upload callback, which is why the wait dialog is shown through
     * runOnUiThread.
     */
    public void changeHeadImg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Config.appid);
        map.put("avatar", imgPath);
        map.put("user_id", Config.user_id + "");
        String sign = MyUtils.getSign(map);
        SimpleArrayMap<String, String> simpleArrayMap = new SimpleArrayMap<>();
        simpleArrayMap.put("appid", Config.appid);
        simpleArrayMap.put("avatar", imgPath);
        simpleArrayMap.put("user_id", Config.user_id + "");
        simpleArrayMap.put("sign", sign);

        PersonalDataNewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialogWait.showWait(PersonalDataNewActivity.this, "上传中...");
            }
        });
        HttpOK.postHttpMap(Config.changeHeadPic, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                AlertDialogWait.dismiss();
                PersonalDataNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(PersonalDataNewActivity.this, "网络请求失败，请检查！");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AlertDialogWait.dismiss();
                if (response.code() == 200) {
                    // A non-200 reply only dismisses the dialog, with no message and no revert.
                    String result = response.body().string().toString();
                    JSONObject jsonObject = JsonUtils.toJsonObject(result);
                    try {
                        // status and info are cast to String; a JSONException is printed and
                        // nothing else happens.
                        String status = (String) jsonObject.get("status");
                        info1 = (String) jsonObject.get("info");
                        if (status.equals("y")) {
                            PersonalDataNewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(PersonalDataNewActivity.this,"修改成功");
                                    // The cached user data, MyInfoPresenter and the "user" shared
                                    // preferences all receive the new path, so other screens and
                                    // initData pick it up.
                                    ResultCode.Data userData = SaveCommand.getUserData();
                                    userData.setAvatar(imgPath);
                                    MyInfoPresenter.upMyInfo("",imgPath);
                                    SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                                    map.put("avatar",imgPath);
                                    ShareUtil.SaveData(PersonalDataNewActivity.this,"user",map);
                                }
                            });
                        } else {
                            PersonalDataNewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On a rejected change the head image reverts the same way as
                                    // after a failed upload.
                                    if (StringUtil.isEmpty(avatar)){
                                        headImage.setImageResource(R.drawable.mine_category_photo);
                                    }else{
                                        GlideImageLaoder.loadViewNO(PersonalDataNewActivity.this,Config.imgUrl+avatar,headImage);
                                    }
                                    ToastUtil.showToast(PersonalDataNewActivity.this, "修改失败");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, simpleArrayMap);
    }

    @Override//当用户按下返回键时调用
    public void onBackPressed() {
        // Closes the photo popup before the normal back handling finishes the activity.
        if(suspensionWindow.isDisplay()){
            suspensionWindow.hidePopupWindow();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads cached user data on every return, so changes saved elsewhere appear here.
        initData();
    }

    //结束时执行的方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the popup if it is still shown while the activity is destroyed.
        if(suspensionWindow.isDisplay()){
            suspensionWindow.hidePopupWindow();
        }
        finish();
    }
}
