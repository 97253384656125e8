/*
 * Shows one customer's detail screen. launch puts the customer id into the intent, onCreate reads
 * it back and sets up the title bar, and refresh fetches the detail for that id and fills the
 * bound views. refresh writes to the view fields that ButterKnife.bind fills in onCreate, so it
 * relies on onCreate having run first. A failed request is handed to onLoadFailed, and a
 * successful one ends with onLoadSuccess.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.CustomerDetailBean;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.pullrefresh.PullToRefreshBaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.OnBackStackListener;

/**
 * The Object type argument is never given a real value here: the success path passes null to
 * onLoadSuccess, and the fetched bean goes straight into the views.
 */
public class CustomerDetailActivity extends PullToRefreshBaseActivity<Object> {

    /**
     * Starts the screen for one customer; the id travels as the int extra "customer_id", the same
     * key onCreate reads.
     */
    public static void launch(Context context,int mCustomerId){
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("customer_id",mCustomerId);
        context.startActivity(intent);
    }
    /**
     * Customer whose detail is requested; 0 when the launching intent carries no "customer_id"
     * extra.
     */
    private int mCustomerId;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.level_lable_tv)
    CommonButton levelLableTv;
    @BindView(R.id.type_lable_tv)
    CommonButton typeLableTv;
    @BindView(R.id.yixiang_area_tv)
    TextView yixiangAreaTv;
    @BindView(R.id.customer_code_tv)
    TextView customerCodeTv;
    @BindView(R.id.yixiang_size_tv)
    TextView yixiangSizeTv;

    @BindView(R.id.house_orientation_tv)
    TextView houseOrientationTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.budget_tv)
    TextView budgetTv;
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;
    @BindView(R.id.property_tv)
    TextView propertyTv;
    @BindView(R.id.request_tv)
    TextView requestTv;
    @BindView(R.id.agent_name_tv)
    TextView agentNameTv;
    @BindView(R.id.agent_phone_tv)
    TextView agentPhoneTv;
    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public int getCusContentView() {
        return R.layout.activity_customer_detail_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields before anything else touches them; refresh writes to these
        // fields and would hit null views without this call.
        ButterKnife.bind(this);
        mCustomerId = getIntent().getIntExtra("customer_id",0);
        AppTitleBar appTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
        appTitleBar.setTitle("客户详情");
        // Back in the title bar closes the screen.
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
    }

    @Override
    protected void refresh() {
        // Requests the detail of mCustomerId; the first lambda handles a successful response, the
        // second any error.
        sendRequest(CommonServiceFactory.getInstance().commonService().myCustomerDetail(mCustomerId),
                (TResponse<CustomerDetailBean> response) ->{
                    CustomerDetailBean customerDetailBean = response.data;
                    nameTv.setText(customerDetailBean.getCustomer_name());
                    // The grade label is hidden for a null or empty grade and shown again
                    // otherwise, so a later refresh that returns a grade brings it back.
                    if(TextUtils.isEmpty(customerDetailBean.getGrade()))
                        levelLableTv.setVisibility(View.GONE);
                    else{
                        levelLableTv.setText(customerDetailBean.getGrade());
                        levelLableTv.setVisibility(View.VISIBLE);
                    }
                    typeLableTv.setText(customerDetailBean.getType());
                    // Each info row formats the left_gray_right_black string with a fixed label
                    // and the field's value, then parses the result with Html.fromHtml so the
                    // markup in that resource styles label and value; for example this row gets
                    // the label 意向区域 and getRegion().
                    yixiangAreaTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"意向区域",customerDetailBean.getRegion())));
                    phoneTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"联系电话",customerDetailBean.getCustomer_tel())));
                    customerCodeTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"客户编号",customerDetailBean.getNumber())));
                    budgetTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"购房预算",customerDetailBean.getBudget())));
                    yixiangSizeTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"意向面积",customerDetailBean.getArea())));
                    houseTypeTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"意向户型",customerDetailBean.getLayout())));
                    houseOrientationTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"房屋朝向",customerDetailBean.getOrientation())));
                    propertyTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"物业类型",customerDetailBean.getProperty_type())));
                    requestTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"装修要求",customerDetailBean.getRenovate())));
                    agentNameTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"经纪人姓名",customerDetailBean.getPart_name())));
                    agentPhoneTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.left_gray_right_black),"经纪人电话",customerDetailBean.getPart_tel())));
                    // 必须调用这个 走完整的流程 设置内容
                    onLoadSuccess(null);

                },(e) -> {
                    // Errors go to the base class through onLoadFailed, and no view is changed on
                    // failure.
                    onLoadFailed(e);
                });
    }
}
