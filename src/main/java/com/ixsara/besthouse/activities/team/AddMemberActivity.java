/*
 * Collects a new team member's name, phone and password and sends them to the server. onCreate
 * sets up the layout and the title bar. A click on the sure button, wired by ButterKnife, runs
 * onViewClicked, which validates the fields in order and only then sends the addUser request.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.utils.PhoneFormatCheckUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import io.reactivex.functions.Consumer;

public class AddMemberActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    @BindView(R.id.name_et)
    ClearableEditText nameEt;
    @BindView(R.id.phone_et)
    ClearableEditText phoneEt;
    @BindView(R.id.password_et1)
    ClearableEditText passwordEt1;
    @BindView(R.id.password_et2)
    ClearableEditText passwordEt2;
    @BindView(R.id.sure)
    CommonButton sure;

    /**
     * Starts this screen with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);

        mAppTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });

        mAppTitleBar.setTitle("添加成员");
    }

    /**
     * Checks stop at the first failure, showing a toast and sending no request. The order is: name
     * not empty, then trimmed phone non-empty and accepted by PhoneFormatCheckUtils, then both
     * passwords non-empty and equal. Example: passwords are not trimmed, so "abc" and "abc "
     * differ and fail the third check.
     */
    @OnClick(R.id.sure)
    public void onViewClicked() {
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtil.showToast(this, "请输入团员姓名");
            return;
        }

        // The trimmed phone is the value both checked and sent.
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            ToastUtil.showToast(this, "请输入正确的团员手机号码格式");
            return;
        }

        String password = passwordEt1.getText().toString();
        String password2 = passwordEt2.getText().toString();

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(password2) || !password.equals(password2)) {
            ToastUtil.showToast(this, "请填写两次一致的密码");
            return;
        }

        // The progress indicator appears only after every check has passed.
        showProgress("");

        // Sends Config.user_id, the name as typed (untrimmed), the first password and the trimmed
        // phone. When sendRequest hands the response to the consumer, it shows the response's msg
        // and closes the screen.
        sendRequest(CommonServiceFactory.getInstance().commonService().addUser(Config.user_id, nameEt.getText().toString(),
                password, phone), new Consumer<TResponse>() {
            @Override
            public void accept(TResponse r) throws Exception {
                ToastUtil.showToast(AddMemberActivity.this, r.msg);
                finish();
            }
        });


    }
}
