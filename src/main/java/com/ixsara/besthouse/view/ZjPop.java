/*
 * Shows a rent price filter as a popup the width of the screen, with eight check boxes for fixed
 * price ranges and two text fields for a minimum and maximum price. The check box listeners keep
 * exactly one box checked and record its range label in str_price. The clear button empties that
 * label and both fields. The confirm button reads the trimmed text fields and passes the label and
 * both values to the SelectPrice callback, then closes the popup. The listener fields are
 * initialised before the constructor body runs, so the constructor can attach them right after it
 * builds the holder.
 */
package com.ixsara.besthouse.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 房源 弹出框
 */
public class ZjPop extends PopupWindow {

    /**
     * This is the label that confirm sends when no box has been tapped, and it is the same value
     * that cb01's listener sets.
     */
    private String str_price="500以下";
    /**
     * Set only when confirm is pressed, not as the user types.
     */
    private String s_minPriceEt;//最低价格值
    private String s_maxPriceEt;//最高价格值

    private SelectPrice mSelectPrice;
    private Activity mActivity;

    /**
     * Created once in the constructor, and every listener reads the widgets through it.
     */
    private final ViewHolder holder;


    public ZjPop(Activity activity, SelectPrice mSelectPrice) {
        super();
        this.mSelectPrice = mSelectPrice;
        mActivity = activity;

        // With a null parent, the layout parameters of the layout's root are not applied, and the
        // size comes from setWidth and setHeight below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_houselist_rent_price, null);
        //得到pop界面的基本信息
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        setContentView(contentView);
        // The width is the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, and the height fills the parent.
        setWidth(dm.widthPixels);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        update();
        // Gives the popup a background that draws nothing visible, because its paint colour is
        // transparent.
        setBackgroundDrawable(getDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        // The popup has to be focusable for the two text fields to take keyboard input.
        setFocusable(true);

        contentView.setFocusableInTouchMode(true);

        holder = new ZjPop.ViewHolder(contentView);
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
    //确定
    private View.OnClickListener popupSureButtonClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Because of the trim, a field that holds only spaces is sent as an empty string, not
            // as null.
            s_minPriceEt=holder.minPriceEt.getText().toString().trim();
            s_maxPriceEt=holder.maxPriceEt.getText().toString().trim();
            // After a clear with no box tapped since, the range label sent here is an empty
            // string.
            setSelectPrice(str_price,s_minPriceEt,s_maxPriceEt);
        }
    };
    //清空
    private View.OnClickListener popupClearButtonClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            str_price="";
            // Calling the helper with cb01 and then unchecking cb01 leaves all eight boxes
            // unchecked.
            setCbStates(holder.cb01);
            holder.cb01.setChecked(false);
            holder.minPriceEt.setText("");
            // The hints are set again along with the emptied text.
            holder.minPriceEt.setHint("最低价格");
            holder.maxPriceEt.setText("");
            holder.maxPriceEt.setHint("最高价格");
        }
    };

    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        // The transparent colour is what makes the oval shape invisible.
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    public interface SelectPrice {
        /**
         * Receives the range label and the raw minimum and maximum text, and any of the three may
         * be an empty string.
         */
        void SelectPrice(String mPrice,String minPrice,String maxPrice);
    }

    public void setSelectPrice(String mPrice,String s_minPriceEt,String s_maxPriceEt) {
        // With no callback set, confirm does nothing and the popup stays open.
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(mPrice,s_minPriceEt,s_maxPriceEt);
            dismiss();
        }
    }

    private View.OnClickListener cb01Click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the user taps a box that is already checked, the click first unchecks it, and
            // setCbStates then checks it again, so the selection stays where it was.
            str_price="500以下";
            setCbStates(holder.cb01);
        }
    };

    private View.OnClickListener cb02Click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price="500-800";
            setCbStates(holder.cb02);
        }
    };

    private View.OnClickListener cb03Click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price="800-1000";
            setCbStates(holder.cb03);
        }
    };

    private View.OnClickListener cb04Click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price="1000-1500";
            setCbStates(holder.cb04);
        }
    };

    private View.OnClickListener cb05Click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price="1500-2000";
            setCbStates(holder.cb05);
        }
    };

    private View.OnClickListener cb06Click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price="2000-3000";
            setCbStates(holder.cb06);
        }
    };

    private View.OnClickListener cb07Click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price="3000-5000";
            setCbStates(holder.cb07);
        }
    };

    private View.OnClickListener cb08Click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price="5000以上";
            setCbStates(holder.cb08);
        }
    };

    private View.OnClickListener cancelLinearClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the popup without calling the callback, and the selected label and typed text
            // stay on this instance.
            dismiss();
        }
    };

    /**
     * Unchecks all eight boxes and then checks the given one, which keeps the check boxes acting
     * as a single-choice group.
     */
    private void setCbStates(CheckBox mCheckBox){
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
     * Its fields are filled by the generated binding class, which is created through
     * ButterKnife.bind.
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
            // The Unbinder returned by bind is not kept, so the bindings are never released from
            // here.
            ButterKnife.bind(this, view);
        }
    }
}
