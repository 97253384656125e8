package com.elvotec.zona.commponent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvotec.zona.commponent.R;

/**
 * A row with a caption on the left, a value on the right and an icon (id view_right_icon) at the
 * right end.
 */
public class CommonListItemView extends LinearLayout {
    private final TextView mLeftTv;
    private final TextView mRightTv;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so these override any orientation or gravity given in XML.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout's children are attached to this row itself.
        LayoutInflater.from(context).inflate(R.layout.commponent_list_item_view, this, true);
        mLeftTv = findViewById(R.id.commponent_civ_left_tv);
        mRightTv = findViewById(R.id.commponent_civ_right_tv);
    }

    public void setLeftText(String text) {
        mLeftTv.setText(text);
    }

    public void setRightText(String text) {
        mRightTv.setText(text);
    }
}
