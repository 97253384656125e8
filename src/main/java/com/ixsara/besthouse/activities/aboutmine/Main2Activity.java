/*
 * Settings screen. initView binds the rows, the text views and the logout button, and initWidget
 * sends their clicks to widgetClick. widgetClick switches on the view id: the phone, password and
 * gesture rows open ChangePhoneNumberActivity, ChangePasswordActivity and UpdateGestureActivity,
 * and the back frame closes the screen. init sets the toolbar title "设置".
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.UpdateGestureActivity;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

/**
 * 设置
 */
@ViewInjectLayout(R.layout.activity_setting)
public class Main2Activity extends HouseActivity {
    private Toolbar toolbar;
    private RelativeLayout changePhoneNumberRelativeLayout;
    private RelativeLayout changePasswordRelativeLayout;
    private RelativeLayout customerServiceRelativeLayout;
    private RelativeLayout clearStorageRelativeLayout;
    private RelativeLayout changeGesture_relativeLayout;//修改手势密码
    private TextView soundChoose_textView;
    private TextView msgChoose_textView;
    private RelativeLayout sound_relativeLayout;
    private RelativeLayout msg_relativeLayout;
    private TextView cacheDataTextView;
    private FrameLayout backFrameLayout;
    private TextView setting_phoneNumber;
    private Button outLogin_button;

    /**
     * Every view registered in initWidget reaches this method, and the view id decides which
     * screen opens.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.changePhoneNumber_relativeLayout:
                activityTo(ChangePhoneNumberActivity.class);
                break;
            case R.id.changePassword_relativeLayout:
                activityTo(ChangePasswordActivity.class);
                break;
            case R.id.changeGesture_relativeLayout:
                activityTo(UpdateGestureActivity.class);
                break;
            // finish closes only this settings screen and returns to whichever activity is below
            // it on the stack.
            case R.id.back_frameLayout:
                finish();//关闭页面
                break;
        }
    }

    /**
     * initWidget calls setOnClickListener on these fields, so they must be bound here first, or
     * that call fails with a null reference.
     */
    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        changePhoneNumberRelativeLayout = $(R.id.changePhoneNumber_relativeLayout);
        changePasswordRelativeLayout = $(R.id.changePassword_relativeLayout);
        customerServiceRelativeLayout = $(R.id.customerService_relativeLayout);
        clearStorageRelativeLayout = $(R.id.clearStorage_relativeLayout);
        changeGesture_relativeLayout = $(R.id.changeGesture_relativeLayout);
        soundChoose_textView = $(R.id.soundChoose_textView);
        msgChoose_textView = $(R.id.msgChoose_textView);
        sound_relativeLayout = $(R.id.sound_relativeLayout);
        msg_relativeLayout = $(R.id.msg_relativeLayout);
        cacheDataTextView = $(R.id.cacheData_textView);
        backFrameLayout = $(R.id.back_frameLayout);
        setting_phoneNumber = $(R.id.setting_phoneNumber);
        outLogin_button = $(R.id.outLogin_button);
        // initData runs at the end of initView because it writes to setting_phoneNumber, which is
        // bound just above.
        initData();
    }
    private void initData() {
        setting_phoneNumber.setText("User里面的字段 手机号码"  );
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "设置", toolbar);
    }

    /**
     * Nine views share this activity as their click listener, and widgetClick tells them apart by
     * id.
     */
    @Override
    public void initWidget() {
        changePhoneNumberRelativeLayout.setOnClickListener(this);
        changePasswordRelativeLayout.setOnClickListener(this);
        customerServiceRelativeLayout.setOnClickListener(this);
        clearStorageRelativeLayout.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        outLogin_button.setOnClickListener(this);
        changeGesture_relativeLayout.setOnClickListener(this);
        sound_relativeLayout.setOnClickListener(this);
        msg_relativeLayout.setOnClickListener(this);

    }

    /**
     * This only hands the permission result to the base class and adds no handling of its own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
