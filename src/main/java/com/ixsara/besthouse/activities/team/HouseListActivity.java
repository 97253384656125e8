/*
 * Shows a tabbed list of houses with one HouseListFragment per tab and a time filter in the title
 * bar's right button. The list pool `type` comes from the launch intent and is copied into each
 * tab's arguments together with that tab's house type. Picking a popup entry updates the shared
 * `timeType` field and the right-bar text, then pushes the value into every fragment created so
 * far. Fragments created later read `timeType` straight from this activity.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.base.TabFragmentActivity;
import com.elvotec.zona.commponent.base.tab.TabInfo;
import com.elvotec.zona.commponent.popup.ConditionBean;
import com.elvotec.zona.commponent.popup.ConditionSinglePopup;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.elvotec.zona.commponent.popup.StrConditionBean;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class HouseListActivity extends TabFragmentActivity {
    public static  final String EXTRA_TYPE = "extra_type";
    ConditionSinglePopup conditionSinglePopup;
    /**
     * Shared with the tabs: 0 is the first popup entry and 1 to 3 the next three, and
     * HouseListFragment reads this field directly from its host.
     */
    int   timeType=0;
    /**
     * Falls back to 1 when no extra was given, and is passed on to every tab through
     * createArgument.
     */
    int type = 1;

    /**
     * The given type ends up in each tab's fragment arguments under HouseListFragment.EXTRA_TYPE.
     */
    public static void launch(Context context, int type){
        Intent intent = new Intent(context, HouseListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type =getIntent().getIntExtra(EXTRA_TYPE, 1);

        // The lookup needs the content view to be in place once super.onCreate has returned, or
        // titlebar would be null.
        AppTitleBar  titlebar       =findViewById(R.id.titlebar);
        titlebar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        titlebar.setTitle("房源列表");
        titlebar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        conditionSinglePopup =new ConditionSinglePopup(this, -1,-1);
        // The callback matches entries back by their shown text, not by index, so a label changed
        // here must also be changed in the switch below.
        ArrayList conditionLists=new ArrayList();
        conditionLists.add(new StrConditionBean("所有"));
        conditionLists.add(new StrConditionBean("今天"));
        conditionLists.add(new StrConditionBean("本周"));
        conditionLists.add(new StrConditionBean("本月"));
        conditionSinglePopup.setDataSource(conditionLists);
        conditionSinglePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean r) {
                // For example, picking the third entry sets timeType to 2. An unmatched label
                // leaves timeType as it was, but the title bar and tabs are still updated.
                switch (r.getShowCondition()){
                    case "所有":
                        //全部
                        timeType=0;
                        break;
                    case "今天":
                        timeType=1;
                        break;
                    case "本周":
                        timeType=2;
                        break;
                    case "本月":
                        timeType=3;
                        break;
                    default:
                        break;

                }
                titlebar.setRightBar(r.getShowCondition());
                // Every tab made so far reloads with the new time; a tab made later reads timeType
                // when its view is created.
                for (TabInfo tab : mTabs) {
                    // The cast holds because onPrepareTabInfoData registers only
                    // HouseListFragment. A null fragment means that tab has not been created yet.
                    HouseListFragment houseListFragment = (HouseListFragment) tab.getFragment();
                    if (houseListFragment != null) {
                        houseListFragment.setTimeType(timeType);
                    }
                }
            }
        });
        // The initial label is the first entry, which matches the timeType default of 0.
        titlebar.setRightBar("所有", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtil.showPopup(HouseListActivity.this,conditionSinglePopup,v,0,0);
            }
        });

        // Cast to TextView so a compound drawable can be attached next to the label.
        TextView rightBar=        (TextView) titlebar.getRightBar();

        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.ic_shizhong);
           /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The icon goes on the right side of the label, and it only shows because its bounds were
        // set just above.
        rightBar.setCompoundDrawables(null,null,drawable,null);
        // 5 dp is converted to pixels for the current screen density.
        rightBar.setCompoundDrawablePadding(DensityUtils.dip2px(this,5));

    }

    @Override
    protected int getMainViewResId(){
        return R.layout.activity_house_list;
    }

    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> tabInfos) {
        // Tab ids run 0 to 4 in display order, but the house type sent is not the index: for
        // example, the second tab sends 6.
        tabInfos.add(new TabInfo(0,"住宅", HouseListFragment.class).setArguments(createArgument(1)));
        tabInfos.add(new TabInfo(1,"公寓", HouseListFragment.class).setArguments(createArgument(6)));
        tabInfos.add(new TabInfo(2,"别墅", HouseListFragment.class).setArguments(createArgument(2)));
        tabInfos.add(new TabInfo(3,"写字楼", HouseListFragment.class).setArguments(createArgument(3)));
        tabInfos.add(new TabInfo(4,"商铺", HouseListFragment.class).setArguments(createArgument(4)));
    }

    private Bundle createArgument(int houseType) {
        Bundle b = new Bundle();
        // Copies `type` as it is at the moment this is called, so a later change to the field does
        // not reach Bundles already built.
        b.putInt(HouseListFragment.EXTRA_TYPE,type);
        b.putInt(HouseListFragment.EXTRA_HOUSE_TYPE,houseType);
        return b;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTabViews() {
        // With no tabs prepared, no tab views are added.
        if (mTabs == null || mTabs.isEmpty()) return;
        for (TabInfo info : mTabs) {
            // Adds one tab per TabInfo, in list order, using the shared custom top-tab layout.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText(info.getName()));
        }
    }
}
