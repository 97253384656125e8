/*
 * Lets the user add a follow-up note to a preparation record passed in through launch. launch puts
 * the PreparationLookBean into the intent as a parcelable, and onCreate reads it back before
 * building the view. On confirm, the trimmed text is sent with the user id and the bean's id. On
 * success a RefreshPreparationDetailEvent is posted so subscribers can reload, and the screen
 * closes.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.abouthome.event.RefreshPreparationDetailEvent;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.event.EventBus;
import com.elvotec.zona.baselib.utils.DateTimeUtils;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.CommonListItemView;
import com.elvotec.zona.commponent.views.OnBackStackListener;

public class AddCustomerFollowActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.date_civ)
    CommonListItemView dateCiv;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.sure)
    CommonButton sure;
    PreparationLookBean mPreparationBean;
    /**
     * Key shared by launch, which writes the bean, and onCreate, which reads it.
     */
    private static final String EXTRA_DATA ="extra_data" ;
    public static void launch(Context context, PreparationLookBean data){
        Intent intent=new Intent(context,AddCustomerFollowActivity.class);
        intent.putExtra(EXTRA_DATA,data);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any click can happen, because the confirm handler needs
        // mPreparationBean.getId().
        mPreparationBean=getIntent().getParcelableExtra(EXTRA_DATA);
        setContentView(R.layout.activity_add_customer_follow);
        ButterKnife.bind(this);
        appTitleBar.setTitle("添加更进记录");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        dateCiv.setLeftText("更进日期");
        // The date row only displays the current time's date. It is not included in the request.
        dateCiv.setRightText(DateTimeUtils.getTodayYesterdayDate(System.currentTimeMillis()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content= edittext.getText().toString().trim();
                // Text that is empty or only whitespace is rejected by the trim above and never
                // reaches the server.
                if(TextUtils.isEmpty(content)){
                    ToastUtil.showToast(AddCustomerFollowActivity.this,"请输入跟进信息");
                }else {
                    showProgress("");
                    // The callback handles only the response path: it hides the progress shown
                    // above, shows the server's msg, notifies listeners and closes the screen.
                    sendRequest(CommonServiceFactory.getInstance().commonService().preparationCustomerFollowupAdd(Config.user_id, mPreparationBean.getId(), content),
                            (response) -> {
                                dismissProgress();
                                ToastUtil.showToast(AddCustomerFollowActivity.this,response.msg);
                                EventBus.getDefault().post(new RefreshPreparationDetailEvent());
                                finish();

                            });

                }

            }
        });


    }
}
