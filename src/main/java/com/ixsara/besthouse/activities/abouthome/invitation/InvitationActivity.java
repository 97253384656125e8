/*
 * Shows the invitation record of the user in Config.user_id (an invite count, two money totals and
 * a list of invited users) and a popup that offers the user's invitation QR image for saving or
 * sharing. init starts two separate requests: getInviteUsers fills the list and totals, and
 * getQRImage stores the image address and bitmap. The empty view's retry click repeats both
 * requests. getInviteUsers reuses the two map fields, and its flag decides whether results replace
 * or extend the adapter list and which refresh indicator is closed. The popup's save, WeChat and
 * QQ actions read the stored address and bitmap, and QQ share results come back through the
 * IUiListener methods via onActivityResult.
 */
package com.ixsara.besthouse.activities.abouthome.invitation;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.invitation.InvitationAdapter;
import com.ixsara.besthouse.bean.mine.InviteUserResultCode;
import com.ixsara.besthouse.bean.mine.QRImageResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的邀请战绩
 */
@ViewInjectLayout(R.layout.activity_invitation)
public class InvitationActivity extends HouseActivity implements IUiListener, OnLoadMoreListener, OnRefreshListener {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    /**
     * invite_tv is bound to the toolbar view with id delete and serves as the invite button that
     * opens the QR popup in widgetClick.
     */
    private TextView invite_tv, inviteNumber_tv, ydje_tv, sfje_tv;
    private RecyclerView invitation_rv;

    /**
     * Request body for the invitation list: the same keys as hashMap plus the computed sign. It is
     * created once in init and reused by every later load, refresh and retry.
     */
    private SimpleArrayMap<String, String> map;
    /**
     * Key set that is passed to MyUtils.getSign. The sign is never put here, so the signature
     * covers only appid, user_id, limit and any offset key added by onLoadMore.
     */
    private HashMap<String, String> hashMap;

    private InvitationAdapter adapter;
    private WeChatShareUtil weChatShareUtil;
    private Tencent mTencent;
    private CommonEmptyView emptyView;
    private SmartRefreshLayout smartRefresh;

    private String QRImage;
    /**
     * Bitmap that getQRImage fetches. The save button and both WeChat share buttons read it.
     */
    private Bitmap bitmap;

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        invite_tv = $(R.id.delete);
        invitation_rv = $(R.id.invitation_rv);
        inviteNumber_tv = $(R.id.inviteNumber_tv);
        ydje_tv = $(R.id.ydje_tv);
        sfje_tv = $(R.id.sfje_tv);

        weChatShareUtil = WeChatShareUtil.getInstance(this);

        // This instance is used by the QQ share button. onActivityResult also checks it before
        // handing QQ results to this listener.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        emptyView = $(R.id.common_empty);
        smartRefresh = $(R.id.invitation_srl);
        // Pull-up loading is switched off here, so the list is normally only reloaded by
        // pull-to-refresh or by the empty view's retry.
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    public void init() {
        // Relies on toolbar and invite_tv being bound in initView, so initView must run before
        // this method.
        ToolbarHelper.addMiddleTitle(context, "我的邀请战绩", toolbar);
        invite_tv.setVisibility(View.VISIBLE);
        invite_tv.setText("邀请");

        // The maps must exist before the first getInviteUsers call and before onLoadMore or
        // onRefresh touch them, because those methods write into these same instances.
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        invitation_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new InvitationAdapter(context);
        invitation_rv.setAdapter(adapter);

        // The first load uses flag 0 with the loading state, because no refresh indicator is
        // active and none needs closing.
        getInviteUsers(hashMap, map, 0, true);

        getQRImage();
    }

