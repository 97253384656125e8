/*
 * Shows the current user's own house listings, grouped by village, in a paged pull-to-refresh
 * list. Three filters feed each request: listing status from the top tabs, second-hand or rent
 * from two toggle layouts, and property type from a single-choice popup. A refresh loads the page
 * at offset zero; each response is flattened into one list of group rows, each followed by its
 * house rows. Tapping a group row shows or hides the houses after it by flipping each house's show
 * flag and rebinding. Tapping a house opens its detail screen.
 */
package com.ixsara.besthouse.activities.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.activities.station.bean.HouseListItem;
import com.ixsara.besthouse.activities.station.bean.StationMyProjectInfo;
import com.ixsara.besthouse.activities.station.bean.VillageListItem;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewFragment;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.other.OnTabSelectedCusListener;
import com.elvotec.zona.commponent.popup.ConditionBean;
import com.elvotec.zona.commponent.popup.ConditionSinglePopup;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.elvotec.zona.commponent.popup.StrConditionBean;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.CusSmartRefreshLayout;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class MyProjectFragment extends RefreshRecycleViewFragment<Object> {
  @BindView(R.id.titlebar)
  AppTitleBar appTitleBar;
  @BindView(R.id.typetab_layout)
  TabLayout typetabLayout;
  @BindView(R.id.house_type_second_layout)
  LinearLayout houseTypeSecondLayout;
  @BindView(R.id.house_type_rent_layout)
  LinearLayout houseTypeRentLayout;
  @BindView(R.id.house_type_tv)
  TextView houseTypeTv;
  @BindView(R.id.property_type_tv)
  TextView propertyTypeTv;
  @BindView(R.id.content_rv)
  EmptyRecyclerView contentRv;
  @BindView(R.id.empty)
  CommonEmptyView empty;
  @BindView(R.id.content_root)
  FrameLayout contentRoot;
  @BindView(R.id.smart_refresh_layout)
  CusSmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.house_type_tab_layout)
  LinearLayout houseTypeTabLayout;
  Unbinder unbinder;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_my_project;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binding runs after the superclass builds the view, so every @BindView field is set before
    // onViewCreated reads it; the returned Unbinder is kept for onDestroyView.
    View vi = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, vi);
    return vi;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    appTitleBar.setBackListener(new OnBackStackListener() {
      @Override
      public boolean onBackStack() {
        // Back in the title bar finishes the whole host activity, not just this fragment.
        getActivity().finish();
        return false;
      }
    });
    appTitleBar.setTitle("我的项目");

    //房源状态 切换页签
    typetabLayout.setTabMode(TabLayout.MODE_FIXED);
    typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("待审核"));
    typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("在售"));
    typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("下架"));
    // Tab order maps to the status sent in the request: position 0, 1 and 2 set the three TYPE_
    // constants in that order.
    typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
          case 0:
            type = TYPE_WAITTING_REVIEW;
            break;
          case 1:
            type = TYPE_ON_SALE;
            break;
          case 2:
            type = TYPE_LOWER_FRAME;
            break;
        }
        // The request still running for the old tab is cancelled, so its response cannot reach the
        // list after the tab has changed; the list then reloads with the new status.
        if (!mNetDisposable.isDisposed()) mNetDisposable.dispose();
        ((CusSmartRefreshLayout) mSmartRefreshLayout).refresh();
      }
    });


    // The popup lists the six property labels; its callback maps the tapped label back to a
    // PROPERTY_TYPE_ code.
    propertyTypePopup = new ConditionSinglePopup(getActivity(), -1, -1);
    ArrayList<ConditionBean> sublist = new ArrayList<>();
    sublist.add(new StrConditionBean("住宅"));
    sublist.add(new StrConditionBean("别墅"));
    sublist.add(new StrConditionBean("写字楼"));
    sublist.add(new StrConditionBean("商铺"));
    sublist.add(new StrConditionBean("商业街"));
    sublist.add(new StrConditionBean("公寓"));
    propertyTypePopup.setDataSource(sublist);
    propertyTypePopup.setCallBack(new ConditionSinglePopup.CallBack() {
      @Override
      public void result(ConditionBean condition) {
        // The switch keys on the shown label, so renaming a label in the list above also needs its
        // case renamed; a label with no case leaves propertyType as it was but still reloads.
        switch (condition.getShowCondition()) {
          case "住宅":
            propertyType = PROPERTY_TYPE_ZHUCHAI;
            break;
          case "别墅":
            propertyType = PROPERTY_TYPE_BIESHU;
            break;
          case "写字楼":
            propertyType = PROPERTY_TYPE_XIEZILOU;
            break;
          case "商铺":
            propertyType = PROPERTY_TYPE_SHANGPU;
            break;
          case "商业街":
            propertyType = PROPERTY_TYPE_SHANGYEJIE;
            break;
          case "公寓":
            propertyType = PROPERTY_TYPE_GONGYU;
            break;
        }

        mSmartRefreshLayout.autoRefresh();
      }
    });


    // Marks the second-hand toggle as chosen at start, matching houseType's default.
    houseTypeSecondLayout.setSelected(true);

  }


  /**
   * Status sent as the request's type argument; it starts on the first tab's value.
   */
  String type = TYPE_WAITTING_REVIEW;
  public static final String TYPE_WAITTING_REVIEW = "1";
  public static final String TYPE_ON_SALE = "3";
  public static final String TYPE_LOWER_FRAME = "4";

  String houseType = HOUSE_TYPE_SECOND;
  public static final String HOUSE_TYPE_SECOND = "1";
  public static final String HOUSE_TYPE_RENT = "2";


  /**
   * Null until the user picks an entry in the property popup; that null goes into the request as
   * the property type.
   */
  String propertyType = PROPERTY_TYPE_SUOYOU;
  public static final String PROPERTY_TYPE_SUOYOU = null;
  public static final String PROPERTY_TYPE_ZHUCHAI = "1";
  public static final String PROPERTY_TYPE_BIESHU = "2";
  public static final String PROPERTY_TYPE_XIEZILOU = "3";
  public static final String PROPERTY_TYPE_SHANGPU = "4";
  public static final String PROPERTY_TYPE_SHANGYEJIE = "5";
  public static final String PROPERTY_TYPE_GONGYU = "6";

  ConditionSinglePopup propertyTypePopup;

  /**
   * Choosing second-hand or rent only stores houseType and sets the toggles' selected state; the
   * list reloads when a property type is then picked in the popup, which opens anchored under the
   * tab row.
   */
  @OnClick({R.id.house_type_second_layout, R.id.house_type_rent_layout})
  public void onViewClicked(View view) {
    //视图的选中状态
    switch (view.getId()) {
      case R.id.house_type_second_layout:
        houseTypeSecondLayout.setSelected(true);
        houseTypeRentLayout.setSelected(false);
        houseType = HOUSE_TYPE_SECOND;
        break;
      case R.id.house_type_rent_layout:
        houseTypeSecondLayout.setSelected(false);
        houseTypeRentLayout.setSelected(true);
        houseType = HOUSE_TYPE_RENT;
        break;
    }

    //弹出物业类型popup
    PopupUtil.showPopup(getActivity(), propertyTypePopup, houseTypeTabLayout, 0, 0);
  }


  @Override
  public void onResume() {
    super.onResume();
    // Reloads every time the fragment resumes, so returning from a house's detail screen shows
    // current data.
    triggerRefresh(true, true);
  }

  @Override
  protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
    return new DataAdapter();
  }

  @Override
  protected void refresh(int pageSize) {
    // A refresh is a load of page zero.
    loadMore(0, pageSize);
  }

  @Override
  protected void loadMore(int pageIndex, final int pageSize) {
    // The last argument is a row offset, not a page number: page 2 with page size 10 asks from row
    // 20. The Disposable is kept so a tab change can cancel this call.
    mNetDisposable = sendRequest(CommonServiceFactory.getInstance().commonService().myProject(Config.user_id, type, houseType, propertyType, pageSize, (pageIndex * pageSize)), new Consumer<TResponse>() {
      @Override
      public void accept(TResponse response) throws Exception {
        // The response body is cast to the project info type; any other payload type throws here
        // and nothing reaches onLoadSuccess.
        StationMyProjectInfo projectInfo = (StationMyProjectInfo) response.data;

        //设置页签TipCount
        setTipCount(typetabLayout.getSelectedTabPosition(), projectInfo.getHouseCount());

        //设置列表
        PageListDto<Object> listDto = obtainPageListDto();
        ArrayList<Object> newData = new ArrayList<>();
        if (projectInfo.getVillageList() != null && projectInfo.getVillageList().size() > 0) {
          for (VillageListItem vli : projectInfo.getVillageList()) {
            // Each village is added as a new group row built from its title, id and house count,
            // and its houses follow it directly. For example, village A with houses h1 and h2,
            // then village B with none, becomes [A, h1, h2, B]. Group row positions and the houses
            // after them drive folding.
            VillageListItem ngroupItem = new VillageListItem(vli.getTitle(), vli.getId(), vli.getHouseCount());
            newData.add(ngroupItem);

            if (vli.getHouseList() != null)
              for (HouseListItem hli : vli.getHouseList()) {
                newData.add(hli);
              }
          }
        }
        listDto.dataList = newData;

        onLoadSuccess(listDto);
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        onLoadFailed(throwable);
      }
    });
  }

  public void setTipCount(int tabId, int tipCount) {
    // getSelectedTabPosition can return -1 when no tab is selected; such an index is ignored
    // instead of failing in getTabAt.
    if (tabId < 0 || tabId >= typetabLayout.getTabCount()) {
      return;
    }
    View contenView = typetabLayout.getTabAt(tabId).getCustomView();
    TextView tipCountTv = contenView.findViewById(R.id.tip_text);

    // A count of zero or less hides the badge instead of showing 0.
    if (tipCount <= 0) {
      tipCountTv.setVisibility(View.GONE);
    } else {
      tipCountTv.setVisibility(View.VISIBLE);
      tipCountTv.setText("" + tipCount);
    }
  }

  @Override
  protected RecyclerView.LayoutManager forLayoutManager() {
    return new LinearLayoutManager(getActivity());
  }

  @Override
  protected RecyclerView.ItemDecoration forItemDecoration() {
    return new UniversalItemDecoration() {
      @Override
      public Decoration getItemOffsets(int position) {
        ColorDecoration decoration = null;
        // Group rows and visible house rows get a 1-unit divider below them; hidden house rows get
        // none (null), so a folded group leaves no stacked dividers.
        if ((mAdapter.getItem(position) instanceof VillageListItem)
                || ((mAdapter.getItem(position) instanceof HouseListItem) && ((HouseListItem) mAdapter.getItem(position)).isShow())) {
          decoration = new ColorDecoration();
          decoration.bottom = 1;
          decoration.decorationColor = ContextCompat.getColor(getActivity(), R.color.common_divider_color);
        }
        return decoration;
      }
    };
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  Disposable mNetDisposable;

  /**
   * Holds the flattened list from the request: village items become group rows and every other
   * item becomes a house row.
   */
  private class DataAdapter extends PullToRefreshRecycleAdapter<Object> {


    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    @Override
    public int getItemViewType(int position) {
      if (getItem(position) instanceof VillageListItem) {
        return TYPE_GROUP;
      } else {
        return TYPE_CHILD;
      }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if (viewType == TYPE_GROUP) {
        return new GroupHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_fragment_my_project_group, parent, false));
      } else {
        return new ChildHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_house_list, parent, false));
      }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof GroupHolder) {
        ((GroupHolder) holder).bind(position);
      } else {
        ((ChildHolder) holder).bind(position);
      }
    }


    /**
     * A group row holds its adapter position so a tap knows where its houses start in the flat
     * list.
     */
    class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      View itemView;
      TextView titleTv;
      TextView newsTv;
      int position;
      VillageListItem item;


      public GroupHolder(View itemView) {
        super(itemView);
        titleTv = itemView.findViewById(R.id.title_tv);
        newsTv = itemView.findViewById(R.id.tip_text);
        this.itemView = itemView;
      }

      /**
       * The click listener is set on every bind, and position and item are read fresh, because a
       * recycled row can now stand for a different village.
       */
      private void bind(int position) {
        itemView.setOnClickListener(this);
        this.position = position;
        item = (VillageListItem) getItem(position);
        // A recycled row keeps the state of the village it showed before: it is unfolded only
        // while this village's houses are shown.
        itemView.setSelected(position + 1 < getItemCount() && getItem(position + 1) instanceof HouseListItem
                && ((HouseListItem) getItem(position + 1)).isShow());

        titleTv.setText(item.getTitle());
        // The village's house count shows as a badge only when above zero.
        if (item.getHouseCount() <= 0) {
          newsTv.setVisibility(View.GONE);
        } else {
          newsTv.setVisibility(View.VISIBLE);
          newsTv.setText(item.getHouseCount() + "");
        }
      }

      @Override
      public void onClick(View v) {
        // The new selected state decides both the row's look and whether its houses show.
        v.setSelected(!v.isSelected());
        boolean isSelected = v.isSelected();
        // Walks forward from the row after this group and stops at the first non-house item, the
        // next group, or at the end of the list; only this village's houses change.
        for (int i = position + 1; i < getItemCount(); i++) {
          if (getItem(i) instanceof HouseListItem) {
            ((HouseListItem) getItem(i)).setShow(isSelected);
          } else {
            break;
          }
        }
        // Rebinds the whole list so each house row applies its new show flag through
        // setVisibility.
        notifyDataSetChanged();
      }
    }

    /**
     * A house row: the click listener is set once when the holder is made, and the tap uses
     * whichever house was bound last.
     */
    public class ChildHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      ImageView houseIv;
      TextView titleTv;
      TextView addrTv;
      CommonButton lableTv1;
      CommonButton lableTv2;
      CommonButton lableTv3;
      TextView priceTv;
      TextView commisionTv;
      TextView houstTypeSizeTv;
      HouseListItem bean;
      int position;

      public ChildHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        houseIv = itemView.findViewById(R.id.image_iv);
        titleTv = itemView.findViewById(R.id.title_tv);
        addrTv = itemView.findViewById(R.id.addr_tv);
        commisionTv = itemView.findViewById(R.id.commision_tv);
        priceTv = itemView.findViewById(R.id.money_tv);
        houstTypeSizeTv = itemView.findViewById(R.id.house_type_size_tv);

        lableTv1 = itemView.findViewById(R.id.lable_tv1);
        lableTv2 = itemView.findViewById(R.id.lable_tv2);
        lableTv3 = itemView.findViewById(R.id.lable_tv3);
      }

      public void bind(int position) {
        this.position = position;
        bean = (HouseListItem) getItem(position);

        // Folded houses keep their place in the list but are drawn with no size.
        setVisibility(bean.isShow());


        // The photo URL is Config.imgUrl followed by the house's photo path; the placeholder shows
        // while it loads, and the request is tied to this fragment's lifecycle.
        Glide.with(MyProjectFragment.this)
                .load(Config.imgUrl + bean.getPhoto())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop() //占位图
                )
                .into(houseIv);

        titleTv.setText(bean.getTitle());


        // An empty subtitle hides the address line so the row does not keep a blank gap.
        if (TextUtils.isEmpty(bean.getSubtitle())) {
          addrTv.setVisibility(View.GONE);
        } else {
          addrTv.setText(bean.getSubtitle());
          addrTv.setVisibility(View.VISIBLE);
        }

        commisionTv.setText(bean.getCommission());
        // Layout and area are joined with two spaces and a square-metre sign: layout "2室1厅" with
        // area "89" shows "2室1厅  89㎡".
        houstTypeSizeTv.setText(bean.getLayout() + "  " + bean.getArea() + "㎡");
        // a rent is monthly, as the rent list shows it
        priceTv.setText(bean.getPrice() + (HOUSE_TYPE_RENT.equals(houseType) ? "元/月" : "万"));
        //单独处理标签
        lableTv1.setVisibility(View.GONE);
        // All three labels are hidden first so a recycled row does not keep a previous house's
        // tags.
        lableTv2.setVisibility(View.GONE);
        lableTv3.setVisibility(View.GONE);

        // Shows at most the first three traits, one per label, in order: two traits fill the first
        // two labels and leave the third hidden.
        if (bean.getTrait() != null)
          for (int i = 0; i < 3; i++) {
            if (i >= bean.getTrait().size()) break;
            switch (i) {
              case 0:
                lableTv1.setVisibility(View.VISIBLE);
                lableTv1.setText(bean.getTrait().get(i));
                break;
              case 1:
                lableTv2.setVisibility(View.VISIBLE);
                lableTv2.setText(bean.getTrait().get(i));
                break;
              case 2:
                lableTv3.setVisibility(View.VISIBLE);
                lableTv3.setText(bean.getTrait().get(i));
                break;
              default:
                break;
            }
          }
      }

      /**
       * Hiding a row also shrinks its layout params to 0 by 0 so it takes no space; showing it
       * restores full width and content height. The params are set back on the view so the change
       * takes effect.
       */
      public void setVisibility(boolean isVisible) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
          param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
          param.width = RecyclerView.LayoutParams.MATCH_PARENT;
          itemView.setVisibility(View.VISIBLE);
        } else {
          itemView.setVisibility(View.GONE);
          param.height = 0;
          param.width = 0;
        }
        itemView.setLayoutParams(param);
      }

      @Override
      public void onClick(View v) {
        // The detail screen gets the house id and a tag naming this fragment as the caller.
        Intent i2 = new Intent(getActivity(), SecondHouseDetailsActivity.class);
        i2.putExtra("house_id", bean.getId());
        i2.putExtra("tag_activity", "MyProjectFragment");
        startActivity(i2);
      }

    }

  }


}
