/*
 * A full-width popup window that lists groups of filter options in a RecyclerView, with a clear
 * button and a confirm button. The caller passes the option groups and a SelectPrice listener. The
 * adapter shows the same list objects that both click handlers read and change, so toggled flags
 * are seen directly. Confirm takes the last flagged item's text from groups 0, 1, 3 and 4 into
 * four string fields and hands them to the listener in a map. Clear unflags options, resets the
 * stored price range and empties those strings.
 */
package com.ixsara.besthouse.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerPopupChooseAdapter;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.SaveCommand;

import java.util.List;

public class ChoosePop extends PopupWindow {
    private Activity mActivity;
    private final ViewHolder holder;
    private SelectPrice mSelectPrice;
    private List<PersonalTypeBean> chooselist;
    /**
     * These four strings hold the last confirmed choice per group; confirm leaves a value
     * unchanged if its group has no flagged item.
     */
    private String grade="";
    private String huxing="";
    private String following="";
    private String daikanString="";
    private CustomerPopupChooseAdapter adapter;
    /**
     * choose must hold at least five groups, as the confirm handler reads groups 0, 1, 3 and 4 by
     * index.
     */
    public ChoosePop(final Activity context, List<PersonalTypeBean> choose,SelectPrice mSelectPrice) {
        this.mSelectPrice = mSelectPrice;
        mActivity=context;
        chooselist=choose;
        View conentView = LayoutInflater.from(context).inflate(
                R.layout.customer_popup_choose, null);
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置弹出窗体的View
        this.setContentView(conentView);
        // Width comes from the current display metrics, so the popup spans the full screen width
        // in pixels.
        this.setWidth(dm.widthPixels);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.update();
        // A transparent background, together with the outside-touch and focus settings below, lets
        // a tap outside or the back key dismiss the popup on older platform versions.
        Drawable dw = getDrawable();
        this.setBackgroundDrawable(dw);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        conentView.setFocusableInTouchMode(true);
        holder = new ViewHolder(conentView);
        holder.popup_clear_button.setOnClickListener(clearonClick);
        holder.popup_sure_button.setOnClickListener(sureonClick);
        holder.customer_choose_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CustomerPopupChooseAdapter(context);
        adapter.setList(choose);
        holder.customer_choose_recyclerView.setAdapter(adapter);
    }
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * Clears option flags and the four stored choices; with an empty option list it does nothing.
     */
    private View.OnClickListener clearonClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(chooselist.size()!=0){
                // i and j are not reset per group, so each group's pass clears the last flagged
                // item found so far, even if it was in an earlier group.
                int i=-1;
                int j=-1;
                // group 2 is the price range, reset separately below
                for (int k = 0; k < chooselist.size(); k++) {
                    if(k!=2){
                        for (int m = 0; m < chooselist.get(k).getList().size(); m++) {
                            if(chooselist.get(k).getList().get(m).getFlag()){
                                i=m;
                                j=k;
                            }
                        }
                        if(i!=-1&&j!=-1){
                            chooselist.get(j).getList().get(i).setFlag(false);
                        }
                    }
                }
                // The price range is kept in SaveCommand instead of the option list, so it is
                // reset here to 0 and 800.
                SaveCommand.setMinPricePop("0");
                SaveCommand.setMaxPricePop("800");
                // The adapter gets the same list back and is told to redraw, so the cleared flags
                // show at once.
                adapter.setList(chooselist);
                adapter.notifyDataSetChanged();
                grade="";
                huxing="";
                following="";
                daikanString="";
            }
        }
    };
    /**
     * Reads the confirmed choice of each group and passes it on; group 2, the price range, is not
     * read here.
     */
    private View.OnClickListener sureonClick=new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            List<GoodBuinessBean> chooses0=chooselist.get(0).getList();
            List<GoodBuinessBean> chooses1=chooselist.get(1).getList();
            List<GoodBuinessBean> chooses3=chooselist.get(3).getList();
            List<GoodBuinessBean> chooses4=chooselist.get(4).getList();
            // If several items in a group are flagged, the last one in list order wins, e.g. flags
            // on items 0 and 2 give item 2's text.
            for (int i = 0; i < chooses1.size(); i++) {
                if(chooses1.get(i).getFlag()){
                    grade=chooses1.get(i).getGoodBuiness();
                }
            }
            for (int i = 0; i <chooses0.size() ; i++) {
                if(chooses0.get(i).getFlag()){
                    huxing=chooses0.get(i).getGoodBuiness();
                }
            }
            for (int i = 0; i < chooses3.size(); i++) {
                if(chooses3.get(i).getFlag()){
                    following=chooses3.get(i).getGoodBuiness();
                }
            }
            for (int i = 0; i < chooses4.size(); i++) {
                if(chooses4.get(i).getFlag()){
                    daikanString=chooses4.get(i).getGoodBuiness();
                }
            }
            // The keys are fixed names the listener must look up; values are empty strings when
            // nothing was chosen since the last clear.
            SimpleArrayMap<String,String> map = new SimpleArrayMap<>();
            map.put("grade", grade);
            map.put("huxing", huxing);
            map.put("following", following);
            map.put("daikanString", daikanString);
            setSelectPrice(map);
        }
    };
    /**
     * With no listener set, nothing is reported and the popup stays open.
     */
    public void setSelectPrice(SimpleArrayMap<String,String> checkMap) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(checkMap);
            ChoosePop.this.dismiss();
        }
    }
    public interface SelectPrice {
        void SelectPrice(SimpleArrayMap<String,String> checkMap);
    }
    /**
     * Holds the popup's three views, which ButterKnife.bind fills in from the inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.popup_clear_button)
        Button popup_clear_button;
        @BindView(R.id.popup_sure_button)
        Button popup_sure_button;
        @BindView(R.id.customer_choose_recyclerView)
        RecyclerView customer_choose_recyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
