/*
 * Shows the detail screen for one customer report, passed in as a PreparationLookBean extra.
 * onCreate fills the header fields, the progress steps and the submit button once from that extra.
 * refresh() loads a PreparationDetailBean through preparationLogs(id) and fills the progress-log
 * rows and the follow-up RecyclerView. The PullToRefreshBaseActivity base drives loading and
 * caching through the onLoadSuccess, onLoadFailed, cacheKey and getCacheDataType hooks. A
 * RefreshPreparationDetailEvent makes the screen reload, so other screens can ask it to refresh
 * without holding a reference to it.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationStatus;
import com.ixsara.besthouse.activities.abouthome.event.RefreshPreparationDetailEvent;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.PullToRefreshBaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonListItemView;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreparationDetailActivity extends PullToRefreshBaseActivity<PreparationDetailBean> {

    /**
     * The intent key shared by launch() and onCreate(); onCreate dereferences the bean without a
     * null check, so the activity must be started with this extra set.
     */
    private static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.name_sex_tv)
    TextView nameSexTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.grade_civ)
    CommonListItemView gradeCiv;
    @BindView(R.id.addr_tv)
    TextView addrTv;
    @BindView(R.id.look_iv)
    ImageView lookIv;
    @BindView(R.id.look_tv)
    TextView lookTv;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_iv)
    ImageView buyIv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.sign_line)
    View signLine;
    @BindView(R.id.sign_iv)
    ImageView signIv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.settlement_line)
    View settlementLine;
    @BindView(R.id.settlement_iv)
    ImageView settlementIv;
    @BindView(R.id.settlement_tv)
    TextView settlementTv;
    @BindView(R.id.progress_log_layout)
    LinearLayout progressLogLayout;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.add_customer_dynamic)
    CommonListItemView addCustomerDynamic;
    @BindView(R.id.customer_dynamic_rv)
    RecyclerView customerDynamicRv;
    @BindView(R.id.submit_bt)
    Button submit_bt;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    /**
     * The report from the launching intent; the header, the request id, the cache key, the dial
     * number and both follow-on screens all read it.
     */
    PreparationLookBean mPreparationBean;
    /**
     * Created in onCreate; refresh() writes the follow-up list into it, so it has to exist before
     * the first response arrives.
     */
    CustomerDynamicAdapter mCustomerDynamicAdapter;

    /**
     * Opens this screen for the given report; the bean travels as a Parcelable extra under
     * EXTRA_DATA.
     */
    public static void launch(Context context, PreparationLookBean parcelableExtra) {
        Intent intent = new Intent(context, PreparationDetailActivity.class);
        intent.putExtra(EXTRA_DATA, parcelableExtra);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public int getCusContentView() {
        return R.layout.activity_preparation_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that overrides which dereference it, such as cacheKey()
        // and refresh(), find it set even if they are called during the base class's onCreate.
        mPreparationBean = getIntent().getParcelableExtra(EXTRA_DATA);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("报备详情");
        titleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // takeLookOrderStatus 0 paints the button blue and 1 paints it gray; any other value keeps
        // the background from the layout.
        switch (mPreparationBean.getTakeLookOrderStatus()) {
            case 0:
                submit_bt.setBackgroundColor(getResources().getColor(R.color
                        .pressed_blue_color));
                break;
            case 1:
                submit_bt.setBackgroundColor(getResources().getColor(com.elvotec.zona.commponent.R.color
                        .gray));
                break;
        }
        customerDynamicRv.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a bottom offset of 2 filled with common_divider_color, which draws a thin
        // divider under every follow-up entry.
        customerDynamicRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 2;
                decoration.decorationColor = ContextCompat.getColor
                        (PreparationDetailActivity.this, R.color.common_divider_color);
                return decoration;
            }
        });
        mCustomerDynamicAdapter = new CustomerDynamicAdapter();
        customerDynamicRv.setAdapter(mCustomerDynamicAdapter);

        // Name and sex are joined with two spaces, for example "Li  male".
        nameSexTv.setText(String.format("%s  %s", mPreparationBean.getCustomer_name(),
                mPreparationBean.getSex()));
        phoneTv.setText(mPreparationBean.getCustomer_tel());
        gradeCiv.setRightText(mPreparationBean.getGrade());
        gradeCiv.setLeftText("购房意向等级");
        addrTv.setText(mPreparationBean.getHouseTitle());
        // Progress is only shown once the report has passed audit or the customer has visited
        if (mPreparationBean.getStatus() == PreparationStatus.AUDIT_PASS.status ||
                mPreparationBean.getStatus() >= PreparationStatus.ALREADY_LOOK.status) {
            progressLayout.setVisibility(View.VISIBLE);
            // Selection is cumulative: each later status selects its own step plus every earlier
            // one. ALREADY_BUY selects look and buy but leaves sign and settlement unselected. The
            // default branch selects all four steps. Only AUDIT_PASS shows the submit button.
            switch (PreparationStatus.getPreparationStatus(mPreparationBean.getStatus())) {
                case AUDIT_PASS:
                    submit_bt.setVisibility(View.VISIBLE);
                    break;
                case ALREADY_LOOK:
                    lookIv.setSelected(true);
                    lookTv.setSelected(true);
                    submit_bt.setVisibility(View.GONE);
                    break;
                case ALREADY_BUY:
                    lookIv.setSelected(true);
                    lookTv.setSelected(true);
                    buyLine.setSelected(true);
                    buyIv.setSelected(true);
                    buyTv.setSelected(true);
                    submit_bt.setVisibility(View.GONE);
                    break;
                case ALREADY_SIGN:
                    lookIv.setSelected(true);
                    lookTv.setSelected(true);
                    buyLine.setSelected(true);
                    buyIv.setSelected(true);
                    buyTv.setSelected(true);
                    signLine.setSelected(true);
                    signIv.setSelected(true);
                    signTv.setSelected(true);
                    submit_bt.setVisibility(View.GONE);
                    break;
                default:
                    lookIv.setSelected(true);
                    lookTv.setSelected(true);
                    buyLine.setSelected(true);
                    buyIv.setSelected(true);
                    buyTv.setSelected(true);
                    signLine.setSelected(true);
                    signIv.setSelected(true);
                    signTv.setSelected(true);
                    settlementLine.setSelected(true);
                    settlementIv.setSelected(true);
                    settlementTv.setSelected(true);
                    submit_bt.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Any status that is neither AUDIT_PASS nor at least ALREADY_LOOK hides both the
            // progress steps and the submit button.
            progressLayout.setVisibility(View.GONE);
            submit_bt.setVisibility(View.GONE);
        }
        addCustomerDynamic.setLeftText("客户跟进动态");
        // Only the row's right icon opens the add-follow-up screen; tapping the rest of the row
        // does nothing.
        addCustomerDynamic.findViewById(R.id.view_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCustomerFollowActivity.launch(PreparationDetailActivity.this, mPreparationBean);
            }
        });
        // When any screen posts this event, the refresh layout starts its automatic refresh, so
        // the log and the follow-ups reload without a pull gesture.
        subscribeEvent(RefreshPreparationDetailEvent.class, new Consumer<RefreshPreparationDetailEvent>() {
            @Override
            public void accept(RefreshPreparationDetailEvent refreshPreparationDetailEvent) throws Exception {
                mSmartRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void refresh() {
        // Fetches the detail by report id. On success the base class gets the bean first, then the
        // log rows are rebuilt and the follow-up list is replaced. Errors go to onLoadFailed.
        sendRequest(CommonServiceFactory.getInstance().commonService().preparationLogs(mPreparationBean.getId()),
                new Consumer<TResponse<PreparationDetailBean>>() {
                    @Override
                    public void accept(TResponse<PreparationDetailBean> preparationDetailTResponse) throws Exception {
                        onLoadSuccess(preparationDetailTResponse.data);
                        initProgressLogView(preparationDetailTResponse.data.getPreparationLogs());
                        mCustomerDynamicAdapter.setList(preparationDetailTResponse.data.getPreparationCustomerFollowupList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoadFailed(throwable);
                    }
                });
    }

    /**
     * Removes the old rows first so that repeated refreshes and cache loads don't stack
     * duplicates. It then adds one TextView per log entry, in list order. A null or empty list
     * leaves the section blank.
     */
    private void initProgressLogView(ArrayList<PreparationDetailBean.PreparationLog> logs) {
        progressLogLayout.removeAllViews();
        if (logs != null && !logs.isEmpty()) {
            for (int i = 0; i < logs.size(); i++) {
                PreparationDetailBean.PreparationLog log = logs.get(i);
                TextView tv = new TextView(this);
                // ARGB: fully opaque medium gray.
                tv.setTextColor(0xff666666);
                // Time and status are separated by three spaces, e.g. "2-3 10:00   passed".
                tv.setText(log.getTime() + "   " + log.getStatus());
                progressLogLayout.addView(tv);
            }
        }
    }

    @Override
    protected boolean isDataEmpty() {
        return super.isDataEmpty();
    }


    /**
     * Only the progress log is rebuilt from the cached bean; the follow-up list keeps its current
     * contents until a network refresh calls setList.
     */
    @Override
    protected void onCacheLoaded(PreparationDetailBean cacheData) {
        super.onCacheLoaded(cacheData);
        initProgressLogView(cacheData.getPreparationLogs());
    }

    /**
     * The class that cached JSON is read back as for onCacheLoaded.
     */
    @Override
    protected Type getCacheDataType() {
        return PreparationDetailBean.class;
    }

    /**
     * The key is built from the customer's phone, so reports with the same customer_tel share one
     * cache entry.
     */
    @Override
    protected String cacheKey() {
        return "PreparationDetailActivity_" + mPreparationBean.getCustomer_tel();
    }

    /**
     * phone_layout opens the dialer with getTel() filled in; ACTION_DIAL needs the user to press
     * call. submit_bt opens TakeLookActivity for this report.
     */
    @OnClick({R.id.phone_layout, R.id.submit_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_layout:
                Intent intent = new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + mPreparationBean.getTel()));
                startActivity(intent);
                break;
            case R.id.submit_bt:
                TakeLookActivity.launch(this, mPreparationBean);
                break;
        }
    }

    /**
     * Holds its own list of follow-ups; setList replaces the list's contents, so the list object
     * itself is never swapped.
     */
    class CustomerDynamicAdapter extends RecyclerView.Adapter<CustomerDynamicAdapter.ViewHolder> {
        private ArrayList<PreparationDetailBean.CustomerFollowup> flowups = new ArrayList<>();

        /**
         * Clears before copying, so a null or empty input leaves an empty list.
         * notifyDataSetChanged then rebinds every visible row.
         */
        private void setList(ArrayList<PreparationDetailBean.CustomerFollowup> flowups) {
            this.flowups.clear();
            if (flowups != null && !flowups.isEmpty()) {
                this.flowups.addAll(flowups);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; passing parent still
            // gives the row its layout params.
            return new ViewHolder(LayoutInflater.from(PreparationDetailActivity
                    .this).inflate(R.layout.item_activity_preparation_detail_dynamic,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CustomerDynamicAdapter.ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return flowups.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView timeTv;
            TextView titleTv;
            TextView contentTv;

            public ViewHolder(View itemView) {
                super(itemView);
                timeTv = itemView.findViewById(R.id.time_tv);
                titleTv = itemView.findViewById(R.id.title_tv);
                contentTv = itemView.findViewById(R.id.content_tv);
            }

            /**
             * Reads the follow-up at the adapter position; the body text comes from getRemake().
             */
            private void bind(int postion) {
                PreparationDetailBean.CustomerFollowup bean = flowups.get(postion);
                timeTv.setText(bean.getTime());
                titleTv.setText(bean.getTitle());
                contentTv.setText(bean.getRemake());
            }
        }
    }
}
