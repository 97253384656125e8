/*
 * Collects a free-text reason from the user and returns it to the calling activity. launch starts
 * the screen for a result and passes a hint string, which onCreate shows in the input field. The
 * confirm button either repeats the hint as a toast when nothing was typed, or finishes with the
 * trimmed text under EXTRA_REASON.
 */
package com.ixsara.besthouse.activities.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.OnBackStackListener;

public class ReasonActivity extends BaseActivity{

    /**
     * Key under which the entered reason is returned in the result intent.
     */
    public static final String EXTRA_REASON = "extra_reason";
    @BindView(R.id.reason_et)
    EditText reasonEt;
    @BindView(R.id.sure)
    CommonButton sure;
    private String reasonHint;
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;

    public static void launch(Activity activity, int requestCode, String reasonHint) {
        Intent intent = new Intent(activity, ReasonActivity.class);
        // This key must match the one read back in onCreate. A caller that starts the activity
        // without it leaves the hint null.
        intent.putExtra("reason_hint", reasonHint);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason);
        ButterKnife.bind(this);
        reasonHint = getIntent().getStringExtra("reason_hint");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                ReasonActivity.this.finish();
                return false;
            }
        });
        appTitleBar.setTitle("原因");
        reasonEt.setHint(reasonHint);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Trimming first means input made only of spaces counts as empty. For example, "  "
        // becomes "" and shows the hint instead of closing.
        String reason = reasonEt.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showToast(ReasonActivity.this, reasonHint);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_REASON, reason);
        // The result code is 1, not RESULT_OK, so the caller's onActivityResult must compare
        // against 1 to read the reason.
        setResult(1, intent);
        finish();
    }
}
