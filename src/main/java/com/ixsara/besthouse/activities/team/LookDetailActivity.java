/*
 * Shows the details of one viewing record, which is passed in as a Parcelable LookItem. launch
 * stores the item under "extra_lookitem" and onCreate reads it back. onCreate then binds the views
 * with ButterKnife and copies the item's fields into them.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.LookItem;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

public class LookDetailActivity extends BaseActivity {
     /**
      * Read from the intent and used only to fill the text views in onCreate.
      */
     LookItem mBean;

    @BindView(R.id.titlebar) AppTitleBar appTitleBar;
    @BindView(R.id.houst_source_tv) TextView houstSourceTv;
    @BindView(R.id.look_time_tv) TextView lookTimeTv;
    @BindView(R.id.customer_name_tv) TextView customerNameTv;
    @BindView(R.id.customer_phone_tv) TextView customerPhoneTv;
    @BindView(R.id.customer_sex_tv) TextView customerSexTv;
    @BindView(R.id.level_tv) TextView levelTv;
    @BindView(R.id.look_person_name_tv) TextView lookPersonNameTv;
    @BindView(R.id.look_person_phone_tv) TextView lookPersonPhoneTv;

    public static void launch(Context context,LookItem bean){
        Intent intent=new Intent(context,LookDetailActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("extra_lookitem",bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be started through launch so that this extra is present. The fields
        // below are read from it without checks.
        mBean=getIntent().getParcelableExtra("extra_lookitem");
        setContentView(R.layout.activity_look_detail);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        appTitleBar.setTitle("带看详情");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        houstSourceTv.setText(mBean.getHouseTitle());
        lookTimeTv.setText(mBean.getTime());
        customerNameTv.setText(mBean.getName());
        customerPhoneTv.setText(mBean.getMobile());
        customerSexTv.setText(mBean.getSex());
        levelTv.setText(mBean.getGrade());
        lookPersonNameTv.setText(mBean.getAgentUser());
        lookPersonPhoneTv.setText(mBean.getAgentMobile());
    }
}
