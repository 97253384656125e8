/*
 * Looks up every view field of HouseDetailActivity by id in the given root and casts each one to
 * its declared type. Taps on eleven of these views are sent to the activity's single
 * onViewClicked(View), which receives the tapped view. Those eleven views are also kept here so
 * that unbind can remove their listeners. unbind clears every field and listener that the
 * constructor set, and it can run only once per binding.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.view.MyScrollView;
import com.youth.banner.Banner;

/**
 * Holds the activity until unbind; whoever creates it keeps it in order to call unbind.
 */
public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks a binding that is already
   * cleared.
   */
  private HouseDetailActivity target;

  /**
   * Each view_ field keeps a view that got a click listener, so unbind can take the listener off
   * without going through the activity's fields, which it has nulled by then.
   */
  private View view_phone_tv;

  private View view_back_frameLayout;

  private View view_make_poster_tv;

  private View view_tv_onlinechat;

  private View view_reportHouse_button;

  private View view_guanzhu_imageView;

  private View view_share_fl;

  private View view_house_info_linear;

  private View view_new_house_map_linear;

  private View view_new_house_yongjin_linear;

  private View view_new_house_news_linear;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the
    // description string goes into that message to name the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'back_frameLayout' and method 'onViewClicked'");
    // castView throws when the found view is not a FrameLayout, so the view types in the layout
    // must match the field types here.
    target.back_frameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'back_frameLayout'", FrameLayout.class);
    view_back_frameLayout = view;
    // DebouncingOnClickListener drops any click that comes before the main thread runs the
    // re-enable it posts. That gate is shared by all such listeners, so two fast taps on different
    // views here call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps the activity reachable
        // until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.newHouseDetailTab = Utils.findRequiredViewAsType(source, R.id.new_house_detail_tab, "field 'newHouseDetailTab'", TabLayout.class);
    target.newHouseSellRecycler = Utils.findRequiredViewAsType(source, R.id.new_house_sell_recycler, "field 'newHouseSellRecycler'", RecyclerView.class);
    target.sellPointRecyclerView = Utils.findRequiredViewAsType(source, R.id.sell_point_recyclerView, "field 'sellPointRecyclerView'", RecyclerView.class);
    target.detailBottomLinear = Utils.findRequiredViewAsType(source, R.id.detail_bottom_linear, "field 'detailBottomLinear'", LinearLayout.class);
    target.newHouseDetailTitleTextview = Utils.findRequiredViewAsType(source, R.id.new_house_detail_title_textview, "field 'newHouseDetailTitleTextview'", TextView.class);
    target.new_house_detail_banner = Utils.findRequiredViewAsType(source, R.id.new_house_detail_banner, "field 'new_house_detail_banner'", Banner.class);
    // Same pattern as the back button: bind the field, remember the view, attach a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.new_house_map_linear, "field 'new_house_map_linear' and method 'onViewClicked'");
    target.new_house_map_linear = Utils.castView(view, R.id.new_house_map_linear, "field 'new_house_map_linear'", LinearLayout.class);
    view_new_house_map_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_house_news_linear, "field 'new_house_news_linear' and method 'onViewClicked'");
    target.new_house_news_linear = Utils.castView(view, R.id.new_house_news_linear, "field 'new_house_news_linear'", LinearLayout.class);
    view_new_house_news_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields bound with findRequiredViewAsType get no listener from this binding.
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.image_iv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_house_yongjin_linear, "field 'new_house_yongjin_linear' and method 'onViewClicked'");
    target.new_house_yongjin_linear = Utils.castView(view, R.id.new_house_yongjin_linear, "field 'new_house_yongjin_linear'", LinearLayout.class);
    view_new_house_yongjin_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The report button goes to the same handler as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.reportHouse_button, "field 'reportHouse_button' and method 'onViewClicked'");
    target.reportHouse_button = Utils.castView(view, R.id.reportHouse_button, "field 'reportHouse_button'", Button.class);
    view_reportHouse_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commissionCount_tv = Utils.findRequiredViewAsType(source, R.id.commissionCount_tv, "field 'commissionCount_tv'", TextView.class);
    target.commission_name = Utils.findRequiredViewAsType(source, R.id.commission_name, "field 'commission_name'", TextView.class);
    target.commission_pid = Utils.findRequiredViewAsType(source, R.id.commission_pid, "field 'commission_pid'", TextView.class);
    target.commission_tv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commission_tv'", TextView.class);
    target.commision_linear = Utils.findRequiredViewAsType(source, R.id.commision_linear, "field 'commision_linear'", LinearLayout.class);
    target.banner_title_tv = Utils.findRequiredViewAsType(source, R.id.banner_title_tv, "field 'banner_title_tv'", TextView.class);
    target.housePrice_tv = Utils.findRequiredViewAsType(source, R.id.housePrice_tv, "field 'housePrice_tv'", TextView.class);
    target.houseType_tv = Utils.findRequiredViewAsType(source, R.id.houseType_tv, "field 'houseType_tv'", TextView.class);
    target.isSeal_tv = Utils.findRequiredViewAsType(source, R.id.isSeal_tv, "field 'isSeal_tv'", TextView.class);
    target.renovation_tv = Utils.findRequiredViewAsType(source, R.id.renovation_tv, "field 'renovation_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.startTime_tv = Utils.findRequiredViewAsType(source, R.id.startTime_tv, "field 'startTime_tv'", TextView.class);
    target.dealTime_tv = Utils.findRequiredViewAsType(source, R.id.dealTime_tv, "field 'dealTime_tv'", TextView.class);
    // The field name houseInfoLinear differs from its id house_info_linear; the string names the
    // field, and the constant names the id.
    view = Utils.findRequiredView(source, R.id.house_info_linear, "field 'houseInfoLinear' and method 'onViewClicked'");
    target.houseInfoLinear = Utils.castView(view, R.id.house_info_linear, "field 'houseInfoLinear'", LinearLayout.class);
    view_house_info_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phone_tv is a TextView, yet it gets a click listener like the buttons.
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phone_tv' and method 'onViewClicked'");
    target.phone_tv = Utils.castView(view, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    view_phone_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trait_linear = Utils.findRequiredViewAsType(source, R.id.trait_linear, "field 'trait_linear'", LinearLayout.class);
    target.housePoint_tv = Utils.findRequiredViewAsType(source, R.id.housePoint_tv, "field 'housePoint_tv'", TextView.class);
    target.customerRules_tv = Utils.findRequiredViewAsType(source, R.id.customerRules_tv, "field 'customerRules_tv'", TextView.class);
    // Cast to MyScrollView, so the layout must use that class for tab_scrollView, not a plain
    // ScrollView.
    target.tab_scrollView = Utils.findRequiredViewAsType(source, R.id.tab_scrollView, "field 'tab_scrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.guanzhu_imageView, "field 'guanzhu_imageView' and method 'onViewClicked'");
    target.guanzhu_imageView = Utils.castView(view, R.id.guanzhu_imageView, "field 'guanzhu_imageView'", ImageView.class);
    view_guanzhu_imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field imgUrlImageView is bound to the id imgUrl_imageView.
    target.imgUrlImageView = Utils.findRequiredViewAsType(source, R.id.imgUrl_imageView, "field 'imgUrlImageView'", ImageView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
    target.linear4 = Utils.findRequiredViewAsType(source, R.id.linear4, "field 'linear4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_onlinechat, "field 'tv_onlinechat' and method 'onViewClicked'");
    target.tv_onlinechat = Utils.castView(view, R.id.tv_onlinechat, "field 'tv_onlinechat'", TextView.class);
    view_tv_onlinechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_poster_tv, "field 'make_poster_tv' and method 'onViewClicked'");
    target.make_poster_tv = Utils.castView(view, R.id.make_poster_tv, "field 'make_poster_tv'", TextView.class);
    view_make_poster_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_fl, "field 'share_fl' and method 'onViewClicked'");
    target.share_fl = Utils.castView(view, R.id.share_fl, "field 'share_fl'", FrameLayout.class);
    view_share_fl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the last bindings. A missing id among them stops the constructor after the earlier
    // fields are set and their listeners attached.
    target.loupandt_tv = Utils.findRequiredViewAsType(source, R.id.loupandt_tv, "field 'loupandt_tv'", TextView.class);
    target.louapanxiaojiangLl = Utils.findRequiredViewAsType(source, R.id.louapanxiaojiang_ll, "field 'louapanxiaojiangLl'", LinearLayout.class);
    target.louapanxiaojiangLl01 = Utils.findRequiredViewAsType(source, R.id.louapanxiaojiang_ll01, "field 'louapanxiaojiangLl01'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the rest runs.
    HouseDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views; any use of these
    // fields after unbind throws NullPointerException.
    target.back_frameLayout = null;
    target.newHouseDetailTab = null;
    target.newHouseSellRecycler = null;
    target.sellPointRecyclerView = null;
    target.detailBottomLinear = null;
    target.newHouseDetailTitleTextview = null;
    target.new_house_detail_banner = null;
    target.new_house_map_linear = null;
    target.new_house_news_linear = null;
    target.textView7 = null;
    target.title_tv = null;
    target.timeTv = null;
    target.content_tv = null;
    target.image_iv = null;
    target.new_house_yongjin_linear = null;
    target.reportHouse_button = null;
    target.commissionCount_tv = null;
    target.commission_name = null;
    target.commission_pid = null;
    target.commission_tv = null;
    target.commision_linear = null;
    target.banner_title_tv = null;
    target.housePrice_tv = null;
    target.houseType_tv = null;
    target.isSeal_tv = null;
    target.renovation_tv = null;
    target.address_tv = null;
    target.startTime_tv = null;
    target.dealTime_tv = null;
    target.houseInfoLinear = null;
    target.phone_tv = null;
    target.trait_linear = null;
    target.housePoint_tv = null;
    target.customerRules_tv = null;
    target.tab_scrollView = null;
    target.guanzhu_imageView = null;
    target.imgUrlImageView = null;
    target.linear = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;
    target.linear4 = null;
    target.tv_onlinechat = null;
    target.make_poster_tv = null;
    target.share_fl = null;
    target.loupandt_tv = null;
    target.louapanxiaojiangLl = null;
    target.louapanxiaojiangLl01 = null;

    // Removing each listener drops its reference to the activity, and the view_ fields are then
    // nulled so this binding holds no views.
    view_phone_tv.setOnClickListener(null);
    view_phone_tv = null;
    view_back_frameLayout.setOnClickListener(null);
    view_back_frameLayout = null;
    view_make_poster_tv.setOnClickListener(null);
    view_make_poster_tv = null;
    view_tv_onlinechat.setOnClickListener(null);
    view_tv_onlinechat = null;
    view_reportHouse_button.setOnClickListener(null);
    view_reportHouse_button = null;
    view_guanzhu_imageView.setOnClickListener(null);
    view_guanzhu_imageView = null;
    view_share_fl.setOnClickListener(null);
    view_share_fl = null;
    view_house_info_linear.setOnClickListener(null);
    view_house_info_linear = null;
    view_new_house_map_linear.setOnClickListener(null);
    view_new_house_map_linear = null;
    view_new_house_yongjin_linear.setOnClickListener(null);
    view_new_house_yongjin_linear = null;
    view_new_house_news_linear.setOnClickListener(null);
    view_new_house_news_linear = null;
  }
}
