/*
 * Shows one Customer's achievement record. launch puts the Customer into the Intent, and onCreate
 * reads it back and fills the header text views. onCreate then marks the four-stage progress bar,
 * and initProgressLogView lists the audit log lines. The view fields are filled by
 * ButterKnife.bind, so they are usable only after setContentView and bind have run in onCreate.
 * mCustomer is the only state, and every later step reads it.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.Customer;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.List;

public class AchievementDetailActivity extends BaseActivity {


    @BindView(R.id.name_sex_tv)
    TextView nameSexTv;
    @BindView(R.id.lable_tv)
    CommonButton lableTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.housr_attr)
    TextView housrAttr;
    @BindView(R.id.addr_tv)
    TextView addrTv;
    @BindView(R.id.progress_log_layout)
    LinearLayout progressLogLayout;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.progress_iv1)
    ImageView progressIv1;
    @BindView(R.id.progress_tv1)
    TextView progressTv1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.progress_iv2)
    ImageView progressIv2;
    @BindView(R.id.progress_tv2)
    TextView progressTv2;
    @BindView(com.jkb.slidemenu.R.id.line3)
    View line3;
    @BindView(R.id.progress_iv3)
    ImageView progressIv3;
    @BindView(R.id.progress_tv3)
    TextView progressTv3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.progress_iv4)
    ImageView progressIv4;
    @BindView(R.id.progress_tv4)
    TextView progressTv4;

    /**
     * Set once in onCreate from the launch extra; it is null if the activity was started without
     * that extra.
     */
    Customer mCustomer;

    /**
     * Stores the Customer under "extra_customer", the same key onCreate reads. Starting the
     * activity any other way leaves that extra absent.
     */
    public static void launch(Context context, Customer customer) {
        Intent intent = new Intent(context, AchievementDetailActivity.class);
        intent.putExtra("extra_customer", customer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, which looks up every @BindView id inside it.
        setContentView(R.layout.activity_achievement_detail);
        ButterKnife.bind(this);

        // The header lines below call methods on this value directly, so a missing extra ends in a
        // NullPointerException.
        mCustomer = getIntent().getParcelableExtra("extra_customer");

        // The title bar's back action closes this screen.
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });

        appTitleBar.setTitle("业绩详情");

        nameSexTv.setText(mCustomer.getUser() + "  " + mCustomer.getSex());
        lableTv.setText(mCustomer.getHouseType());
        phoneTv.setText(mCustomer.getPhone());

        housrAttr.setText(mCustomer.getHouseTitle());
        statusTv.setText(mCustomer.getStatus());
        addrTv.setText(mCustomer.getHouseTitle());
        // Builds one log row per audit entry; see initProgressLogView for the empty and null
        // cases.
        initProgressLogView(mCustomer.getUserAuditLogs());


        // Steps fall through so every stage up to the current one is marked
        switch (mCustomer.getNumberStatus()){
            // Example: numberStatus 3 enters at case 3. It selects stage 3 and line3, then stage 2
            // and line2, then stage 1, and stops at the break, leaving stage 4 and line4
            // unselected. A value outside 1 to 4 matches no case and selects nothing.
            case 4:
                line4.setSelected(true);
                progressIv4.setSelected(true);
                progressTv4.setSelected(true);
            case 3:
                line3.setSelected(true);
                progressIv3.setSelected(true);
                progressTv3.setSelected(true);
            case 2:
                line2.setSelected(true);
                progressIv2.setSelected(true);
                progressTv2.setSelected(true);
            case 1:
                progressIv1.setSelected(true);
                progressTv1.setSelected(true);
                break;
        }


    }

    /**
     * Rebuilds the log list from scratch; calling removeAllViews first keeps a repeat call from
     * stacking duplicate rows. A null or empty list leaves the layout empty. Otherwise each entry
     * becomes one TextView, with a fixed text color, showing its time and audit status in list
     * order.
     */
    private void initProgressLogView(List<Customer.UserAuditLogsBean> auditLogs) {
        progressLogLayout.removeAllViews();

        if (auditLogs != null && !auditLogs.isEmpty()) {

            for (int i = 0; i < auditLogs.size(); i++) {
                Customer.UserAuditLogsBean log = auditLogs.get(i);
                TextView tv = new TextView(this);
                tv.setTextColor(0xff666666);
                tv.setText(log.getTime() + "   " + log.getAuditStatus());
                progressLogLayout.addView(tv);
            }
        }
    }
}
