/*
 * Tests the single-column and three-column condition popups. The single popup hands the clicked
 * choice to its callback and closes. The three-column popup fills each next column with the
 * sub-choices of the item picked before it. It reports one choice per column reached and closes
 * once a choice without sub-choices is clicked. Choices are StrConditionBean trees built by
 * bean().
 */
package com.elvotec.zona.commponent.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elvotec.zona.commponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConditionPopupTest {
    private final List<ConditionBean> picked = new ArrayList<>();

    private static View anchor() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        return anchor;
    }

    private static void click(ListView list, int position) {
        // Passing a freshly built row to performItemClick triggers the list's item-click listener
        // as a tap would, with the position also used as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Subitems are set only when given, so a leaf keeps the bean's default for having no
     * sub-choices.
     */
    private static StrConditionBean bean(String text, StrConditionBean... subitems) {
        StrConditionBean bean = new StrConditionBean(text);
        if (subitems.length > 0) {
            bean.setSubitems(new ArrayList<ConditionBean>(Arrays.asList(subitems)));
        }
        return bean;
    }

    @Test
    public void singlePopupHandsBackThePickedChoiceAndCloses() {
        View anchor = anchor();
        ConditionSinglePopup popup = new ConditionSinglePopup(anchor.getContext(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Three choices. Clicking position 2 must report the third one.
        popup.setDataSource(new ArrayList<ConditionBean>(Arrays.asList(bean("所有"), bean("今天"), bean("本周"))));
        popup.setCallBack(picked::add);
        PopupUtil.showPopup(anchor.getContext(), popup, anchor, 0, 0);
        assertTrue(popup.isShowing());

        click((ListView) popup.getContentView().findViewById(R.id.commponent_popup_list), 2);
        assertEquals("本周", picked.get(0).getShowCondition());
        assertFalse(popup.isShowing());
    }

    @Test
    public void threeColumnPopupHandsBackOnePickPerColumnReached() {
        // Two roots. The first has a middle item with two leaves plus a middle leaf. The second
        // has one middle item with one leaf.
        ArrayList<ConditionBean> data = new ArrayList<ConditionBean>(Arrays.asList(
                bean("区域", bean("渝北", bean("礼嘉"), bean("大竹林")), bean("江北")),
                bean("地铁", bean("3号线", bean("鱼洞")))));
        final ConditionBean[] result = new ConditionBean[3];
        View anchor = anchor();
        // A width of -1 is MATCH_PARENT, and the height is 600 pixels.
        ConditionThreeColPopup popup = new ConditionThreeColPopup(anchor.getContext(), -1, 600);
        popup.setDataSource(data);
        popup.setCallBack((one, two, three) -> {
            result[0] = one;
            result[1] = two;
            result[2] = three;
        });
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Fetched from Robolectric's record of the latest popup window, whose content view holds
        // the three lists.
        PopupWindow window = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView one = window.getContentView().findViewById(R.id.commponent_popup_col1);
        ListView two = window.getContentView().findViewById(R.id.commponent_popup_col2);
        ListView three = window.getContentView().findViewById(R.id.commponent_popup_col3);
        // The first root starts picked, its sub-choices shown.
        assertEquals(2, two.getAdapter().getCount());

        // Picking the first middle item fills column three with its two leaves. Picking the second
        // leaf reports root, middle and leaf.
        click(two, 0);
        assertEquals(2, three.getAdapter().getCount());
        click(three, 1);
        assertEquals("区域", result[0].getShowCondition());
        assertEquals("渝北", result[1].getShowCondition());
        assertEquals("大竹林", result[2].getShowCondition());
        // The window closes once a leaf is picked.
        assertFalse(window.isShowing());

        // A choice without sub-choices ends the pick in its own column.
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // After reopening, column two still lists the first root's sub-choices, so position 1 is a
        // middle item without sub-choices. The pick ends there, and the unreached third column is
        // reported as null.
        click(two, 1);
        assertEquals("江北", result[1].getShowCondition());
        assertNull(result[2]);
    }
}
