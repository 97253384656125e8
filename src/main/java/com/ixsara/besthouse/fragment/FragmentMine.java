/*
 * Shows the "mine" tab: a profile header built from the saved user data, plus rows that open other
 * screens. initData fills the header and the group row from SaveCommand.getUserData, and it runs
 * both from init2 and on every onResume. widgetClick routes each clicked id to its screen or
 * action. The business-manager dialog and the feedback row open a C2C chat with the contact in
 * number if it is already a friend. Otherwise they send a friend request, whose outcome comes back
 * to onAddFriend, which opens the chat on success. groupType decides both the group row's icon and
 * label and the screen that row opens.
 */
package com.ixsara.besthouse.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.activities.FieldAdministrationActivity;
import com.ixsara.besthouse.activities.abouthome.commission.CommissionActivity;
import com.ixsara.besthouse.activities.abouthome.invitation.InvitationActivity;
import com.ixsara.besthouse.activities.aboutmine.AttentionHouseActivity;
import com.ixsara.besthouse.activities.aboutmine.MyGuideActivity;
import com.ixsara.besthouse.activities.aboutmine.PersonalDataNewActivity;
import com.ixsara.besthouse.activities.aboutmine.RealNameActivity;
import com.ixsara.besthouse.activities.aboutmine.SettingActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.activities.myhouse.MyHouseActivity;
import com.ixsara.besthouse.activities.station.StationManagerActivity;
import com.ixsara.besthouse.activities.team.MyTeamActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.FriendshipInfo;
import com.ixsara.besthouse.presentation.presenter.FriendshipManagerPresenter;
import com.ixsara.besthouse.presentation.viewfeatures.FriendshipManageView;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.view.CircleImageView;
import com.ixsara.besthouse.view.CustomDialog;
import com.elvotec.zona.commponent.utils.StatusBarUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;

/**
 * 我的
 */
@ViewInjectLayout(R.layout.main_mine)
@SuppressLint("ValidFragment")
public class FragmentMine extends HouseFragment implements FriendshipManageView {

    private String username;//用户名
    private String phone;//手机号
    /**
     * Serves as the chat peer, the friend-request id and the phone number for the call button.
     */
    private String number = "13000000000";//电话号码
    private CircleImageView mineCategoryPhotoImageview;
    private TextView mine_category_name_textview;
    private TextView mine_category_info_textview;
    private ImageView mineCategorySetImageview;
    private RecyclerView mineCategoryRecyclerview;
    private LinearLayout follow_housing_resources_tv;//关注
    private LinearLayout my_housing_resources_tv;//房源
    private LinearLayout my_customer_tv;//客源
    private LinearLayout my_authentication_tv;//分组
    private LinearLayout my_commission_tv;//佣金
    private LinearLayout my_business_manager_tv;//业务经理
    private LinearLayout my_invitation_tv;//邀请有礼
    private LinearLayout my_opinion_tv;//意见反馈
    private LinearLayout my_guide_tv;//我的小向导
    /**
     * Recreated on every initData call, so requests go through the newest instance.
     */
    private FriendshipManagerPresenter presenter;
    private ImageView groud_iv;
    private TextView groud_tv;
    /**
     * When empty, the header shows a login prompt and the group row is left at its default.
     */
    private String groupTitle;
    /**
     * Values 1 to 4 pick the group row's icon, label and destination; any other value leaves the
     * row at its default and makes it do nothing when clicked.
     */
    private int groupType;
    private RelativeLayout mine_linear;

