/*
 * A two-tab filter popup for picking a place, either by area with its sub-areas or by metro line
 * with its stations, shown as a parent list on the left and a child list on the right. The two tab
 * labels swap in fresh adapters and item listeners. Item clicks record a tentative pick: its
 * strings, its positions, a "lng,lat" location and the tab flag. Confirming copies that pick into
 * confirmed fields and reports it through SureCategory. Cancelling calls CancelCategory, then
 * rebuilds the lists from the last confirmed pick. Positions and the tab flag are static, so they
 * are shared by every instance of the popup.
 */
package com.ixsara.besthouse.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.ChildAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.GroupAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each parent position indexes both the parent name list and the matching child-data list, so
 * qyList must line up entry for entry with qyChildList, and dtList with dtChildList.
 */
public class xfzzPop extends PopupWindow {


    private ListView lvParent = null;       //父标签
    private ListView lvChild = null;        //子标签
    private GroupAdapter mGroupAdapter = null;      //负责父标签的数据适配器
    private ChildAdapter mChildAdapter = null;      //负责子标签的数据适配器
    private int width;
    /**
     * parentString and childString hold the confirmed pick, set only by the confirm button; the
     * check strings below hold the tentative pick that item clicks change.
     */
    private String parentString = "不限";     //点击获取的父标签字符串
    private String childString = "不限";      //点击获取的子标签字符串
    private String checkParentString = "不限";      //点击就选中父标签字符串
    private String checkChildString = "不限";       //点击就选中子标签字符串
    /**
     * Either the literal 当前定位 or coordinates joined as lng + "," + lat; for example, a longitude
     * of "116.4" and a latitude of "39.9" give "116.4,39.9".
     */
    private String location = "当前定位";
    private Activity mActivity;
    /**
     * Static, so this state is shared by every instance of this popup and survives it being
     * recreated. 0 means the last pick came from the area tab and 1 from the metro tab;
     * cancel uses it to choose which child data to rebuild.
     */
    private static int flag = 0;
    /**
     * parentPosition and childPosition track the tentative pick. Despite their prefix,
     * checkParentPosition and checkChildPosition hold the confirmed positions that cancel
     * restores.
     */
    private static int parentPosition;
    private static int childPosition;
    private static int checkParentPosition = 0;
    private static int checkChildPosition = 0;
    private List<String> qyList;
    private List<String> dtList;
    private List<AreaInfo.AreaBean> qyChildList;
    private List<SbwInfo.SbwBean> dtChildList;
    private final TextView popFjQyTv;
    private final TextView popFjDtTv;
    private Button clear_btn;
    private Button sure_btn;
    private LinearLayout cancel_linear;
    /**
     * Snapshot of location and flag taken on confirm, so cancel can put back the location and tab
     * that were last confirmed.
     */
    private String sureLocation = "当前定位";
    private int sureFlag = 0;


    /**
     * Builds the popup at the screen's full pixel width and full height. It opens on the area tab,
     * with the area listeners attached and an empty child list until a parent is clicked.
     */
    public xfzzPop(int width, final List<String> qyList, List<AreaInfo.AreaBean> qyChildList, List<String> dtList, List<SbwInfo.SbwBean> dtChildList, final Activity activity, SureCategory sureCategory, CancelCategory cancelCategory) {
        this.sureCategory = sureCategory;
        this.cancelCategory = cancelCategory;
        this.qyList = qyList;
        this.dtList = dtList;
        this.qyChildList = qyChildList;
        this.dtChildList = dtChildList;
        mActivity = activity;
        this.width = width;

        //获取布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_houselist_nearby,
                null);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        //设置布局
        setContentView(contentView);

        //设置宽
        setWidth(dm.widthPixels);
        //设置高
        setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        //刷新布局
        update();

        //设置PopuWindow的背景
        setBackgroundDrawable(getDrawable());
        //设置PopuWindow是否能响应外部点击事件
        setOutsideTouchable(true);
        //设置PopuWindow是否能响应点击事件
        setTouchable(true);
        //设置PopuWindow是否能获取到焦点
        setFocusable(true);
        //设置布局View在触摸模式下可获取焦点
        contentView.setFocusableInTouchMode(true);

        popFjQyTv = (TextView) contentView.findViewById(R.id.pop_fj_qy_tv);
        popFjDtTv = (TextView) contentView.findViewById(R.id.pop_fj_dt_tv);

