/*
 * Shows a popup as wide as the screen for picking a house sort and then a house type, and reports
 * the pair to a SelectPrice callback. The left list holds sorts; clicking one rebuilds the right
 * list's adapter and clears the pending type. Picks stay in houseSortString and houseTypeString
 * until a confirm control copies them into checkSort and checkType and calls setSelectPrice, which
 * reports them and dismisses. The clear button resets both lists and both pending strings. The
 * cancel text and the background layouts dismiss without reporting. The last clicked positions
 * live in static fields, so they carry over to the next popup instance.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.AreaListViewAdapter;
import com.ixsara.besthouse.bean.houseType.HouseSort;
import com.ixsara.besthouse.bean.houseType.HouseType;

import java.util.List;

public class WantPop extends PopupWindow {
    public final LinearLayout wantTypeLl01;
    public final LinearLayout wantTypeLl02;
    public final LinearLayout popupBgLinear02;
    public final LinearLayout cancel_linear2;
    private final ViewHolder holder;
    private AreaListViewAdapter<HouseSort> areaAdapter1;
    private AreaListViewAdapter<String> areaAdapter2;
    /**
     * Pending sort and type, not yet reported. These defaults hold until a list click, the clear
     * button or an initial match replaces them.
     */
    private String houseSortString = "新房";
    private String houseTypeString = "住宅";
    /**
     * Static, so every WantPop shares these values and the next popup reopens its lists at them;
     * both start at 0.
     */
    private static int oldPosition1 = 0;
    private static int oldPosition2 = 0;
    private Activity mActivity;

    /**
     * checkSort and checkType name the entries to pre-select and must be non-null, because equals
     * is called on them. houseSort needs an entry at oldPosition1, because that index is read
     * before any click.
     */
    public WantPop(final Activity activity, final List<HouseType> houseTpye, final List<HouseSort> houseSort, SelectPrice mSelecPrice, String checkSort, String checkType) {
        this.mSelectPrice = mSelecPrice;
        this.mActivity = activity;
        this.checkSort = checkSort;
        this.checkType = checkType;
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View contentView = mInflater.inflate(R.layout.want_type, null);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setContentView(contentView);
        this.setWidth(dm.widthPixels);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.update();
        // On many platform versions a PopupWindow dismisses on outside touches only when it has a
        // background, so a transparent oval is set here.
        this.setBackgroundDrawable(getDrawable());
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The listener fields are field initializers, which run before this constructor body, so
        // they are already set when they are attached here.
        holder = new ViewHolder(contentView);
        holder.popup_clear_button.setOnClickListener(clearBtonClick);
        holder.popup_sure_button.setOnClickListener(sureBtonClick);
        final ListView listView1 = (ListView) contentView.findViewById(R.id.listView1);
        final ListView listView2 = (ListView) contentView.findViewById(R.id.listView2);

        wantTypeLl01 = (LinearLayout) contentView.findViewById(R.id.want_type_ll01);
        wantTypeLl02 = (LinearLayout) contentView.findViewById(R.id.want_type_ll02);
        popupBgLinear02 = (LinearLayout) contentView.findViewById(R.id.popup_bg_linear02);
        TextView cancelLinear = (TextView) contentView.findViewById(R.id.popup_textview01);
        TextView sureLinear = (TextView) contentView.findViewById(R.id.popup_textview02);
        cancelLinear.setOnClickListener(cancelLinearClick1);
        // The second text view confirms like the sure button, while the first text view and both
        // background layouts only dismiss.
        sureLinear.setOnClickListener(sureBtonClick);
        cancel_linear2 = (LinearLayout) contentView.findViewById(R.id.popup_bg_linear);
        cancel_linear2.setOnClickListener(cancelLinearClick1); // 点击关闭PopupWindow
        popupBgLinear02.setOnClickListener(cancelLinearClick1); // 点击关闭PopupWindow
        areaAdapter1 = new AreaListViewAdapter<HouseSort>(houseSort, activity);
        areaAdapter2 = new AreaListViewAdapter<String>(houseSort.get(oldPosition1).getHouseTypeList().get(oldPosition1).getList(), activity);
        listView1.setAdapter(areaAdapter1);
        listView1.setItemChecked(oldPosition1, true);
        listView2.setAdapter(areaAdapter2);
        listView2.setItemChecked(oldPosition2, true);
        areaAdapter1.setChecked(true);// 初始化选中
        areaAdapter2.setChecked(true);// 初始化选中
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                HouseSort houseSort1 = houseSort.get(position);
                // A new adapter replaces the old one, so the right list loses its highlighted row.
                // houseTypeString is cleared below to match, so confirming right after a sort
                // click reports an empty type.
                areaAdapter2 = new AreaListViewAdapter<String>(houseSort1.getHouseTypeList().get(position).getList(), activity);
                listView2.setAdapter(areaAdapter2);
                areaAdapter1.setCurrentItem(position);// 把点击的position传过去
                areaAdapter1.setChecked(true);
                areaAdapter1.notifyDataSetChanged();// 刷新listView1
                houseSortString = houseSort1.getSortName();
                oldPosition1 = position;
                houseTypeString = "";

            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                areaAdapter2.setCurrentItem(position);
                areaAdapter2.setChecked(true);
                areaAdapter2.notifyDataSetChanged();
                // The type string is read from houseTpye at the stored sort position, not from
                // areaAdapter2's list.
                houseTypeString = houseTpye.get(oldPosition1).getList().get(position);
                oldPosition2 = position;
            }

        });

        // 初始化勾选
        for (int i = 0; i < houseSort.size(); i++) {
            // The loop has no break, so if several sorts share checkSort the last one becomes
            // current. With no match, the default sort string and position stay.
            if (checkSort.equals(houseSort.get(i).getSortName())) {
                areaAdapter1.setCurrentItem(i);
                houseSortString = checkSort;
                areaAdapter1.setChecked(true);
                areaAdapter1.notifyDataSetChanged();// 刷新listView1
            }
        }

        // Every type list is searched, and the last match wins. Only its index j within its own
        // list is passed to areaAdapter2, so that index becomes the current item.
        for (int i = 0; i < houseTpye.size(); i++) {
            List<String> list = houseTpye.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                if (checkType.equals(list.get(j))) {
                    areaAdapter2.setCurrentItem(j);
                    houseTypeString = checkType;
                    areaAdapter2.setChecked(true);
                    areaAdapter2.notifyDataSetChanged();// 刷新listView2
                }
            }

        }

    }

    /**
     * Reads mActivity, so it must run after the constructor has set that field.
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    private View.OnClickListener clearBtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Moves both lists back to row 0 but unchecked, and empties both pending strings, so a
            // confirm right after clear reports two empty strings.
            if (areaAdapter1 != null && areaAdapter2 != null) {
                areaAdapter1.setCurrentItem(0);
                areaAdapter2.setCurrentItem(0);
                areaAdapter1.setChecked(false);
                areaAdapter2.setChecked(false);
                areaAdapter1.notifyDataSetChanged();
                areaAdapter2.notifyDataSetChanged();
                houseSortString = "";
                houseTypeString = "";
            }
        }
    };
    /**
     * These initializers run before the constructor body, so the constructor's arguments replace
     * the empty strings; after a confirm they hold the last confirmed pair.
     */
    private String checkSort = "";
    private String checkType = "";
    private View.OnClickListener sureBtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkSort = houseSortString;
            checkType = houseTypeString;
            setSelectPrice(checkSort, checkType);
        }
    };
    private View.OnClickListener cancelLinearClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Holds the two buttons that ButterKnife.bind fills through WantPop$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.popup_clear_button)
        Button popup_clear_button;
        @BindView(R.id.popup_sure_button)
        Button popup_sure_button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private SelectPrice mSelectPrice;

    /**
     * Receives the confirmed sort name and type name, either of which may be empty.
     */
    public interface SelectPrice {
        void SelectPrice(String houseSort, String houseType);
    }

    /**
     * With no callback, nothing is reported and the popup stays open. With a callback, the pair is
     * delivered first and the popup is then dismissed.
     */
    public void setSelectPrice(String checkSort, String checkType) {
        if (mSelectPrice != null) {
            mSelectPrice.SelectPrice(checkSort, checkType);
            dismiss();
        }
    }


}
