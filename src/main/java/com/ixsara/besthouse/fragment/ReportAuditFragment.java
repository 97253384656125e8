/*
 * Shows the list of reports awaiting audit, grouped under tabs, and lets the user view, approve,
 * reject or send them. Each tab click sets titleTag, resets paging and calls getInfo, which loads
 * the first page. getRefreshInfo and getLoadMoreInfo handle pull-to-refresh and paging. Every
 * successful load appends rows to the shared data list and rebuilds the adapter through initData
 * and setAdapter. Batch mode, toggled from the title bar, shows a checkbox per row whose state is
 * kept in checkList by adapter position. getParmsid and getWxString turn those selections into a
 * comma-joined id string for the audit request or screens, or into a text block shared to WeChat.
 */
package com.ixsara.besthouse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.CauseActivity;
import com.ixsara.besthouse.activities.details.ReportAuditDetailsActivity;
import com.ixsara.besthouse.adapter.recycleradapter.ReportAuditRvAdapter;
import com.ixsara.besthouse.config.C;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.AuditListInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.view.MyDialog;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseFragment;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 报备审核
 */

public class ReportAuditFragment extends BaseFragment {
    /**
     * Recreated by setAdapter on every successful load, so it must be null-checked before
     * notifying outside that method.
     */
    private ReportAuditRvAdapter mReportAuditRvAdapter;
    /**
     * Busy flag, set before each list or audit request and cleared in both its callbacks; tab
     * clicks and the dialog's confirm button refuse to start another request while it is set.
     */
    private boolean isTure = false;
    /**
     * Page size sent as the request's limit.
     */
    private int limit = 10;
    /**
     * Number of pages already held in data, not a row offset. It is 0 before the first page
     * arrives, incremented after each non-empty page, and reset to 0 before any reload from the
     * top.
     */
    private int offset = 0;
    /**
     * Decides what the title bar's right button does next: true means the next press enters batch
     * mode, false means it leaves it. Each press on a non-empty list flips it.
     */
    private boolean isQuxiao = true;
    /**
     * Current tab, sent as the list type. The first row of tabs sets 1 to 4 and the second row
     * sets 2 and 5 to 8.
     */
    private int titleTag = 1;
    /**
     * Comma-joined ids of the selected rows as last built by getParmsid; setDailog's confirm
     * button posts this field, not a fresh selection.
     */
    private String prams_id = "";
    Unbinder unbinder;
    /**
     * Scratch buffer for the page returned by a load-more request before it is appended to data.
     */
    private ArrayList<AuditListInfo> mList = new ArrayList<>();
    public static long lastRefreshTime;
    /**
     * Batch-mode switch read by the adapter's convert to choose between the checkbox and the
     * status text.
     */
    private Boolean isCheck01 = false;
    /**
     * Set by the select-all checkbox; while true, convert marks as selected any bound row that has
     * no entry in checkList yet.
     */
    private Boolean isAllChecked = false;
    private HashMap<Integer, Boolean> checkList = new HashMap<>();//存放checkbox选中数据
    /**
     * Rows shown by the adapter, accumulated across pages. The same list object is passed to
     * setAdapter, so positions in checkList index into it.
     */
    private ArrayList<AuditListInfo> data = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares the handle created by the latest regToWx
     * call.
     */
    private static IWXAPI api1;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Text built by getWxString and handed to the share action; rebuilt from empty on each send.
     */
    private String WXString = "";
    /**
     * Total row count taken from the first item of the latest first-page response; load-more
     * compares it with offset * limit to decide whether another page exists.
     */
    private int count;
    @BindView(R.id.sraf_rl)
    SmartRefreshLayout xrefresh;
    @BindView(R.id.fragment_bbsh_rl01)
    RelativeLayout fragmentBbshRl01;
    @BindView(R.id.fragment_bbsh_rl02)
    RelativeLayout fragmentBbshRl02;
    @BindView(R.id.layout_bbsh_tv01)
    TextView layoutBbshTv01;
    @BindView(R.id.layout_bbsh_tv02)
    TextView layoutBbshTv02;
    @BindView(R.id.layout_bbsh_tv03)
    TextView layoutBbshTv03;
    @BindView(R.id.layout_bbsh_tv04)
    TextView layoutBbshTv04;
    @BindView(R.id.layout_bbsh_rl_iv01)
    RelativeLayout layoutBbshRlIv01;
    @BindView(R.id.layout_bbsh_rl_iv02)
    RelativeLayout layoutBbshRlIv02;
    @BindView(R.id.layout_bbsh_rl_iv03)
    RelativeLayout layoutBbshRlIv03;
    @BindView(R.id.layout_bbsh_rl_iv04)
    RelativeLayout layoutBbshRlIv04;
    @BindView(R.id.fragment_bbsh_rv)
    RecyclerView fragmentBbshRv;
    @BindView(R.id.bbsh_piliang_rl)
    RelativeLayout bbshPiliangRl;
    @BindView(R.id.wxbb_or_plfs_tv01)
    TextView wxbbOrPlfsTv01;
    @BindView(R.id.wxbb_or_plfs_tv02)
    TextView wxbbOrPlfsTv02;
    @BindView(R.id.wxbb_or_plfs_tv03)
    TextView wxbbOrPlfsTv03;
    @BindView(R.id.layout_bbsh_tv21)
    TextView layoutBbshTv21;
    @BindView(R.id.layout_bbsh_rl_iv21)
    RelativeLayout layoutBbshRlIv21;
    @BindView(R.id.layout_bbsh_tv22)
    TextView layoutBbshTv22;
    @BindView(R.id.layout_bbsh_rl_iv22)
    RelativeLayout layoutBbshRlIv22;
    @BindView(R.id.layout_bbsh_tv23)
    TextView layoutBbshTv23;
    @BindView(R.id.layout_bbsh_rl_iv23)
    RelativeLayout layoutBbshRlIv23;
    @BindView(R.id.layout_bbsh_tv24)
    TextView layoutBbshTv24;
    @BindView(R.id.layout_bbsh_rl_iv24)
    RelativeLayout layoutBbshRlIv24;
    @BindView(R.id.layout_bbsh_tv25)
    TextView layoutBbshTv25;
    @BindView(R.id.layout_bbsh_rl_iv25)
    RelativeLayout layoutBbshRlIv25;
    @BindView(R.id.isAllChecked_ck)
    CheckBox isAllCheckedCk;