        clear_btn = (Button) contentView.findViewById(R.id.clear_btn);
        sure_btn = (Button) contentView.findViewById(R.id.sure_btn);
        cancel_linear = (LinearLayout) contentView.findViewById(R.id.cancel_linear);

        //父标签（左边）
        lvParent = (ListView) contentView.findViewById(R.id.pop_houselist_qy_lv1);
        // The child adapter starts with no data; setChildData fills it from a parent click, from
        // clear or from cancel.
        mGroupAdapter = new GroupAdapter(activity, qyList);    //第一次传入的是父标签数据
        lvParent.setAdapter(mGroupAdapter);

        //子标签（右边）
        lvChild = (ListView) contentView.findViewById(R.id.pop_houselist_qy_lv2);
        mChildAdapter = new ChildAdapter(activity);
        lvChild.setAdapter(mChildAdapter);

        lvParent.setOnItemClickListener(parentItemClickListener);
        lvChild.setOnItemClickListener(childrenItemClickListener);

        popFjQyTv.setOnClickListener(qyOnClik);
        popFjDtTv.setOnClickListener(dtOnClik);
        clear_btn.setOnClickListener(clearOnClik);
        sure_btn.setOnClickListener(sureOnClik);
        cancel_linear.setOnClickListener(cancelOnClik);

