/*
 * Shows a full-width popup in which the user either picks one of eight preset price ranges or
 * types a minimum and a maximum, then reports the choice through the SelectPrice callback. The
 * constructor inflates the layout, binds it through ViewHolder, wires the listeners and restores
 * the earlier choice from checkPrice. The preset chosen so far is kept in str_price: the checkbox
 * listeners set it and the clear listener empties it. The confirm listener reads str_price
 * together with the two text fields and passes all three to setSelectPrice, which calls back and
 * then dismisses. setCbStates makes the eight checkboxes act as a single choice.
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

public class JgPop extends PopupWindow {
    public LinearLayout cancelLinear;
    public LinearLayout cancelLinear02;
    public LinearLayout wantTypeLl02;
    public LinearLayout jgLl03;
    private Activity mActivity;
    /**
     * Bound views of the inflated layout. The holder is created once in the constructor and used
     * by every listener.
     */
    private final JgPop.ViewHolder holder;
    private SelectPrice mSelectPrice;
    private String checkPrice;

    /**
     * checkPrice is the earlier value: one of the eight preset labels, another fixed label that
     * leaves str_price empty, or a typed range such as "120-180万". It is switched on directly, so
     * it must be non-null.
     */
    public JgPop(Activity activity, SelectPrice mSelectPrice, String checkPrice) {
        super();
        this.mSelectPrice = mSelectPrice;
        this.mActivity = activity;
        this.checkPrice = checkPrice;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_houselist_price, null);
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the full display width in pixels, and height uses MATCH_PARENT.
        int popupWidth = dm.widthPixels;
        int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setContentView(contentView);
        this.setWidth(popupWidth);
        this.setHeight(popupHeight);
        this.update();
        // The background is an oval painted in the platform's transparent colour, so nothing
        // visible is drawn behind the content view.
        this.setBackgroundDrawable(getDrawable());
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // A focusable popup lets the price EditTexts inside it receive keyboard input.
        this.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The holder can only be built after the content view is inflated. The listener fields
        // used below are instance initializers, which run before this constructor body, so none of
        // them is null here.
        holder = new ViewHolder(contentView);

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
        TextView popup_textview01 = (TextView) contentView.findViewById(R.id.popup_textview01);
        cancelLinear = (LinearLayout) contentView.findViewById(R.id.cancel_linear);
        // The same view is also bound as holder.cancel_linear02. Both references close the popup
        // through cancelLinearClick.
        cancelLinear02 = (LinearLayout) contentView.findViewById(R.id.cancel_linear02);
        wantTypeLl02 = (LinearLayout) contentView.findViewById(R.id.want_type_ll02);
        cancelLinear.setOnClickListener(cancelLinearClick);
        cancelLinear02.setOnClickListener(cancelLinearClick);
        jgLl03 = (LinearLayout) contentView.findViewById(R.id.jg_ll03);
        TextView popup_textview02 = (TextView) contentView.findViewById(R.id.popup_textview02);
        // These two text views share the listeners of the clear and confirm buttons, so they do
        // the same thing.
        popup_textview01.setOnClickListener(popupClearButtonClick);
        popup_textview02.setOnClickListener(popupSureButtonClick);
        // Start from the earlier value. A preset keeps it, so confirming without a new click sends
        // it again. The other fixed label and typed ranges reset it to empty below.
        str_price = checkPrice;
        switch (checkPrice) {
            case "100万以下":
                holder.cb01.setChecked(true);
                break;
            case "100-150万":
                holder.cb02.setChecked(true);
                break;
            case "150-200万":
                holder.cb03.setChecked(true);
                break;
            case "200-300万":
                holder.cb04.setChecked(true);
                break;
            case "300-400万":
                holder.cb05.setChecked(true);
                break;
            case "400-500万":
                holder.cb06.setChecked(true);
                break;
            case "500-800万":
                holder.cb07.setChecked(true);
                break;
            case "800万以上":
                holder.cb08.setChecked(true);
                break;
            case "价格":
                str_price = "";
                break;
            // Anything else is read as a typed range. "120-180万" splits into "120" and "180万"; the
            // minimum field gets "120", and the maximum gets "180" after its last character is
            // cut. "120" alone, or "120-", gives length 1 and fills only the minimum. Two or more
            // dashes match neither case, so both fields stay empty.
            default:
                str_price = "";
                String[] split = checkPrice.split("-");
                switch (split.length) {
                    case 1:
                        holder.minPriceEt.setText(split[0] + "");
                        break;
                    case 2:
                        holder.minPriceEt.setText(split[0] + "");
                        holder.maxPriceEt.setText(split[1].substring(0, split[1].length() - 1));

                        break;
                }
                break;

        }

    }

    /**
     * Builds the popup background: an OvalShape drawable whose paint uses the platform's
     * transparent colour.
     */
    private Drawable getDrawable() {
        Drawable drawable;
        ShapeDrawable shapeDrawable = null;
        shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor((mActivity.getResources().getColor(android.R.color.transparent)));
        drawable = shapeDrawable;
        return drawable;
    }

    /**
     * Confirm: reads both price fields, trimmed, and passes them with str_price to setSelectPrice.
     * The preset and the typed values are sent together, and any of them can be empty.
     */
    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            s_minPriceEt = holder.minPriceEt.getText().toString().trim();
            s_maxPriceEt = holder.maxPriceEt.getText().toString().trim();
            setSelectPrice(str_price, s_minPriceEt, s_maxPriceEt);
        }
    };
    /**
     * Clear: empties str_price and both price fields and restores their hints. setCbStates(cb01)
     * unchecks all eight boxes and checks cb01, and the next line unchecks cb01, so no box is left
     * checked.
     */
    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "";
            setCbStates(holder.cb01);
            holder.cb01.setChecked(false);
            holder.minPriceEt.setText("");
            holder.minPriceEt.setHint("最低价格");
            holder.maxPriceEt.setText("");
            holder.maxPriceEt.setHint("最高价格");
        }
    };

    /**
     * Values read by the confirm listener, held only between reading the fields and calling back.
     */
    private String s_minPriceEt, s_maxPriceEt;
    /**
     * -------------------------------选择价格------------------------------
     */
    private String str_price = "";

    /**
     * 选择价格
     */
    public void setSelectPrice(String mPrice, String s_minPriceEt, String s_maxPriceEt) {
        // With no callback set, nothing is reported and the popup stays open. With a callback, it
        // runs before dismiss.
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(mPrice, s_minPriceEt, s_maxPriceEt);
            this.dismiss();
        }
    }

    /**
     * Receives the result. mPrice is a preset label or empty; minPrice and maxPrice are the
     * trimmed field texts and may be empty.
     */
    public interface SelectPrice {
        void SelectPrice(String mPrice, String minPrice, String maxPrice);
    }


    /**
     * Each checkbox listener stores its range label in str_price and makes its box the only one
     * checked. A CheckBox toggles itself before its click listener runs, so clicking a box that is
     * already checked unchecks it and setCbStates checks it again. A preset therefore cannot be
     * cleared by clicking it.
     */
    private View.OnClickListener cb01Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "100万以下";
            setCbStates(holder.cb01);
        }
    };
    private View.OnClickListener cb02Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "100-150万";
            setCbStates(holder.cb02);
        }
    };
    private View.OnClickListener cb03Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "150-200万";
            setCbStates(holder.cb03);
        }
    };
    private View.OnClickListener cb04Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "200-300万";
            setCbStates(holder.cb04);
        }
    };
    private View.OnClickListener cb05Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "300-400万";
            setCbStates(holder.cb05);
        }
    };
    private View.OnClickListener cb06Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "400-500万";
            setCbStates(holder.cb06);
        }
    };
    private View.OnClickListener cb07Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            str_price = "500-800万";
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

    /*popupwindow取消*/
    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A cancel area only dismisses the popup and reports nothing to SelectPrice.
            dismiss();
        }
    };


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
        @BindView(R.id.cancel_linear02)
        LinearLayout cancel_linear02;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Unchecks all eight boxes, then checks mCheckBox, so whichever box is passed ends up as the
     * only one checked.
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

}
