/*
 * A screen where the user types a reason and submits it with an audit request. onCreate binds the
 * views, reads the id and type extras, and sets the title for types 3 and 4. The button handler
 * rejects blank text and passes the trimmed text to PostInfo. On success, PostInfo returns a
 * result carrying isFinish=true and closes the screen; on failure it shows a toast and the screen
 * stays open.
 */
package com.ixsara.besthouse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;

public class CauseActivity extends BaseActivity {
    @BindView(R.id.causer_et)
    ClearableEditText causerEt;
    @BindView(R.id.causer_btn)
    Button causerBtn;
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    private String prams_id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_causer);
        ButterKnife.bind(this);
        // Tapping back on the title bar just closes the screen.
        mAppTitleBar.setBackListener(() -> {
            finish();
            return false;
        });


        // This is null if the caller omitted the extra; it is passed unchanged to the request.
        prams_id = getIntent().getStringExtra("prams_id");

        // The default -1 marks a missing type. Any type other than 3 or 4 keeps the layout's
        // title, and the value is still sent as it is.
        type = getIntent().getIntExtra("type", -1);
        if (type != -1) {
            if (type == 3) {
                mAppTitleBar.setTitle("审核驳回");
            }
            if (type == 4) {
                mAppTitleBar.setTitle("无效报备");
            }
        }
    }

    @OnClick(R.id.causer_btn)
    public void onViewClicked() {
        // Because the text is trimmed, input such as "   " becomes "" and shows the empty-content
        // toast instead of posting.
        String trim=causerEt.getText().toString().trim();
        if (!trim.equals("")){
            PostInfo(type, prams_id, trim);

        }else {
            ToastUtil.showToast(this,"内容不能为空");
        }
    }

    /*
     * 提交审核操作及原因
     * */
    public void PostInfo(int type, String prams_id, String remake) {
        // The progress dialog is dismissed in both the success handler and the error handler.
        showProgress("正在操作");
        // Config.user_id is read when the request is built, so it must already be set.
        sendRequest(CommonServiceFactory.getInstance().commonService().Audit(Config.user_id, type, prams_id, remake)
                , (TResponse response) -> {
                    dismissProgress();
                    ToastUtil.showToast(this, "操作成功");
                    Intent i1 = new Intent();
                    i1.putExtra("isFinish",true);
                    // The caller receives this fixed result code together with the isFinish extra.
                    setResult(0x0000071c, i1);
                    finish();
                }, throwable -> {
                    dismissProgress();
                    ToastUtil.showToast(this, "操作失败");
                });
    }
}
