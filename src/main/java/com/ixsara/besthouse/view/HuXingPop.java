/*
 * Shows a full-width popup that lists the caller's option texts in a RecyclerView through
 * GridChooseAdapter and reports the confirmed option's text through the SelectPrice callback. The
 * constructor sizes and configures the window, wires the cancel and confirm views, then builds the
 * adapter from selectTexts. Confirm hands the adapter's single choice to setSelectPrice, which
 * calls back and closes; the cancel text and the background layout only close.
 */
package com.ixsara.besthouse.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.GridChooseAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.AreaListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HuXingPop extends PopupWindow {
    private List<GridChooseAdapter.ChooseBean> mData = new ArrayList<>();
    private String showText;
    private SelectPrice mSelectPrice;
    private Activity mActivity;
    public final LinearLayout wantTypeLl02;
    public final LinearLayout popupBgLinear02;
    public TextView titleTv;
    private AreaListViewAdapter<String> areaAdapter2;
    private final RecyclerView huxingRv;
    private final GridChooseAdapter mGridChooseAdapter;
    private View.OnClickListener sureBtonClick = new View.OnClickListener() {
        // With a choice, the popup closes only through setSelectPrice, so it stays open when no
        // callback was given; with no choice it closes without calling back.
        @Override
        public void onClick(View v) {
            GridChooseAdapter.ChooseBean singleChoose = mGridChooseAdapter.getSingleChoose();
            if (singleChoose != null) {
                showText = singleChoose.getShowText();
                setSelectPrice(showText);
            } else {
                dismiss();
            }
        }
    };
    private View.OnClickListener cancelLinearClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public HuXingPop(Activity context, SelectPrice mSelectPrice, String... selectTexts) {
        this.mSelectPrice = mSelectPrice;
        this.mActivity = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.huxing_type, null);
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setContentView(contentView);
        // Width is the display width in pixels read just above, and height fills the parent, so
        // the background layout can catch taps outside the option area.
        this.setWidth(dm.widthPixels);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.update();
        // PopupWindow needs a non-null background for outside touches and the back key to dismiss
        // it on older Android releases; this one is fully transparent.
        this.setBackgroundDrawable(getDrawable());
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        wantTypeLl02 = (LinearLayout) contentView.findViewById(R.id.want_type_ll02);
        popupBgLinear02 = (LinearLayout) contentView.findViewById(R.id.popup_bg_linear02);
        huxingRv = (RecyclerView) contentView.findViewById(R.id.huxing_rv);
        titleTv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView popup_textview01 = (TextView) contentView.findViewById(R.id.popup_textview01);
        TextView popup_textview02 = (TextView) contentView.findViewById(R.id.popup_textview02);
        popup_textview01.setOnClickListener(cancelLinearClick1);
        popup_textview02.setOnClickListener(sureBtonClick);
        // Taps on the background layout close the popup like the cancel text.
        popupBgLinear02.setOnClickListener(cancelLinearClick1);
        // Built after the views are looked up because setRecycleView needs huxingRv; setChoose(0)
        // runs only once the adapter is attached.
        mGridChooseAdapter = new GridChooseAdapter(mActivity, true, null, selectTexts);
        mGridChooseAdapter.setRecycleView(huxingRv, 4);
        mGridChooseAdapter.setChoose(0);
    }

    /**
     * Oval ShapeDrawable painted with the platform transparent colour, used only as the window
     * background.
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * Calls back and dismisses; with a null callback it does neither.
     */
    public void setSelectPrice(String mPrice) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(mPrice);
            this.dismiss();
        }
    }

    /**
     * Receives the text of the confirmed option.
     */
    public interface SelectPrice {
        void SelectPrice(String mPrice);
    }

}
