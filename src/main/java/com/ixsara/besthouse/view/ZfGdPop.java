/*
 * A full-width popup window of rental-listing filters: the user picks at most one option in each
 * of five checkbox groups, types a minimum and maximum into two text fields, and confirms. Each
 * option's click listener stores a fixed label in its group's string field and calls that group's
 * set...States helper, which unchecks the whole group and checks only the clicked box, so each
 * group acts like a radio group. The confirm button trims both text fields and passes them with
 * the five stored labels to the SelectPrice callback, and the popup is then dismissed. The clear
 * button resets the labels, checkboxes and text fields; tapping the cancel_linear area dismisses
 * without reporting anything.
 */
package com.ixsara.besthouse.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
 * 功能：出租房源-更多筛选
 */

public class ZfGdPop extends PopupWindow {

    /**
     * Used only by getDrawable, to read the transparent color from resources.
     */
    private Activity mActivity;
    /**
     * Receives the confirmed filter values. When it is null, confirming neither reports nor
     * dismisses, so the popup stays open.
     */
    private SelectPrice mSelectPrice;//回调

    //创建构造方法
    public ZfGdPop(Activity context, SelectPrice mSelectPrice) {
        this.mSelectPrice = mSelectPrice;
        this.mActivity = context;
        //从LayoutInflater加载View视图
        final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_zf_houselist_gd, null);
        // getMetrics fills dm from the default display, and dm.widthPixels then sets the popup
        // width to the display width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        //获取分辨率
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        setContentView(contentView);//设置View
        setWidth(dm.widthPixels); // 设置视图宽
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);//设置视图高
        update();//刷新视图
        //PopupWindow必须设置背景才能按返回键或点击外边取消
        setBackgroundDrawable(getDrawable());
        setOutsideTouchable(true);//设置点击外边才能取消
        setTouchable(true); //设置触摸
        setFocusable(true);//得到焦点
        contentView.setFocusableInTouchMode(true);
        // The holder must exist before the listeners below are attached, because it supplies every
        // checkbox and button they are set on.
        holder = new ViewHolder(contentView);
        // The listener fields appear later in the source, but their initializers run before this
        // constructor body, so every setOnClickListener call here receives a non-null listener.
        holder.popupSureButton.setOnClickListener(popupSureButtonClick);
        holder.popupClearButton.setOnClickListener(popupClearButtonClick);
        holder.zxCb01.setOnClickListener(zxCb01Click01);
        holder.zxCb02.setOnClickListener(zxCb01Click02);
        holder.zxCb03.setOnClickListener(zxCb01Click03);
        holder.cb01.setOnClickListener(cb01Click);
        holder.cb02.setOnClickListener(cb02Click);
        holder.cb03.setOnClickListener(cb03Click);
        holder.cb04.setOnClickListener(cb04Click);
        holder.cb05.setOnClickListener(cb05Click);
        holder.cb06.setOnClickListener(cb06Click);
        holder.cb07.setOnClickListener(cb07Click);
        holder.cb08.setOnClickListener(cb08Click);
        holder.cxCb01.setOnClickListener(cxCb01Click01);
        holder.cxCb02.setOnClickListener(cxCb01Click02);
        holder.cxCb03.setOnClickListener(cxCb01Click03);
        holder.cxCb04.setOnClickListener(cxCb01Click04);
        holder.cxCb05.setOnClickListener(cxCb01Click05);
        holder.flCb01.setOnClickListener(fxCb01Click01);
        holder.flCb02.setOnClickListener(fxCb01Click02);
        holder.flCb03.setOnClickListener(fxCb01Click03);
        holder.flCb04.setOnClickListener(fxCb01Click04);
        holder.lcCb01.setOnClickListener(lcCb01Click01);
        holder.lcCb02.setOnClickListener(lcCb01Click02);
        holder.lcCb03.setOnClickListener(lcCb01Click03);
        // cancel_linear is looked up directly rather than through the holder. Its listener only
        // dismisses the popup, so no filter is reported.
        LinearLayout cancel_linear = (LinearLayout) contentView.findViewById(R.id.cancel_linear);
        cancel_linear.setOnClickListener(cancelLinearClick);
    }

    /**
     * Builds the background that the constructor passes to setBackgroundDrawable. The paint color
     * is transparent, so the oval draws nothing visible; only the drawable's presence matters.
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * Empty string means no option is chosen in that group, and "" is what the callback then
     * receives for it. The min and max fields stay null until the first confirm and are
     * overwritten on each confirm.
     */
    private String str_MianJi = "";
    private String s_ZhuangXiu = "";
    private String s_ChaoXiang = "";
    private String s_FangNin = "";
    private String s_LouCeng = "";
    private String s_minPriceEt;
    private String s_maxPriceEt;
    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The text is trimmed, so an empty or blank field is reported as "". It is passed on
            // unparsed, so any number check is left to the callback.
            s_minPriceEt = ZfGdPop.this.holder.minPriceEt.getText().toString().trim();
            s_maxPriceEt = ZfGdPop.this.holder.maxPriceEt.getText().toString().trim();
            // The argument order must match setSelectPrice's parameters. Because all seven are
            // Strings, a reordering would still compile but swap the meaning of the values.
            setSelectPrice(s_ZhuangXiu, str_MianJi, s_minPriceEt, s_maxPriceEt, s_ChaoXiang, s_FangNin, s_LouCeng);
        }
    };

    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The label fields are reset, but s_minPriceEt and s_maxPriceEt are not, since confirm
            // rereads the text fields anyway. Clearing does not dismiss the popup.
            str_MianJi = "";
            s_ZhuangXiu = "";
            s_ChaoXiang = "";
            s_FangNin = "";
            s_LouCeng = "";
            // Each helper unchecks its whole group and checks the first box, and the
            // setChecked(false) calls below then uncheck that first box, leaving every group
            // empty. Swapping the two blocks would leave each group's first box checked.
            setCbStates(holder.cb01);
            setCxStates(holder.cxCb01);
            setZxStates(holder.zxCb01);
            setFnStates(holder.flCb01);
            setLcStates(holder.lcCb01);
            holder.lcCb01.setChecked(false);
            holder.zxCb01.setChecked(false);
            holder.cb01.setChecked(false);
            holder.cxCb01.setChecked(false);
            holder.flCb01.setChecked(false);
            holder.minPriceEt.setText("");
            holder.minPriceEt.setHint("最低面积");
            holder.maxPriceEt.setText("");
            holder.maxPriceEt.setHint("最高面积");
        }
    };

    //装修
    private View.OnClickListener zxCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A CheckBox toggles itself before its click listener runs. For example, tapping an
            // already checked zxCb01 unchecks it, and setZxStates then checks it again. So a
            // choice can only move to another option or be reset by Clear, never be switched off
            // by a second tap.
            s_ZhuangXiu = "毛胚";
            setZxStates(ZfGdPop.this.holder.zxCb01);
        }
    };
    private View.OnClickListener zxCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ZhuangXiu = "普通装修";
            setZxStates(ZfGdPop.this.holder.zxCb02);
        }
    };
    private View.OnClickListener zxCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ZhuangXiu = "精装修";
            setZxStates(ZfGdPop.this.holder.zxCb03);
        }
    };

    //面积
    private View.OnClickListener cb01Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The eight area buckets are plain text labels; nothing in this class parses their
            // bounds.
            str_MianJi = "50以下";
            setCbStates(ZfGdPop.this.holder.cb01);
        }
    };
    private View.OnClickListener cb02Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "50-70";
            setCbStates(ZfGdPop.this.holder.cb02);
        }
    };
    private View.OnClickListener cb03Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "70-90";
            setCbStates(ZfGdPop.this.holder.cb03);
        }
    };
    private View.OnClickListener cb04Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "90-110";
            setCbStates(ZfGdPop.this.holder.cb04);
        }
    };
    private View.OnClickListener cb05Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "110-130";
            setCbStates(ZfGdPop.this.holder.cb05);
        }
    };
    private View.OnClickListener cb06Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "130-150";
            setCbStates(ZfGdPop.this.holder.cb06);
        }
    };
    private View.OnClickListener cb07Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "150-170";
            setCbStates(ZfGdPop.this.holder.cb07);
        }
    };
    private View.OnClickListener cb08Click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            str_MianJi = "170以上";
            setCbStates(ZfGdPop.this.holder.cb08);
        }
    };

    //朝向
    private View.OnClickListener cxCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same pattern as the other groups: the last tapped of the five boxes decides the
            // stored label.
            s_ChaoXiang = "朝东";
            setCxStates(ZfGdPop.this.holder.cxCb01);
        }
    };
    private View.OnClickListener cxCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ChaoXiang = "朝南";
            setCxStates(ZfGdPop.this.holder.cxCb02);
        }
    };
    private View.OnClickListener cxCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ChaoXiang = "朝西";
            setCxStates(ZfGdPop.this.holder.cxCb03);
        }
    };
    private View.OnClickListener cxCb01Click04 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ChaoXiang = "朝北";
            setCxStates(ZfGdPop.this.holder.cxCb04);
        }
    };
    private View.OnClickListener cxCb01Click05 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_ChaoXiang = "南北";
            setCxStates(ZfGdPop.this.holder.cxCb05);
        }
    };

    //房龄
    private View.OnClickListener fxCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The stored label is passed to the callback as the strLouNin argument.
            s_FangNin = "2年内";
            setFnStates(ZfGdPop.this.holder.flCb01);
        }
    };
    private View.OnClickListener fxCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_FangNin = "2-5年";
            setFnStates(ZfGdPop.this.holder.flCb02);
        }
    };
    private View.OnClickListener fxCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_FangNin = "5-10年";
            setFnStates(ZfGdPop.this.holder.flCb03);
        }
    };
    private View.OnClickListener fxCb01Click04 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_FangNin = "10以上";
            setFnStates(ZfGdPop.this.holder.flCb04);
        }
    };

    //楼层
    private View.OnClickListener lcCb01Click01 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // These three labels fill s_LouCeng, the last value passed to the callback.
            s_LouCeng = "整租";
            setLcStates(ZfGdPop.this.holder.lcCb01);
        }
    };
    private View.OnClickListener lcCb01Click02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_LouCeng = "合租";
            setLcStates(ZfGdPop.this.holder.lcCb02);
        }
    };
    private View.OnClickListener lcCb01Click03 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            s_LouCeng = "12层以上";
            setLcStates(ZfGdPop.this.holder.lcCb03);
        }
    };

    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The stored selections are left as they are; nothing is reported.
            dismiss();
        }
    };

    /**
     * Reports through the callback first and dismisses afterwards, and dismisses only when a
     * callback is set. Being public, it can also be called with arbitrary values from outside the
     * popup.
     */
    public void setSelectPrice(String strZhuangXiu, String strMianJi, String s_minMianJiEt, String s_maxMianJiEt, String strChaoXiang, String strLouNin, String strLouCeng) {
        if (null != mSelectPrice) {
            mSelectPrice.SelectPrice(strZhuangXiu, strMianJi, s_minMianJiEt, s_maxMianJiEt, strChaoXiang, strLouNin, strLouCeng);
            dismiss();
        }
    }

    //Button监听回调接口
    public interface SelectPrice {
        /**
         * The implementer receives the values in this order: decoration, area bucket, typed
         * minimum, typed maximum, orientation, age label, then the last group's label. Any value
         * may be "" when nothing was chosen or typed.
         */
        void SelectPrice(String strZhuangXiu, String strMianJi, String s_minMianJiEt, String s_maxMianJiEt,
                         String strChaoXiang, String strLouNin, String strLouCeng);
    }

    /**
     * Assigned once in the constructor. The listeners read it at click time, so it is always set
     * by then.
     */
    private final ViewHolder holder;

    //状态
    private void setCbStates(CheckBox mCheckBox) {
        // Unchecks all eight area boxes and then checks the given one; for example, passing cb03
        // leaves only cb03 checked. The argument is not checked to belong to this group.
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
     * Same one-of-group rule for the three decoration boxes.
     */
    private void setZxStates(CheckBox mCheckBox) {
        holder.zxCb01.setChecked(false);
        holder.zxCb02.setChecked(false);
        holder.zxCb03.setChecked(false);
        mCheckBox.setChecked(true);
    }

    /**
     * Same rule for the five orientation boxes.
     */
    private void setCxStates(CheckBox mCheckBox) {
        holder.cxCb01.setChecked(false);
        holder.cxCb02.setChecked(false);
        holder.cxCb03.setChecked(false);
        holder.cxCb04.setChecked(false);
        holder.cxCb05.setChecked(false);
        mCheckBox.setChecked(true);
    }

    /**
     * Same rule for the four age boxes.
     */
    private void setFnStates(CheckBox mCheckBox) {
        holder.flCb01.setChecked(false);
        holder.flCb02.setChecked(false);
        holder.flCb03.setChecked(false);
        holder.flCb04.setChecked(false);
        mCheckBox.setChecked(true);
    }

    /**
     * Same rule for the three boxes of the last group.
     */
    private void setLcStates(CheckBox mCheckBox) {
        holder.lcCb01.setChecked(false);
        holder.lcCb02.setChecked(false);
        holder.lcCb03.setChecked(false);
        mCheckBox.setChecked(true);
    }

    static class ViewHolder {
        @BindView(R.id.zx_cb_01)
        CheckBox zxCb01;
        @BindView(R.id.zx_cb_02)
        CheckBox zxCb02;
        @BindView(R.id.zx_cb_03)
        CheckBox zxCb03;
        @BindView(R.id.cx_cb_01)
        CheckBox cxCb01;
        @BindView(R.id.cx_cb_02)
        CheckBox cxCb02;
        @BindView(R.id.cx_cb_03)
        CheckBox cxCb03;
        @BindView(R.id.cx_cb_04)
        CheckBox cxCb04;
        @BindView(R.id.cx_cb_05)
        CheckBox cxCb05;
        @BindView(R.id.fl_cb_01)
        CheckBox flCb01;
        @BindView(R.id.fl_cb_02)
        CheckBox flCb02;
        @BindView(R.id.fl_cb_03)
        CheckBox flCb03;
        @BindView(R.id.fl_cb_04)
        CheckBox flCb04;
        @BindView(R.id.lc_cb_01)
        CheckBox lcCb01;
        @BindView(R.id.lc_cb_02)
        CheckBox lcCb02;
        @BindView(R.id.lc_cb_03)
        CheckBox lcCb03;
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
            // Fills every annotated field from view through the matching ViewHolder_ViewBinding
            // class and throws if a required view is missing. The returned Unbinder is not kept,
            // so the binding is never undone here.
            ButterKnife.bind(this, view);
        }
    }
}
