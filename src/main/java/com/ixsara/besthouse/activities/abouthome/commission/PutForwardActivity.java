package com.ixsara.besthouse.activities.abouthome.commission;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.aboutmine.AddMoneyCardActivity;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.utils.ToolbarHelper;

/**
 * 提现: the balance BalanceActivity last read and the bank card it goes to, picked from the
 * card list (AddMoneyCardActivity with "what" = "putForward").
 */
@ViewInjectLayout(R.layout.activity_put_forward)
public class PutForwardActivity extends HouseActivity {

    private static final int PICK_CARD = 1;

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TextView balance_tv;
    private TextView card_tv;

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        balance_tv = $(R.id.balance_tv);
        card_tv = $(R.id.card_tv);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "提现", toolbar);
        balance_tv.setText(SaveCommand.getBalance() == null ? "0.00" : SaveCommand.getBalance());
        card_tv.setText("请选择银行卡");
    }

    /**
     * AddMoneyCardActivity answers the picked card under RESULT_CANCELED (as a plain back press
     * does), so a result counts only when it carries the card's name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CARD && data != null && data.getStringExtra("name") != null) {
            card_tv.setText(data.getStringExtra("name") + " 尾号" + data.getStringExtra("weihao"));
        }
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        card_tv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.card_tv:
                startActivityForResult(new Intent(context, AddMoneyCardActivity.class)
                        .putExtra("what", "putForward"), PICK_CARD);
                break;
        }
    }
}
