/*
 * Shows one resale or rental house listing, loaded by the house id passed in the intent, and
 * offers follow, share, call, chat, map, poster, review, edit and unlisting actions on it.
 * onCreate reads the intent extras, and initViews starts two requests: the detail response is
 * rendered by setData, and the review response fills a short review list. setData also fills the
 * fields the click handlers read later (huseSellType, tel, user, customerHotline, location, id,
 * houseFollowLike), so before the detail arrives huseSellType is 0, the contact fields are null
 * and share links carry id 0. Sell type 1 is laid out as a sale and sell type 2 as a rental, and
 * they map to the numeric type 2 or 3 sent in requests and extras. Chat requests go through the
 * friendship presenter, which reports back in onAddFriend, while QQ share results arrive through
 * the IUiListener methods.
 */
package com.ixsara.besthouse.activities.details;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.activities.HousingReviewActivity;
import com.ixsara.besthouse.activities.LookMapActivity;
import com.ixsara.besthouse.activities.ReviewHouseActivity;
import com.ixsara.besthouse.activities.SecondHouseActivity;
import com.ixsara.besthouse.activities.abouthome.newhouse.PosterChangeActivity;
import com.ixsara.besthouse.activities.release.ReleaseRentHouseFragment;
import com.ixsara.besthouse.activities.release.ReleaseSecondHouseFragment;
import com.ixsara.besthouse.adapter.recycleradapter.HorListViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.SendHouresInfo;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.C;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.FriendshipInfo;
import com.ixsara.besthouse.model.ReviewListInfo;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.presentation.presenter.FriendshipManagerPresenter;
import com.ixsara.besthouse.presentation.viewfeatures.FriendshipManageView;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.ixsara.besthouse.view.ListViewForSV;
import com.ixsara.besthouse.view.MenDianDialog;
import com.ixsara.besthouse.view.PAdapter;
import com.ixsara.besthouse.view.PViewHolder;
import com.ixsara.besthouse.view.PicShowDialog;
import com.ixsara.besthouse.view.RoundImageView;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IUiListener so that this activity can be passed as the QQ share callback, and
 * FriendshipManageView so that the presenter can report add-friend results back here.
 */