        // Highlights the area tab label to match the area data and listeners attached just above.
        popFjQyTv.setTextColor(mActivity.getResources().getColor(R.color.pressed_blue_color));
    }

    /**
     * Switches to the area tab. It replaces both adapters, so any child data shown before is
     * dropped, and it resets the tentative strings and positions to the first entry. It leaves
     * location and flag unchanged.
     */
    private View.OnClickListener qyOnClik = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Detaching and then reattaching the listeners restores the area pair even if the
            // metro pair was installed last.
            lvParent.setOnItemClickListener(null);
            lvChild.setOnItemClickListener(null);
            mGroupAdapter = null;
            mChildAdapter = null;
            lvParent.setOnItemClickListener(parentItemClickListener);
            lvChild.setOnItemClickListener(childrenItemClickListener);
            popFjQyTv.setTextColor(mActivity.getResources().getColor(R.color.pressed_blue_color));
            popFjDtTv.setTextColor(mActivity.getResources().getColor(R.color.dark));
            mGroupAdapter = new GroupAdapter(mActivity, qyList);
            lvParent.setAdapter(mGroupAdapter);
            mChildAdapter = new ChildAdapter(mActivity);
            lvChild.setAdapter(mChildAdapter);
            mGroupAdapter.setSelectedPosition(0);
            checkParentString = "不限";
            checkChildString = "不限";
            parentPosition = 0;
            childPosition = 0;
            mGroupAdapter.notifyDataSetChanged();
            mChildAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Switches to the metro tab in the same way, and also resets location to 当前定位.
     */
    private View.OnClickListener dtOnClik = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            lvParent.setOnItemClickListener(null);
            lvChild.setOnItemClickListener(null);
            mGroupAdapter = null;
            mChildAdapter = null;
            mGroupAdapter = new GroupAdapter(mActivity, dtList);
            mChildAdapter = new ChildAdapter(mActivity);
            popFjDtTv.setTextColor(mActivity.getResources().getColor(R.color.pressed_blue_color));
            popFjQyTv.setTextColor(mActivity.getResources().getColor(R.color.dark));
            lvParent.setAdapter(mGroupAdapter);
            lvChild.setAdapter(mChildAdapter);
            // The listener attached here is what clear later tests to tell which tab is showing.
            lvParent.setOnItemClickListener(DTparentItemClickListener);
            lvChild.setOnItemClickListener(DTchildrenItemClickListener);
            mGroupAdapter.setSelectedPosition(0);
            checkParentString = "不限";
            checkChildString = "不限";
            parentPosition = 0;
            childPosition = 0;
            location = "当前定位";
            mGroupAdapter.notifyDataSetChanged();
            mChildAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 清空
     */
    private View.OnClickListener clearOnClik = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            location = "当前定位";
            // Clear selects the first parent and first child and resets the tentative strings. It
            // does not change location, flag or the static positions.
            mGroupAdapter.setSelectedPosition(0);
            mGroupAdapter.notifyDataSetChanged();
            mChildAdapter.setSelectedPosition(0);
            // The child list is rebuilt from the first entry of the showing tab's data, so that
            // list must not be empty.
            List<String> mList = new ArrayList<String>();
            mList.clear();
            // Which tab is showing is known only from the listener on lvParent: dtOnClik installs
            // the metro pair, and the constructor and qyOnClik install the area pair.
            if (lvParent.getOnItemClickListener() == DTparentItemClickListener) {
                List<SbwInfo.SbwBean> sonArea = dtChildList.get(0).getSonArea();
                for (int i = 0; i < sonArea.size(); i++) {
                    mList.add(sonArea.get(i).getArea_name());
                }
            } else {
                List<AreaInfo.AreaBean> childlist = qyChildList.get(0).getSonArea();
                for (int i = 0; i < childlist.size(); i++) {
                    mList.add(childlist.get(i).getShortname());
                }
            }
            mChildAdapter.setChildData(mList);
            mChildAdapter.notifyDataSetChanged();
            checkParentString = "不限";
            checkChildString = "不限";
        }
    };

    /**
     * 确定
     */
    private View.OnClickListener sureOnClik = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only here does the tentative pick become the confirmed one.
            parentString = checkParentString;
            childString = checkChildString;
            // The caller receives flag 0 for an area pick or 1 for a metro pick, together with the
            // location text.
            sureCategory.sureCategory(parentString, childString, location, flag);
            sureLocation = location;
            sureFlag = flag;
            // Example: clicking parent 2 and then child 3 gives positions 2 and 3. They are saved
            // here, so a later cancel reselects 2 and 3 and rebuilds the children from entry 2 of
            // that tab's child data.
            checkParentPosition = parentPosition;
            checkChildPosition = childPosition;
            dismiss();
        }
    };

    /**
     * 取消
     */
    private View.OnClickListener cancelOnClik = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The callback runs and the popup closes before any state is restored. The restore
            // below only prepares the lists for the next time the popup is shown.
            cancelCategory.cancelCategory();
            dismiss();
            // Show the tab of the confirmed choice, so the rebuilt child data matches it.
            flag = sureFlag;
            if (flag == 1) {
                dtOnClik.onClick(popFjDtTv);
            } else {
                qyOnClik.onClick(popFjQyTv);
            }
            // The tab switch above resets every tentative value, so the restore has to come after
            // it or the confirmed pick would be wiped.
            checkParentString = parentString;
            checkChildString = childString;
            location = sureLocation;
            parentPosition = checkParentPosition;
            childPosition = checkChildPosition;
            mGroupAdapter.setSelectedPosition(checkParentPosition);
            mGroupAdapter.notifyDataSetChanged();
            mChildAdapter.setSelectedPosition(checkChildPosition);

            // Only flag values 0 and 1 rebuild child data. The index checkParentPosition has to be
            // valid in the child list of the restored tab.
            switch (flag) {
                case 0:
                    List<AreaInfo.AreaBean> childlist = qyChildList.get(checkParentPosition).getSonArea();
                    List<String> mList1 = new ArrayList<String>();
                    mList1.clear();
                    for (int i = 0; i < childlist.size(); i++) {
                        mList1.add(childlist.get(i).getShortname());
                    }
                    mChildAdapter.setChildData(mList1);
                    break;
                case 1:
                    List<SbwInfo.SbwBean> sonArea = dtChildList.get(checkParentPosition).getSonArea();
                    List<String> mList2 = new ArrayList<String>();
                    mList2.clear();
                    for (int i = 0; i < sonArea.size(); i++) {
                        mList2.add(sonArea.get(i).getArea_name());
                    }
                    mChildAdapter.setChildData(mList2);
                    break;
            }
            mChildAdapter.notifyDataSetChanged();
        }
    };

    private SureCategory sureCategory;

    /**
     * Implemented by the caller to receive the confirmed pick.
     */
    public interface SureCategory {
        /**
         * 点击确定的回调
         */
        void sureCategory(String parentString, String childString, String locationString, int flag);
    }

    private CancelCategory cancelCategory;

    /**
     * Implemented by the caller to learn that the popup was cancelled.
     */
    public interface CancelCategory {
        /**
         * Popwindow取消的回调
         */
        void cancelCategory();
    }

    /**
     * 子标签item点击监听
     */
    private AdapterView.OnItemClickListener childrenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any area child click marks the tentative pick as an area pick.
            flag = 0;
            childPosition = position;
            // The parent index comes from the group adapter's getPos(), not from the static
            // parentPosition.
            checkChildString = qyChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getShortname();
            // Clicking the first child leaves location as the parent click set it. Any other child
            // replaces it with that child's own coordinates.
            if (position != 0) {
                String lng = qyChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getLng();
                String lat = qyChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getLat();
                location = lng + "," + lat;
            }
            mChildAdapter.setSelectedPosition(position);
            mChildAdapter.notifyDataSetChanged();
        }
    };
    /**
     * 父标签item的点击监听
     */
    private AdapterView.OnItemClickListener parentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // An area parent click alone already counts as an area pick, even before any child is
            // clicked.
            flag = 0;
            checkParentString = qyList.get(position);
            parentPosition = position;
            // Looks up the parent's coordinates by matching its short name in the data from
            // SaveCommand. If several entries match, the last one wins; if none match, location
            // keeps its previous value.
            if (position != 0) {
                List<AreaInfo.AreaBean> data = SaveCommand.getAreaInfo().getData();
                for (int i1 = 0; i1 < data.size(); i1++) {
                    if (checkParentString.equals(data.get(i1).getShortname())) {
                        location = data.get(i1).getLng() + "," + data.get(i1).getLat();
                    }
                }
            } else {
                location = "当前定位";
            }
            // Rebuilds the child list from the clicked parent's sub-areas and resets the child
            // pick to the first entry.
            List<AreaInfo.AreaBean> childlist = qyChildList.get(position).getSonArea();
            List<String> mList = new ArrayList<String>();
            mList.clear();
            for (int i1 = 0; i1 < childlist.size(); i1++) {
                mList.add(childlist.get(i1).getShortname());
            }
            mChildAdapter.setChildData(mList);
            mChildAdapter.setSelectedPosition(0);
            checkChildString = "不限";
            mChildAdapter.notifyDataSetChanged();
            mGroupAdapter.setSelectedPosition(position);
            mGroupAdapter.notifyDataSetChanged();
            lvChild.setVisibility(View.VISIBLE);

        }

    };

    private AdapterView.OnItemClickListener DTchildrenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any metro child click marks the tentative pick as a metro pick.
            flag = 1;
            childPosition = position;
            // The parent index again comes from the group adapter's getPos(); the child's area
            // name becomes the tentative child string.
            checkChildString = dtChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getArea_name();
            if (position != 0) {
                String lng = dtChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getLng();
                String lat = dtChildList.get(mGroupAdapter.getPos()).getSonArea().get(position).getLat();
                location = lng + "," + lat;
            }
            mChildAdapter.setSelectedPosition(position);
            mChildAdapter.notifyDataSetChanged();

        }
    };
    private AdapterView.OnItemClickListener DTparentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A line picked alone is a metro pick too.
            flag = 1;
            parentPosition = position;
            checkParentString = dtList.get(position);
            List<SbwInfo.SbwBean> childlist = dtChildList.get(position).getSonArea();
            // For any line other than the first, the location comes from the line's second child.
            // That child list must therefore hold at least two entries, or get(1) throws.
            if (position != 0) {
                location = childlist.get(1).getLng() + "," + childlist.get(1).getLat();
            } else {
                location = "当前定位";
            }
            List<String> mList = new ArrayList<String>();
            mList.clear();
            for (int i1 = 0; i1 < childlist.size(); i1++) {
                mList.add(childlist.get(i1).getArea_name());
            }
            mChildAdapter.setChildData(mList);
            mChildAdapter.setSelectedPosition(0);
            checkChildString = "不限";
            mChildAdapter.notifyDataSetChanged();
            mGroupAdapter.setSelectedPosition(position);
            mGroupAdapter.notifyDataSetChanged();
            lvChild.setVisibility(View.VISIBLE);


        }
    };

    /**
     * 获取PopupWindow背景
     */
    private Drawable getDrawable() {
        // A ShapeDrawable painted fully transparent, so the popup has a background drawable set
        // but nothing visible is drawn behind its content.
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        //此处可以设置PopupWindow的背景颜色
        bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }


}
