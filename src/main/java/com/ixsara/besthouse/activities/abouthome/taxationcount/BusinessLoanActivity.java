/*
 * Finds the toolbar in initView and sets its middle title in init. No listeners are registered and
 * widgetClick is empty, so the screen only shows its layout.
 */
package com.ixsara.besthouse.activities.abouthome.taxationcount;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_business_loan)
public class BusinessLoanActivity extends HouseActivity {


    private Toolbar toolbar;

    @Override
    public void widgetClick(View v) {


    }

    @Override
    public void initView() {

        toolbar = (Toolbar) $(R.id.toolbar);
    }

    @Override
    public void init() {

        // Relies on initView having already stored toolbar; a null toolbar here would fail inside
        // the helper call.
        ToolbarHelper.addMiddleTitle(context,"商贷利率",toolbar);
    }

    @Override
    public void initWidget() {

    }
}
