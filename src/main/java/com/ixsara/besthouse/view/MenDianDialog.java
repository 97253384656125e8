/*
 * A dialog that the back key cannot cancel, with a title, an HTML message and two text buttons
 * whose labels and click actions the caller sets. onCreate sets the layout and binds the views.
 * The setters therefore work only after onCreate has run, which for a Dialog happens on its first
 * show or create call.
 */
package com.ixsara.besthouse.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;

public class MenDianDialog extends Dialog {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.ll_common_dialog_double)
    LinearLayout llCommonDialogDouble;

    public MenDianDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key cannot dismiss this dialog, so the button listeners must close it.
        this.setCancelable(false);
        setContentView(R.layout.men_dian_dialog);
        // Binding must come after setContentView, because ButterKnife looks up the ids in the
        // dialog's window.
        ButterKnife.bind(this);
    }

    public void setRightButton(String rightStr, View.OnClickListener clickListener) {

        sureTv.setOnClickListener(clickListener);
        sureTv.setText(rightStr);
    }

    public void setLeftButton(String leftStr, View.OnClickListener clickListener) {
        cancelTv.setOnClickListener(clickListener);
        cancelTv.setText(leftStr);
    }

    public void setINfoText(String str) {
        // The text is parsed as HTML, so markup in str is rendered instead of shown as text.
        infoTv.setText(Html.fromHtml(str));
        infoTv.setVisibility(View.VISIBLE);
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
