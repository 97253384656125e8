/*
 * Full-width popup with eight mutually exclusive check boxes plus a minimum and maximum price
 * input, returning the chosen option text and both input texts through SelectPrice. The
 * constructor binds the views with ButterKnife into a ViewHolder and attaches one listener per box
 * and button. Each box listener stores its option text in str_price and calls setCbStates; confirm
 * reads both inputs and calls setSelectPrice, which closes the popup; clear resets to the first
 * box and empties the inputs; the cancel layout only closes.
 */
package com.ixsara.besthouse.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;

/**
 * 户型选择pop
 */
public class HxPop extends PopupWindow {
    /**
     * Trimmed input texts as read at the last confirm; they are empty strings when nothing was
     * typed, and no numeric or ordering check is made.
     */
    private String s_maxPriceEt;
    private String s_minPriceEt;

    /**
     * Holds the views bound in the constructor; binding throws if any id is missing from the
     * inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.cb_01)
        CheckBox cb01;
        @BindView(R.id.cb_02)
        CheckBox cb02;
        @BindView(R.id.cb_03)
        CheckBox cb03;
        @BindView(R.id.cb_04)
        CheckBox cb04;
        @BindView(R.id.cb_05)
        CheckBox cb05;
        @BindView(R.id.cb_06)
        CheckBox cb06;
        @BindView(R.id.cb_07)
        CheckBox cb07;
        @BindView(R.id.cb_08)
        CheckBox cb08;
        @BindView(R.id.popup_title_name)
        TextView popupTitleName;
        @BindView(R.id.minPrice_et)
        EditText minPriceEt;
        @BindView(R.id.maxPrice_et)
        EditText maxPriceEt;
        @BindView(R.id.popup_linearLayout)
        LinearLayout popupLinearLayout;
        @BindView(R.id.popup_clear_button)
        Button popupClearButton;
        @BindView(R.id.popup_sure_button)
        Button popupSureButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Option text sent on confirm; starts at the value the first box and the clear button also
     * set, whatever the layout checks initially.
     */
    private String str_price = "不限";


    private SelectPrice mSelectPrice;
    private Activity mActivity;
    private final ViewHolder holder;

    public HxPop(Activity context, SelectPrice mSelectPrice) {
        this.mSelectPrice = mSelectPrice;
        this.mActivity = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_houselist_hx, null);
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setContentView(contentView);
        this.setWidth(dm.widthPixels);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.update();
        this.setBackgroundDrawable(getDrawable());
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        holder = new ViewHolder(contentView);


        // The listener fields below are instance initializers, so they already exist when attached
        // here, and they read holder only when clicked, after it is assigned.
        holder.popupSureButton.setOnClickListener(popupSureButtonClick);
        holder.popupClearButton.setOnClickListener(popupClearButtonClick);
        holder.cb01.setOnClickListener(cb01Click);
        holder.cb02.setOnClickListener(cb02Click);
        holder.cb03.setOnClickListener(cb03Click);
        holder.cb04.setOnClickListener(cb04Click);
        holder.cb05.setOnClickListener(cb05Click);
        holder.cb06.setOnClickListener(cb06Click);
        holder.cb07.setOnClickListener(cb07Click);
        holder.cb08.setOnClickListener(cb08Click);

        LinearLayout cancel_linear = (LinearLayout) contentView.findViewById(R.id.cancel_linear);
        cancel_linear.setOnClickListener(cancelLinearClick);

    }

    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * Passes the option text and both input texts to the callback, then dismisses; with a null
     * callback neither happens and the popup stays open.
     */
    public void setSelectPrice(String mPrice, String s_minPriceEt, String s_maxPriceEt) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(mPrice, s_minPriceEt, s_maxPriceEt);
            this.dismiss();
        }
    }

    /**
     * 点击确认的监听
     */
    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Inputs are read at click time, so text edited after the last box tap is included.
            s_minPriceEt = holder.minPriceEt.getText().toString().trim();
            s_maxPriceEt = holder.maxPriceEt.getText().toString().trim();
            setSelectPrice(str_price, s_minPriceEt, s_maxPriceEt);
        }
    };
    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {

        // Resets to the first option and empties both inputs with hints restored, but neither
        // calls back nor closes, so a later confirm sends these reset values.
        @Override
        public void onClick(View v) {
            str_price = "不限";
            setCbStates(holder.cb01);
            holder.minPriceEt.setText("");
            holder.minPriceEt.setHint("最低价格");
            holder.maxPriceEt.setText("");
            holder.maxPriceEt.setHint("最高价格");
        }
    };
    private View.OnClickListener cb01Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "不限";
            setCbStates(holder.cb01);
        }
    };
    private View.OnClickListener cb02Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "一室";
            setCbStates(holder.cb02);
        }
    };
    private View.OnClickListener cb03Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "二室";
            setCbStates(holder.cb03);
        }
    };
    private View.OnClickListener cb04Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "三室";
            setCbStates(holder.cb04);
        }
    };
    private View.OnClickListener cb05Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "四室";
            setCbStates(holder.cb05);
        }
    };
    private View.OnClickListener cb06Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "五及以上室";
            setCbStates(holder.cb06);
        }
    };

    private View.OnClickListener cb07Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "";
            setCbStates(holder.cb07);
        }
    };
    private View.OnClickListener cb08Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "800万以上";
            setCbStates(holder.cb08);
        }
    };

    /**
     * Unchecks all eight boxes, then checks the given one, so exactly one stays checked; every
     * caller passes one of the holder's boxes.
     */
    private void setCbStates(CheckBox mCheckBox) {
        holder.cb01.setChecked(false);
        holder.cb02.setChecked(false);
        holder.cb03.setChecked(false);
        holder.cb04.setChecked(false);
        holder.cb05.setChecked(false);
        holder.cb06.setChecked(false);
        holder.cb07.setChecked(false);
        holder.cb08.setChecked(false);
        mCheckBox.setChecked(true);
    }


    /**
     * 点击取消的监听
     */
    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes without calling back, so the option and inputs keep their state if the same
            // popup is shown again.
            dismiss();
        }
    };

    /**
     * 选择最大最小价格
     */
    public interface SelectPrice {
        /**
         * Receives the option text and the trimmed minimum and maximum input texts, either of
         * which can be empty.
         */
        void SelectPrice(String mPrice, String s_minPriceEt, String s_maxPriceEt);
    }

}
