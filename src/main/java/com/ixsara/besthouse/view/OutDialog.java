/*
 * A dialog that the back key cannot cancel, with a title and one confirm text button whose label
 * and click action the caller sets. The fields are bound in onCreate after the layout is set.
 * setSureButton and setTitleText therefore need onCreate to have run first, which a Dialog does on
 * its first show or create call.
 */
package com.ixsara.besthouse.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;

public class OutDialog extends Dialog {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    public OutDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        setContentView(R.layout.out_dialog);
        ButterKnife.bind(this);
    }

    public void setSureButton(String rightStr, View.OnClickListener clickListener) {
        sureTv.setOnClickListener(clickListener);
        sureTv.setText(rightStr);
    }

    public void setTitleText(String str) {
        titleTv.setText(str);
        titleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }
}
