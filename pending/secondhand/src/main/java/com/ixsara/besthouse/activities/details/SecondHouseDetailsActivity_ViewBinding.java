package com.ixsara.besthouse.activities.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.view.ListViewForSV;
import com.youth.banner.Banner;

/** Binds SecondHouseDetailsActivity's views and clicks by id (the form ButterKnife generates). */
public class SecondHouseDetailsActivity_ViewBinding implements Unbinder {
  private SecondHouseDetailsActivity target;

  private View backView;
  private View guanzhuImageViewView;
  private View share_flView;
  private View phoneTvView;
  private View secondHouseChatTvView;
  private View secondHouseMapLinearView;
  private View roomLlBtn01View;
  private View roomLlBtn02View;
  private View makePosterTvView;
  private View sameHouseTitleTvView;
  private View daiKanShenQingBtnView;
  private View fbfyBtnView;
  private View xqfyBtnView;

  @UiThread
  public SecondHouseDetailsActivity_ViewBinding(SecondHouseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondHouseDetailsActivity_ViewBinding(final SecondHouseDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhu_imageView, "field 'guanzhuImageView' and method 'onViewClicked'");
    target.guanzhuImageView = Utils.castView(view, R.id.guanzhu_imageView, "field 'guanzhuImageView'", ImageView.class);
    guanzhuImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_fl, "field 'share_fl' and method 'onViewClicked'");
    target.share_fl = Utils.castView(view, R.id.share_fl, "field 'share_fl'", FrameLayout.class);
    share_flView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.iconTv01 = Utils.findRequiredViewAsType(source, R.id.icon_tv01, "field 'iconTv01'", TextView.class);
    target.iconTv02 = Utils.findRequiredViewAsType(source, R.id.icon_tv02, "field 'iconTv02'", TextView.class);
    target.iconTv03 = Utils.findRequiredViewAsType(source, R.id.icon_tv03, "field 'iconTv03'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'layoutTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.paymentMethod_tv, "field 'paymentMethodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'onViewClicked'");
    target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orientationTv = Utils.findRequiredViewAsType(source, R.id.orientation_tv, "field 'orientationTv'", TextView.class);
    target.stairsRateTv = Utils.findRequiredViewAsType(source, R.id.stairsRate_tv, "field 'stairsRateTv'", TextView.class);
    target.renovateTv = Utils.findRequiredViewAsType(source, R.id.renovate_tv, "field 'renovateTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.houseType_tv, "field 'houseTypeTv'", TextView.class);
    target.innerAreaTv = Utils.findRequiredViewAsType(source, R.id.innerArea_tv, "field 'innerAreaTv'", TextView.class);
    target.villageTv = Utils.findRequiredViewAsType(source, R.id.village_tv, "field 'villageTv'", TextView.class);
    target.mCkeckBox01 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_01, "field 'mCkeckBox01'", CheckBox.class);
    target.mCkeckBox02 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_02, "field 'mCkeckBox02'", CheckBox.class);
    target.mCkeckBox03 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_03, "field 'mCkeckBox03'", CheckBox.class);
    target.mCkeckBox04 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_04, "field 'mCkeckBox04'", CheckBox.class);
    target.mCkeckBox05 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_05, "field 'mCkeckBox05'", CheckBox.class);
    target.mCkeckBox06 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_06, "field 'mCkeckBox06'", CheckBox.class);
    target.mCkeckBox07 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_07, "field 'mCkeckBox07'", CheckBox.class);
    target.mCkeckBox08 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_08, "field 'mCkeckBox08'", CheckBox.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.houseNumber_tv, "field 'houseNumberTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", WebView.class);
    target.villageInfoHlv = Utils.findRequiredViewAsType(source, R.id.villageInfo_hlv, "field 'villageInfoHlv'", RecyclerView.class);
    target.fydpTitleTv = Utils.findRequiredViewAsType(source, R.id.fydp_title_tv, "field 'fydpTitleTv'", TextView.class);
    target.listViewForSV = Utils.findRequiredViewAsType(source, R.id.listViewForSV, "field 'listViewForSV'", ListViewForSV.class);
    view = Utils.findRequiredView(source, R.id.second_house_chat_tv, "field 'secondHouseChatTv' and method 'onViewClicked'");
    target.secondHouseChatTv = Utils.castView(view, R.id.second_house_chat_tv, "field 'secondHouseChatTv'", TextView.class);
    secondHouseChatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_house_map_linear, "field 'secondHouseMapLinear' and method 'onViewClicked'");
    target.secondHouseMapLinear = Utils.castView(view, R.id.second_house_map_linear, "field 'secondHouseMapLinear'", LinearLayout.class);
    secondHouseMapLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.secondHouseRl = Utils.findRequiredViewAsType(source, R.id.second_house_rl, "field 'secondHouseRl'", LinearLayout.class);
    target.fangYuanDianPingLl = Utils.findRequiredViewAsType(source, R.id.fang_yuan_dian_ping_ll, "field 'fangYuanDianPingLl'", LinearLayout.class);
    target.newHouseDetailBanner = Utils.findRequiredViewAsType(source, R.id.new_house_detail_banner, "field 'newHouseDetailBanner'", Banner.class);
    target.roomLl = Utils.findRequiredViewAsType(source, R.id.room_ll, "field 'roomLl'", LinearLayout.class);
    target.secondHouseLl = Utils.findRequiredViewAsType(source, R.id.second_house_ll, "field 'secondHouseLl'", LinearLayout.class);
    target.esfConentLlTn = Utils.findRequiredViewAsType(source, R.id.esf_conent_ll_tn, "field 'esfConentLlTn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.room_ll_btn01, "field 'roomLlBtn01' and method 'onViewClicked02'");
    target.roomLlBtn01 = Utils.castView(view, R.id.room_ll_btn01, "field 'roomLlBtn01'", Button.class);
    roomLlBtn01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked02(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_ll_btn02, "field 'roomLlBtn02' and method 'onViewClicked02'");
    target.roomLlBtn02 = Utils.castView(view, R.id.room_ll_btn02, "field 'roomLlBtn02'", Button.class);
    roomLlBtn02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked02(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_house_make_poster_tv, "field 'makePosterTv' and method 'onViewClicked'");
    target.makePosterTv = Utils.castView(view, R.id.second_house_make_poster_tv, "field 'makePosterTv'", TextView.class);
    makePosterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sameHouse_title_tv, "field 'sameHouseTitleTv' and method 'onViewClicked'");
    target.sameHouseTitleTv = Utils.castView(view, R.id.sameHouse_title_tv, "field 'sameHouseTitleTv'", TextView.class);
    sameHouseTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dai_kan_shen_qing_btn, "field 'daiKanShenQingBtn' and method 'onViewClicked02'");
    target.daiKanShenQingBtn = Utils.castView(view, R.id.dai_kan_shen_qing_btn, "field 'daiKanShenQingBtn'", Button.class);
    daiKanShenQingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked02(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbfy_btn, "field 'fbfyBtn' and method 'onViewClicked02'");
    target.fbfyBtn = Utils.castView(view, R.id.fbfy_btn, "field 'fbfyBtn'", Button.class);
    fbfyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked02(p0);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.xqfy_btn, "field 'xqfyBtn' and method 'onViewClicked02'");
    target.xqfyBtn = Utils.castView(view, R.id.xqfy_btn, "field 'xqfyBtn'", Button.class);
    xqfyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked02(p0);
      }
    });
    target.txqfy_rl = Utils.findRequiredViewAsType(source, R.id.txqfy_rl, "field 'txqfy_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHouseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.guanzhuImageView = null;
    target.share_fl = null;
    target.titleTv = null;
    target.iconTv01 = null;
    target.iconTv02 = null;
    target.iconTv03 = null;
    target.priceTv = null;
    target.areaTv = null;
    target.layoutTv = null;
    target.unitPriceTv = null;
    target.paymentMethodTv = null;
    target.phoneTv = null;
    target.orientationTv = null;
    target.stairsRateTv = null;
    target.renovateTv = null;
    target.houseTypeTv = null;
    target.innerAreaTv = null;
    target.villageTv = null;
    target.mCkeckBox01 = null;
    target.mCkeckBox02 = null;
    target.mCkeckBox03 = null;
    target.mCkeckBox04 = null;
    target.mCkeckBox05 = null;
    target.mCkeckBox06 = null;
    target.mCkeckBox07 = null;
    target.mCkeckBox08 = null;
    target.commissionTv = null;
    target.houseNumberTv = null;
    target.contentTv = null;
    target.villageInfoHlv = null;
    target.fydpTitleTv = null;
    target.listViewForSV = null;
    target.secondHouseChatTv = null;
    target.secondHouseMapLinear = null;
    target.secondHouseRl = null;
    target.fangYuanDianPingLl = null;
    target.newHouseDetailBanner = null;
    target.roomLl = null;
    target.secondHouseLl = null;
    target.esfConentLlTn = null;
    target.roomLlBtn01 = null;
    target.roomLlBtn02 = null;
    target.makePosterTv = null;
    target.sameHouseTitleTv = null;
    target.daiKanShenQingBtn = null;
    target.fbfyBtn = null;
    target.mNestedScrollView = null;
    target.xqfyBtn = null;
    target.txqfy_rl = null;

    backView.setOnClickListener(null);
    backView = null;
    guanzhuImageViewView.setOnClickListener(null);
    guanzhuImageViewView = null;
    share_flView.setOnClickListener(null);
    share_flView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    secondHouseChatTvView.setOnClickListener(null);
    secondHouseChatTvView = null;
    secondHouseMapLinearView.setOnClickListener(null);
    secondHouseMapLinearView = null;
    roomLlBtn01View.setOnClickListener(null);
    roomLlBtn01View = null;
    roomLlBtn02View.setOnClickListener(null);
    roomLlBtn02View = null;
    makePosterTvView.setOnClickListener(null);
    makePosterTvView = null;
    sameHouseTitleTvView.setOnClickListener(null);
    sameHouseTitleTvView = null;
    daiKanShenQingBtnView.setOnClickListener(null);
    daiKanShenQingBtnView = null;
    fbfyBtnView.setOnClickListener(null);
    fbfyBtnView = null;
    xqfyBtnView.setOnClickListener(null);
    xqfyBtnView = null;
  }
}