    /**
     * Loads the invitation list and totals. flag picks the follow-up: 0 replaces the adapter list,
     * 1 appends to it (load more) and 2 closes the refresh indicator and replaces the list. alertShow decides
     * whether the empty view shows its loading state. Both maps are the activity's fields and are
     * reused, so each call overwrites the same keys.
     */
    private void getInviteUsers(HashMap<String, String> hashMap, SimpleArrayMap<String, String> map, final int flag, final boolean alertShow) {

        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", Config.user_id + "");
        hashMap.put("limit ", Config.limit + "");
        // The sign is computed before the map is filled, from the same three key/value pairs that
        // go into the map.
        String sign = MyUtils.getSign(hashMap);

        map.put("appid", Config.appid);
        map.put("user_id", Config.user_id + "");
        map.put("limit ", Config.limit + "");
        map.put("sign", sign);

        // Only the initial load and the retry show the loading state. Pull actions rely on the
        // refresh layout's own indicator instead.
        if (alertShow) {
            emptyView.setShowLoading();
        }
        //访问服务器获取数据
        HttpOK.postHttpMap(Config.invitationCommission, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the UI thread because it updates views. The failure always leaves the
                // empty view in its error state; with alertShow it first passes through loading.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setShowLoading();
                        }
                        emptyView.setError();

                        // Flag 0 needs no finish call, since only load-more (1) and refresh (2)
                        // started an indicator.
                        switch (flag) {
                            case 1://加载更多
                                smartRefresh.finishLoadMore();
                                break;
                            case 2://刷新
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runnable is posted before the body is parsed. Because posted runnables run
                // in order, the view is hidden and the indicator stopped before the status
                // handling below decides the final empty-view state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }

                        switch (flag) {
                            case 1://加载更多
                                smartRefresh.finishLoadMore();
                                break;
                            case 2://刷新
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });

                // Only HTTP 200 is parsed. Any other code shows the error state, after the
                // indicator was already stopped above.
                if (response.code() == 200) {
                    // The body is read on the callback's thread before any UI work is posted, so
                    // the runnable below only touches the parsed object.
                    String result = response.body().string().toString();
                    final InviteUserResultCode code = JsonUtils.toObject(result, InviteUserResultCode.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A status of "y" means success. Any other status shows the server's
                            // info text as a toast and leaves the list and totals unchanged.
                            if (code.getStatus().equals("y")) {
                                InviteUserResultCode.Data data = code.getData();
                                if (data != null) {
                                    List<InviteUserResultCode.Data.InviteUser> userList = data.getUserList();
                                    inviteNumber_tv.setText(data.getInvitationCount() + "");
                                    ydje_tv.setText(data.getAmountMoney() + "");
                                    sfje_tv.setText(data.getActualMoney() + "");

                                    // flag 2 shares the case of flag 0, so a refresh updates the
                                    // three totals and replaces the list.
                                    switch (flag) {
                                        case 0:
                                        case 2://刷新
                                            // For flag 0 and flag 2, an empty or missing user list
                                            // switches to the no-data view, but the adapter still
                                            // gets that list so earlier rows are cleared.
                                            if (userList == null || userList.size() == 0) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            adapter.setList(userList);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        case 1://加载更多
                                            List<InviteUserResultCode.Data.InviteUser> oldList = adapter.getList();
                                            // addAll returns true only when userList added rows.
                                            // For example, 10 old rows plus 5 new rows gives 15
                                            // rows and a redraw, while an empty page leaves the
                                            // view as it was.
                                            if (oldList.addAll(userList)) {
                                                if (oldList == null || oldList.size() == 0) {
                                                    emptyView.setNoData();
                                                } else {
                                                    emptyView.setGone();
                                                    adapter.setList(oldList);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                            break;
                                    }
                                } else {
                                    // A success status with no data object shows the no-data view,
                                    // and the totals keep their previous text.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            emptyView.setNoData();
                                        }
                                    });
                                }

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, code.getInfo() + "");
                                    }
                                });
                            }

                        }
                    });
                } else {
                    // A non-200 response shows the error view, which offers the retry click set up
                    // in initWidget.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();
                        }
                    });
                }
            }
        }, map);
    }

    @Override
    public void initWidget() {
        // The back frame and invite text route their clicks through this activity as a listener.
        // Their ids are handled in widgetClick.
        backFrameLayout.setOnClickListener(this);
        invite_tv.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                // Retry repeats both startup requests with flag 0 and the loading state, so a
                // failed QR fetch is retried together with the list.
                getInviteUsers(hashMap, map, 0, true);
                getQRImage();
            }
        });
    }

    @Override
    public void widgetClick(View view) {
        // The back frame closes the activity. The invite text builds a full-screen floating window
        // from popup_invitation and wires its buttons each time it is clicked.
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.delete:
                final SuspensionWindow suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                View answerTimePop = suspensionWindow.setView(R.layout.popup_invitation);
                ImageView codeIv = answerTimePop.findViewById(R.id.invitationCode_iv);
                // Shows whatever address getQRImage has stored by the time of the click. If the QR
                // request has not answered yet, the field still holds its earlier value.
                GlideImageLaoder.loadViewNO(context, "http://" + QRImage, codeIv);
                suspensionWindow.PopupWindow();
                answerTimePop.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                answerTimePop.findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The permission request only shows a dialog when it is denied. The save
                        // runs once the permission is granted.
                        MPermissionUtils.requestPermissionsResult(InvitationActivity.this, 1,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        //保存图片到相册
                                        boolean flag = MyUtils.saveImageToGallery(context, bitmap, System.currentTimeMillis() + "");
                                        // saveImageToGallery reports success as a boolean. The
                                        // file name is the current time in milliseconds, so
                                        // repeated saves get different names.
                                        if (flag) {
                                            ToastUtil.showToast(context, "保存成功！");
                                        } else {
                                            ToastUtil.showToast(context, "保存失败，请检查是否开启权限！");
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(context);
                                    }
                                });
                    }
                });
                // Tapping the popup's outer layout closes the window, the same as the cancel
                // button.
                answerTimePop.findViewById(R.id.popup_level_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                answerTimePop.findViewById(R.id.pyq_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second argument is 1 for the pyq_iv button and 0 for the wechat_iv
                        // button. A false return is shown to the user as WeChat not being found.
                        if (!weChatShareUtil.sharePic(bitmap, 1)) {
                            ToastUtil.showToast(context, "没有检测到微信");
                        }
                    }
                });
                answerTimePop.findViewById(R.id.wechat_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!weChatShareUtil.sharePic(bitmap, 0)) {
                            ToastUtil.showToast(context, "没有检测到微信");
                        }
                    }
                });
                answerTimePop.findViewById(R.id.qq_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the parameter bundle for Tencent.shareToQQ. The share page and
                        // its thumbnail both point at the stored QR address.
                        Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        params.putString("title", "邀请享拥");
                        params.putString("summary", "当被邀请人成功注册即可享拥");
                        params.putString("targetUrl", "http://" + QRImage);
                        params.putString("imageUrl", "http://" + QRImage);
                        params.putString("cflag", "其它附加功能");
                        // Passing this activity as the listener means the outcome arrives in
                        // onComplete, onError or onCancel once onActivityResult forwards it.
                        mTencent.shareToQQ(InvitationActivity.this, params, InvitationActivity.this);
                    }
                });
                break;
        }
    }

    public void getQRImage() {
        // Uses local maps instead of the fields, so this request never picks up the limit or
        // offset keys that getInviteUsers and onLoadMore store.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", Config.user_id + "");
        String sign = MyUtils.getSign(hashMap);

        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", Config.user_id + "");
        map.put("sign", sign);

        HttpOK.postHttpMap(Config.getQRImage, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed QR request only shows a toast. QRImage and bitmap keep their previous
                // values.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the list callback, this one never posts to the UI thread on success,
                // because it only assigns the two fields and updates no views.
                if (response.code() == 200) {
                    String result = response.body().string().toString();
                    QRImageResultCode code = JsonUtils.toObject(result, QRImageResultCode.class);
                    if (code.getStatus().equals("y")) {
                        QRImage = code.getData();
                        bitmap = MyUtils.returnBitmap("http://" + QRImage);
                    } else {
                        // When the status is not "y", the bitmap comes from a fixed fallback
                        // address, and QRImage keeps its earlier value, so the popup image and the
                        // saved or shared bitmap can come from different addresses.
                        bitmap = MyUtils.returnBitmap("http://www.estate-site.example\\/index.php\\/api\\/YqCodeGetImg\\/getCode?code=http%3A%2F%2Fwww.estate-site.example%2Findex.php%2Fhome%2FQrCode%2Findex%3F");
                    }
                }
            }
        }, map);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onComplete(Object o) {
        // A successful QQ share shows the SDK's response object as text.
        ToastUtil.showToast(context, o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        // Shows the SDK's message, code and detail joined by "--" so the failure reason is
        // visible.
        ToastUtil.showToast(context, uiError.errorMessage + "--" + uiError.errorCode + "--" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(context, "取消");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mTencent) {
            // Hands QQ activity results to this class's IUiListener methods. The super call below
            // still runs for every request code.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Adds an empty offset to both maps before loading page data with flag 1. Because the maps
        // are shared fields, the key stays in place for later refreshes and retries as well.
        hashMap.put("offset", "");
        map.put("offset", "");
        getInviteUsers(hashMap, map, 1, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reuses the current maps, hides no loading view (alertShow is false) and uses
        // flag 2, so the response closes the refresh indicator and replaces the list.
        getInviteUsers(hashMap, map, 2, false);
    }
}