    @Override
    public HouseFragment getFragment() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * Loads the profile, then places the settings icon below the status bar. The top margin is the
     * status bar height plus 10dp and the right margin is 20dp. For example, a 72px status bar at
     * 3x density gives 72 + 30 = 102px on top and 60px on the right.
     */
    @Override
    public void init2() {
        initData();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mineCategorySetImageview.getLayoutParams();
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(context) + AdaptationUtil.dip2px(context, 10), AdaptationUtil.dip2px(context, 20), 0);
        mineCategorySetImageview.setLayoutParams(params);
    }

    private void initData() {
        presenter = new FriendshipManagerPresenter(this);
        ResultCode.Data userData = SaveCommand.getUserData();
        // With no saved user, the header shows "unknown" name and role texts and the default
        // photo. The group row is not touched.
        if (userData != null) {

                username = userData.getName();
                phone = userData.getPhone();
                groupTitle = userData.getGroupTitle();
                groupType = userData.getType();
                String avatar = userData.getAvatar();
                // An empty name is shown as a "not real-named" label instead.
                if (StringUtil.isEmpty(username)) {
                    mine_category_name_textview.setText("未实名");
                } else {
                    mine_category_name_textview.setText(username);
                }
                if (StringUtil.isEmpty(groupTitle)) {
                    mine_category_info_textview.setText("点击头像进行登录");
                } else {
                    mine_category_info_textview.setText(groupTitle);
                    // These branches match the my_authentication_tv branch of widgetClick, so each
                    // label corresponds to the screen it opens.
                    switch (groupType) {
                        case 1:
                            groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_category_attestation));
                            groud_tv.setText("实名认证");
                            break;
                        case 2:
                            groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_acgl));
                            groud_tv.setText("案场管理");
                            break;
                        case 3:
                            groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_zcgl));
                            groud_tv.setText("驻场管理");
                            break;
                        case 4:
                            groud_iv.setImageDrawable(getResources().getDrawable(R.drawable.mine_team));
                            groud_tv.setText("团队管理");
                            break;
                    }

                }
                // Without an avatar, place_logo is shown; otherwise Config.imgUrl plus the avatar
                // path is loaded with place_logo as the placeholder. Glide.with throws on a
                // destroyed Activity, which is why the load is skipped in that case. The cast
                // assumes context is an Activity.
                if (StringUtil.isEmpty(avatar)) {
                    mineCategoryPhotoImageview.setImageResource(R.drawable.place_logo);
                } else if (context!=null && !((Activity)context).isDestroyed()) {
                    Glide.with(context).load(Config.imgUrl + avatar).apply(new RequestOptions().placeholder(R.drawable.place_logo).dontAnimate()).into(mineCategoryPhotoImageview);
                }
        } else {
            mine_category_name_textview.setText("姓名未知");
            mine_category_info_textview.setText("角色未知");
            mineCategoryPhotoImageview.setImageResource(R.drawable.mine_category_photo);
        }

    }

    @Override
    public void widgetClick(View v) {
        // Each branch handles one id registered in initWidget.
        switch (v.getId()) {
            //设置中心
            case R.id.mine_category_set_imageview:
                Intent intent = new Intent(context, SettingActivity.class);
                getActivity().startActivity(intent);
                break;
            //个人信息
            case R.id.mine_category_photo_imageview:
                getActivity().startActivity(new Intent(context, PersonalDataNewActivity.class));
                break;
            //关注房源
            case R.id.follow_housing_resources_tv:
                startActivity(new Intent(context, AttentionHouseActivity.class));
                break;
            //我的客源
            case R.id.my_customer_tv:
                ((MainActivity) getActivity()).gotoFragmentCustomer(2);
                break;
            //我的房源
            case R.id.my_housing_resources_tv:
                MyHouseActivity.launch(getActivity());
                break;
            //我的佣金
            case R.id.my_commission_tv:
                startActivity(new Intent(context, CommissionActivity.class));
                break;
            //业务经理
            case R.id.my_business_manager_tv:
                // The dialog is shown first, and its texts and buttons are filled in afterwards.
                final CustomDialog dialog = new CustomDialog(context);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setNameText("张三");
                dialog.setPhoneText("业务经理" + number);
                dialog.setLeftButton("在线聊天", new View.OnClickListener() {//与业务经理聊天
                    @Override
                    public void onClick(View v) {
                        // If number is empty nothing happens and the dialog stays open.
                        if (!TextUtils.isEmpty(number)) {
                            if (FriendshipInfo.getInstance().isFriend(number)) {
                                ChatActivity.navToChat(getActivity(), number, TIMConversationType.C2C);
                            } else {
                                // The contact is not a friend yet, so a request is sent. The chat
                                // opens later only if onAddFriend reports success.
                                presenter.addFriend(number, number, "", "");
                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setRightButton("拨打电话", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests CALL_PHONE with request code 1. If granted, it dials tel: plus
                        // number directly with ACTION_CALL; if denied, it shows the tips dialog.
                        MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{Manifest.permission.CALL_PHONE}
                                , new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + number));
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(context);
                                    }
                                });
                        // The dialog is dismissed as soon as permission is requested, without
                        // waiting for the result.
                        dialog.dismiss();
                    }
                });
                break;
            //邀请有礼
            case R.id.my_invitation_tv:
                startActivity(new Intent(context, InvitationActivity.class));
                break;
            //分组管理
            case R.id.my_authentication_tv:
                // Opens the screen matching the label that initData chose for groupType. Values
                // outside 1 to 4 do nothing.
                switch (groupType) {
                    case 1:
                        startActivity(new Intent(context,RealNameActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(context, FieldAdministrationActivity.class));
                        break;
                    case 3:
                        StationManagerActivity.launch(getActivity());
                        break;
                    case 4:
                        MyTeamActivity.launch(getActivity());
                        break;
                }
                break;
            //意见反馈
            case R.id.my_opinion_tv:
                // Feedback goes to the same contact as the manager chat and uses the same friend
                // check, but without a dialog.
                if (!TextUtils.isEmpty(number)) {
                    if (FriendshipInfo.getInstance().isFriend(number)) {
                        ChatActivity.navToChat(getActivity(), number, TIMConversationType.C2C);
                    } else {
                        presenter.addFriend(number, number, "", "");
                    }
                }
                break;
            //我的小向导
            case R.id.my_guide_tv:
                startActivity(new Intent(context, MyGuideActivity.class));
                break;
        }
    }

    /**
     * Binds the header and row views. initData and initWidget dereference these fields, so they
     * need this to have run first.
     */
    @Override
    public void initView() {
        mineCategorySetImageview = $(R.id.mine_category_set_imageview);
        mine_linear = $(R.id.mine_linear);

        mineCategoryPhotoImageview = $(R.id.mine_category_photo_imageview);
        mine_category_name_textview = $(R.id.mine_category_name_textview);
        mine_category_info_textview = $(R.id.mine_category_info_textview);
        follow_housing_resources_tv = $(R.id.follow_housing_resources_tv);
        my_customer_tv = $(R.id.my_customer_tv);
        my_housing_resources_tv = $(R.id.my_housing_resources_tv);
        my_commission_tv = $(R.id.my_commission_tv);
        my_business_manager_tv = $(R.id.my_business_manager_tv);
        my_invitation_tv = $(R.id.my_invitation_tv);
        my_authentication_tv = $(R.id.my_authentication_tv);
        my_opinion_tv = $(R.id.my_opinion_tv);
        my_guide_tv = $(R.id.my_guide_tv);
        groud_iv = $(R.id.groud_iv);
        groud_tv = $(R.id.groud_tv);
    }

    @Override
    public void initWidget() {
        // Registers the fragment as the click listener for every row. Each id here has a matching
        // case in widgetClick, so a new row needs both a registration and a case.
        mineCategorySetImageview.setOnClickListener(this);
        mineCategoryPhotoImageview.setOnClickListener(this);
        follow_housing_resources_tv.setOnClickListener(this);
        my_customer_tv.setOnClickListener(this);
        my_authentication_tv.setOnClickListener(this);
        my_housing_resources_tv.setOnClickListener(this);
        my_commission_tv.setOnClickListener(this);
        my_business_manager_tv.setOnClickListener(this);
        my_invitation_tv.setOnClickListener(this);
        my_opinion_tv.setOnClickListener(this);
        my_guide_tv.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the saved user data so that changes made on other screens show when the tab
        // resumes.
        initData();
    }

    @Override
    public void onAddFriend(TIMFriendStatus status) {
        // Only these four statuses get a response; any other status is ignored. On success, the
        // chat with number opens right away.
        switch (status) {
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(context, "请求已发送", Toast.LENGTH_SHORT).show();
                break;
            case TIM_FRIEND_STATUS_SUCC:
                ChatActivity.navToChat(getActivity(), number, TIMConversationType.C2C);
                break;
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD:
                Toast.makeText(context, "拒绝任何人添加", Toast.LENGTH_SHORT).show();
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                Toast.makeText(context, "找不到相应用户信息", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDelFriend(TIMFriendStatus status) {

    }

    @Override
    public void onChangeGroup(TIMFriendStatus status, String groupName) {

    }


}
