/*
 * Shows a paged, searchable list of the current user's members, and lets the user add, view and
 * deregister them. The base refresh activity drives paging through refresh and loadMore. loadMore
 * builds a userList request from Config.user_id, the trimmed search text and an offset, then hands
 * the result to onLoadSuccess or onLoadFailed. The search box calls
 * mSmartRefreshLayout.autoRefresh on the search key and when it is cleared, so every reload uses
 * the current query. MemberAdapter's holders open MemberAchievementActivity on tap; on long press
 * they confirm, send delUser and then refresh again.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.Member;
import com.ixsara.besthouse.activities.team.bean.MemberList;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.dlg.CommonDialog;
import com.elvotec.zona.commponent.utils.ActivityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.elvotec.zona.commponent.views.OnBackStackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MemberActivity extends RefreshRecycleViewActivity<Member> {
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;

    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.search_et)
    ClearableEditText searchEt;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts this screen with a bare Intent and no extras, since the list is fetched by
     * Config.user_id rather than by anything passed in.
     */
    public static void launch(Context context){
        Intent intent=new Intent(context,MemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member;
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new MemberAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        loadMore(0,pageSize);

    }

    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // The request takes a count and a row offset rather than a page number, so the offset is
        // pageIndex*pageSize; with pageSize 20, page 2 asks for rows starting at 40. The search
        // text is read when the call is made, so each refresh or load uses whatever the box holds
        // at that moment.
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .userList(Config.user_id,searchEt.getText().toString().trim(),pageSize,pageIndex*pageSize),
                response -> {
                    System.out.println("成功----》"+response.toString());
                    MemberList memberList=(MemberList) response.data;
                    PageListDto<Member> pageListDto=obtainPageListDto();
                    // When the user list is null, the DTO keeps whatever dataList
                    // obtainPageListDto gave it. Otherwise the cast needs the returned list to be
                    // an ArrayList at runtime.
                    if (memberList.getUserList()!=null){
                        pageListDto.dataList = (ArrayList<Member>) memberList.getUserList();
                    }
                    // The count in the title comes from getUserCount on every successful load, not
                    // from the size of the returned page.
                    mAppTitleBar.setTitle("我的成员("+memberList.getUserCount()+")");
                    onLoadSuccess(pageListDto);
                },
                e -> {
                    System.out.println("失败----》");
                    e.printStackTrace();
                    onLoadFailed(e);
                });
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Every row gets a transparent bottom offset of 1, which spaces rows apart without drawing
        // a visible divider.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 1;
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Sets the base class's per-page count to 20 for this screen.
        mCountPerPage = 20;
        mAppTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });

        // Plain title shown until the first successful load replaces it with the member count.
        mAppTitleBar.setTitle("我的成员");
        // The add icon on the right opens AddMemberActivity.
        mAppTitleBar.setRightImageBar(com.elvotec.zona.commponent.R.drawable.title_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            AddMemberActivity.launch(MemberActivity.this);
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed. Returning false for any other action leaves
                // it to the editor's default handling.
                boolean handledFlag=false;
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        //隐藏软键盘
                        ActivityUtils.hideKeyBoard(MemberActivity.this);
                        //处理业务逻辑
                        mSmartRefreshLayout.autoRefresh();
                        handledFlag=true;
                        break;
                    default:
                        break;
                }

                return handledFlag;
            }
        });
        // 搜索框清空时自动刷新
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only an empty box triggers a reload, so clearing the query brings back the
                // unfiltered list. Typing does not send requests; a filtered search waits for the
                // search key.
                if (TextUtils.isEmpty(s)){
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Binds Member rows from the paging base adapter to item_activity_member views, with getItem
     * supplying the row for each position.
     */
    class MemberAdapter extends PullToRefreshRecycleAdapter<Member>{

        private MemberAdapter() {}

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(MemberActivity.this).inflate(R.layout.item_activity_member,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MyViewHolder)holder).bind(position);
        }
        /**
         * Each holder is the click listener for its own row and keeps the Member from its latest
         * bind, so a tap or a delete targets what the row currently shows.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView nameTv;
            TextView phoneTv;
            ImageView faceIv;
            View itemView;
            int position;
            Member member;
            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameTv=itemView.findViewById(R.id.name_tv);
                phoneTv=itemView.findViewById(R.id.phone_tv);
                faceIv=itemView.findViewById(R.id.face_iv);
                this.itemView=itemView;
            }

            /**
             * Runs on every bind, so member and the long-press listener are replaced each time the
             * holder is reused for a new position.
             */
            public void bind(int position){
                this.position=position;
                member=getItem(position);
                nameTv.setText(member.getName());
                phoneTv.setText(member.getMobile());
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press asks for confirmation first. Only the OK button sends the
                        // delete, and the cancel button is made visible so the user can back out.
                        CommonDialog dialog=new CommonDialog(MemberActivity.this);
                        dialog.setTitle("确定注销该成员吗");
                        dialog.setOkBtn("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                // Only a success callback is given; the list is refreshed after
                                // the delete so the removed member disappears.
                                sendRequest(CommonServiceFactory.getInstance().commonService().delUser(member.getSon_user_id()),
                                        response -> {
                                    dismissProgress();
                                    ToastUtil.showToast(MemberActivity.this,"注销成功");
                                    mSmartRefreshLayout.autoRefresh();
                                });

                            }
                        });
                        dialog.setCancelBtnVisible(true);
                        dialog.show();
                        // Returning true consumes the long press, so the view does not also
                        // handle it as a normal click.
                        return true;
                    }
                });

            }

            @Override
            public void onClick(View v) {
                // Opens the achievement screen for the member stored by the last bind.
                MemberAchievementActivity.launch(MemberActivity.this,member);
            }
        }
    }
}
