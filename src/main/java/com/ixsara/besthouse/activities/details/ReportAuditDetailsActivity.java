/*
 * Shows one filing record's details and lets the user move it to its next stage, reject it, or
 * mark it invalid. onCreate binds the views and then calls initViews. initViews reads the intent
 * extras, fills the text fields, picks the title, action rows and next audit type from title_tag,
 * marks progress from the row's status, and calls getInfo, whose response fills the log list and
 * the image grid. A confirm button posts the stored type through PostInfo, and the reject or
 * invalid buttons open CauseActivity; both paths can end with result 1627 and finish. Tapping an
 * image opens it full screen, where a long press offers to save it.
 */
package com.ixsara.besthouse.activities.details;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.CauseActivity;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.adapter.recycleradapter.ImagesRvAdapter;
import com.ixsara.besthouse.adapter.recycleradapter.ReortAuditDetailsRvAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.AuditListInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.view.MenDianDialog;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 备案详情
 */

public class ReportAuditDetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    @BindView(R.id.report_audit_title_et)
    TextView reportAuditTitleEt;
    @BindView(R.id.report_audit_lookTime_et)
    TextView reportAuditLookTimeEt;
    @BindView(R.id.report_audit_name_et)
    TextView reportAuditNameEt;
    @BindView(R.id.report_audit_tel_et)
    TextView reportAuditTelEt;
    @BindView(R.id.report_audit_sex_et)
    TextView reportAuditSexEt;
    @BindView(R.id.report_audit_grade_et)
    TextView reportAuditGradeEt;
    @BindView(R.id.report_audit_lookUser_et)
    TextView reportAuditLookUserEt;
    @BindView(R.id.report_audit_lookTel_et)
    TextView reportAuditLookTelEt;
    @BindView(R.id.repotr_audit_deatils_rv)
    RecyclerView repotrAuditDeatilsRv;
    @BindView(R.id.shen_he_tong_guo_ll)
    LinearLayout shenHeTongGuoLl;
    @BindView(R.id.look_iv)
    ImageView lookIv;
    @BindView(R.id.look_tv)
    TextView lookTv;
    @BindView(R.id.buy_iv)
    ImageView buyIv;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.sign_iv)
    ImageView signIv;
    @BindView(R.id.sign_line)
    View signLine;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.settlement_iv)
    ImageView settlementIv;
    @BindView(R.id.settlement_line)
    View settlementLine;
    @BindView(R.id.settlement_tv)
    TextView settlementTv;
    @BindView(R.id.rad_qrqy_tv)
    TextView radQrqyTv;
    @BindView(R.id.rad_shbh_tv)
    TextView radShbhTv;
    @BindView(R.id.rad_shtg_tv)
    TextView radShtgTv;
    @BindView(R.id.rad_wxbb_tv02)
    TextView radWxbbTv02;
    @BindView(R.id.rad_shtg_ll)
    LinearLayout radShtgLl;
    @BindView(R.id.rad_wxbb_tv)
    TextView radWxbbTv;
    @BindView(R.id.rad_bbxq_ll)
    LinearLayout radBbxqLl;
    @BindView(R.id.image_rv)
    RecyclerView image_rv;
    @BindView(R.id.image_linear)
    LinearLayout image_linear;
    /**
     * Audit type that PostInfo sends on confirm. initViews sets it one stage ahead of title_tag,
     * so title_tag 5 gives 6. It stays 2 for tags 1, 3, 4 and any unmatched tag.
     */
    private int type = 2;
    /**
     * Static, so every instance shares whichever handle the latest regToWx call created, and
     * FenXiang reads it.
     */
    private static IWXAPI api1;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Overlay that hosts the save and cancel menu over the full-screen image.
     */
    private SuspensionWindow window;
    /**
     * Full-screen viewer whose content is mImageView; it is reused for every image tap.
     */
    private Dialog dialog;
    private ImageView mImageView;
    /**
     * Last image downloaded by a grid tap. The save action writes this bitmap, so it always saves
     * the most recently loaded image.
     */
    private Bitmap bitmap;

    /**
     * Screen mode from the caller, -1 when the extra is absent. With -1 no mode branch matches, so
     * only the image section is hidden.
     */
    private int title_tag;
    /**
     * Id passed to getInfo for the log and image fetch; 329 is used when the extra is missing.
     */
    private int perparation_audit_id;
    private AuditListInfo mAuditListInfo;
    private AuditListInfo mAuditListInfo1;
    /**
     * Record id sent with every audit request and passed on to CauseActivity.
     */
    private String prams_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_audit_details);
        // Binding must come first because initViews writes to the bound fields straight away.
        ButterKnife.bind(this);
        initViews();
        initImageviewDialog();
    }

    private void regToWx() {
        // Each call creates a new handle, replacing the static one, then registers the app id on
        // it.
        api1 = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api1.registerApp(APP_ID);
    }

    /**
     * The three extra keys must match the keys initViews reads back.
     */
    public static void launch(Context context, int title_tag, String prams_id, int perparation_audit_id) {
        Intent intent = new Intent(context, ReportAuditDetailsActivity.class);
        intent.putExtra("title_tag", title_tag);
        intent.putExtra("prams_id", prams_id);
        intent.putExtra("perparation_audit_id", perparation_audit_id);
        context.startActivity(intent);
    }

    /**
     * Sends plain text through api1, so regToWx must have run first. xuanzhong 0 sends to a chat
     * session and any other value to the timeline; the transaction tag is the current time in
     * milliseconds.
     */
    private void FenXiang(String inputText, int xuanzhong) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = inputText;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = inputText;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = xuanzhong == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api1.sendReq(req);
    }

    /**
     * Share text built by getWxString; the share button treats an empty value as nothing to share.
     */
    private String WXString = "";

    private void getWxString() {
        // Cleared first so old text never remains when mAuditListInfo is null, which leaves the
        // share button with an empty string.
        WXString = "";
        if (mAuditListInfo == null) {
            return;
        }
        // One labelled line per field plus one fixed channel line, ending with a blank line.
        WXString = "报备楼盘:" + mAuditListInfo.getTitle() + "\n" +
                "客户姓名:" + mAuditListInfo.getName() + "\n" +
                "客户电话:" + mAuditListInfo.getTel() + "\n" +
                "渠道公司:示例渠道" + "\n" +
                "业务员姓名:" + mAuditListInfo.getLookUser() + "\n" +
                "业务员电话:" + mAuditListInfo.getLookTel() + "\n" +
                "预计带访时间:" + mAuditListInfo.getLookTime() + "\n\n";
    }

    /**
     * Reads the intent extras, fills the text fields, and configures the title, action rows and
     * progress markers from title_tag. It then fetches the log and the images. launch() puts no
     * row, so in that case mAuditListInfo stays null and the fields stay at their layout text.
     */
    private void initViews() {
        // Registered before anything else so api1 exists before any share can run.
        regToWx();
        title_tag = getIntent().getIntExtra("title_tag", -1);
        prams_id = getIntent().getStringExtra("prams_id");
        mAuditListInfo = (AuditListInfo) getIntent().getSerializableExtra("data");
        perparation_audit_id = getIntent().getIntExtra("perparation_audit_id", 329);
        if (mAuditListInfo != null) {
            // Appending "" turns a null getter result into the text "null" instead of passing null
            // to setText.
            reportAuditTitleEt.setText(mAuditListInfo.getTitle() + "");
            reportAuditLookTimeEt.setText(mAuditListInfo.getLookTime() + "");
            reportAuditNameEt.setText(mAuditListInfo.getName() + "");
            reportAuditTelEt.setText(mAuditListInfo.getTel() + "");
            reportAuditSexEt.setText(mAuditListInfo.getSex() + "");
            reportAuditGradeEt.setText(mAuditListInfo.getGrade() + "");
            reportAuditLookUserEt.setText(mAuditListInfo.getLookUser() + "");
            reportAuditLookTelEt.setText(mAuditListInfo.getLookTel() + "");
        }

        // Back only finishes the screen; no result is set on this path.
        mAppTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // Mode 1 hides the approved block and shows radBbxqLl rather than radShtgLl, and confirm
        // keeps the default type 2.
        if (title_tag == 1) {
            mAppTitleBar.setTitle("报备详情");
            shenHeTongGuoLl.setVisibility(View.GONE);//审核通过
            radBbxqLl.setVisibility(View.VISIBLE);
            radShtgLl.setVisibility(View.GONE);
        }


        // Modes 2 and 5 to 8 share the approved layout, with the image section and a share button
        // on the right of the title bar; the inner ifs then set the confirm label and the next
        // type.
        if (title_tag == 2 || title_tag == 5 || title_tag == 6 || title_tag == 7 || title_tag == 8) {

            image_linear.setVisibility(View.VISIBLE);
            mAppTitleBar.setTitle("审核通过详情");
            shenHeTongGuoLl.setVisibility(View.VISIBLE);
            radBbxqLl.setVisibility(View.GONE);
            radShtgLl.setVisibility(View.VISIBLE);
            mAppTitleBar.setRightBar("转发", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilt on every tap so the text always reflects mAuditListInfo at that
                    // moment.
                    getWxString();
                    if (!WXString.equals("")) {
                        // Shares to WeChat through the Umeng ShareAction; each callback only shows
                        // a toast.
                        new ShareAction(ReportAuditDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withText(WXString)//分享内容
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastUtil.showToast(ReportAuditDetailsActivity.this, "开始分享");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        ToastUtil.showToast(ReportAuditDetailsActivity.this, "开始失败");
                                        throwable.printStackTrace();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        ToastUtil.showToast(ReportAuditDetailsActivity.this, "取消分享");
                                    }
                                }).share();
                    } else {
                        ToastUtil.showToast(ReportAuditDetailsActivity.this, "分享内容为空");
                    }
                }
            });
            // Each mode maps to the stage after it: radQrqyTv names that step and type holds its
            // code. For example, title_tag 6 shows the sign confirmation and posts type 7.
            if (title_tag == 2) {
                radQrqyTv.setText("已带看");//已带看
                type = 5;
            }
            if (title_tag == 5) {
                radQrqyTv.setText("确认认购");
                type = 6;
            }
            if (title_tag == 6) {
                radQrqyTv.setText("确认签约");
                type = 7;
            }
            if (title_tag == 7) {
                radQrqyTv.setText("确认结佣");
                type = 8;
            }
            // Mode 8 has no further stage, so both action rows are hidden and type keeps its
            // default.
            if (title_tag == 8) {
                radBbxqLl.setVisibility(View.GONE);
                radShtgLl.setVisibility(View.GONE);
            }
        } else {
            // Every mode outside 2 and 5 to 8, including 1, 3, 4 and -1, hides the image section.
            image_linear.setVisibility(View.GONE);
        }


        // Modes 3 and 4 only set their titles and hide the approved block and radBbxqLl;
        // findViewById reaches the same view as shenHeTongGuoLl.
        if (title_tag == 3) {//审核驳回
            mAppTitleBar.setTitle("审核驳回详情");
            findViewById(R.id.shen_he_tong_guo_ll).setVisibility(View.GONE);//审核通过
            radBbxqLl.setVisibility(View.GONE);
        }
        if (title_tag == 4) {
            mAppTitleBar.setTitle("无效报备详情");
            findViewById(R.id.shen_he_tong_guo_ll).setVisibility(View.GONE);//审核通过
            radBbxqLl.setVisibility(View.GONE);
        }

        // A missing row gives an empty status, so no progress marker is selected.
        String status = mAuditListInfo != null ? mAuditListInfo.getStatus() : "";
        // The status ifs exclude each other and add up: each later stage also selects every
        // earlier marker. For example, the signed status selects look, buy and sign and leaves
        // settlement unselected.
        if (status.equals("已带看")) {
            lookIv.setSelected(true);
            lookTv.setSelected(true);
        }
        if (status.equals("已认购")) {
            lookIv.setSelected(true);
            lookTv.setSelected(true);
            buyIv.setSelected(true);
            buyLine.setSelected(true);
            buyTv.setSelected(true);
        }
        if (status.equals("已签约")) {
            lookIv.setSelected(true);
            lookTv.setSelected(true);
            buyIv.setSelected(true);
            buyLine.setSelected(true);
            buyTv.setSelected(true);
            signIv.setSelected(true);
            signLine.setSelected(true);
            signTv.setSelected(true);
        }
        if (status.equals("已结佣金")) {
            lookIv.setSelected(true);
            lookTv.setSelected(true);
            buyIv.setSelected(true);
            buyLine.setSelected(true);
            buyTv.setSelected(true);
            signIv.setSelected(true);
            signLine.setSelected(true);
            signTv.setSelected(true);
            settlementIv.setSelected(true);
            settlementLine.setSelected(true);
            settlementTv.setSelected(true);
        }
        // Called last so the fetch starts only after the views are configured.
        getInfo(perparation_audit_id);
    }


    /**
     * 备案详情
     *
     * @param preparationLog
     */
    private void setAadater(final ArrayList<PreparationDetailBean.PreparationLog> preparationLog) {
        // Vertical list of the record's log entries, built again on each getInfo response.
        repotrAuditDeatilsRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        final ReortAuditDetailsRvAdapter homeFragmentAdapter = new ReortAuditDetailsRvAdapter(getApplicationContext(), R.layout.item_report_audit_details, preparationLog);
        repotrAuditDeatilsRv.setAdapter(homeFragmentAdapter);
        // Items in the log list have a listener that does nothing.
        homeFragmentAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int childPosition) {
            }
        });
    }


    /**
     * 审核操作按钮
     *
     * @param view
     */
    @OnClick({R.id.rad_shtg_tv, R.id.rad_shbh_tv, R.id.rad_wxbb_tv})
    public void onViewClicked(View view) {
        // The confirm button asks first in a dialog and then posts type. Reject and invalid open
        // CauseActivity with type 3 or 4 under request code 1819, which onActivityResult handles.
        switch (view.getId()) {
            case R.id.rad_shtg_tv://审核通过
                MenDianDialog dialog = new MenDianDialog(ReportAuditDetailsActivity.this);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                // Both the title and the question reuse radQrqyTv's current text, so the dialog
                // names the step initViews chose for this mode.
                dialog.setTitleText(radQrqyTv.getText().toString());
                dialog.setINfoText("是否“" + radQrqyTv.getText().toString() + "”");
                dialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posted with an empty remark. PostInfo closes the screen on success, so
                        // the dialog is dismissed just before the screen finishes.
                        PostInfo(type, prams_id, "");//审核通过
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rad_shbh_tv://审核驳回
                Intent intent = new Intent(ReportAuditDetailsActivity.this, CauseActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("prams_id", prams_id);
                // 1819 is the request code onActivityResult checks.
                startActivityForResult(intent, 1819);
                break;
            case R.id.rad_wxbb_tv://无效报备
                Intent intent1 = new Intent(ReportAuditDetailsActivity.this, CauseActivity.class);
                intent1.putExtra("type", 4);
                intent1.putExtra("prams_id", prams_id);
                startActivityForResult(intent1, 1819);
                break;
        }
    }


    /**
     * 审核通过状态下的操作按钮
     *
     * @param view
     */
    @OnClick({R.id.rad_qrqy_tv, R.id.rad_wxbb_tv02})
    public void onViewClicked01(View view) {
        // Same actions as onViewClicked, for the buttons in the approved layout: invalid opens
        // CauseActivity with type 4, and confirm asks before posting type.
        switch (view.getId()) {
            case R.id.rad_wxbb_tv02://无效报备（审核通过状态）
                Intent intent1 = new Intent(ReportAuditDetailsActivity.this, CauseActivity.class);
                intent1.putExtra("type", 4);
                intent1.putExtra("prams_id", prams_id);
                startActivityForResult(intent1, 1819);
                break;
            case R.id.rad_qrqy_tv://确认操作（审核通过状态）
                MenDianDialog dialog = new MenDianDialog(ReportAuditDetailsActivity.this);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText(radQrqyTv.getText().toString());
                dialog.setINfoText("是否“" + radQrqyTv.getText().toString() + "”");
                dialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // type was set in initViews from title_tag, so this posts the stage after
                        // the current one.
                        PostInfo(type, prams_id, "");//审核通过
                        dialog.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * 审核通过，审核驳回，无效报备
     *
     * @param type
     * @param prams_id
     * @param remake
     */
    public void PostInfo(int type, String prams_id, String remake) {
        // The progress dialog is dismissed in both callbacks. A failed request shows a toast and
        // leaves the screen open.
        showProgress("正在操作");
        // Sends Config.user_id with the type, record id and remark.
        sendRequest(CommonServiceFactory.getInstance().commonService().Audit(Config.user_id, type, prams_id, remake), new Consumer<TResponse>() {
            @Override
            public void accept(TResponse response) throws Exception {
                dismissProgress();
                ToastUtil.showToast(ReportAuditDetailsActivity.this, "操作成功");
                // onActivityResult sets the same result code, so the caller gets one code for
                // every completed action.
                setResult(1627);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProgress();
                ToastUtil.showToast(ReportAuditDetailsActivity.this, "操作失败");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1820 from the cause screen counts, and the screen closes only when that
        // result also carries isFinish true.
        if (requestCode == 1819 && resultCode == 1820) {
            boolean isFinishes = data.getBooleanExtra("isFinish", false);
            if (isFinishes) {
                setResult(1627);
                finish();
            }
        }
    }

    /**
     * 备案详情
     *
     * @param id
     */
    public void getInfo(int id) {
        sendRequest(CommonServiceFactory.getInstance().commonService().preparationLogs(id), new Consumer<TResponse<PreparationDetailBean>>() {
            @Override
            public void accept(TResponse<PreparationDetailBean> preparationDetailBeanTResponse) throws Exception {
                // The response data holds both the log entries and the images. The failure
                // consumer is empty, so on error neither list gets an adapter.
                PreparationDetailBean data = preparationDetailBeanTResponse.data;
                ArrayList<PreparationDetailBean.PreparationLog> preparationLogs = data.getPreparationLogs();
                ArrayList<PreparationDetailBean.Images> images = data.getImages();
                setAadater(preparationLogs);
                setImageAadater(images);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Built once in onCreate and reused by every image tap. mImageView is sized to wrap its
     * bitmap.
     */
    private void initImageviewDialog() {
        mImageView = new ImageView(this);
        window = new SuspensionWindow(this);
        dialog = new Dialog(this, R.style.ImageDialog);
        mImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 申请者图片
     *
     * @param images
     */
    private void setImageAadater(final ArrayList<PreparationDetailBean.Images> images) {
        // Three-column grid of the applicant images.
        image_rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        final ImagesRvAdapter imagesRvAdapter = new ImagesRvAdapter(this, R.layout.item_report_audit_images, images);
        image_rv.setAdapter(imagesRvAdapter);
        imagesRvAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int childPosition) {
                // The bitmap is fetched by URL, Config.imgUrl plus the item's thumb path, on a new
                // thread. The result is posted back to the UI thread before it is shown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Writes the shared bitmap field, which the save menu reads later.
                        bitmap = MyUtils.returnBitmap(Config.imgUrl + images.get(childPosition).getThumb_img());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mImageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();
                // The dialog opens at once, before the download ends; the image appears when the
                // worker posts it.
                dialog.setContentView(mImageView);//这里可以添加你要显示的图片
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A tap hides the save menu if it is showing, closes the dialog and clears the
                // image, so the next open does not flash the old one.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (window != null)
                            if (window.isDisplay()) {
                                window.hidePopupWindow();
                            }
                        dialog.dismiss();
                        mImageView.setImageBitmap(null);
                    }
                });

                // A long press fills the screen with the save and cancel overlay. Returning true
                // consumes the press, so no tap follows it.
                mImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        View view = window.setView(R.layout.save_image);
                        window.createWindow(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        window.PopupWindow();
                        view.findViewById(R.id.save_linear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The save runs once the storage permission is granted. The
                                // outcome is shown from the flag returned by saveImageToGallery.
                                MPermissionUtils.requestPermissionsResult(ReportAuditDetailsActivity.this, 1, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // The file name is the current time in milliseconds.
                                        boolean flag = MyUtils.saveImageToGallery(ReportAuditDetailsActivity.this, bitmap, System.currentTimeMillis() + "");
                                        if (flag) {
                                            ToastUtil.showToast(ReportAuditDetailsActivity.this, "保存成功！");
                                        } else {
                                            ToastUtil.showToast(ReportAuditDetailsActivity.this, "保存失败，请检查是否开启权限！");
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied() {

                                        // A denied permission only shows the tips dialog; nothing
                                        // is saved.
                                        MPermissionUtils.showTipsDialog(ReportAuditDetailsActivity.this);
                                    }
                                });
                                // The menu hides as soon as the save is requested.
                                window.hidePopupWindow();
                            }
                        });
                        view.findViewById(R.id.cancel_linear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window.hidePopupWindow();
                            }
                        });
                        return true;
                    }
                });
                // Shown after the listeners are attached, so both the tap and the long press work
                // from the first frame.
                dialog.show();//显示
            }
        });
    }
}
