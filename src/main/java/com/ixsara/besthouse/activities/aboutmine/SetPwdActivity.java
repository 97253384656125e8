/*
 * Collects a six-digit payment password on a custom keypad and passes it to ConfirmPayPwdActivity
 * in a Bundle under "pwd", then closes. KEY holds the twelve keypad labels: positions 0 to 8 and
 * 10 are digits, 9 is backspace and 11 is done. Both the done key and PayEditText's input-finished
 * callback go through initData, which checks the length is six.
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

@ViewInjectLayout(R.layout.activity_set_pwd)
public class SetPwdActivity extends HouseActivity {
    /**
     * Label order sets the key positions initEvent checks: index 9 is "<<", index 10 is "0" and
     * index 11 is "完成".
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0","完成"};
    private FrameLayout backFrameLayout;
    private PayEditText payEditText;
    private Keyboard keyboard;
    private Toolbar toolbar;

    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.back_frameLayout://返回监听
                finish();
                break;

                default:break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar)$(R.id.toolbar);
        backFrameLayout = (FrameLayout)$(R.id.back_frameLayout);
        payEditText = (PayEditText)$(R.id.PayEditText_pay);
        keyboard = (Keyboard) $(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);

        // Runs after keyboard and payEditText are found, since the listeners attach to both.
        initEvent();

    }

    @Override
    public void init() {
        //设置标题居中
        ToolbarHelper.addMiddleTitle(context, "设置支付密码", toolbar);

    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 10 ("0") passes this test and is typed as a digit; 9 and 11 fall
                // through to backspace and done.
                if (position < 11 && position != 9) {  //点击0~9按钮
                    payEditText.add(value);
                } else {
                    if (position == 9) { //点击退格键
                        payEditText.remove();
                    }else if(position==11){
                        String pwd = payEditText.getText().trim();
                        initData(pwd);
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                //获取密码这一串到确定支付那边去，然后跳转
                initData(password);
            }
        });
    }

    private void initData(String password) {
        // Any length other than six, for example "12345", shows a toast and keeps the screen open.
        if (password.length() != 6){//判断密码是否是6位
            ToastUtil.showToast(context,"请输入6位的密码！");
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("pwd",password);
            activityTo(ConfirmPayPwdActivity.class,bundle);
            // Finishing after the switch means going back from the confirm screen does not return
            // here.
            finish();
        }
    }


}
