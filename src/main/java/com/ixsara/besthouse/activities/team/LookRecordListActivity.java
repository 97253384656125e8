/*
 * Shows a paged list of team viewing records, filtered by a type from the launching intent, a time
 * range chosen in a title-bar popup, and the text in a search box. The list machinery comes from
 * RefreshRecycleViewActivity, which calls refresh and loadMore. loadMore sends one request with
 * all three filters and hands the rows back wrapped in a PageListDto. Changing the time range,
 * pressing search on the keyboard, or clearing the search text each call autoRefresh, which
 * reloads from page zero. Tapping a row opens LookDetailActivity for that row's LookItem.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.LookItem;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.popup.ConditionBean;
import com.elvotec.zona.commponent.popup.ConditionSinglePopup;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.elvotec.zona.commponent.popup.StrConditionBean;
import com.elvotec.zona.commponent.utils.ActivityUtils;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 带看记录
 */
public class LookRecordListActivity extends RefreshRecycleViewActivity<LookItem> {

    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.search_et)
    ClearableEditText searchEt;
    /**
     * Filter sent as the second request argument; onCreate reads it from the "type" extra, falling
     * back to 1 when the extra is absent.
     */
    int type;

    public static void launch(Context context, int type) {
        final Intent intent = new Intent(context, LookRecordListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Sets no "type" extra, so the activity uses the default type of 1 from onCreate.
     */
    public static void launch(Context context) {
        final Intent intent = new Intent(context, LookRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_look_recordlist;
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new LookAdapter();
    }

    /**
     * A refresh is just a load of page index 0, which requests offset 0 with the given page size.
     */
    @Override
    protected void refresh(int pageSize) {
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // The offset is pageIndex * pageSize. With the 20 rows per page set in onCreate, page
        // index 2 asks for 20 rows starting at offset 40. The search text is read and trimmed at
        // request time, so every page uses the box's current contents.
        sendRequest(CommonServiceFactory.getInstance().commonService().teamTakeALook(Config.user_id, type, timeType, searchEt.getText().toString().trim(), pageSize, pageIndex * pageSize)
                , tResponse -> {
                    // The row list goes into a PageListDto from obtainPageListDto, and
                    // onLoadSuccess takes it from there.
                    PageListDto<LookItem> listDto = obtainPageListDto();
                    listDto.dataList = (ArrayList<LookItem>) tResponse.data;
                    onLoadSuccess(listDto);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Failures are printed and then passed to onLoadFailed.
                    onLoadFailed(throwable);
                });
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Each row gets a bottom offset of 1. The colour 0x00 has zero alpha as an ARGB
                // int, so the gap is transparent.
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 1;
                decoration.decorationColor = 0x00;
                return decoration;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @BindView field is used, since those fields stay null until bound.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 1);
        // Sets the page size that refresh and loadMore receive, as used in the offset example
        // above.
        mCountPerPage = 20;
        mAppTitleBar.setBackListener(() -> {
            finish();
            // Returning false after finish() passes the back result on unchanged.
            return false;
        });
        mAppTitleBar.setTitle("带看记录");
        conditionSinglePopup = new ConditionSinglePopup(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ArrayList<ConditionBean> sublist = new ArrayList<>();

        // The order and wording of these labels must match the switch in the callback below, which
        // maps them to timeType 0 to 3.
        sublist.add(new StrConditionBean("所有"));
        sublist.add(new StrConditionBean("今天"));
        sublist.add(new StrConditionBean("本周"));
        sublist.add(new StrConditionBean("本月"));

        conditionSinglePopup.setDataSource(sublist);

        conditionSinglePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean condition) {
                // Matches the label shown in the popup. A label not listed here leaves timeType
                // unchanged.
                switch (condition.getShowCondition()) {
                    case "所有":
                        timeType = 0;
                        break;
                    case "今天":
                        timeType = 1;
                        break;
                    case "本周":
                        timeType = 2;
                        break;
                    case "本月":
                        timeType = 3;
                        break;
                }
                // Shows the chosen range on the title bar before reloading, so the visible label
                // matches the filter being requested.
                mAppTitleBar.setRightBar(condition.getShowCondition());

                // Reloads from the first page so the list holds only rows for the new time range.
                mSmartRefreshLayout.autoRefresh();
            }
        });
        //调用另一个设置右文字TextView的方法，默认文字为：所有
        mAppTitleBar.setRightBar("所有", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtil.showPopup(LookRecordListActivity.this, conditionSinglePopup, v, 0, 0);
            }
        });

        TextView bar = (TextView) mAppTitleBar.getRightBar();
        //右文字上加一个图片的代码
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_shizhong);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        bar.setCompoundDrawables(null, null, drawable, null);//只放右边
        bar.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5));//设置图片和text之间的间距

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload. Other actions return false
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityUtils.hideKeyBoard(LookRecordListActivity.this);
                    mSmartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reloads when the box becomes empty, for example after it is cleared, so the list
                // drops the old search filter without a search-key press.
                if (TextUtils.isEmpty(s))
                    mSmartRefreshLayout.autoRefresh();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Popup used by the title-bar right button; it is built and wired up in onCreate.
     */
    ConditionSinglePopup conditionSinglePopup;
    /**
     * Time-range code sent with each request: 0 all, 1 today, 2 this week, 3 this month. It starts
     * at 0 to match the default "所有" label on the title bar.
     */
    int timeType = 0;
    private class LookAdapter extends PullToRefreshRecycleAdapter<LookItem> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(LookRecordListActivity.this).inflate(R.layout.item_activity_look_record_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // All binding happens in MyViewHolder.bind, which also records the row's item for
            // click handling.
            myViewHolder.bind(position);
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView nameTv, desTv, timeTv;
            ImageView faceIv;
            View itemView;
            LookItem bean;
            int position;

            public MyViewHolder(View itemView) {
                super(itemView);
                // The holder is its own click listener, so a tap acts on whichever bean the holder
                // was last bound to.
                itemView.setOnClickListener(this);
                nameTv = (TextView) itemView.findViewById(R.id.name_tv);
                desTv = (TextView) itemView.findViewById(R.id.des_tv);
                timeTv = (TextView) itemView.findViewById(R.id.time_tv);
                faceIv = (ImageView) itemView.findViewById(R.id.face_iv);
                this.itemView = itemView;
            }

            public void bind(int position) {
                this.position = position;
                bean = getItem(position);
                // Joins name and sex with two spaces, e.g. a name "A" with sex "B" shows as "A
                // B".
                nameTv.setText(bean.getName() + "  " + bean.getSex());
                desTv.setText(bean.getAgentUser() + "带看客户成功");
                timeTv.setText(bean.getTime());
            }

            @Override
            public void onClick(View v) {
                // Passes the LookItem from the most recent bind, so the detail page matches the
                // row as currently shown.
                LookDetailActivity.launch(LookRecordListActivity.this, bean);
            }
        }
    }
}
