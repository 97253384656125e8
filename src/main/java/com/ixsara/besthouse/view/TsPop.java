/*
 * Popup that lists three fixed category names in a four-column grid, preselects the one equal to
 * the passed trait, and reports the chosen name through SelectPrice. The constructor configures
 * the window in the same way as PxPop, binds views, builds specialList with flags, marks the match
 * and gives the list to GoodBuinessItemAdapter. The confirm button reads the flags from
 * specialList, the object passed to setList. The clear button unflags an item, refreshes the
 * adapter and resets checkInfo.
 */
package com.ixsara.besthouse.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessItemAdapter;

import java.util.ArrayList;
import java.util.List;

//特色地产
public class TsPop extends PopupWindow {

    private final ViewHolder holder;
    private SelectPrice mSelectPrice;
    /**
     * Name sent by confirm. It starts as "" and is reset to "" by clear, and it keeps its old
     * value when confirm finds no flagged item.
     */
    private String checkInfo = "";
    private List<GoodBuinessBean> specialList;
    private GoodBuinessItemAdapter adapter3;//特色地产

    private Activity mActivity;

    /**
     * trait must be non-null, because the match loop calls trait.equals on it.
     */
    public TsPop(Activity activity, SelectPrice selectPrice, String trait) {
        mSelectPrice = selectPrice;
        mActivity = activity;
        // The inflated content is sized, made focusable and bound in the same steps as PxPop.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wuye_choose, null);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        setContentView(contentView);
        setWidth(dm.widthPixels);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        update();

        setBackgroundDrawable(getDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        holder = new ViewHolder(contentView);


        holder.popupSureButton.setOnClickListener(popupSureButtonClick);
        holder.popupClearButton.setOnClickListener(popupClearButtonClick);
        //  特色地产
        LinearLayout cancel_linear = (LinearLayout) contentView.findViewById(R.id.popup_bg_linear);
        cancel_linear.setOnClickListener(cancelLinearClick);
        specialList = new ArrayList<>();
        GoodBuinessBean goodBuinessBean5 = new GoodBuinessBean("旅游地产", false);
        GoodBuinessBean goodBuinessBean6 = new GoodBuinessBean("教育地产", false);
        GoodBuinessBean goodBuinessBean7 = new GoodBuinessBean("品牌地产", false);
        specialList.add(goodBuinessBean5);
        specialList.add(goodBuinessBean6);
        specialList.add(goodBuinessBean7);

        // Exact match. For example, trait "教育地产" flags the second item, and a trait matching none
        // leaves all three false. The three names differ, so at most one item is flagged here.
        for (int i = 0; i < specialList.size(); i++) {
            if (trait.equals(specialList.get(i).getGoodBuiness())) {
                specialList.get(i).setFlag(true);
            }
        }
        // Four spans with three items fill one row and leave the fourth column empty.
        holder.popupRv.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter3 = new GoodBuinessItemAdapter(activity);
        adapter3.setList(specialList);
        adapter3.setRecyclerView(holder.popupRv);
        holder.popupRv.setAdapter(adapter3);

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


    private View.OnClickListener cancelLinearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * The loop does not stop at a match, so if several items are flagged, the highest index wins.
     * For example, flags on items 0 and 2 send "品牌地产".
     */
    private View.OnClickListener popupSureButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < specialList.size(); i++) {
                if (specialList.get(i).getFlag()) {
                    checkInfo = specialList.get(i).getGoodBuiness();
                }
            }
            setSelectPrice(checkInfo);
        }
    };

    /**
     * Finds the highest flagged index and clears only that item, then rebinds the list and redraws
     * the grid.
     */
    private View.OnClickListener popupClearButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (specialList.size() != 0) {
                int position = -1;
                for (int i = 0; i < specialList.size(); i++) {
                    if (specialList.get(i).getFlag()){
                        position = i;
                    }
                }
                if (position != -1){
                    specialList.get(position).setFlag(false);
                }
                adapter3.setList(specialList);
                adapter3.notifyDataSetChanged();
                // Reset so a later confirm with nothing flagged sends "".
                checkInfo = "";
            }
        }
    }; //清空按钮点击事件


    /**
     * Receives the chosen category name, or "".
     */
    public interface SelectPrice {
        void SelectPrice(String price);
    }


    /**
     * With no callback set, the name is not reported and the popup stays open.
     */
    public void setSelectPrice(String price) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(price);
            dismiss();
        }
    }


    /**
     * Fields are filled by ButterKnife.bind through TsPop$ViewHolder_ViewBinding, and the returned
     * Unbinder is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.popup_title_name)
        TextView popupTitleName;
        @BindView(R.id.popup_clear_button)
        Button popupClearButton;
        @BindView(R.id.popup_sure_button)
        Button popupSureButton;
        @BindView(R.id.personal_type_recyclerView)
        RecyclerView popupRv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
