/*
 * Splash screen that loads a startup image, decides on the first launch whether to send the user
 * to the guide, and otherwise runs a skip-button countdown before routing to login. The image
 * comes from the stored "adv" entry when one exists and from a fixed resource URI otherwise. The
 * countdown's finish callback and a tap on the skip button both lead to getIn, which reads the
 * stored "user" and "gesture_pwd_key" data to choose password or gesture login. The isStart flag
 * makes sure only one of those two paths navigates and finishes.
 */
package com.ixsara.besthouse.activities.main;

import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.GestureLoginActivity;
import com.ixsara.besthouse.activities.login.UserPwdLoginActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.view.WelcomeSkipButton;

import java.util.Map;

@ViewInjectLayout(R.layout.activity_welcome)
public class WelcomeActivity extends WelcomeBaseActivity{
    private WelcomeSkipButton welcome_skip_btn;
    private ImageView welcome_img;
    /**
     * Set by whichever of the skip tap or the countdown end arrives first, so the other one skips
     * its getIn and finish call.
     */
    private boolean isStart = false;
    private static final String TAG = "WelcomeActivity";
    private static final String FILE_NAME = "house";
    private static final String MODE_NAME = "welcome";
    //启动页的点击事件
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.welcome_skip_btn:
                // A tap after the countdown has already navigated does nothing here.
                if (!isStart){
                    isStart = true;
                    getIn();
                    finish();
                }
                break;
        }
    }
    //实例化控件
    @Override
    public void initView() {
        welcome_img = $(R.id.welcome_img);
        welcome_skip_btn = $(R.id.welcome_skip_btn);
    }

    @Override
    public void init() {

    }

    //开启跳过按钮倒计时
    @Override
    protected void onStart() {
        super.onStart();
        welcome_skip_btn.startTimerTask();
    }
    //加载启动图并设置监听事件
    @Override
    public void initWidget() {
        Map<String, ?> LoadAll = ShareUtil.GetDataAll(getApplicationContext(), "adv");
        // A null or empty "adv" store means no saved advert, so the fallback image is shown;
        // otherwise the stored "adv" value is appended to Config.imgUrl.
        if(LoadAll == null || LoadAll.size() == 0){
            Glide.with(context)
                    .load("android.resource://com.example.zona.besthouse/drawable/2130837989")
                    .apply(new RequestOptions().centerCrop())
                    .into(welcome_img);
        }else {
            Glide.with(context)
                    .load(Config.imgUrl + LoadAll.get("adv"))
                    .apply(new RequestOptions().centerCrop())
                    .into(welcome_img);
        }

        Map<String, ?> welcome = ShareUtil.GetDataAll(getApplicationContext(), "welcome");

        // An empty "welcome" store marks the first launch: the guide opens and a "welcome" marker
        // is saved before finishing, so the next launch takes the countdown branch instead.
        if(welcome == null || welcome.size() == 0){
            startActivity(new Intent(WelcomeActivity.this, WelcomeGuideActivity.class));
            SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
            map.put("welcome", "welcome");
            ShareUtil.SaveData(context, "welcome", map);
            finish();
        }else {
            if (welcome_skip_btn != null){
                // The countdown updates the label on each tick, for example showing 跳过(3) when
                // time is 3, and on finish navigates exactly once through the isStart guard.
                welcome_skip_btn.setOnchangeTimerTask(new WelcomeSkipButton.OnchangeTimerTask() {
                    @Override
                    public void changeTime(int time) {
                        // The button field is set to null in onDestroy, so a tick arriving after
                        // destruction skips the text update.
                        if (welcome_skip_btn != null){
                            welcome_skip_btn.setText("跳过"+'('+time+')');
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isStart){
                            isStart = true;
                            getIn();
                            finish();
                        }
                    }
                });

                welcome_skip_btn.setOnClickListener(this);
            }
        }


    }
    //注销销毁属性及方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped before the field is cleared, so the timer stops calling into
        // this destroyed screen.
        welcome_skip_btn.stop();
        welcome_skip_btn = null;
        welcome_img = null;
        Glide.get(context).clearMemory();
        Runtime.getRuntime().gc();
    }
    public void getIn(){
        // With no stored "user" data, password login is the only choice.
        Map<String, ?> LoadAll = ShareUtil.GetDataAll(getApplicationContext(), "user");
        if(LoadAll == null || LoadAll.size() == 0){
            activityTo(UserPwdLoginActivity.class);
        }else {
            Map<String, ?> stringMap = ShareUtil.GetDataAll(getApplicationContext(), "gesture_pwd_key");
            String phone = (String) LoadAll.get("phone");
            String userSig = (String) LoadAll.get("userSig");
            // Password login is also chosen when both phone and userSig are empty, even if a
            // gesture password is stored.
            if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(userSig)){
                activityTo(UserPwdLoginActivity.class);
            }else if (stringMap == null || stringMap.size() == 0){
                activityTo(UserPwdLoginActivity.class);
            }else {
                activityTo(GestureLoginActivity.class);
            }
        }
    }
}
