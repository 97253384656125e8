/*
 * Shows a save/share screen for a finished poster and sends it to WeChat chat, WeChat Moments or
 * QQ. initView binds the views and creates the WeChat helper and the Tencent client, and init
 * reads the poster's file name from the launching intent. onViewClicked then uses those objects:
 * the WeChat options share the bitmap held by SaveCommand, while QQ shares a JPEG on external
 * storage named from posterFileName. The activity passes itself to shareToQQ as the IUiListener,
 * so onComplete, onError and onCancel report the QQ result as toasts.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;

@ViewInjectLayout(R.layout.activity_save_success)
public class SaveSuccessActivity extends HouseActivity implements IUiListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.share_wx)
    LinearLayout shareWx;
    @BindView(R.id.share_pyq)
    LinearLayout sharePyq;
    @BindView(R.id.share_qq)
    LinearLayout shareQq;
    /**
     * Set in init from the "fileName" extra and used only to build the path of the image shared to
     * QQ.
     */
    private String posterFileName;
    private WeChatShareUtil weChatShareUtil;
    private Tencent mTencent;
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Both share clients are created here, before any click can reach onViewClicked.
        weChatShareUtil=WeChatShareUtil.getInstance(this);
        mTencent = Tencent.createInstance(Config.tencentAppId, getApplicationContext());
    }

    @Override
    public void init() throws IOException {
        ToolbarHelper.addMiddleTitle(context, "保存/分享", toolbar);
        posterFileName=getIntent().getStringExtra("fileName");
    }

    @Override
    public void initWidget() {

    }
    @OnClick({R.id.back_frameLayout, R.id.share_wx, R.id.share_pyq, R.id.share_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.share_wx:
                // A false return is treated as WeChat not being installed, and the user gets a
                // toast instead of a share.
                boolean isWxSuccess = weChatShareUtil.sharePic(SaveCommand.getPosterBitmap(), 0);
                if(!isWxSuccess){
                    ToastUtil.showToast(context,"没有检测到微信");
                }
                break;
            case R.id.share_pyq:
                // The same call as the chat share with 1 instead of 0 as the second argument. It
                // has the same toast on failure.
                boolean isPyqSuccess= weChatShareUtil.sharePic(SaveCommand.getPosterBitmap(), 1);
                if(!isPyqSuccess){
                    ToastUtil.showToast(context,"没有检测到微信");
                }
                break;
            case R.id.share_qq:
                Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                // The QQ share sends a local file path rather than the bitmap, so the file must
                // already exist at <external storage>/Boohee/<posterFileName>.jpg.
                File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
                String fileName =posterFileName+".jpg";
                File file = new File(appDir, fileName);
                String path = file.getAbsolutePath();
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
                mTencent.shareToQQ(this, params, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Object o) {
        // Shows the raw response object from the QQ SDK as the success message.
        ToastUtil.showToast(context,o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast(context,uiError.errorMessage+"--"+uiError.errorCode+"--"+uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(context,"取消");
    }
}
