/*
 * Shows the details of one viewing report passed in through the launch Intent, and lets the user
 * move that report through its review and deal stages. onCreate copies the item's fields into the
 * bound views, then initStatusView picks the buttons, the button caption and the milestone
 * highlights from the item's status string. For statuses past the pending stage, initStatusView
 * also fetches the progress log and lists it. Each confirmed action sends StationedInTheFieldAudit
 * with an action code, writes the matching status back into mBean and calls initStatusView again,
 * so the screen follows the local copy rather than reloading the item.
 */
package com.ixsara.besthouse.activities.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.activities.station.bean.LookReviewItem;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.view.MenDianDialog;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.dlg.CommonDialog;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

/**
 * 带看审核详情页
 */

public class StationLookDetailActivity extends BaseActivity {
    /**
     * Item read from the "extra_lookitem" extra in onCreate. Its status is overwritten locally
     * after each successful action, and initStatusView reads it on every redraw.
     */
    LookReviewItem mBean;

    CommonDialog mPromptDlg;
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.houst_source_tv)
    TextView houstSourceTv;
    @BindView(R.id.look_time_tv)
    TextView lookTimeTv;
    @BindView(R.id.customer_name_tv)
    TextView customerNameTv;
    @BindView(R.id.customer_phone_tv)
    TextView customerPhoneTv;
    @BindView(R.id.customer_sex_tv)
    TextView customerSexTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.look_person_name_tv)
    TextView lookPersonNameTv;
    @BindView(R.id.look_person_phone_tv)
    TextView lookPersonPhoneTv;
    /**
     * Stays empty in the layout and is filled in code with one TextView per log entry by
     * initProgressLogView.
     */
    @BindView(R.id.progress_log_layout)
    LinearLayout progressLogLayout;
    @BindView(R.id.review_invalid)
    CommonButton reviewInvalid;
    /**
     * Shown only while the status is "待审核". In every other branch of initStatusView it is hidden.
     */
    @BindView(R.id.operation_layout1)
    LinearLayout operationLayout1;
    @BindView(R.id.review_operation)
    CommonButton reviewOperation;
    @BindView(R.id.review_invalid2)
    CommonButton reviewInvalid2;
    /**
     * Shown for the in-progress statuses and for any unrecognised status, and hidden for "待审核" and
     * "已结佣".
     */
    @BindView(R.id.operation_layout2)
    LinearLayout operationLayout2;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    /**
     * The look, buy, sign and settlement icons, labels and connector lines act as milestone
     * markers. Their selected state is set cumulatively in initStatusView, so each later status
     * also marks every earlier milestone.
     */
    @BindView(R.id.look_iv)
    ImageView lookIv;
    @BindView(R.id.look_tv)
    TextView lookTv;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_iv)
    ImageView buyIv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.sign_line)
    View signLine;
    @BindView(R.id.sign_iv)
    ImageView signIv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.settlement_line)
    View settlementLine;
    @BindView(R.id.settlement_iv)
    ImageView settlementIv;
    @BindView(R.id.settlement_tv)
    TextView settlementTv;
    @BindView(R.id.review_pass)
    CommonButton reviewPass;
    @BindView(R.id.review_reject)
    CommonButton reviewReject;

    /**
     * 启动页面
     *
     * @param context
     */
    public static void launch(Context context, LookReviewItem lookItem) {
        // The item must be Parcelable, because onCreate reads it back with getParcelableExtra
        // under this same key.
        Intent intent = new Intent(context, StationLookDetailActivity.class);
        intent.putExtra("extra_lookitem", lookItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item is read before the views are bound. Every later call dereferences it, so the
        // activity expects to be started through launch with a non-null item.
        mBean = getIntent().getParcelableExtra("extra_lookitem");
        setContentView(R.layout.activity_station_look_detail);
        // Binding must come after setContentView, because ButterKnife looks the annotated ids up
        // in the inflated layout.
        ButterKnife.bind(this);
        appTitleBar.setTitle("带看详情");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        houstSourceTv.setText(mBean.getTitle());
        // Concatenating an empty string turns the value into text, so setText receives a
        // CharSequence whatever type getLookTime returns.
        lookTimeTv.setText(mBean.getLookTime() + "");
        customerNameTv.setText(mBean.getName());
        customerPhoneTv.setText(mBean.getTel());
        customerSexTv.setText(mBean.getSex());
        levelTv.setText(mBean.getGrade());
        lookPersonNameTv.setText(mBean.getLookUser());
        lookPersonPhoneTv.setText(mBean.getLookTel());
        mPromptDlg = new CommonDialog(this);

        initStatusView();
    }

    /**
     * Maps the current status to which button groups are visible, what the multi-purpose
     * reviewOperation button says, and which milestones are highlighted. For statuses past review
     * it then loads the progress log from the server. It is called once from onCreate and again
     * after every successful action. It only turns milestones on and never clears them, and each
     * redraw builds on the state left by the one before.
     */
    final void initStatusView() {
        boolean needLoadLog = false;
        // The switch on a String requires a non-null status, because Java throws
        // NullPointerException when it switches on null.
        switch (mBean.getStatus()) {
            // Approved and not-yet-viewed share one branch: no milestone is lit yet, and the next
            // step offered is "确认带看".
            case "审核通过":
            case "未带看":
                needLoadLog = true;
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认带看");
                break;
            // From here on, each status lights one more milestone than the previous one. Example:
            // "已认购" selects look plus the buy line, icon and label, and offers "确认签约" as the next
            // step.
            case "已带看":
                needLoadLog = true;
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认认购");
                lookIv.setSelected(true);
                lookTv.setSelected(true);
                break;
            case "已认购":
                needLoadLog = true;
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认签约");
                lookIv.setSelected(true);
                lookTv.setSelected(true);
                buyLine.setSelected(true);
                buyIv.setSelected(true);
                buyTv.setSelected(true);
                break;
            case "已签约":
                needLoadLog = true;
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                reviewOperation.setText("确认结佣");
                lookIv.setSelected(true);
                lookTv.setSelected(true);
                buyLine.setSelected(true);
                buyIv.setSelected(true);
                buyTv.setSelected(true);
                signLine.setSelected(true);
                signIv.setSelected(true);
                signTv.setSelected(true);
                break;
            // This is the final stage, so both operation groups are hidden and all four milestones
            // are lit. No action button remains.
            case "已结佣":
                needLoadLog = true;
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                lookIv.setSelected(true);
                lookTv.setSelected(true);
                buyLine.setSelected(true);
                buyIv.setSelected(true);
                buyTv.setSelected(true);
                signLine.setSelected(true);
                signIv.setSelected(true);
                signTv.setSelected(true);
                settlementLine.setSelected(true);
                settlementIv.setSelected(true);
                settlementTv.setSelected(true);
                break;
            // A report still waiting for review shows only the first operation group. needLoadLog
            // stays false, so no log request is made and the progress section keeps its layout
            // visibility.
            case "待审核":
                operationLayout1.setVisibility(View.VISIBLE);
                operationLayout2.setVisibility(View.GONE);
                break;
            // Any other status, including "无效报备" and "审核驳回" set by onActivityResult, lands here.
            // This branch shows the second group, skips the log, and leaves reviewOperation with
            // whatever caption it last had.
            default:
                operationLayout1.setVisibility(View.GONE);
                operationLayout2.setVisibility(View.VISIBLE);
                break;
        }
        if (needLoadLog) {
            showProgress("");
            // The log is fetched by the item's preparation audit id, not by the id sent with the
            // audit actions. The response is cast to TResponse<PreparationDetailBean> inside the
            // callback.
            sendRequest(CommonServiceFactory.getInstance().commonService().preparationLogs(mBean.getPerparation_audit_id()), (data)->{
                TResponse<PreparationDetailBean> res = (TResponse<PreparationDetailBean>) data;
                // The log is rendered before the progress indicator is dismissed, so the indicator
                // stays up until the list is filled.
                initProgressLogView(res.data.getPreparationLogs());
                dismissProgress();
            });
        }
    }

    /**
     * Rebuilds the log list from scratch. It is called again after each status change, and
     * clearing first keeps entries from the previous load from piling up.
     */
    private void initProgressLogView(ArrayList<PreparationDetailBean.PreparationLog> logs) {
        progressLogLayout.removeAllViews();
        // A null or empty log leaves the list empty but still cleared.
        if (logs == null || logs.isEmpty()) {
            return;
        }
        for (int i = 0; i < logs.size(); i++) {
            PreparationDetailBean.PreparationLog log = logs.get(i);
            TextView tv = new TextView(this);
            // An ARGB literal: an opaque medium grey. Each entry reads as its time, three spaces,
            // then its status.
            tv.setTextColor(0xff666666);
            tv.setText(log.getTime() + "   " + log.getStatus());
            progressLogLayout.addView(tv);
        }
    }

    /**
     * Handles every review button. Each path first asks for confirmation in a MenDianDialog, where
     * "否" only closes the dialog. Pass and the stage buttons call the server directly. Reject and
     * invalid first collect a reason in ReasonActivity and finish in onActivityResult.
     */
    @OnClick({R.id.review_pass, R.id.review_reject, R.id.review_invalid, R.id.review_operation, R.id.review_invalid2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Approval sends action code 2 with a null reason. On response, the local status
            // becomes "未带看", which makes initStatusView offer "确认带看".
            case R.id.review_pass: //审核通过
                final MenDianDialog dialog1 = new MenDianDialog(this);
                dialog1.show();
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.setTitleText("审核通过");
                dialog1.setINfoText("是否“审核通过”");
                dialog1.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        showProgress("");
                        // The dialog is dismissed before the request starts. The callback shows
                        // the server's msg and then updates the status.
                        sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(Config.user_id, 2, mBean.getId(), null), (data)->{
                            TResponse<String> res = (TResponse<String>) data;
                            dismissProgress();
                            ToastUtil.showToast(StationLookDetailActivity.this, res.msg);
                            mBean.setStatus("未带看");
                            initStatusView();
                        });

                    }
                });

                break;
            // Rejection needs a reason. It opens ReasonActivity under REQUEST_CODE_REASON_REJECTD,
            // and the request itself is sent from onActivityResult.
            case R.id.review_reject: //审核驳回
                final MenDianDialog dialog2 = new MenDianDialog(this);
                dialog2.show();
                dialog2.setCanceledOnTouchOutside(true);
                dialog2.setTitleText("审核驳回");
                dialog2.setINfoText("是否“审核驳回”");
                dialog2.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                dialog2.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        ReasonActivity.launch(StationLookDetailActivity.this, REQUEST_CODE_REASON_REJECTD, "请填写审核驳回原因");
                    }
                });



                break;
            // Both invalid-report buttons, one in each operation group, share this flow. The
            // reason screen returns under REQUEST_CODE_REASON_INVALID.
            case R.id.review_invalid: //无效报备
            case R.id.review_invalid2:
                final MenDianDialog dialog3 = new MenDianDialog(this);
                dialog3.show();
                dialog3.setCanceledOnTouchOutside(true);
                dialog3.setTitleText("无效报备");
                dialog3.setINfoText("是否“无效报备”");
                dialog3.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                    }
                });
                dialog3.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                        ReasonActivity.launch(StationLookDetailActivity.this, REQUEST_CODE_REASON_INVALID, "请填写无效报备原因");
                    }
                });

                break;
            case R.id.review_operation:
                // The action comes from the button's current caption, which initStatusView set
                // from the status. The caption strings here must match those set there exactly, or
                // a click does nothing. Example: status "已带看" gives caption "确认认购", which sends
                // code 6 and moves the status to "已认购".
                switch (reviewOperation.getText().toString()) {

                    case "确认带看":
                        final MenDianDialog dialog4 = new MenDianDialog(this);
                        dialog4.show();
                        dialog4.setCanceledOnTouchOutside(true);
                        dialog4.setTitleText("已带看");
                        dialog4.setINfoText("是否“已带看”");
                        dialog4.setLeftButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog4.dismiss();
                            }
                        });
                        dialog4.setRightButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                // Stage codes run 5 to 8, in the same order as the captions:
                                // "确认带看"→5→"已带看", "确认认购"→6→"已认购", "确认签约"→7→"已签约", "确认结佣"→8→"已结佣".
                                // Each is sent with a null reason.
                                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(Config.user_id, 5, mBean.getId(), null), (data)->{
                                    TResponse<String> res = (TResponse<String>) data;
                                    dismissProgress();
                                    ToastUtil.showToast(StationLookDetailActivity.this, res.msg);
                                    mBean.setStatus("已带看");
                                    initStatusView();
                                });
                                // Here the dialog is dismissed after the request is issued.
                                // Because the callback runs later, the dialog is gone before the
                                // status updates.
                                dialog4.dismiss();

                            }
                        });
                        break;
                    case "确认认购":
                        final MenDianDialog dialog5 = new MenDianDialog(this);
                        dialog5.show();
                        dialog5.setCanceledOnTouchOutside(true);
                        dialog5.setTitleText("已认购");
                        dialog5.setINfoText("是否“已认购”");
                        dialog5.setLeftButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog5.dismiss();
                            }
                        });
                        dialog5.setRightButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(Config.user_id, 6, mBean.getId(), null), (data)->{
                                    TResponse<String> res = (TResponse<String>) data;
                                    dismissProgress();
                                    ToastUtil.showToast(StationLookDetailActivity.this, res.msg);
                                    mBean.setStatus("已认购");
                                    initStatusView();
                                });
                                dialog5.dismiss();

                            }
                        });

                        break;
                    case "确认签约":
                        final MenDianDialog dialog6 = new MenDianDialog(this);
                        dialog6.show();
                        dialog6.setCanceledOnTouchOutside(true);
                        dialog6.setTitleText("已签约");
                        dialog6.setINfoText("是否“已签约”");
                        dialog6.setLeftButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog6.dismiss();
                            }
                        });
                        dialog6.setRightButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(Config.user_id, 7, mBean.getId(), null), (data)->{
                                    TResponse<String> res = (TResponse<String>) data;
                                    dismissProgress();
                                    ToastUtil.showToast(StationLookDetailActivity.this, res.msg);
                                    mBean.setStatus("已签约");
                                    initStatusView();
                                });
                                dialog6.dismiss();

                            }
                        });

                        break;
                    case "确认结佣":
                        final MenDianDialog dialog7 = new MenDianDialog(this);
                        dialog7.show();
                        dialog7.setCanceledOnTouchOutside(true);
                        dialog7.setTitleText("已结佣");
                        dialog7.setINfoText("是否“已结佣”");
                        dialog7.setLeftButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog7.dismiss();
                            }
                        });
                        dialog7.setRightButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(Config.user_id, 8, mBean.getId(), null), (data)->{
                                    TResponse<String> res = (TResponse<String>) data;
                                    dismissProgress();
                                    ToastUtil.showToast(StationLookDetailActivity.this, res.msg);
                                    mBean.setStatus("已结佣");
                                    initStatusView();
                                });
                                dialog7.dismiss();

                            }
                        });

                        break;
                }
                break;

        }

    }

    private void operate() {


    }

    /**
     * Request codes that tell onActivityResult which reason screen returned, and so which action
     * code to send.
     */
    public static final int REQUEST_CODE_REASON_INVALID = 11;
    public static final int REQUEST_CODE_REASON_REJECTD = 12;

    /**
     * Completes the reject and invalid flows after ReasonActivity returns. The reason is read from
     * the "extra_reason" extra, and the request is sent with that text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request is sent whenever an Intent comes back, whatever resultCode is. A return with
        // no Intent sends nothing.
        if (data != null) {
            String reason = data.getStringExtra("extra_reason");
            switch (requestCode) {
                case REQUEST_CODE_REASON_INVALID:
                    showProgress("");
                    // Invalid report sends action code 4 with the reason. The local status then
                    // becomes "无效报备", which falls to initStatusView's default branch.
                    sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(Config.user_id, 4, mBean.getId(), reason), (d)->{
                        TResponse<String> res = (TResponse<String>) d;
                        dismissProgress();
                        ToastUtil.showToast(StationLookDetailActivity.this, res.msg);
                        mBean.setStatus("无效报备");
                        initStatusView();
                    });
                    break;
                case REQUEST_CODE_REASON_REJECTD:
                    showProgress("");
                    // Rejection sends action code 3 with the reason. The local status then becomes
                    // "审核驳回", which also falls to the default branch.
                    sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldAudit(Config.user_id, 3, mBean.getId(), reason), (d)->{
                        TResponse<String> res = (TResponse<String>) d;
                        dismissProgress();
                        ToastUtil.showToast(StationLookDetailActivity.this, res.msg);
                        mBean.setStatus("审核驳回");
                        initStatusView();
                    });
                    break;
            }

        }
    }
}
