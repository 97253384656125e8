/*
 * First step of setting a payment password: a custom numeric keypad feeds a PayEditText. Once
 * exactly six characters are entered, the password is handed to ChangePwd2Activity in a Bundle
 * under "pwd" and this screen closes.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.Keyboard;
import com.ixsara.besthouse.view.PayEditText;

@ViewInjectLayout(R.layout.activity_verific_pwd)
public class ChangePwd1Activity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private PayEditText payEditText;
    private Keyboard keyboard;
    //数字键盘
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        payEditText = $(R.id.PayEditText_pay);
        keyboard = $(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);

        // initEvent needs keyboard and payEditText already bound, so it is called only after both
        // lookups.
        initEvent();
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "设置支付密码", toolbar);



    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            default:
                break;
        }
    }
    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Example: tapping the "0" key gives position 10, which passes position < 11 and
                // is appended; position 9 is backspace.
                if (position < 11 && position != 9) {  //点击0~9按钮
                    payEditText.add(value);
                } else if (position == 9) {      //按下退格键
                    payEditText.remove();
                }else if (position ==11){
                    //点击完成键
                    String pwd = payEditText.getText().trim();
                    initData(pwd);
                }
            }
        });
        // Both the done key and the edit text's own input-finished event go through initData, so
        // the length check applies on either path.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                initData(password);
            }

        });
    }

    private void initData(String password) {
        // Anything other than exactly six characters, including an empty entry, keeps the user on
        // this screen with a toast.
        if (password.length() != 6) {
            ToastUtil.showToast(context, "请输入6位的密码！");
        }else{
            //去第二个页面，并将pwd传递过去
            Bundle bundle = new Bundle();
            bundle.putString("pwd", password);
            activityTo(ChangePwd2Activity.class, bundle);
            // This screen finishes after starting the next one, so backing out of the second step
            // does not return here.
            finish();
        }
    }
}
