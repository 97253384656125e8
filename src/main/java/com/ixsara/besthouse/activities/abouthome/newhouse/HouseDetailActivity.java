/*
 * Shows one new-housing project. It sends a signed POST for the project's details, fills the
 * banner, price, tags, commission, rules, news and layout list from the reply, and wires up the
 * action buttons that depend on that reply. launch puts the project id, title, tag and phoneStatus
 * into the Intent, and initView reads them back. initView then builds the tab bar and fires the
 * detail request, so the id must be read before the request is built. The detail reply sets shared
 * fields (image, tel, location, sendHouresInfo and the static follow flag) that later clicks read
 * for calling, chatting, sharing, poster making and the follow toggle. Network callbacks change
 * views only through runOnUiThread, and QQ share results come back through the IUiListener methods
 * once onActivityResult forwards them to the Tencent SDK.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.activities.LookMapActivity;
import com.ixsara.besthouse.activities.aboutmine.RealNameActivity;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseSellAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.SendHouresInfo;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.fragment.NewHouseDetailFragment;
import com.ixsara.besthouse.model.FriendshipInfo;
import com.ixsara.besthouse.presentation.presenter.FriendshipManagerPresenter;
import com.ixsara.besthouse.presentation.viewfeatures.FriendshipManageView;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.ixsara.besthouse.view.MenDianDialog;
import com.ixsara.besthouse.view.MyScrollView;
import com.ixsara.besthouse.view.PicShowDialog;
import com.ixsara.besthouse.view.TextViewBorder;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.utils.StatusBarUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as the listener for QQ shares (IUiListener) and as the view for friend requests
 * (FriendshipManageView), so both the Tencent SDK and FriendshipManagerPresenter call back into
 * this activity.
 */
public class HouseDetailActivity extends BaseActivity implements IUiListener, FriendshipManageView {