    @BindView(R.id.show_loading)
    RelativeLayout show_loading;
    @BindView(R.id.show_updating_search)
    RelativeLayout show_updating_search;

    /**
     * Must run after ButterKnife.bind, since it uses the bound views, and before initTitleBar,
     * because it assigns mTitleBar.
     */
    private void initViews(View view) {
        fragmentBbshRv.setVisibility(View.VISIBLE);
        mTitleBar = (AppTitleBar) view.findViewById(R.id.titlebar);
        // Creates the WeChat API handle and registers the app id with it before any share can use
        // it.
        regToWx();

        fragmentBbshRl01.setVisibility(View.VISIBLE);
        fragmentBbshRl02.setVisibility(View.GONE);

        //刷新
        xrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 0 makes the success callback clear data and checkList before
                // adding the fresh page.
                offset = 0;
                getRefreshInfo(titleTag, offset);
                if (mReportAuditRvAdapter != null) {
                    mReportAuditRvAdapter.notifyDataSetChanged();
                }
                // Closes the refresh header after a 1000 ms delay without waiting for the
                // response.
                xrefresh.finishRefresh(1000);
            }
        });

        //加载更多
        xrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // offset counts loaded pages. Example: count 25, limit 10, offset 2 gives 25 > 20,
                // so a third page is requested from row 20; once offset is 3, 25 > 30 is false and
                // loading simply finishes.
                if (count > offset * limit) {
                    getLoadMoreInfo(titleTag, offset);
                } else {
                    xrefresh.finishLoadMore(0);
                }
                if (mReportAuditRvAdapter != null) {
                    mReportAuditRvAdapter.notifyDataSetChanged();
                }
            }
        });

        // First load of the default tab, titleTag 1 at page 0.
        getInfo(titleTag, offset);

        //点击之后分享到微信
        wxbbOrPlfsTv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initViews runs after ButterKnife.bind, so this listener replaces the bound one
                // on this view. In send mode it shares the selected rows; otherwise it forwards to
                // onViewClicked, which opens the invalid-report screen.
                if (wxbbOrPlfsTv03.getText().toString().trim().equals("批量发送")) {
                    if (data != null && data.size() != 0) {
                        // Builds WXString from the checked rows before it is handed to withText.
                        getWxString();
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withText(WXString)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastUtil.showToast(getActivity(), "开始分享");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        ToastUtil.showToast(getActivity(), "开始失败");
                                        throwable.printStackTrace();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        ToastUtil.showToast(getActivity(), "取消分享");
                                    }
                                }).share();
                    }
                } else {
                    onViewClicked(v);
                }
            }
        });

    }

    /**
     * 下拉刷新
     *
     * @param titleTag
     * @param offset
     */
    private void getRefreshInfo(int titleTag, int offset) {
        // Keeps tab clicks and the dialog's confirm button out while this request is in flight.
        isTure = true;

        fragmentBbshRv.setVisibility(View.VISIBLE);
        show_loading.setVisibility(View.GONE);
        // Passes the offset parameter as the request's offset; the refresh listener sets the field
        // to 0 before calling, so this asks for the first page.
        sendRequest(CommonServiceFactory.getInstance().commonService().AuditList(Config.user_id, titleTag + "", limit, offset),
                o -> {

                    TResponse tresponse = (TResponse) o;

                    ArrayList<AuditListInfo> data = (ArrayList<AuditListInfo>) tresponse.data;

                    if (data == null || data.size() == 0) {
                    } else {
                        // The total count travels on each row, so the first row of a non-empty
                        // page is read; an empty page leaves the previous count in place.
                        count = data.get(0).getCount();
                    }

                    show_loading.setVisibility(View.GONE);

                    isTure = false;

                    //是下拉列表数据
                    if (ReportAuditFragment.this.offset == 0) {
                        // With offset back at 0 this is a fresh first page, so old rows and
                        // selections go; keeping checkList would tick rows at the same positions
                        // in the new list.
                        ReportAuditFragment.this.data.clear();
                        checkList.clear();
                    }

                    if (tresponse != null) {
                        ReportAuditFragment.this.data.addAll((ArrayList<AuditListInfo>) tresponse.data);
                        if (ReportAuditFragment.this.data == null || ReportAuditFragment.this.data.size() == 0) {
                            ToastUtil.showToast(getActivity(), "没有数据");
                        } else {
                            initData(ReportAuditFragment.this.data);
                            // One more page is now held; load-more requests from row offset *
                            // limit next.
                            ReportAuditFragment.this.offset++;
                        }

                    } else {
                        ToastUtil.showToast(getActivity(), "没有数据");
                    }


                }, o -> {
                    // The failure path only clears the busy flag, so the list keeps whatever it
                    // showed before.
                    isTure = false;

                });
    }


    /**
     * 上拉加载
     *
     * @param titleTag
     * @param offset
     */
    private void getLoadMoreInfo(int titleTag, int offset) {
        isTure = true;

        show_loading.setVisibility(View.GONE);
        fragmentBbshRv.setVisibility(View.VISIBLE);
        // Unlike getInfo and getRefreshInfo, the server offset here is a row index, limit times
        // the number of pages already held; the offset parameter is not used.
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .AuditList(Config.user_id, titleTag + "", limit, ReportAuditFragment.this.limit * ReportAuditFragment.this.offset),
                o -> {

                    TResponse tresponse = (TResponse) o;

                    show_loading.setVisibility(View.GONE);
                    isTure = false;

                    //是下拉列表数据
                    if (ReportAuditFragment.this.offset == 0) {
                        data.clear();
                        checkList.clear();
                        xrefresh.finishLoadMore(1000);
                    }
                    if (tresponse != null) {
                        // mList is reused across calls, so it is emptied before taking this page's
                        // rows.
                        mList.clear();

                        mList.addAll((ArrayList<AuditListInfo>) tresponse.data);
                        data.addAll(mList);

                        // An empty page ends loading at once and leaves offset unchanged.
                        if (mList == null || mList.size() == 0) {
                            xrefresh.finishLoadMore(0);
                        } else {
                            // Rebuilds the adapter over the whole accumulated list, not just the
                            // new page.
                            initData(data);
                            ReportAuditFragment.this.offset++;
                            xrefresh.finishLoadMore(1000);
                        }

                    } else {
                        xrefresh.finishLoadMore(0);
                    }


                }, o -> {
                    isTure = false;
                    xrefresh.finishLoadMore(0);

                });
    }

    private void initTitleBar() {
        mTitleBar.setTitle("报备审核");
        mTitleBar.setTitleColor(ContextCompat.getColor(getActivity(), com.elvotec.zona.commponent.R.color.text_color_title));

        // Batch mode is not offered on tabs 3 and 4. On tab 1 the approve and reject buttons show
        // and the third button reads "无效报备"; on the other tabs they are hidden and the third
        // button switches to send mode.
        mTitleBar.setRightBar("批量", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleTag != 3 && titleTag != 4) {
                    if (titleTag == 1) {
                        wxbbOrPlfsTv01.setVisibility(View.VISIBLE);
                        wxbbOrPlfsTv02.setVisibility(View.VISIBLE);
                        wxbbOrPlfsTv03.setText("无效报备");
                    }

                    if (titleTag != 1) {
                        wxbbOrPlfsTv01.setVisibility(View.INVISIBLE);
                        wxbbOrPlfsTv02.setVisibility(View.INVISIBLE);
                        wxbbOrPlfsTv03.setText("批量发送");
                    }

                    if (data == null || data.size() == 0) {
                        ToastUtil.showToast(getContext(), "列表数据为空");
                    } else {
                        // Entering batch mode shows the bottom action panel and tells the adapter
                        // to show checkboxes; leaving hides both. Selections in checkList are kept
                        // either way.
                        if (isQuxiao) {
                            mTitleBar.setRightBar("取消");

                            bbshPiliangRl.setVisibility(View.VISIBLE);
                            isCheck01 = true;
                            if (mReportAuditRvAdapter != null) {
                                mReportAuditRvAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mTitleBar.setRightBar("批量");
                            bbshPiliangRl.setVisibility(View.GONE);
                            isCheck01 = false;
                            if (mReportAuditRvAdapter != null) {
                                mReportAuditRvAdapter.notifyDataSetChanged();
                            }
                        }
                        // Not flipped when the list is empty, so the next press still tries to
                        // enter batch mode.
                        isQuxiao = !isQuxiao;

                    }
                }

            }
        });

    }

    private void initData(final List<AuditListInfo> data) {
        // A new layout manager is set on every load because initData runs after each successful
        // page.
        fragmentBbshRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (data == null || data.size() == 0) {
            ToastUtil.showToast(getContext(), "数据为空");
        } else {
            setAdapter(data);
        }


        //这里判断是否是全选状态
        isAllCheckedCk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener is registered again on every load; it captures the list passed in,
                // which is the shared data list, so its size is the current row count.
                if (isChecked) {
                    isAllChecked = true;
                    // checkList is keyed by adapter position. Select-all rewrites one entry per
                    // row currently in data, true or false alike, so rows added later by load-more
                    // have no entry until they are bound or ticked.
                    checkList.clear();
                    if (data == null || data.size() == 0) {
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            checkList.put(i, true);
                        }
                    }

                    if (mReportAuditRvAdapter != null) {
                        mReportAuditRvAdapter.notifyDataSetChanged();
                    }
                } else {
                    isAllChecked = false;
                    checkList.clear();
                    if (data == null || data.size() == 0) {
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            checkList.put(i, false);
                        }
                    }
                    if (mReportAuditRvAdapter != null) {
                        mReportAuditRvAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    private void setAdapter(List<AuditListInfo> data) {
        // A new adapter is built for each load rather than appended to, so the RecyclerView is
        // reset to the full accumulated list each time.
        mReportAuditRvAdapter = null;
        mReportAuditRvAdapter = new ReportAuditRvAdapter(getActivity(), R.layout.item_repor_audit, data) {

            @Override
            protected void convert(BaseViewHolder holder, Object bean, int position) {

                final AuditListInfo mData = (AuditListInfo) bean;

                //给Item赋值
                holder.setText(R.id.customerName, mData.getName());

                holder.setText(R.id.customerGender, mData.getSex());

                holder.setText(R.id.phoneNumber, mData.getTel());

                holder.setText(R.id.houseType, mData.getHouseType());

                holder.setText(R.id.houseName, mData.getTitle());

                holder.setText(R.id.daishenhe_tv, mData.getStatus());

                holder.setText(R.id.grade, mData.getGrade());

                //批量模式下隐藏状态文字、显示checkbox
                final CheckBox mCheckBox = (CheckBox) holder.getView().findViewById(R.id.repor_audit_ck);
                // isCheck01 is the batch-mode switch. When it is on, the status text is hidden and
                // the checkbox is shown, and each box takes its state from checkList, with
                // select-all filling in rows that have no entry yet.
                mCheckBox.setOnCheckedChangeListener(null);
                // The listener was cleared on the line above, so setChecked here does not run a
                // listener left on a recycled view and write this row's state into another
                // position's checkList entry.
                if (isCheck01) {
                    holder.setTextVisOrGone(R.id.daishenhe_tv, false);
                    mCheckBox.setVisibility(View.VISIBLE);
                    if (isAllChecked && !checkList.containsKey(position)) {
                        checkList.put(position, true);
                    }
                    if (Boolean.TRUE.equals(checkList.get(position))) {
                        mCheckBox.setChecked(true);
                    } else {
                        mCheckBox.setChecked(false);
                    }

                } else {
                    holder.setTextVisOrGone(R.id.daishenhe_tv, true);
                    mCheckBox.setVisibility(View.INVISIBLE);
                }

                //记录每一项的选中状态
                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // position is the adapter position captured when this row was bound;
                            // the entry lives in checkList until a first-page load or a select-all
                            // change clears it.
                            checkList.put(position, true);
                        } else {
                            checkList.put(position, false);
                        }
                    }
                });

            }

        };


        // setAdapter already makes the RecyclerView show the new data; the null check never fails
        // because the adapter was assigned just above.
        fragmentBbshRv.setAdapter(mReportAuditRvAdapter);
        if (mReportAuditRvAdapter != null) {
            mReportAuditRvAdapter.notifyDataSetChanged();
        }

        //关于recyclerview的单击事件
        mReportAuditRvAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position) {

                // Every tab this fragment sets (1 to 8) passes, so clicking any row opens its
                // details.
                if (titleTag == 4 || titleTag == 3 || titleTag == 1 || titleTag == 2 || titleTag == 5 || titleTag == 6 || titleTag == 7 || titleTag == 8) {
                    data.get(position).getId();

                    // Opened for a result so onActivityResult can reload the list when the details
                    // screen reports a change.
                    android.content.Intent detailIntent = new android.content.Intent(getActivity(), ReportAuditDetailsActivity.class);
                    detailIntent.putExtra("data", (Serializable) data.get(position));
                    detailIntent.putExtra("title_tag", titleTag);
                    detailIntent.putExtra("prams_id", data.get(position).getId() + "");
                    detailIntent.putExtra("perparation_audit_id", data.get(position).getPerparation_audit_id());

                    startActivityForResult(detailIntent, 1443);
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair triggers a reload; the list restarts at page 0 so
        // the first-page callback clears data and checkList.
        if (requestCode == 1443 && resultCode == 1627) { // 根据请求码和结果码进行判断
            offset = 0;
            getInfo(titleTag, offset);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbsh, container, false);

        // Binding must come before initViews and initTitleBar, which use the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initViews(view);
        initTitleBar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; the binding is created again in the next
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.layout_bbsh_tv01
            , R.id.layout_bbsh_tv02
            , R.id.layout_bbsh_tv03
            , R.id.layout_bbsh_tv04
            , R.id.wxbb_or_plfs_tv01
            , R.id.wxbb_or_plfs_tv02
            , R.id.wxbb_or_plfs_tv03
            , R.id.layout_bbsh_tv21
            , R.id.layout_bbsh_tv22
            , R.id.layout_bbsh_tv23
            , R.id.layout_bbsh_tv24
            , R.id.layout_bbsh_tv25
    })
    public void onViewClicked(View view) {
        // Action buttons act on the current selection; tab buttons switch titleTag and reload from
        // page 0, but only when no request is in flight.
        switch (view.getId()) {

            case R.id.wxbb_or_plfs_tv01://审核 通过
                // Called for its side effect: it fills the prams_id field, which the dialog's
                // confirm button later posts with type 2.
                getParmsid();
                setDailog(2, "审核通过", "是否确定");
                break;
            case R.id.wxbb_or_plfs_tv02:
                // The reject screen receives type 3 and the comma-joined ids of the checked rows.
                android.content.Intent i1 = new android.content.Intent(getActivity(), CauseActivity.class);
                i1.putExtra("type", 3);
                i1.putExtra("prams_id", getParmsid());
                startActivity(i1);
                break;
            case R.id.wxbb_or_plfs_tv03://审核 无效报备
                // Reached only when the third button is not in send mode; the ids go to the cause
                // screen with type 4.
                android.content.Intent causeIntent = new android.content.Intent(getActivity(), CauseActivity.class);
                causeIntent.putExtra("type", 4);
                causeIntent.putExtra("prams_id", getParmsid() + "");
                startActivity(causeIntent);
                break;


            //第一行显示
            case R.id.layout_bbsh_tv01:
                // setTvColorAndIv resets offset to 0 before getInfo reads it, so each tab switch
                // loads from the first page.
                if (!isTure) {
                    titleTag = 1;
                    setTvColorAndIv(layoutBbshTv01, layoutBbshRlIv01);
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv02:
                if (!isTure) {
                    titleTag = 2;
                    setTvColorAndIv(layoutBbshTv02, layoutBbshRlIv02);
                    // Choosing this first-row tab also shows the second row and selects its first
                    // entry, matching titleTag 2.
                    setTvColorAndIv02(layoutBbshTv21, layoutBbshRlIv21);
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;
            case R.id.layout_bbsh_tv03:
                if (!isTure) {
                    titleTag = 3;
                    setTvColorAndIv(layoutBbshTv03, layoutBbshRlIv03);
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;

            case R.id.layout_bbsh_tv04:
                if (!isTure) {
                    titleTag = 4;
                    setTvColorAndIv(layoutBbshTv04, layoutBbshRlIv04);
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;

            //第二行显示
            case R.id.layout_bbsh_tv21:
                if (!isTure) {
                    titleTag = 2;
                    // Second-row tabs reset offset and highlight the chosen entry but leave batch
                    // mode and the right-bar label as they are.
                    setTvColorAndIv02(layoutBbshTv21, layoutBbshRlIv21);
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;

            case R.id.layout_bbsh_tv22:
                if (!isTure) {
                    setTvColorAndIv02(layoutBbshTv22, layoutBbshRlIv22);
                    titleTag = 5;
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;

            case R.id.layout_bbsh_tv23:
                if (!isTure) {
                    setTvColorAndIv02(layoutBbshTv23, layoutBbshRlIv23);
                    titleTag = 6;
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;

            case R.id.layout_bbsh_tv24:
                if (!isTure) {
                    setTvColorAndIv02(layoutBbshTv24, layoutBbshRlIv24);
                    titleTag = 7;
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;

            case R.id.layout_bbsh_tv25:
                if (!isTure) {
                    setTvColorAndIv02(layoutBbshTv25, layoutBbshRlIv25);
                    titleTag = 8;
                    getInfo(titleTag, offset);
                } else {
                    C.showToastShort(getActivity(), "正在请求数据中...");
                }
                break;

        }

    }

    private String getParmsid() {
        // Rebuilt from empty, so with no checked rows it returns "" and the prams_id field becomes
        // "".
        prams_id = "";

        //收集选中项的位置
        ArrayList<String> mlist = new ArrayList<>();
        // Keys are adapter positions. Only true entries whose position still falls inside data are
        // kept, so an entry past the end of the current list is skipped.
        for (Map.Entry<Integer, Boolean> entry : checkList.entrySet()) {
            if (entry.getValue() && entry.getKey() < data.size()) {
                mlist.add(entry.getKey() + "");
            }
        }

        //拼接选中项的id，用逗号分隔
        for (int i = 0; i < mlist.size(); i++) {
            // Ids are joined in the order the map yields positions. For example, checked rows at
            // positions 0 and 3 with ids 11 and 14 give "11,14" with no trailing comma, because
            // the last item gets an empty separator.
            String douhao = ",";
            AuditListInfo auditListInfo = data.get(Integer.parseInt(mlist.get(i)));
            int id = auditListInfo.getId();

            if (i == mlist.size() - 1) {
                douhao = "";
            }
            prams_id = prams_id + (id) + douhao;
        }

        return prams_id;
    }

    private void setTvColorAndIv02(TextView tv, RelativeLayout iv) {
        // Resets paging so the getInfo call that follows asks for page 0 and clears the old rows.
        offset = 0;

        layoutBbshTv21.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv22.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv23.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv24.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv25.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

        tv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.f35d14));


        layoutBbshRlIv21.setVisibility(View.GONE);
        layoutBbshRlIv22.setVisibility(View.GONE);
        layoutBbshRlIv23.setVisibility(View.GONE);
        layoutBbshRlIv24.setVisibility(View.GONE);
        layoutBbshRlIv25.setVisibility(View.GONE);

        iv.setVisibility(View.VISIBLE);

    }

    /**
     * 设置 颜色和对应的显示的图片
     *
     * @param tv
     * @param iv
     */
    private void setTvColorAndIv(TextView tv, RelativeLayout iv) {
        // Resets paging, highlights the chosen first-row tab and moves its indicator, then leaves
        // batch mode.
        offset = 0;

        layoutBbshTv01.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv02.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv03.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
        layoutBbshTv04.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));


        tv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.f35d14));

        layoutBbshRlIv01.setVisibility(View.GONE);
        layoutBbshRlIv02.setVisibility(View.GONE);
        layoutBbshRlIv03.setVisibility(View.GONE);
        layoutBbshRlIv04.setVisibility(View.GONE);

        iv.setVisibility(View.VISIBLE);

        // The second row of tabs is shown only under the tv02 tab.
        if (tv.getId() == layoutBbshTv02.getId()) {
            fragmentBbshRl02.setVisibility(View.VISIBLE);
        } else {
            fragmentBbshRl02.setVisibility(View.GONE);
        }

        // Switching a first-row tab always leaves batch mode, so isQuxiao goes back to true and
        // the next right-bar press enters it again.
        mTitleBar.setRightBar("批量");
        bbshPiliangRl.setVisibility(View.GONE);
        isQuxiao = true;
        isCheck01 = false;
    }

    /**
     * 批量审核的确认提示框
     *
     * @param type
     * @param title
     * @param content
     */
    private void setDailog(final int type, final String title, final String content) {
        // Only the confirm button is handled; it posts the type given here together with the
        // prams_id field as it stands when pressed.
        final MyDialog dialog = new MyDialog(getActivity(), R.style.dialog, title, content, "确定", "取消", new MyDialog.MyDialogListener() {
            @Override
            public void OnClick(View view) {
                switch (view.getId()) {
                    case R.id.Dlg_Yes:
                        if (!isTure) {
                            // Posts with an empty remark.
                            PostInfo(type, prams_id, "");
                        } else {
                            C.showToastShort(getActivity(), "正在请求数据中...");
                        }
                        break;
                }
            }
        });
        dialog.show();
    }

    public void getInfo(int type, int page) {


        // Full-screen loading is shown and the empty-state view hidden until the response arrives.
        isTure = true;

        fragmentBbshRv.setVisibility(View.VISIBLE);
        show_loading.setVisibility(View.VISIBLE);
        show_updating_search.setVisibility(View.GONE);
        // Sends page as the request's offset; callers pass offset right after it was reset to 0,
        // so this fetches the first page.
        sendRequest(CommonServiceFactory.getInstance().commonService().AuditList(Config.user_id, type + "", limit, page),
                o -> {

                    TResponse tresponse = (TResponse) o;

                    ArrayList<AuditListInfo> data = (ArrayList<AuditListInfo>) tresponse.data;

                    if (data == null || data.size() == 0) {
                    } else {
                        count = data.get(0).getCount();
                    }

                    // Both callbacks clear the busy flag and hide the loading view.
                    isTure = false;
                    show_loading.setVisibility(View.GONE);


                    //是下拉列表数据
                    if (ReportAuditFragment.this.offset == 0) {
                        // Same first-page reset as in getRefreshInfo: old rows and selections are
                        // dropped before the new page is added.
                        ReportAuditFragment.this.data.clear();
                        checkList.clear();
                    }

                    if (tresponse != null) {
                        show_updating_search.setVisibility(View.GONE);
                        ReportAuditFragment.this.data.addAll((ArrayList<AuditListInfo>) tresponse.data);
                        if (ReportAuditFragment.this.data == null || ReportAuditFragment.this.data.size() == 0) {
                            // The empty-state view appears when nothing was loaded; the previous
                            // adapter is not rebuilt.
                            show_updating_search.setVisibility(View.VISIBLE);
                        } else {
                            initData(ReportAuditFragment.this.data);
                            ReportAuditFragment.this.offset++;
                        }

                    } else {
                        show_updating_search.setVisibility(View.VISIBLE);
                    }


                }, o -> {
                    // On failure the empty-state view is shown in place of the list.
                    isTure = false;
                    show_loading.setVisibility(View.GONE);
                    show_updating_search.setVisibility(View.VISIBLE);

                });
    }


    public void PostInfo(int type, String prams_id, String remake) {
        // Shares the busy flag with the list loads, so tab clicks wait until the audit post
        // completes.
        isTure = true;
        show_loading.setVisibility(View.VISIBLE);
        show_updating_search.setVisibility(View.GONE);
        // type, the comma-joined ids and the remark come from the caller; the dialog's confirm
        // button passes type 2 with the prams_id field and an empty remark.
        sendRequest(CommonServiceFactory.getInstance().commonService().Audit(Config.user_id, type, prams_id, remake),
                registerResponse -> {
                    isTure = false;
                    // After a successful audit the list is reloaded from page 0, which also clears
                    // the selections in checkList.
                    offset = 0;
                    getInfo(titleTag, offset);
                    show_loading.setVisibility(View.GONE);
                }, e -> {
                    isTure = false;
                    show_loading.setVisibility(View.GONE);
                });
    }

    /**
     * 把当前的appid注册到微信
     */
    private void regToWx() {

        // The third argument asks the SDK to check the app signature; the handle is stored in the
        // static field used by FenXiang.
        api1 = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api1.registerApp(APP_ID);
    }

    private void FenXiang(String text, int flag) {
        // Builds a plain-text WeChat message; the text serves as both content and description.
        WXTextObject textObject = new WXTextObject(); //消息实体
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage(); //微信的信息对象,把实体放进去
        msg.mediaObject = textObject;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req(); //请求对象
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis()); //请求标识，这里用当前时间
        req.message = msg;
        // flag 0 sends to a chat session; any other value posts to the timeline.
        req.scene = flag == 0 ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        // Uses the handle registered in regToWx, so regToWx must have run first.
        api1.sendReq(req); //将请求体发出去
    }


    /**
     * 把选中的报备数据拼接成一段字符串，用于批量发送到微信
     */
    private void getWxString() {
        // Cleared first so each send holds only the current selection.
        WXString = "";
        Iterator<Map.Entry<Integer, Boolean>> iter = checkList.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iter.next();
            Integer key = entry.getKey();
            Boolean val = entry.getValue();

            // Each checked position adds a seven-line block built from that row of data, followed
            // by a blank line, in the order the map yields entries.
            if (val == true) {
                WXString = WXString +
                        "报备楼盘:" + data.get(key).getTitle() + "\n" +
                        "客户姓名:" + data.get(key).getName() + "\n" +
                        "客户电话:" + data.get(key).getTel() + "\n" +
                        "渠道公司:" + "安居通" + "\n" +
                        "业务员姓名:" + data.get(key).getLookUser() + "\n" +
                        "业务员电话:" + data.get(key).getLookTel() + "\n" +
                        "预计带访时间:" + data.get(key).getLookTime() + "\n\n";
            }
        }
    }
}
