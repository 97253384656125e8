/*
 * Horizontal RadioGroup that inflates four radio buttons into itself, exposes them as public
 * fields, and can set their text from XML attributes. One click listener, shared by all four
 * buttons, maps the clicked id to a 1-based number and forwards it to the optional
 * RadioBtnOnClick. getCheckedIndex maps the checked id to a 0-based index instead. For example,
 * the third button is 3 in click callbacks but 2 from getCheckedIndex.
 */
package com.ixsara.besthouse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.zona.besthouse.R;

/**
 * 四个选项单选框
 */

public class RadioBtnGroup4 extends RadioGroup {

    public RadioButton radioBtn1;
    public RadioButton radioBtn2;
    public RadioButton radioBtn3;
    public RadioButton radioBtn4;

    /**
     * Clicks are forwarded only while this is non-null.
     */
    RadioBtnOnClick mClick;

    /**
     * With no attributes, the buttons keep the text and visibility given by the layout.
     */
    public RadioBtnGroup4(Context context) {
        super(context);
        initView();
    }

    public RadioBtnGroup4(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because setAttrs writes to the buttons it looks up.
        initView();
        setAttrs(context, attrs);
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
        // attachToRoot true adds the inflated buttons directly as children of this group, so
        // findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_radio_btn_group4, this, true);
        radioBtn1 = (RadioButton) findViewById(R.id.radio_btn_1);
        radioBtn2 = (RadioButton) findViewById(R.id.radio_btn_2);
        radioBtn3 = (RadioButton) findViewById(R.id.radio_btn_3);
        radioBtn4 = (RadioButton) findViewById(R.id.radio_btn_4);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 survives only for an id that is none of the four, and the listener is
                // attached to these four only.
                int witch = -1;
                if (v.getId() == R.id.radio_btn_1) {
                    witch = 1;
                }
                if (v.getId() == R.id.radio_btn_2) {
                    witch = 2;
                }
                if (v.getId() == R.id.radio_btn_3) {
                    witch = 3;
                }

                if (v.getId() == R.id.radio_btn_4) {
                    witch = 4;
                }
                if (mClick != null) {
                    mClick.click(witch, v);
                }
            }
        };
        radioBtn1.setOnClickListener(clickListener);
        radioBtn2.setOnClickListener(clickListener);
        radioBtn3.setOnClickListener(clickListener);
        radioBtn4.setOnClickListener(clickListener);
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        // Indices 0 to 3 are positions in the R.styleable.RadioBtnGroup4 array and are applied to
        // buttons 1 to 4 in that order. An index with no value leaves that button as inflated.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioBtnGroup4);
        if (typedArray.hasValue(0)) {
            radioBtn1.setVisibility(VISIBLE);
            radioBtn1.setText(typedArray.getString(0));
        }

        if (typedArray.hasValue(1)) {
            radioBtn2.setVisibility(VISIBLE);
            radioBtn2.setText(typedArray.getString(1));
        }

        if (typedArray.hasValue(2)) {
            radioBtn3.setVisibility(VISIBLE);
            radioBtn3.setText(typedArray.getString(2));
        }

        if (typedArray.hasValue(3)) {
            radioBtn4.setVisibility(VISIBLE);
            radioBtn4.setText(typedArray.getString(3));
        }
        // Must come after every read from typedArray.
        typedArray.recycle();
    }

    @Override
    public int getCheckedRadioButtonId() {
        return super.getCheckedRadioButtonId();
    }

    /**
     * RadioGroup reports -1 when nothing is checked, which matches no button id, so the result is
     * then -1. With radio_btn_4 checked, the result is 3.
     */
    public int getCheckedIndex() {
        int witch = -1;
        int vId = getCheckedRadioButtonId();
        if (vId == R.id.radio_btn_1) {
            witch = 0;
        }
        if (vId == R.id.radio_btn_2) {
            witch = 1;
        }
        if (vId == R.id.radio_btn_3) {
            witch = 2;
        }
        if (vId == R.id.radio_btn_4) {
            witch = 3;
        }
        return witch;
    }

    /**
     * witch is 1 to 4 for the clicked button, and v is that button.
     */
    public static abstract class RadioBtnOnClick {
        public abstract void click(int witch, View v);
    }
}