    @BindView(R.id.back_frameLayout)
    FrameLayout back_frameLayout;
    @BindView(R.id.new_house_detail_tab)
    TabLayout newHouseDetailTab;
    @BindView(R.id.new_house_sell_recycler)
    RecyclerView newHouseSellRecycler;
    @BindView(R.id.sell_point_recyclerView)
    RecyclerView sellPointRecyclerView;
    @BindView(R.id.detail_bottom_linear)
    LinearLayout detailBottomLinear;
    @BindView(R.id.new_house_detail_title_textview)
    TextView newHouseDetailTitleTextview;
    @BindView(R.id.new_house_detail_banner)
    Banner new_house_detail_banner;
    @BindView(R.id.new_house_map_linear)
    LinearLayout new_house_map_linear;
    @BindView(R.id.new_house_news_linear)
    LinearLayout new_house_news_linear;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.image_iv)
    ImageView image_iv;
    @BindView(R.id.new_house_yongjin_linear)
    LinearLayout new_house_yongjin_linear;
    @BindView(R.id.reportHouse_button)
    Button reportHouse_button;
    /**
     * Marker supplied by the caller and read in initView. The value "MyProjectFragment" switches
     * the news section's label on this screen and the title_tag sent to BuildingNewsActivity.
     */
    private String tag;
    @BindView(R.id.commissionCount_tv)
    TextView commissionCount_tv;
    @BindView(R.id.commission_name)
    TextView commission_name;
    @BindView(R.id.commission_pid)
    TextView commission_pid;
    @BindView(R.id.commission_tv)
    TextView commission_tv;
    @BindView(R.id.commision_linear)
    LinearLayout commision_linear;


    @BindView(R.id.banner_title_tv)
    TextView banner_title_tv;
    @BindView(R.id.housePrice_tv)
    TextView housePrice_tv;
    @BindView(R.id.houseType_tv)
    TextView houseType_tv;
    @BindView(R.id.isSeal_tv)
    TextView isSeal_tv;
    @BindView(R.id.renovation_tv)
    TextView renovation_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.startTime_tv)
    TextView startTime_tv;
    @BindView(R.id.dealTime_tv)
    TextView dealTime_tv;
    @BindView(R.id.house_info_linear)
    LinearLayout houseInfoLinear;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.trait_linear)
    LinearLayout trait_linear;
    @BindView(R.id.housePoint_tv)
    TextView housePoint_tv;
    @BindView(R.id.customerRules_tv)
    TextView customerRules_tv;
    @BindView(R.id.tab_scrollView)
    MyScrollView tab_scrollView;
    @BindView(R.id.guanzhu_imageView)
    ImageView guanzhu_imageView;
    @BindView(R.id.imgUrl_imageView)
    ImageView imgUrlImageView;
    /**
     * Follow state as last reported by the server. Being static, it is shared by every instance of
     * this activity, and each detail reply overwrites it from isHouseFollowLike.
     */
    private static boolean flag;


    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear4)
    LinearLayout linear4;

    @BindView(R.id.tv_onlinechat)
    TextView tv_onlinechat;

    @BindView(R.id.make_poster_tv)
    TextView make_poster_tv;


    private WeChatShareUtil weChatShareUtil;
    @BindView(R.id.share_fl)
    FrameLayout share_fl;

    private Tencent mTencent;

    @BindView(R.id.loupandt_tv)
    TextView loupandt_tv;


    private Dialog dialog;


    private List<NewHouseDetailFragment> fragments;

    private String id;
    private Bitmap bitmap;
    private Bundle bundle;
    private String title;
    /**
     * Images of the house from the detail reply. It is null until the reply arrives, or when the
     * reply carries no house detail. The poster, QQ share and banner each check that it is
     * non-empty before using index 0 or the whole list.
     */
    private List<NewHouseDetailResultCode.DataBean.HouseDetailBean.ImageBean> image;
    private ImageView mImageView;
    @BindView(R.id.louapanxiaojiang_ll)
    LinearLayout louapanxiaojiangLl;
    @BindView(R.id.louapanxiaojiang_ll01)
    LinearLayout louapanxiaojiangLl01;

    /**
     * Filled from the detail reply and handed to LookMapActivity, so a map click before the reply
     * passes null.
     */
    private String location;
    /**
     * Full image URLs, each being Config.imgUrl plus a thumb path, built by initHomeBanner. The
     * banner click listener opens PicShowDialog on this list at the clicked position.
     */
    private List<String> list_path;
    /**
     * Sales office number from the detail reply. It is used for the call dialog and also as the
     * chat peer identifier for the friend check and addFriend.
     */
    private String tel;
    private FriendshipManagerPresenter presenter;
    /**
     * Passed in by launch, defaulting to 0, and only forwarded to ReportCustomerActivity.
     */
    private int phoneStatus;
    private int prosition;

    /**
     * Starts this screen with four extras that initView reads back under the same keys. id is the
     * building id sent with every request, and title is forwarded when reporting a customer.
     */
    public static void launch(Context context, String id, String title, String tag, int phoneStatus) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("tag", tag);
        intent.putExtra("phoneStatus", phoneStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_house_detail);

        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // list_path is filled only by initHomeBanner after a detail reply with images, so the
        // dialog receives the same URL list the banner shows and position indexes into it.
        new_house_detail_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PicShowDialog dialog = new PicShowDialog(HouseDetailActivity.this, list_path, position);
                dialog.show();
            }
        });

        initView();
        StatusBarUtil.transparencyBar(this);
        // After the status bar is made transparent, the top container is pushed down by the status
        // bar height so it sits below it. For example, a 72 px status bar gives a top margin of 72
        // px. The cast requires linear's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linear.getLayoutParams();
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params);
    }


    /**
     * Dispatches every bound click target by view id. Several branches depend on fields set by the
     * detail reply (image, tel, location, sendHouresInfo), so clicks made before the reply see
     * their null or empty values.
     */
    @OnClick({R.id.phone_tv, R.id.back_frameLayout, R.id.make_poster_tv, R.id.tv_onlinechat, R.id.reportHouse_button, R.id.guanzhu_imageView, R.id.share_fl, R.id.house_info_linear, R.id.new_house_map_linear, R.id.new_house_yongjin_linear, R.id.new_house_news_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_tv:
                getPhone();
                break;
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.make_poster_tv:
                Intent intent = new Intent(HouseDetailActivity.this, PosterChangeActivity.class);
                intent.putExtra("type_tag", "newHouse");
                // Only the first image's relative thumb path is sent, without the Config.imgUrl
                // prefix the banner uses; an empty string stands for no images.
                if (image == null || image.size() == 0) {
                    intent.putExtra("type_image", "");
                } else {
                    intent.putExtra("type_image", image.get(0).getThumb_img());
                }
                startActivity(intent);
                break;

            case R.id.tv_onlinechat:
                // With no tel the click does nothing. tel and sendHouresInfo are set in the same
                // branch of the detail reply, so a non-empty tel means the house card passed to
                // chat is already built.
                if (!TextUtils.isEmpty(tel)) {
                    ResultCode.Data userData = SaveCommand.getUserData();
                    // A logged-in user with no phone stops here, and chatting with one's own
                    // number is refused with a toast. When there is no user data at all, both
                    // checks are skipped.
                    if (userData != null) {
                        if (TextUtils.isEmpty(userData.getPhone())) {
                            return;
                        }
                        if (tel.equals(userData.getPhone())) {
                            ToastUtil.showToast(HouseDetailActivity.this, "不能与自己对话！");
                            return;
                        }
                    }
                    // Existing friends go straight to a one-to-one chat. Otherwise a friend
                    // request is sent with tel as both identifier and remark, and the chat opens
                    // later from onAddFriend if the request succeeds at once.
                    if (FriendshipInfo.getInstance().isFriend(tel)) {
                        ChatActivity.navToChat(this, tel, sendHouresInfo, TIMConversationType.C2C);
                    } else {
                        presenter.addFriend(tel, tel, "", "");
                    }

                }


                break;

            case R.id.reportHouse_button:
                ResultCode.Data userData = SaveCommand.getUserData();
                // Only users of type 1 must have both a name and an ID card number on file; a
                // missing user counts as type 0 and skips the check. Example: a type 1 user with
                // an empty name gets the real-name dialog, and the method returns without opening
                // the report screen.
                int type = userData != null ? userData.getType() : 0;
                if (type == 1) {
                    if (userData != null) {
                        if (TextUtils.isEmpty(userData.getName()) || TextUtils.isEmpty(userData.getId_card_no())) {
                            MenDianDialog dialog = new MenDianDialog(HouseDetailActivity.this);
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setTitleText("请先实名认证");
                            dialog.setINfoText("是否跳转到实名认证？");
                            dialog.setLeftButton("否", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setRightButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(HouseDetailActivity.this, RealNameActivity.class));
                                    dialog.dismiss();
                                }
                            });
                            return;
                        }
                    }
                }
                // The report screen receives the building id under "key", plus phoneStatus and
                // title exactly as they came in through launch.
                Bundle bundle = new Bundle();
                bundle.putString("key", id);
                bundle.putInt("phoneStatus", phoneStatus);
                bundle.putString("title", title);
                Intent intent1 = new Intent(this, ReportCustomerActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.guanzhu_imageView:
                IsGuanZhu();
                break;
            case R.id.share_fl:
                ShareInfo();
                break;
            case R.id.house_info_linear:
                startActivity(new Intent(HouseDetailActivity.this, HouseInfoActivity.class));
                break;
            case R.id.new_house_map_linear:
                // location may still be null if the detail reply hasn't arrived or carried no
                // house detail.
                LookMapActivity.launch(HouseDetailActivity.this, location);
                break;
            case R.id.new_house_yongjin_linear:
                startActivity(new Intent(HouseDetailActivity.this, NewHouseYongJinActivity.class));
                break;
            case R.id.new_house_news_linear:
                Intent i1 = new Intent(this, BuildingNewsActivity.class);
                // Uses the same tag test as initView, so the label sent to BuildingNewsActivity
                // matches the one shown on this screen.
                if (tag != null && tag.equals("MyProjectFragment")) {
                    i1.putExtra("title_tag", "楼盘销讲");
                } else {
                    i1.putExtra("title_tag", "楼盘动态");
                }
                i1.putExtra("building_id", id);
                startActivity(i1);
                break;
        }
    }


    /**
     * With no number, only a toast is shown. Otherwise a confirm dialog asks first, then
     * CALL_PHONE is requested with request code 1. The dial intent and the dialog dismissal happen
     * only once permission is granted. A denial shows the MPermissionUtils tips dialog and leaves
     * the confirm dialog open.
     */
    private void getPhone() {
        if (StringUtil.isEmpty(tel)) {
            ToastUtil.showToast(HouseDetailActivity.this, "未获取到售楼部电话");
        } else {
            final MenDianDialog dialog = new MenDianDialog(HouseDetailActivity.this);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitleText("拨打电话");
            dialog.setINfoText("是否联系:售楼部" + tel);
            dialog.setLeftButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MPermissionUtils.requestPermissionsResult(HouseDetailActivity.this, 1, new String[]{"android.permission.CALL_PHONE"}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent();
                            //指定动作,此处为拨打电话
                            intent.setAction(Intent.ACTION_CALL);
                            //指定要拨打电话的号码
                            intent.setData(Uri.parse("tel:" + tel));
                            //执行动作
                            startActivity(intent);
                            dialog.dismiss();
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(HouseDetailActivity.this);

                        }
                    });
                }
            });
        }
    }

    /**
     * Order matters here. The presenter, share helper and Tencent instance are created before any
     * click can use them. The extras are read before getNewHouseDetailsInfo, which signs and sends
     * id. The tabs are added at once, while the content only arrives with the reply.
     */
    public void initView() {

        //腾讯事例
        presenter = new FriendshipManagerPresenter(this);
        //分享
        weChatShareUtil = WeChatShareUtil.getInstance(this);

        //腾讯接入
        mTencent = Tencent.createInstance(Config.tencentAppId, getApplicationContext());

        // phoneStatus falls back to 0 when the extra is missing; a missing id or title stays null.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        tag = getIntent().getStringExtra("tag");
        phoneStatus = getIntent().getIntExtra("phoneStatus", 0);
        if (tag != null && tag.equals("MyProjectFragment")) {
            loupandt_tv.setText("楼盘销讲");
        }
        initTablayout();
        getNewHouseDetailsInfo();
    }

    /**
     * Adds three tabs (customer rules, units on sale, selling points) and attaches a scroll
     * handler to each tab's view. The views are reached by reflection on the private field "view"
     * of TabLayout.Tab, so this depends on that field name. If the lookup throws, the stack trace
     * is printed and that tab keeps its default behaviour.
     */
    private void initTablayout() {
        newHouseDetailTab.addTab(newHouseDetailTab.newTab().setText("客户规则"));
        newHouseDetailTab.addTab(newHouseDetailTab.newTab().setText("在售户型"));
        newHouseDetailTab.addTab(newHouseDetailTab.newTab().setText("楼盘卖点"));
        for (int i = 0; i < newHouseDetailTab.getTabCount(); i++) {
            final TabLayout.Tab tab = newHouseDetailTab.getTabAt(i);
            if (tab != null) {
                Class c = tab.getClass();
                Field mView;
                try {
                    mView = c.getDeclaredField("view");
                    mView.setAccessible(true);
                    final View view = (View) mView.get(tab);
                    if (view == null) {
                        return;
                    }
                    // The loop index is stored as the view's tag because the anonymous listener
                    // can't capture the non-final i. The listener reads the tag back to pick the
                    // section.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) view.getTag();
                            // Scroll targets are sums of measured section heights, so they are
                            // only correct after layout has run. Example: with linear1 at 600 px,
                            // linear2 at 400 px, linear3 at 300 px and 10 dp as 30 px, tab 0
                            // scrolls to 600, tab 1 to 1000 and tab 2 to 1330. The tab order must
                            // stay in step with the order of the sections in the layout.
                            switch (position) {
                                case 0:
                                    tab_scrollView.scrollTo(0, linear1.getMeasuredHeight());
                                    break;
                                case 1:
                                    tab_scrollView.scrollTo(0, linear2.getMeasuredHeight() + linear1.getMeasuredHeight());
                                    break;
                                case 2:
                                    int margen1 = AdaptationUtil.dip2px(HouseDetailActivity.this, 10f);
                                    tab_scrollView.scrollTo(0, linear2.getMeasuredHeight() + linear1.getMeasuredHeight() + linear3.getMeasuredHeight() + margen1);
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                break;
            }

        }
    }

    /**
     * House card passed to ChatActivity. It is built from the reply's house detail, and its layout
     * title is taken from the first house layout when one exists.
     */
    SendHouresInfo sendHouresInfo;

    /**
     * Posts appid, user_id and building_id with a signature and renders the reply. MyUtils.getSign
     * computes the sign over hashMap, while map, which is what gets sent, repeats the same three
     * pairs plus sign. A parameter added to one map must therefore be added to the other for the
     * signature to cover what is sent. id + "" sends the text "null" when no id extra was given.
     */
    private void getNewHouseDetailsInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", Config.user_id + "");
        hashMap.put("building_id", id + "");
        String sign = MyUtils.getSign(hashMap);
        SimpleArrayMap<String, String> map = new SimpleArrayMap();
        map.put("appid", Config.appid);
        map.put("user_id", Config.user_id + "");
        map.put("building_id", id + "");
        map.put("sign", sign);

        // This wait dialog is dismissed in onFailure, or by the closing runnable at the end of
        // onResponse.
        AlertDialogWait.showWait(this, R.layout.activity_loading);
        HttpOK.postHttpMap(Config.newHouseDetail, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder header) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(HouseDetailActivity.this, "网络连接失败，请检查！");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-200 reply only shows its code in a toast; the closing runnable below still
                // dismisses the wait dialog and reveals the content.
                if (response.code() == 200) {
                    String result = response.body().string().toString();
                    final NewHouseDetailResultCode details = JsonUtils.toObject(result, NewHouseDetailResultCode.class);


                    String status = details.getStatus();
                    final String info = details.getInfo();
                    // Only status "y" fills the screen; any other status toasts the server's info
                    // text and closes the activity.
                    if (status.equals("y")) {
                        final NewHouseDetailResultCode.DataBean data = details.getData();
                        // The whole data object is stored in SaveCommand before the null check, so
                        // a null is stored too.
                        SaveCommand.setNewHouseDetailData(data);
                        if (data != null) {
                            // image is assigned here, before the UI runnable is posted, so the
                            // banner and later clicks all read the same list.
                            image = data.getHouseDetail() != null ? data.getHouseDetail().getImage() : null;
                            if (image != null && image.size() != 0) {
                                bitmap = MyUtils.returnBitmap(Config.imgUrl + image.get(0).getThumb_img());
                            }
                            // Every view update for a successful reply happens inside this
                            // runnable. The nested runOnUiThread calls below are already on the UI
                            // thread, so they run at once and in order.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (image != null && image.size() != 0) {
                                        initHomeBanner(image);
                                    }
                                    NewHouseDetailResultCode.DataBean.HouseDetailBean houseDetail = data.getHouseDetail();
                                    if (houseDetail != null) {
                                        // The chat card is built first so that the house layout
                                        // step further down can add its layout title to it.
                                        sendHouresInfo = new SendHouresInfo();
                                        sendHouresInfo.setBuilding_id(houseDetail.getId() + "");
                                        sendHouresInfo.setPrice(houseDetail.getPrice() + "");
                                        sendHouresInfo.setName(houseDetail.getTitle());
                                        sendHouresInfo.setHouseArea(houseDetail.getHouseArea());
                                        sendHouresInfo.setProportion(houseDetail.getAreaCovered());
                                        sendHouresInfo.setType("1");
                                        if (houseDetail.getImage() != null && houseDetail.getImage().size() != 0) {
                                            sendHouresInfo.setImgUrl(houseDetail.getImage().get(0).getThumb_img());
                                        }
                                        String price = houseDetail.getPrice() + "";
                                        String houseTitle = houseDetail.getTitle();
                                        final List<String> trait = houseDetail.getTrait();
                                        String houseType = houseDetail.getPropertyType();
                                        String isSeal = houseDetail.getSaleStatus();
                                        String renovation = houseDetail.getRenovate();
                                        String startTime = houseDetail.getStartTime();
                                        String dealTime = houseDetail.getDealTime();
                                        String address = houseDetail.getDetailAddres();
                                        tel = houseDetail.getTel();
                                        // Both the static flag and the selected state of the
                                        // follow icon are set from the server's value, which
                                        // IsGuanZhu then toggles.
                                        if (houseDetail.isHouseFollowLike()) {
                                            flag = true;
                                            guanzhu_imageView.setSelected(true);
                                        } else {
                                            flag = false;
                                            guanzhu_imageView.setSelected(false);
                                        }
                                        banner_title_tv.setText(houseTitle + "");
                                        List<NewHouseDetailResultCode.DataBean.HouseDetailBean.CommissionBean> commision = houseDetail.getCommission();
                                        int commissionCount = houseDetail.getCommissionCount();

                                        // price is built with + "", so it is never a Java null. An
                                        // empty or "0" value shows the pending label. Example:
                                        // 12000 is shown as 12000元/㎡.
                                        if (!StringUtil.isEmpty(price) && !price.equals("0")) {
                                            housePrice_tv.setText(price + "元/㎡");
                                        } else {
                                            housePrice_tv.setText("价格待定");
                                        }
                                        // Each tag's text and background are applied only when its
                                        // value is non-empty, so missing fields keep the layout's
                                        // defaults.
                                        if (!StringUtil.isEmpty(houseType)) {
                                            houseType_tv.setText(houseType);
                                            houseType_tv.setBackgroundColor(Color.parseColor("#200db6e0"));
                                        }
                                        if (!StringUtil.isEmpty(isSeal)) {
                                            isSeal_tv.setText(isSeal);
                                            isSeal_tv.setBackgroundColor(Color.parseColor("#2020cf94"));
                                        }

                                        if (!StringUtil.isEmpty(renovation)) {
                                            renovation_tv.setText(renovation);
                                            renovation_tv.setBackgroundColor(Color.parseColor("#20f35d14"));
                                        }
                                        if (!StringUtil.isEmpty(address)) {
                                            address_tv.setText(address);
                                        }
                                        if (!StringUtil.isEmpty(startTime)) {
                                            startTime_tv.setText("开盘时间：" + startTime);
                                        }
                                        if (!StringUtil.isEmpty(dealTime)) {
                                            dealTime_tv.setText("交房时间：" + dealTime);
                                        }
                                        // Only the first commission plan is shown. p_id 1 and 2
                                        // map to two fixed labels; any other value leaves the
                                        // label empty, so only a space comes before the rate.
                                        if (commision != null && commision.size() != 0) {
                                            commision_linear.setVisibility(View.VISIBLE);
                                            String name = commision.get(0).getName();
                                            int pid = commision.get(0).getP_id();
                                            String p_id = "";
                                            if (pid == 1) {
                                                p_id = "现佣";
                                            } else if (pid == 2) {
                                                p_id = "返佣";
                                            }
                                            String commission_tvs = commision.get(0).getCommission_rate();
                                            commission_name.setText(name + "：");
                                            commission_pid.setText(p_id + " ");
                                            commission_tv.setText(commission_tvs);
                                        }
                                        // The plan count comes from commissionCount rather than
                                        // from the size of the commission list, and it is shown
                                        // even when that list is empty.
                                        commissionCount_tv.setText(commissionCount + "个方案");

                                        // One LayoutParams object is shared by all trait chips.
                                        // Each chip gets 0/5/10/5 px margins (left, top, right,
                                        // bottom) and is appended to trait_linear, so the chips
                                        // appear in list order.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        if (trait != null && trait.size() != 0) {
                                            for (int i = 0; i < trait.size(); i++) {
                                                TextViewBorder textView = (TextViewBorder) LayoutInflater.from(HouseDetailActivity.this).inflate(R.layout.textview_border, null);
                                                layoutParams.setMargins(0, 5, 10, 5);
                                                textView.setText(trait.get(i) + "");
                                                textView.setLayoutParams(layoutParams);
                                                trait_linear.addView(textView);
                                            }
                                        }
                                        String housePoint = houseDetail.getHousePoint();
                                        if (!StringUtil.isEmpty(housePoint)) {
                                            // Selling points and customer rules arrive as HTML and
                                            // are rendered as styled text.
                                            Spanned spanned = Html.fromHtml(housePoint);
                                            housePoint_tv.setText(spanned);
                                        }
                                        String customerRules = houseDetail.getCustomerRules();
                                        if (!StringUtil.isEmpty(customerRules)) {
                                            Spanned spanned = Html.fromHtml(customerRules);
                                            customerRules_tv.setText(spanned);
                                        }
                                        location = houseDetail.getLocation();
                                        // The full dynamic list is stored in SaveCommand, but the
                                        // screen previews only the first entry. The news section
                                        // is revealed only when the list is non-empty.
                                        final List<NewHouseDetailResultCode.DataBean.DynamicBean> dynamic = data.getDynamic();
                                        SaveCommand.setDynamic(dynamic);
                                        if (dynamic != null && dynamic.size() != 0) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new_house_news_linear.setVisibility(View.VISIBLE);
                                                    title_tv.setText(dynamic.get(0).getTile());
                                                    timeTv.setText(dynamic.get(0).getTime());
                                                    // The preview content is converted from HTML to
                                                    // plain text with toString, which drops its styling.
                                                    // Only the entry's first image is loaded, with the
                                                    // Config.imgUrl prefix.
                                                    content_tv.setText(Html.fromHtml(dynamic.get(0).getContent()).toString());
                                                    List<String> dynamicimage = dynamic.get(0).getImage();
                                                    if (dynamicimage != null && dynamicimage.size() != 0) {
                                                        GlideImageLaoder laoder = new GlideImageLaoder();
                                                        laoder.displayImage(HouseDetailActivity.this, Config.imgUrl + dynamicimage.get(0), image_iv);
                                                    }
                                                }
                                            });

                                        }
                                        final List<NewHouseDetailResultCode.DataBean.HouseLayoutBean> houseLayout = data.getHouseLayout();

                                        // The first layout's title goes onto the chat card, while
                                        // the recycler gets the whole list.
                                        if (houseLayout != null && houseLayout.size() != 0) {
                                            sendHouresInfo.setHouseLayout(houseLayout.get(0).getTile());
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initNewHouseSellRecycler(houseLayout);
                                                }
                                            });
                                        }

                                    }
                                }
                            });
                        } else {
                            return;
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(HouseDetailActivity.this, info + "");
                                finish();
                            }
                        });

                    }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(HouseDetailActivity.this,"服务器响应"+response.code());
                        }
                    });
                }

                // This closing runnable runs after the branches above for a 200 and a non-200
                // reply alike. It hides the wait dialog and shows the scroll view and bottom bar.
                // It is not reached when data is null, because of the return above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogWait.dismiss();
                        tab_scrollView.setVisibility(View.VISIBLE);
                        detailBottomLinear.setVisibility(View.VISIBLE);

                    }
                });
            }
        }, map);
    }


    /**
     * Toggles the follow state using the same signing scheme as the detail request, plus status
     * and type. When flag is set, status 2 is sent, otherwise status 1, with type 1 in both cases.
     * flag changes only after a 200 reply whose status is not "n". On "n", a network failure or a
     * non-200 code, flag is untouched.
     */
    private void IsGuanZhu() {

        //切换关注状态
        if (flag) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("appid", Config.appid);
            hashMap.put("user_id", Config.user_id + "");
            hashMap.put("building_id", id + "");
            hashMap.put("status", "2");
            hashMap.put("type", "1");
            // As in getNewHouseDetailsInfo, hashMap is only used for signing and map is what is
            // sent, so both must carry the same pairs.
            String sign = MyUtils.getSign(hashMap);
            SimpleArrayMap<String, String> map = new SimpleArrayMap();
            map.put("appid", Config.appid);
            map.put("user_id", Config.user_id + "");
            map.put("building_id", id + "");
            map.put("status", "2");
            map.put("type", "1");
            map.put("sign", sign);
            HttpOK.postHttpMap(Config.guanZhu, new HttpOK.HttpOkCallback() {
                @Override
                public void setHeader(Request.Builder header) {

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(HouseDetailActivity.this, "网络请求失败，请检查！");
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string().toString();
                            // status and info are cast straight to String. If parsing or the cast
                            // fails, the exception is caught and printed, and no toast appears.
                            JSONObject jsonResult = JsonUtils.toJsonObject(result);
                            final String status = (String) jsonResult.get("status");
                            final String info = (String) jsonResult.get("info");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On "n" the icon stays selected and flag stays true; any
                                    // other status clears both. The server's info text is shown
                                    // either way.
                                    if (status.equals("n")) {
                                        guanzhu_imageView.setSelected(true);
                                    } else {
                                        flag = false;
                                        guanzhu_imageView.setSelected(false);
                                    }
                                    ToastUtil.showToast(HouseDetailActivity.this, info + "");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(HouseDetailActivity.this,"服务器响应"+response.code());
                            }
                        });
                    }
                }
            }, map);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("appid", Config.appid);
            hashMap.put("user_id", Config.user_id + "");
            hashMap.put("building_id", id + "");
            hashMap.put("status", "1");
            hashMap.put("type", "1");
            String sign = MyUtils.getSign(hashMap);
            SimpleArrayMap<String, String> map = new SimpleArrayMap();
            map.put("appid", Config.appid);
            map.put("user_id", Config.user_id + "");
            map.put("building_id", id + "");
            map.put("status", "1");
            map.put("type", "1");
            map.put("sign", sign);
            HttpOK.postHttpMap(Config.guanZhu, new HttpOK.HttpOkCallback() {
                @Override
                public void setHeader(Request.Builder header) {

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(HouseDetailActivity.this, "网络请求失败，请检查！");
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string().toString();
                            JSONObject jsonResult = JsonUtils.toJsonObject(result);
                            final String status = (String) jsonResult.get("status");
                            final String info = (String) jsonResult.get("info");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Mirrors the branch above: "n" keeps the icon unselected, and
                                    // anything else sets flag and selects the icon.
                                    if (status.equals("n")) {
                                        guanzhu_imageView.setSelected(false);
                                    } else {
                                        flag = true;
                                        guanzhu_imageView.setSelected(true);
                                    }
                                    ToastUtil.showToast(HouseDetailActivity.this, info + "");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(HouseDetailActivity.this,"服务器响应"+response.code());
                            }
                        });
                    }
                }
            }, map);
        }
    }


    /**
     * Opens the share panel in a SuspensionWindow and binds its buttons. Every target shares the
     * same link, Config.shareUrl + "?=" + id, with fixed title and summary texts. Tapping a target
     * leaves the panel open; only popup_clear_linear hides it.
     */
    private void ShareInfo() {
        SuspensionWindow suspensionWindow = new SuspensionWindow(this);
        suspensionWindow.createWindow(0, 0, -1, -1);
        View shareView = suspensionWindow.setView(R.layout.popup_share);
        // The panel is shown first, and its buttons are then looked up in the inflated popup_share
        // view.
        suspensionWindow.PopupWindow();

        //隐藏dialog的布局
        View dismiss_linear = shareView.findViewById(R.id.popup_clear_linear);
        //微信分享
        View share_wx = shareView.findViewById(R.id.share_wx);
        //微信朋友圈分享
        View share_pyq = shareView.findViewById(R.id.share_pyq);
        //QQ分享
        View share_qq = shareView.findViewById(R.id.share_qq);
        //复制链接
        View copy_link = shareView.findViewById(R.id.copy_link);

        View share_haipao_linear = shareView.findViewById(R.id.share_haipao_linear);

        dismiss_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suspensionWindow.hidePopupWindow();
            }
        });

        // The two WeChat buttons differ only in the last shareUrl argument: 1 here and 0 below. A
        // false return shows a toast saying WeChat was not detected.
        share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享朋友圈
                if (!weChatShareUtil.shareUrl(Config.shareUrl + "?=" + id, "楼盘名称", null, "楼盘相关信息", 1)) {
                    ToastUtil.showToast(HouseDetailActivity.this, "没有检测到微信");
                }
            }
        });

        share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享微信
                if (!weChatShareUtil.shareUrl(Config.shareUrl + "?=" + id, "楼盘名称", null, "楼盘相关信息", 0)) {
                    ToastUtil.showToast(HouseDetailActivity.this, "没有检测到微信");
                }
            }
        });

        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of the QQ share comes back through onComplete, onError or onCancel,
                // which onActivityResult reaches via Tencent.onActivityResultData. Unlike the
                // poster extras, the image is sent as a full URL with the Config.imgUrl prefix.
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                bundle.putString("title", "楼盘名称");
                bundle.putString("summary", "楼盘相关信息");
                //必填
                bundle.putString("targetUrl", Config.shareUrl + "?=" + id);
                // The first image is added only when the detail reply contained at least one
                // image.
                if (image != null && image.size() != 0) {
                    bundle.putString("imageUrl", Config.imgUrl + image.get(0).getThumb_img());
                }
                //应用
                bundle.putString("appName", "一站经纪");
                //选填
                bundle.putString("cflag", "其它附加功能");
                mTencent.shareToQQ(HouseDetailActivity.this, bundle, HouseDetailActivity.this);

            }
        });
        // Copies the same link that every share target uses.
        copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制分享的链接
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("楼盘链接", Config.shareUrl + "?=" + id));
                ToastUtil.showToast(HouseDetailActivity.this, "链接已复制");
            }
        });


        share_haipao_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HouseDetailActivity.this, PosterChangeActivity.class);
                intent.putExtra("type_tag", "newHouse");
                // Like the bottom poster button, an empty string is sent when no images were
                // loaded.
                intent.putExtra("type_image", (image == null || image.size() == 0) ? "" : image.get(0).getThumb_img() + "");
                startActivity(intent);
            }
        });


    }


    //初始化banner
    private void initHomeBanner(List<NewHouseDetailResultCode.DataBean.HouseDetailBean.ImageBean> image) {

        //设置图片集合
        list_path = new ArrayList<>();
        // Each relative thumb path is prefixed with Config.imgUrl. The list is kept in list_path
        // for the click listener set in onCreate, so tapping banner position n opens image n in
        // PicShowDialog.
        for (int i = 0; i < image.size(); i++) {
            NewHouseDetailResultCode.DataBean.HouseDetailBean.ImageBean imageBean = image.get(i);
            String thumb_img = imageBean.getThumb_img();
            list_path.add(Config.imgUrl + thumb_img);
        }
        //设置banner样式
        new_house_detail_banner.setBannerStyle(2);
        //设置图片加载器
        new_house_detail_banner.setImageLoader(new GlideImageLaoder());
        //设置图片集合
        new_house_detail_banner.setImages(list_path);
        //设置banner动画效果
        new_house_detail_banner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        new_house_detail_banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        new_house_detail_banner.setIndicatorGravity(6);
        //关闭自动轮播
        new_house_detail_banner.isAutoPlay(false);
        //banner设置方法全部调用完毕时最后调用
        new_house_detail_banner.start();
    }

    /**
     * 初始化新房户型
     */
    private void initNewHouseSellRecycler(List<NewHouseDetailResultCode.DataBean.HouseLayoutBean> houseLayout) {
        // Called once from the detail reply. A vertical LinearLayoutManager lists every house
        // layout through NewHouseSellAdapter.
        newHouseSellRecycler.setLayoutManager(new LinearLayoutManager(this));
        NewHouseSellAdapter adapter = new NewHouseSellAdapter(this);
        adapter.setList(houseLayout);
        newHouseSellRecycler.setAdapter(adapter);
    }


    /**
     * Called by the Tencent SDK when a QQ share completes; the raw response object is shown as
     * text.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtil.showToast(HouseDetailActivity.this, o.toString());

    }

    /**
     * Shows the SDK's message, code and detail joined by "--".
     */
    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast(HouseDetailActivity.this, uiError.errorMessage + "--" + uiError.errorCode + "--" + uiError.errorDetail);

    }

    /**
     * A cancelled QQ share only shows a short toast.
     */
    @Override
    public void onCancel() {
        ToastUtil.showToast(HouseDetailActivity.this, "取消");

    }


    /**
     * Forwards activity results to Tencent.onActivityResultData with this activity as the
     * listener, which is how the share callbacks above are reached. The null check skips
     * forwarding while mTencent is unset, and super runs afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Receives the result of presenter.addFriend from the chat click. Success opens the chat with
     * the same tel and house card as the direct path. Pending, forbidden and unknown statuses show
     * a toast, and any other status is ignored.
     */
    @Override
    public void onAddFriend(TIMFriendStatus timFriendStatus) {
        switch (timFriendStatus) {
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(HouseDetailActivity.this, "请求已发送", Toast.LENGTH_SHORT).show();
                break;
            case TIM_FRIEND_STATUS_SUCC:

                ChatActivity.navToChat(this, tel, sendHouresInfo, TIMConversationType.C2C);
                break;
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD:
                Toast.makeText(HouseDetailActivity.this, "拒绝任何人添加", Toast.LENGTH_SHORT).show();
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                Toast.makeText(HouseDetailActivity.this, "找不到相应用户信息", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Required by FriendshipManageView. This screen deletes no friends and changes no groups, so
     * this callback and onChangeGroup do nothing.
     */
    @Override
    public void onDelFriend(TIMFriendStatus timFriendStatus) {

    }

    @Override
    public void onChangeGroup(TIMFriendStatus timFriendStatus, String s) {

    }
}