public class SecondHouseDetailsActivity extends BaseActivity implements IUiListener, FriendshipManageView {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.guanzhu_imageView)
    ImageView guanzhuImageView;
    @BindView(R.id.share_fl)
    FrameLayout share_fl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.icon_tv01)
    TextView iconTv01;
    @BindView(R.id.icon_tv02)
    TextView iconTv02;
    @BindView(R.id.icon_tv03)
    TextView iconTv03;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.layout_tv)
    TextView layoutTv;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;
    @BindView(R.id.paymentMethod_tv)
    TextView paymentMethodTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.orientation_tv)
    TextView orientationTv;
    @BindView(R.id.stairsRate_tv)
    TextView stairsRateTv;
    @BindView(R.id.renovate_tv)
    TextView renovateTv;
    @BindView(R.id.houseType_tv)
    TextView houseTypeTv;
    @BindView(R.id.innerArea_tv)
    TextView innerAreaTv;
    @BindView(R.id.village_tv)
    TextView villageTv;
    /**
     * The eight amenity boxes are only ever ticked in setData, by matching each amenity title
     * against a fixed title per box; nothing in this class unticks them.
     */
    @BindView(R.id.mCkeckBox_01)
    CheckBox mCkeckBox01;
    @BindView(R.id.mCkeckBox_02)
    CheckBox mCkeckBox02;
    @BindView(R.id.mCkeckBox_03)
    CheckBox mCkeckBox03;
    @BindView(R.id.mCkeckBox_04)
    CheckBox mCkeckBox04;
    @BindView(R.id.mCkeckBox_05)
    CheckBox mCkeckBox05;
    @BindView(R.id.mCkeckBox_06)
    CheckBox mCkeckBox06;
    @BindView(R.id.mCkeckBox_07)
    CheckBox mCkeckBox07;
    @BindView(R.id.mCkeckBox_08)
    CheckBox mCkeckBox08;
    @BindView(R.id.commission_tv)
    TextView commissionTv;
    @BindView(R.id.houseNumber_tv)
    TextView houseNumberTv;
    /**
     * Despite its name this is a WebView, and the listing's HTML description is loaded into it.
     */
    @BindView(R.id.content_tv)
    WebView contentTv;
    @BindView(R.id.villageInfo_hlv)
    RecyclerView villageInfoHlv;
    @BindView(R.id.fydp_title_tv)
    TextView fydpTitleTv;
    /**
     * Receives at most two reviews, because getInfo trims the review response before calling
     * setAapter.
     */
    @BindView(R.id.listViewForSV)
    ListViewForSV listViewForSV;

    @BindView(R.id.second_house_chat_tv)
    TextView secondHouseChatTv;
    @BindView(R.id.second_house_map_linear)
    LinearLayout secondHouseMapLinear;
    @BindView(R.id.second_house_rl)
    LinearLayout secondHouseRl;
    @BindView(R.id.fang_yuan_dian_ping_ll)
    LinearLayout fangYuanDianPingLl;
    //图轮播
    @BindView(R.id.new_house_detail_banner)
    Banner newHouseDetailBanner;
    /**
     * Holds the unlist and edit buttons; initViews shows it only for the MyProjectFragment tag,
     * and hides it again when the type extra is "4".
     */
    @BindView(R.id.room_ll)
    LinearLayout roomLl;
    @BindView(R.id.second_house_ll)
    LinearLayout secondHouseLl;

    @BindView(R.id.esf_conent_ll_tn)
    LinearLayout esfConentLlTn;
    @BindView(R.id.room_ll_btn01)
    Button roomLlBtn01;
    @BindView(R.id.room_ll_btn02)
    Button roomLlBtn02;

    @BindView(R.id.second_house_make_poster_tv)
    TextView makePosterTv;

    @BindView(R.id.sameHouse_title_tv)
    TextView sameHouseTitleTv;

    @BindView(R.id.dai_kan_shen_qing_btn)
    Button daiKanShenQingBtn;
    @BindView(R.id.fbfy_btn)
    Button fbfyBtn;

    /**
     * Share helper, fetched in onCreate and used only by the share popup buttons.
     */
    private WeChatShareUtil weChatShareUtil;
    private Tencent mTencent;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    /**
     * Glide request manager bound to this activity in onCreate.
     */
    protected RequestManager mGlide;
    /**
     * Detail response used by postRecommend; getInfo assigns the same response object to mInfo as
     * well.
     */
    private SecondHouseDetailsInfo mSecondHouseDetailsInfo;
    @BindView(R.id.xqfy_btn)
    Button xqfyBtn;
    private Bitmap bitmap;
    /**
     * Full image URLs (Config.imgUrl plus each thumbnail path), built by initHomeBanner and also
     * handed to PicShowDialog when a banner page is tapped.
     */
    private ArrayList listPath;
    /**
     * Listing contact phone, used for calls, for chat and as the chat peer id; set in setData only
     * when the sell type is 1 or 2.
     */
    private String tel;
    private String user;
    @BindView(R.id.txqfy_rl)
    RelativeLayout txqfy_rl;
    /**
     * location is the map position of the listing, passed to LookMapActivity; type is the intent
     * extra checked in initViews.
     */
    private String location, type;
    /**
     * Same response as mSecondHouseDetailsInfo; the poster, edit and QQ share paths read their
     * first image and sell type from it.
     */
    private SecondHouseDetailsInfo mInfo;
    /**
     * Sell type of the loaded listing: 0 until the detail arrives, then 1 for a sale or 2 for a
     * rental.
     */
    private int huseSellType;
    /**
     * Listing id from the detail response; it is used only to build share links, whereas requests
     * use houseId from the intent.
     */
    private int id;
    private FriendshipManagerPresenter presenter;
    /**
     * Summary of the listing sent along when chat opens; built in setData, so it stays null until
     * the detail has loaded.
     */
    SendHouresInfo sendHouresInfo;
    /**
     * House id from the intent extra, -1 when the extra is missing; it is used for the detail,
     * review, follow and unlist requests.
     */
    int houseId;
    /**
     * Reused backing list for the review adapter, cleared before each refill so repeated responses
     * do not pile up.
     */
    private ArrayList<ReviewListInfo> new_data = new ArrayList<>();
    /**
     * Hotline dialled by the phone text view, as opposed to tel, which the viewing request button
     * dials.
     */
    private String customerHotline;

    /**
     * Local follow state. setData sets it from the server, and each successful follow request
     * flips it; the follow click reads it to choose between status 1 and 2.
     */
    private boolean houseFollowLike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house_details);
        mGlide = Glide.with(this);
        ButterKnife.bind(this);
        // Chooses which unlisting endpoint the unlist dialog calls; this assignment runs after the
        // field initializer further down, so the extra's value is the one kept.
        fromMyHouse = getIntent().getBooleanExtra("fromMyHouse", false);
        type = getIntent().getStringExtra("type");
        initViews();
        weChatShareUtil = WeChatShareUtil.getInstance(this);
        // Created after initViews, but it is only used from share popup clicks, which come after
        // onCreate has returned.
        mTencent = Tencent.createInstance(Config.tencentAppId, getApplicationContext());
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so this default
     * never overrides the extra.
     */
    boolean fromMyHouse = false;

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        presenter = new FriendshipManagerPresenter(this);
        houseId = getIntent().getIntExtra("house_id", -1);
        String tag = getIntent().getStringExtra("tag_activity");
        // A house_id of -1 is sent to the server unchanged; nothing here checks it.
        getInfo(houseId);
        // Tapping a banner page opens a viewer over all banner URLs, starting at the tapped
        // position.
        newHouseDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PicShowDialog dialog = new PicShowDialog(SecondHouseDetailsActivity.this, listPath, position);
                dialog.show();

            }
        });
        // equals is called on the tag_activity extra, so every launcher supplies it; the village
        // item clicks in setHorListViewAapter pass "SecondHouseActivity", which keeps the default
        // bottom bar.
        if (tag.equals("MyProjectFragment")) {
            secondHouseLl.setVisibility(View.GONE);
            roomLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("4")) {
                    roomLl.setVisibility(View.GONE);
                }
            }
        }
        // Opens the full review list for this house, with the sell type mapped to the request
        // type.
        fydpTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mapping example: sell type 1 gives type 2, sell type 2 gives type 3, and any
                // other value, including 0 before the detail loads, keeps the default of 2.
                int type = 2;
                if (huseSellType == 1) {
                    type = 2;
                }
                if (huseSellType == 2) {
                    type = 3;
                }
                Intent i1 = new Intent(SecondHouseDetailsActivity.this, HousingReviewActivity.class);
                i1.putExtra("house_id", houseId);
                i1.putExtra("type", type);
                startActivity(i1);
            }
        });
    }

    /**
     * Handles clicks in the header and the info block; clicks from the bottom bar go to
     * onViewClicked02.
     */
    @OnClick({R.id.phone_tv, R.id.guanzhu_imageView, R.id.share_fl, R.id.back, R.id.second_house_make_poster_tv, R.id.second_house_chat_tv, R.id.second_house_map_linear, R.id.sameHouse_title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_tv:
                getPhone1();
                break;
            case R.id.guanzhu_imageView:
                // A followed listing sends status 2 to unfollow, and an unfollowed one sends
                // status 1 to follow.
                if (houseFollowLike) {
                    IsGuanZhu(2);
                } else {
                    IsGuanZhu(1);
                }
                break;
            case R.id.share_fl:
                ShareInfo();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.second_house_make_poster_tv:
                // Falls back to an empty type_image when the detail is not loaded yet or has no
                // images; otherwise the first thumbnail path is passed.
                Intent intent = new Intent(this, PosterChangeActivity.class);
                intent.putExtra("type_tag", "" + huseSellType);
                if (mInfo != null) {
                    if (mInfo.getHouseDetailInfo().getImage() != null && mInfo.getHouseDetailInfo().getImage().size() != 0) {
                        intent.putExtra("type_image", mInfo.getHouseDetailInfo().getImage().get(0).getThumb_img());
                    } else {
                        intent.putExtra("type_image", "");
                    }
                } else {
                    intent.putExtra("type_image", "");
                }
                startActivity(intent);
                break;
            //聊天
            case R.id.second_house_chat_tv:
                // Chat needs tel, which stays empty until a detail with sell type 1 or 2 has
                // loaded; otherwise the click does nothing.
                if (!TextUtils.isEmpty(tel)) {

                    // With a logged-in user the chat is refused when tel equals the user's own
                    // phone, and it stops silently when the user has no phone; with no user data
                    // it carries on to the friend check.
                    ResultCode.Data userData = SaveCommand.getUserData();
                    if (userData != null) {
                        if (!TextUtils.isEmpty(userData.getPhone())) {
                            if (tel.equals(userData.getPhone())) {
                                com.example.mylibrary.ToastUtil.ToastUtil.showToast(this, "不能与自己对话！");
                                return;
                            }
                        } else {
                            return;
                        }

                    }

                    // Known friends go straight to a one-to-one conversation; otherwise a friend
                    // request is sent, using tel as both identifier and remark, and onAddFriend
                    // decides what happens next.
                    if (FriendshipInfo.getInstance().isFriend(tel)) {
                        ChatActivity.navToChat(this, tel, sendHouresInfo, TIMConversationType.C2C);
                    } else {
                        presenter.addFriend(tel, tel, "", "");
                    }
                }
                break;
            case R.id.second_house_map_linear:
                // location is null until setData has run.
                LookMapActivity.launch(this, location);
                break;
            //同小区房源
            case R.id.sameHouse_title_tv:
                // postRecommend ignores the click while the detail has not loaded.
                postRecommend(mSecondHouseDetailsInfo);
                break;
        }
    }

    //房源关注功能
    private void IsGuanZhu(int status) {
        // Same sell-type mapping as the review title click: 1 gives 2, 2 gives 3, and anything
        // else stays 2.
        int type = 2;
        if (huseSellType == 1) {
            type = 2;
        }
        if (huseSellType == 2) {
            type = 3;
        }
        // The status picks follow or unfollow; type tells the server whether the listing is a sale
        // or a rental.
        sendRequest(CommonServiceFactory.getInstance().commonService().BasicClass(Config.user_id, houseId, status, type), (TResponse response) -> {
            // On success the local flag is flipped rather than set from status, and the icon and
            // toast follow the new value.
            houseFollowLike = !houseFollowLike;
            if (houseFollowLike) {
                guanzhuImageView.setSelected(true);
                C.showToastShort(getApplicationContext(), "关注成功");
            } else {
                guanzhuImageView.setSelected(false);
                C.showToastShort(getApplicationContext(), "已取消关注");
            }
        }, e -> {
            // A failed request only prints the stack trace, so the flag and the icon keep their
            // previous state.
            e.printStackTrace();
        });
    }

    /**
     * Starts two independent requests for the same house; their responses may arrive in either
     * order, and each one updates its own views.
     */
    private void getInfo(int house_id) {
        sendRequest(CommonServiceFactory.getInstance().commonService().houseDetail(house_id, Config.user_id), (TResponse response) -> {
            // A null data field leaves the page unrendered and both detail fields null, so the
            // detail-dependent actions stay inactive.
            mSecondHouseDetailsInfo = (SecondHouseDetailsInfo) response.data;
            if (mSecondHouseDetailsInfo != null) {
                setData(mSecondHouseDetailsInfo);
                // SaveCommand keeps the response so that other screens can read it.
                mInfo = (SecondHouseDetailsInfo) response.data;
                SaveCommand.setSecondHouseDetailData(mInfo);
                // The thumbnail download runs on a plain background thread because
                // MyUtils.returnBitmap fetches it over the network, which is not allowed on the
                // main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfo.getHouseDetailInfo().getImage().size() != 0 && mInfo.getHouseDetailInfo().getImage() != null) {
                            bitmap = MyUtils.returnBitmap(mInfo.getHouseDetailInfo().getImage().get(0).getThumb_img());
                        }
                    }
                }).start();
            }

        }, e -> {
            e.printStackTrace();
        });
        // The review count and list only change when at least one review comes back; a null or
        // empty response leaves the title and the list as they were.
        sendRequest(CommonServiceFactory.getInstance().commonService().reviewList(house_id, Config.user_id), (TResponse response) -> {
            ArrayList<ReviewListInfo> data = (ArrayList) response.data;
            if (data != null && data.size() != 0) {
                // The title shows the full count even though at most two reviews are listed, for
                // example 5 reviews give a count of 5 with 2 items.
                fydpTitleTv.setText("房源点评(" + data.size() + ")");
                new_data.clear();
                // Keeps the first two reviews when there are two or more; the next check handles
                // exactly one.
                if (data.size() >= 2) {
                    for (int i = 0; i < 2; i++) {
                        new_data.add(data.get(i));
                    }
                }
                if (data.size() == 1) {
                    new_data.add(data.get(0));
                }
                setAapter(new_data);
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    /**
     * Expects getHouseDetailInfo and its image, trait and amenity lists to be non-null, since size
     * is called on each of them.
     */
    private void setData(SecondHouseDetailsInfo data) {
        // The chat payload is built first, straight from the response, before huseSellType is
        // updated further down.
        sendHouresInfo = new SendHouresInfo();
        sendHouresInfo.setBuilding_id("" + data.getHouseDetailInfo().getId());
        sendHouresInfo.setPrice("" + data.getHouseDetailInfo().getPrice());
        sendHouresInfo.setName(data.getHouseDetailInfo().getTitle());
        sendHouresInfo.setHouseArea(data.getHouseDetailInfo().getArea());
        sendHouresInfo.setHouseLayout(data.getHouseDetailInfo().getLayout());
        // The chat payload type uses the same mapping as the requests: sell type 1 gives "2", 2
        // gives "3", and any other sell type leaves it unset.
        if (data.getHouseDetailInfo().getHouseSellType() == 1) {
            sendHouresInfo.setType("2");
        } else if (data.getHouseDetailInfo().getHouseSellType() == 2) {
            sendHouresInfo.setType("3");
        }
        // With no images the banner is never started, listPath stays null and the payload has no
        // image URL.
        List<SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean> image = data.getHouseDetailInfo().getImage();
        if (image.size() != 0) {
            initHomeBanner(image);
            sendHouresInfo.setImgUrl(image.get(0).getThumb_img());
        }

        // The icon state set here is applied again further down together with the houseFollowLike
        // field.
        SecondHouseDetailsInfo.HouseDetailInfoBean houseDetailInfo = data.getHouseDetailInfo();
        if (houseDetailInfo.isHouseFollowLike()) {
            guanzhuImageView.setSelected(true);
        } else {
            guanzhuImageView.setSelected(false);
        }
        titleTv.setText(houseDetailInfo.getTitle());
        // From here on, every branch on huseSellType in this method uses the sell type of the
        // response just received.
        huseSellType = data.getHouseDetailInfo().getHouseSellType();
        // Trait badges are filled only for lists of one, two or three entries; a list of four or
        // more matches none of the branches and shows no badges.
        List<String> trait = houseDetailInfo.getTrait();
        if (trait.size() != 0) {
            if (trait.size() == 1) {
                iconTv01.setText(trait.get(0));
                iconTv01.setVisibility(View.VISIBLE);
                // Colors use the #AARRGGBB form, so the leading 20 gives each badge a translucent
                // tint; the three badges use three different base colors.
                iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
            }
            if (trait.size() == 2) {
                iconTv01.setText(trait.get(0));
                iconTv02.setText(trait.get(1));
                iconTv01.setVisibility(View.VISIBLE);
                iconTv02.setVisibility(View.VISIBLE);
                iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                iconTv02.setBackgroundColor(Color.parseColor("#2020cf94"));
            }
            if (trait.size() == 3) {
                iconTv01.setText(trait.get(0));
                iconTv02.setText(trait.get(1));
                iconTv03.setText(trait.get(2));
                iconTv01.setVisibility(View.VISIBLE);
                iconTv02.setVisibility(View.VISIBLE);
                iconTv03.setVisibility(View.VISIBLE);
                iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                iconTv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                iconTv03.setBackgroundColor(Color.parseColor("#20f35d14"));
            }
        }
        // Provisional price text; for sell types 1 and 2 it is replaced further down by the
        // formatted price.
        priceTv.setText("" + houseDetailInfo.getPrice());
        areaTv.setText(houseDetailInfo.getArea() + "㎡");
        layoutTv.setText(houseDetailInfo.getLayout());
        // Only sell types 1 and 2 set the contact fields; for any other sell type they keep their
        // earlier values, which are null on first load.
        if (huseSellType == 1) {
            unitPriceTv.setText(houseDetailInfo.getUnit_price() + "元/㎡");
            tel = houseDetailInfo.getTel();
            user = houseDetailInfo.getUsername();
            customerHotline = houseDetailInfo.getCustomerHotline();
        }
        if (huseSellType == 2) {
            unitPriceTv.setText(houseDetailInfo.getPaymentMethod());
            tel = houseDetailInfo.getTel();
            user = houseDetailInfo.getUsername();
            customerHotline = houseDetailInfo.getCustomerHotline();
        }
        orientationTv.setText(houseDetailInfo.getOrientation());

        stairsRateTv.setText(houseDetailInfo.getStairsRate());
        renovateTv.setText(houseDetailInfo.getRenovate());
        houseTypeTv.setText(houseDetailInfo.getHouseType());
        // An empty or null inner area shows a "no data" placeholder instead of a bare unit.
        if (TextUtils.isEmpty(houseDetailInfo.getInnerArea())) {
            innerAreaTv.setText("暂无数据");
        } else {
            innerAreaTv.setText(houseDetailInfo.getInnerArea() + "㎡");
        }
        // Shows the village name followed by its address in parentheses.
        villageTv.setText(houseDetailInfo.getVillage() + "(" + houseDetailInfo.getAddress() + ")");
        List<SecondHouseDetailsInfo.HouseDetailInfoBean.HouseMatchingBean> houseMatching = houseDetailInfo.getHouseMatching();
        // Each amenity title is compared exactly with the eight fixed titles, and any title that
        // matches none of them ticks no box.
        for (int i = 0; i < houseMatching.size(); i++) {
            if (houseMatching.get(i).getTitle().equals("床")) {
                mCkeckBox01.setChecked(true);
            }
            if (houseMatching.get(i).getTitle().equals("宽带")) {
                mCkeckBox02.setChecked(true);
            }
            if (houseMatching.get(i).getTitle().equals("电视")) {
                mCkeckBox03.setChecked(true);
            }
            if (houseMatching.get(i).getTitle().equals("洗衣机")) {
                mCkeckBox04.setChecked(true);
            }
            if (houseMatching.get(i).getTitle().equals("暖气")) {
                mCkeckBox05.setChecked(true);
            }
            if (houseMatching.get(i).getTitle().equals("空调")) {
                mCkeckBox06.setChecked(true);
            }
            if (houseMatching.get(i).getTitle().equals("冰箱")) {
                mCkeckBox07.setChecked(true);
            }
            if (houseMatching.get(i).getTitle().equals("热水器")) {
                mCkeckBox08.setChecked(true);
            }
        }
        // Commission text is shown as received, without formatting.
        commissionTv.setText(houseDetailInfo.getCommission());
        houseNumberTv.setText("房源编号：" + houseDetailInfo.getHouseNumber());
        // The description is wrapped by StringUtil.getHtmlData and loaded with a null base URL, so
        // relative links in it have no base to resolve against.
        contentTv.loadDataWithBaseURL(null, StringUtil.getHtmlData(houseDetailInfo.getContent()), "text/html", "utf-8", null);

        // When there are no village listings the whole same-village section is hidden instead of
        // showing an empty list.
        List<SecondHouseDetailsInfo.VillageInfoBean> villageInfo = data.getVillageInfo();
        if (villageInfo != null && villageInfo.size() != 0) {
            setHorListViewAapter(villageInfo);
        } else {
            txqfy_rl.setVisibility(View.GONE);
        }
        // This sale wording is replaced by the rental wording just below when the sell type is 2.
        xqfyBtn.setText("同小区在售房源" + data.getVillageInfoCount() + "套");
        // A rental hides several sale-only blocks, including the review block, and prices per
        // month: 3000 shows as "3000元/月", and 0 or a negative value shows the pending-price text.
        if (huseSellType == 2) {
            paymentMethodTv.setText("付款方式：");
            xqfyBtn.setText("同小区租凭房源" + data.getVillageInfoCount() + "套");
            esfConentLlTn.setVisibility(View.INVISIBLE);
            secondHouseRl.setVisibility(View.GONE);
            fangYuanDianPingLl.setVisibility(View.GONE);
            int price = houseDetailInfo.getPrice();
            if (price > 0) {
                priceTv.setText(houseDetailInfo.getPrice() + "元/月");
            } else {
                priceTv.setText("价格待定");
            }

        }
        // The sale price gets the suffix appended directly: 150 shows as "150万", and 0 or a
        // negative value shows the pending-price text.
        if (huseSellType == 1) {
            int price = houseDetailInfo.getPrice();
            if (price > 0) {
                priceTv.setText(price + "万");
            } else {
                priceTv.setText("价格待定");
            }
        }
        // id comes from the response and is used for share links; houseId from the intent is left
        // unchanged.
        id = data.getHouseDetailInfo().getId();
        // The response is the source of the follow state, and later follow clicks toggle it from
        // here.
        houseFollowLike = data.getHouseDetailInfo().isHouseFollowLike();
        if (houseFollowLike) {
            guanzhuImageView.setSelected(true);
        } else {
            guanzhuImageView.setSelected(false);
        }

        // Stored for the map click; postRecommend reads the location from the detail again itself.
        location = houseDetailInfo.getLocation();

    }

    /**
     * Lays out the same-village listings as a horizontal row; each card's price is formatted with
     * huseSellType as it stands when the card is bound, which is after setData has assigned it.
     */
    private void setHorListViewAapter(final List<SecondHouseDetailsInfo.VillageInfoBean> villageInfo) {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        villageInfoHlv.setLayoutManager(lm);
        // The adapter hands over each item as an Object, so convert casts it back to
        // VillageInfoBean.
        HorListViewAdapter mHorListViewAdapter = new HorListViewAdapter(this, R.layout.item_hxjs, villageInfo) {
            @Override
            public void convert(BaseViewHolder holder, Object bean, int position) {
                SecondHouseDetailsInfo.VillageInfoBean item = (SecondHouseDetailsInfo.VillageInfoBean) bean;
                holder.setText(R.id.hxjs_layout_tv, item.getLayout() + "/" + item.getArea() + "㎡");
                // The price arrives as a string and is turned into an int by StringUtil.toInt for
                // the sign check and the sale conversion.
                String price = item.getPrice();
                int i1 = StringUtil.toInt(price);
                if (huseSellType == 1) {
                    if (i1 > 0) {
                        // For sales the value is divided by 10000 with integer division, so
                        // 1250000 shows as "125万".
                        holder.setText(R.id.hxjs_price_tv, (i1 / 10000) + "万");
                    } else {
                        holder.setText(R.id.hxjs_price_tv, "价格待定");
                    }
                    holder.setText(R.id.hxjs_unit_price_tv, item.getUnit_price() + "元/㎡");
                }
                if (huseSellType == 2) {
                    if (i1 > 0) {
                        holder.setText(R.id.hxjs_price_tv, price + "元/月");
                    } else {
                        holder.setText(R.id.hxjs_price_tv, "价格待定");
                    }
                }
                // Photo paths are relative and are prefixed with Config.imgUrl.
                holder.setGlideImageView(R.id.hxjs_photo_iv, Config.imgUrl + item.getPhoto());

            }
        };
        villageInfoHlv.setAdapter(mHorListViewAdapter);
        mHorListViewAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position) {
                // Opens a new detail page for the tapped listing, with the default bottom-bar tag.
                Intent i1 = new Intent(getApplicationContext(), SecondHouseDetailsActivity.class);
                i1.putExtra("house_id", villageInfo.get(position).getId());
                i1.putExtra("tag_activity", "SecondHouseActivity");
                startActivity(i1);
                // This page is finished so that hopping between neighbouring listings does not
                // pile up detail pages on the back stack.
                finish();
            }
        });

    }

    /**
     * Builds the full URL list from the thumbnail paths, sets up the banner and then calls start,
     * which applies the settings made before it.
     */
    private void initHomeBanner(List<SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean> list) {

        // A new list replaces any earlier one, so PicShowDialog always sees the URLs of the
        // listing currently shown.
        listPath = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean path1 = list.get(i);

            String thumb_img = path1.getThumb_img();
            listPath.add(Config.imgUrl + thumb_img);
        }
        newHouseDetailBanner.setBannerStyle(2);
        newHouseDetailBanner.setImageLoader(new GlideImageLaoder());
        newHouseDetailBanner.setImages(listPath);
        //设置banner动画效果
        newHouseDetailBanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        newHouseDetailBanner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        newHouseDetailBanner.setIndicatorGravity(6);

        // Auto play is off, so the pages change only when the user swipes.
        newHouseDetailBanner.isAutoPlay(false);
        newHouseDetailBanner.start();
    }

    /**
     * Binds the review list; each row shows the avatar, the reviewer name and the review text.
     */
    public void setAapter(ArrayList<ReviewListInfo> data) {
        // The adapter gets the application context, while avatar loading below is tied to this
        // activity through Glide.with.
        PAdapter<ReviewListInfo> mPAdapter = new PAdapter<ReviewListInfo>(getApplicationContext(), data, R.layout.layout_fydp) {
            @Override
            public void convert(PViewHolder helper, ReviewListInfo item, int position) {
                RoundImageView avatar = (RoundImageView) helper.getView(R.id.avatar);
                // A placeholder is shown while each avatar loads, and the image is center-cropped
                // into the round view.
                RequestBuilder<Drawable> builder = Glide.with(SecondHouseDetailsActivity.this).load(item.getAvatar());
                RequestOptions options = new RequestOptions();
                builder.apply(options.placeholderOf(R.drawable.place_logo).centerCrop()).into(avatar);

                TextView time_tv = (TextView) helper.getView(R.id.time_tv);
                TextView fydp_content_tv = (TextView) helper.getView(R.id.fydp_content_tv);
                // Despite the view id, this row shows the reviewer's name and not a time.
                time_tv.setText(item.getUser());
                fydp_content_tv.setText(item.getContent());
            }
        };
        listViewForSV.setAdapter(mPAdapter);
    }

    @OnClick({R.id.fbfy_btn, R.id.dai_kan_shen_qing_btn, R.id.room_ll_btn01, R.id.room_ll_btn02, R.id.xqfy_btn})
    public void onViewClicked02(View view) {
        switch (view.getId()) {
            //详情内 发布房源 点评
            case R.id.fbfy_btn:
                // Same sell-type mapping as the other handlers: 1 gives 2, 2 gives 3, and anything
                // else stays 2; the review form gets houseId from the intent.
                int type = 2;
                if (huseSellType == 1) {
                    type = 2;
                }
                if (huseSellType == 2) {
                    type = 3;
                }
                Intent i1 = new Intent(this, ReviewHouseActivity.class);
                i1.putExtra("house_id", houseId);
                i1.putExtra("type", type);
                startActivity(i1);
                break;
            case R.id.dai_kan_shen_qing_btn:
                //我要带看
                getPhone();
                break;
            // Unlisting asks for confirmation first; tapping outside the dialog or choosing No
            // just closes it.
            case R.id.room_ll_btn01:
                //下架弹框
                final MenDianDialog dialog = new MenDianDialog(this);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText("下架房源");
                dialog.setINfoText("是否下架该房源");
                dialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress indicator is dismissed inside the success callbacks, which
                        // then show a toast and finish the page.
                        showProgress("");
                        //从「我的」界面 进来的  走另一个接口
                        if (fromMyHouse) {
                            // Listings opened from the user's own list are unlisted through their
                            // own endpoint, which takes only the user and the house id.
                            sendRequest(CommonServiceFactory.getInstance().commonService().myUserEndAudit(Config.user_id, houseId), (TResponse response) -> {
                                dismissProgress();
                                ToastUtil.showToast(SecondHouseDetailsActivity.this, "下架成功");
                                finish();
                            });
                        } else {
                            // Other listings go through the audit endpoint with the house id and a
                            // fixed status value of 3.
                            sendRequest(CommonServiceFactory.getInstance().commonService().houseAudit(Config.user_id, 3, houseId), (TResponse response) -> {
                                dismissProgress();
                                ToastUtil.showToast(SecondHouseDetailsActivity.this, "下架成功");
                                finish();
                            });
                        }
                    }
                });
                break;
            case R.id.room_ll_btn02:
                //修改
                if (mInfo != null&&mInfo.getHouseDetailInfo() != null) {
                    // Sell type 1 opens the sale form, and any other sell type opens the rental
                    // form.
                    if (mInfo.getHouseDetailInfo().getHouseSellType() == 1) {
                        ReleaseSecondHouseFragment.launch(this, mInfo);
                    } else {
                        ReleaseRentHouseFragment.launch(this, mInfo);
                    }
                } else {
                    ToastUtil.showToast(this, "房源信息获取失败");
                }
                break;

            case R.id.xqfy_btn:
                //同小区房源
                postRecommend(mSecondHouseDetailsInfo);
                break;
        }
    }

    /**
     * Opens the listing screen filtered to this house's village, titled as same-village listings.
     */
    private void postRecommend(SecondHouseDetailsInfo mSecondHouseDetailsInfo) {
        // Returns early until the detail response has arrived.
        if (mSecondHouseDetailsInfo == null) {
            return;
        }
        SecondHouseDetailsInfo.HouseDetailInfoBean data = mSecondHouseDetailsInfo.getHouseDetailInfo();
        // The village data goes through the Bundle as a Serializable, so VillageDataBean has to
        // stay serializable.
        SecondHouseDetailsInfo.VillageDataBean villageData = mSecondHouseDetailsInfo.getVillageData();
        Intent i1 = new Intent(this, SecondHouseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("villageData", villageData);
        bundle.putString("location", data.getLocation());
        bundle.putString("title_tag", "同小区房源");
        i1.putExtras(bundle);
        startActivity(i1);
    }

    /**
     * 带看拨打电话
     */
    private void getPhone() {
        // tel is null until a sale or rental detail has loaded, and in that case only a toast is
        // shown.
        if (StringUtil.isEmpty(tel)) {
            ToastUtil.showToast(this, "未获取到联系方式");
            return;
        }
        final MenDianDialog dialog = new MenDianDialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("拨打电话");
        // The prompt shows the contact name, or nothing when it is empty, immediately followed by
        // the number.
        dialog.setINfoText("是否联系:" + (TextUtils.isEmpty(user) ? "" : user) + "" + tel);
        dialog.setLeftButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every Yes tap asks for the call permission again through MPermissionUtils with
                // request code 1; if it is denied, a tips dialog appears and the confirm dialog
                // stays open.
                MPermissionUtils.requestPermissionsResult(SecondHouseDetailsActivity.this, 1, new String[]{Manifest.permission.CALL_PHONE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent();
                        // ACTION_CALL dials at once, without going through the dialer screen,
                        // which is why CALL_PHONE has to be granted first.
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(SecondHouseDetailsActivity.this);
                    }
                });
            }
        });
    }

    /**
     * 详情页 拨打电话
     */
    private void getPhone1() {
        // Same flow as getPhone, but it dials the customer hotline and the prompt shows no contact
        // name.
        if (StringUtil.isEmpty(customerHotline)) {
            ToastUtil.showToast(this, "未获取到联系方式");
            return;
        }
        final MenDianDialog dialog = new MenDianDialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("拨打电话");
        dialog.setINfoText("是否联系:" + customerHotline);
        dialog.setLeftButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(SecondHouseDetailsActivity.this, 1, new String[]{Manifest.permission.CALL_PHONE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + customerHotline);
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(SecondHouseDetailsActivity.this);
                    }
                });
            }
        });
    }

    //分享的
    private void ShareInfo() {
        // Shows the share sheet in a full-screen floating window; it closes only through the clear
        // area, and the share buttons leave it open.
        SuspensionWindow suspensionWindow = new SuspensionWindow(this);
        // The window starts at the origin and covers the whole screen in both directions.
        suspensionWindow.createWindow(0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        View popupShare = suspensionWindow.setView(R.layout.popup_share);
        suspensionWindow.PopupWindow();
        popupShare.findViewById(R.id.popup_clear_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suspensionWindow.hidePopupWindow();
            }
        });
        popupShare.findViewById(R.id.share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every share link has the form Config.shareUrl + "?=" + id, so listing 57 shares
                // Config.shareUrl + "?=57"; this button and the next differ only in the final
                // argument, and a false return shows the no-WeChat toast.
                if (!weChatShareUtil.shareUrl(Config.shareUrl + "?=" + id, "楼盘名称", null, "楼盘相关信息", 1)) {
                    ToastUtil.showToast(SecondHouseDetailsActivity.this, "没有检测到微信");
                }
            }
        });
        popupShare.findViewById(R.id.share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!weChatShareUtil.shareUrl(Config.shareUrl + "?=" + id, "楼盘名称", null, "楼盘相关信息", 0)) {
                    ToastUtil.showToast(SecondHouseDetailsActivity.this, "没有检测到微信");
                }
            }
        });
        popupShare.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ share parameters are passed in a Bundle; req_type 1 is sent together with a
                // title, a summary and the target link.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", "楼盘名称");
                params.putString("summary", "楼盘相关信息");
                params.putString("targetUrl", Config.shareUrl + "?=" + id);
                // The QQ share uses the first image of the loaded listing, when it has one.
                if (mInfo != null && mInfo.getHouseDetailInfo().getImage() != null && mInfo.getHouseDetailInfo().getImage().size() != 0) {
                    params.putString("imageUrl", mInfo.getHouseDetailInfo().getImage().get(0).getThumb_img());
                }
                params.putString("appName", "一站经纪");
                params.putString("cflag", "其它附加功能");

                // This activity is passed as the listener, so the result arrives in onComplete,
                // onError or onCancel.
                mTencent.shareToQQ(SecondHouseDetailsActivity.this, params, SecondHouseDetailsActivity.this);
            }
        });
        popupShare.findViewById(R.id.copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制分享的链接
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("房源链接", Config.shareUrl + "?=" + id));
                // The copied link is the same one the share buttons send.
                ToastUtil.showToast(SecondHouseDetailsActivity.this, "链接已复制");
            }
        });
        popupShare.findViewById(R.id.share_haipao_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same poster extras as the poster text view, with type_image falling
                // back to an empty string when there is no first image.
                Intent intent = new Intent(SecondHouseDetailsActivity.this, PosterChangeActivity.class);
                intent.putExtra("type_tag", "" + huseSellType);
                if (mInfo != null && mInfo.getHouseDetailInfo().getImage() != null && mInfo.getHouseDetailInfo().getImage().size() != 0) {
                    intent.putExtra("type_image", mInfo.getHouseDetailInfo().getImage().get(0).getThumb_img());
                } else {
                    intent.putExtra("type_image", "");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onComplete(Object o) {
        // Shows the raw QQ share response as text.
        ToastUtil.showToast(this, o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        // Joins the QQ error message, code and detail into one toast, separated by "--".
        ToastUtil.showToast(this, uiError.errorMessage + "--" + uiError.errorCode + "--" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(this, "取消");
    }

    @Override
    public void onAddFriend(TIMFriendStatus status) {
        // Only four statuses are handled; any other status passes through without feedback.
        switch (status) {
            // The request is waiting for the other side to accept, so only a toast is shown.
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(this, "请求已发送", Toast.LENGTH_SHORT).show();
                break;
            // A successful add opens the chat at once with the same payload as the direct-friend
            // path.
            case TIM_FRIEND_STATUS_SUCC:
                ChatActivity.navToChat(this, tel, sendHouresInfo, TIMConversationType.C2C);
                break;
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD:
                Toast.makeText(this, "拒绝任何人添加", Toast.LENGTH_SHORT).show();
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                Toast.makeText(this, "找不到相应用户信息", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Required by FriendshipManageView; this page never deletes friends.
     */
    @Override
    public void onDelFriend(TIMFriendStatus status) {

    }

    /**
     * Required by FriendshipManageView; this page never moves friends between groups.
     */
    @Override
    public void onChangeGroup(TIMFriendStatus status, String groupName) {

    }
}
