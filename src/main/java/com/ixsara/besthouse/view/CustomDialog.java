/*
 * A dialog that cannot be cancelled and shows a photo, a name, a phone number and two action texts
 * from a fixed layout. Its views are looked up in onCreate, which runs when the dialog is first
 * shown, so the setters below work only after that.
 */
package com.ixsara.besthouse.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zona.besthouse.R;

public class CustomDialog extends Dialog {
    protected CircleImageView photoCiv;
    protected TextView nameTv;
    protected TextView phoneTv;
    protected TextView chatTv;
    protected TextView telTv;

    /**
     * The style comes from resources, so the window's look is set there rather than in code.
     */
    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses do not close the dialog; only code that dismisses it can.
        this.setCancelable(false);
        this.setContentView(R.layout.business_manager_dialog);
        photoCiv = (CircleImageView) findViewById(R.id.photo_civ);
        nameTv = (TextView) findViewById(R.id.name_tv);
        phoneTv = (TextView) findViewById(R.id.phone_tv);
        chatTv = (TextView) findViewById(R.id.chat_tv);
        telTv = (TextView) findViewById(R.id.tel_tv);
    }

    /**
     * The right action is telTv and the left is chatTv; each setter sets both the text and the
     * click handler.
     */
    public void setRightButton(String rightStr, View.OnClickListener clickListener) {
        telTv.setOnClickListener(clickListener);
        telTv.setText(rightStr);
    }

    public void setLeftButton(String leftStr, View.OnClickListener clickListener) {
        chatTv.setOnClickListener(clickListener);
        chatTv.setText(leftStr);
    }

    /**
     * The name and phone fields become visible only when set, so the layout may start with them
     * hidden.
     */
    public void setNameText(String str) {
        nameTv.setText(str);
        nameTv.setVisibility(View.VISIBLE);
    }

    public void setPhoneText(String str) {
        phoneTv.setText(str);
        phoneTv.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the photo also makes the name view visible, not the photo view.
     */
    public void setPhotoCiv(int id) {
        photoCiv.setImageResource(id);
        nameTv.setVisibility(View.VISIBLE);
    }
    /**
     * Changes only the two labels; any click handlers set earlier stay in place.
     */
    public void setBtnText(String leftStr, String rightStr) {
        chatTv.setText(leftStr);
        telTv.setText(rightStr);
    }
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }
}
