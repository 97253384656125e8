/*
 * Full-screen-width popup that offers sort choices and reports the chosen label to a callback. The
 * constructor inflates the layout, sizes and configures the window, binds the option views through
 * ViewHolder and wires their listeners. It then shows the xf_linear group for type 1 or the
 * esf_linear group for type 2, and turns orange the option whose literal label equals the current
 * choice passed in. An option click passes that option's displayed text to setSelectPrice, which
 * forwards it to SelectPrice and dismisses. A tap on either background area only dismisses.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;

//排序弹框
public class PxPop extends PopupWindow {

    private final ViewHolder holder;
    /**
     * May be null; then option clicks neither report nor dismiss.
     */
    private SelectPrice mSelectPrice;
    /**
     * Current sort label, compared by exact string match in the constructor's switch.
     */
    private String checkPaixu = "";
    private Activity mActivity;
    /**
     * 1 selects the xf_linear options, 2 the esf_linear options; any other value shows neither
     * group and highlights nothing.
     */
    private int type;

    public PxPop(int type, Activity activity, SelectPrice selectPrice, String paixu) {
        mSelectPrice = selectPrice;
        mActivity = activity;
        checkPaixu = paixu;
        this.type = type;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_paixu_choose, null);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        setContentView(contentView);
        // Width comes from the default display's pixel width; height fills the parent.
        setWidth(dm.widthPixels);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        update();

        // A non-null background, together with setOutsideTouchable(true), lets a tap outside the
        // window dismiss it.
        setBackgroundDrawable(getDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The listener fields used below are instance initializers, so they already exist when the
        // constructor body runs. Their onClick reads holder only at click time, after this
        // assignment.
        holder = new ViewHolder(contentView);

        holder.lowToHigh_tv.setOnClickListener(lowToHighTvonClick);
      // 新房排序
        holder.higtToLow_tv.setOnClickListener(higtToLowTvonClick);
        holder.ceeateTime_tv.setOnClickListener(ceeateTimeTvonClick);

        // 二手房排序
        holder.default_tv.setOnClickListener(defaultTvonClick);
        holder.orderByTime_tv.setOnClickListener(orderByTimeTvonClick);

        // Both background areas only dismiss, without calling the callback.
        LinearLayout cancel_linear1 = (LinearLayout) contentView.findViewById(R.id.popup_paixu_linear1);
        cancel_linear1.setOnClickListener(cancelLinearClick1);
        LinearLayout cancel_linear2 = (LinearLayout) contentView.findViewById(R.id.popup_paixu_linear2);
        cancel_linear2.setOnClickListener(cancelLinearClick2);

        LinearLayout xfLinear = (LinearLayout) contentView.findViewById(R.id.xf_linear);
        LinearLayout esfLinear = (LinearLayout) contentView.findViewById(R.id.esf_linear);

        // 新房
        if (type ==1){
            xfLinear.setVisibility(View.VISIBLE);
            // paixu must be non-null, because a switch on a null String throws
            // NullPointerException. For example, "价格由低到高" turns lowToHigh_tv orange. A label
            // matching no case leaves every color as inflated.
            switch (checkPaixu){
                case  "价格由低到高" :
                    holder.lowToHigh_tv.setTextColor(activity.getResources().getColor(R.color.orange1));
                    break;
                case  "价格由高到低" :
                    holder.higtToLow_tv.setTextColor(activity.getResources().getColor(R.color.orange1));
                    break;
                case  "上架时间排序" :
                    holder.ceeateTime_tv.setTextColor(activity.getResources().getColor(R.color.orange1));
                    break;
            }

        }
       // 二手房
        else if (type == 2){
            esfLinear.setVisibility(View.VISIBLE);
            // Same exact-match rule for the type 2 labels; a type 1 label here matches nothing.
            switch (checkPaixu){
                case  "默认排序" :
                    holder.default_tv.setTextColor(activity.getResources().getColor(R.color.orange1));
                    break;
                case  "录入时间排序" :
                    holder.orderByTime_tv.setTextColor(activity.getResources().getColor(R.color.orange1));
                    break;
            }

        }
    }


    /**
     * Transparent oval whose paint shows nothing; only its non-null presence as the background
     * matters.
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * The label is read when the click happens, so the callback gets the text currently shown on
     * that view.
     */
    private View.OnClickListener lowToHighTvonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSelectPrice(holder.lowToHigh_tv.getText().toString());

        }
    };

    private View.OnClickListener higtToLowTvonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSelectPrice(holder.higtToLow_tv.getText().toString());

        }
    };
    private View.OnClickListener ceeateTimeTvonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSelectPrice(holder.ceeateTime_tv.getText().toString());

        }
    };
    private View.OnClickListener defaultTvonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSelectPrice(holder.default_tv.getText().toString());

        }
    };

    private View.OnClickListener orderByTimeTvonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSelectPrice(holder.orderByTime_tv.getText().toString());

        }
    };



    /**
     * The two background listeners behave identically.
     */
    private View.OnClickListener cancelLinearClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private View.OnClickListener cancelLinearClick2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    /**
     * Receives the displayed label of the tapped option, for either group.
     */
    public interface SelectPrice {
        void SelectPrice(String price);
    }


    /**
     * Public, so outside callers can also report a value and close the popup, but only while a
     * callback is set.
     */
    public void setSelectPrice(String price) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(price);
            dismiss();
        }
    }




    /**
     * Fields are filled by ButterKnife.bind through PxPop$ViewHolder_ViewBinding. The Unbinder
     * that bind returns is not kept, so the fields stay set for the popup's life.
     */
    static class ViewHolder {
        @BindView(R.id.lowToHigh_tv)
        TextView lowToHigh_tv;
        @BindView(R.id.higtToLow_tv)
        TextView higtToLow_tv;
        @BindView(R.id.ceeateTime_tv)
        TextView ceeateTime_tv;
        @BindView(R.id.default_tv)
        TextView default_tv;
        @BindView(R.id.orderByTime_tv)
        TextView orderByTime_tv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
