/*
 * Robolectric tests open ReportCustomerActivity the way a building's detail screen does, fill it
 * in, and check both the toasts and the rows the stub server keeps in its "reports" table. setUp
 * resets SaveCommand's static new-house list and location before each test, and tearDown resets
 * the server, so rows from one test never change another test's counts. Each test logs in first,
 * because the form is expected to show the logged-in agent's name already filled in. openForm and
 * fill build each form in the same way, so a second form reports the same customer as the first.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 3: reporting a customer to a building, as its detail screen opens the form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportCustomerTest extends NewHouseTestBase {

    @Before
    public void setUp() {
        // SaveCommand keeps static state that survives between tests in one process, so the list
        // is cleared and the location is set to the base class's HERE before every test.
        SaveCommand.setNewHouseCommandList(null);
        SaveCommand.setLocation(HERE);
    }

    @After
    public void tearDown() {
        // Resetting here matters because the duplicate check below compares table sizes, and
        // leftover rows would shift them.
        server.reset();
    }

    /** The form as a building's detail screen opens it (building id under "key"). */
    private static ReportCustomerActivity openForm() {
        // Building id "1" under "key" is why the stored report's house_id is 1, and "title" is the
        // text expected in choose_building_textView; with phoneStatus 1 the hide-number checkbox
        // is expected to be visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportCustomerActivity.class)
                .putExtra("key", "1").putExtra("phoneStatus", 1).putExtra("title", "山城御景");
        // setup() takes the activity through create, start and resume, so the prefilled fields can
        // be read at once.
        return Robolectric.buildActivity(ReportCustomerActivity.class, intent).setup().get();
    }

    private static void fill(Activity a, String name, String phone) {
        ((EditText) a.findViewById(R.id.customer_name_editText)).setText(name);
        ((EditText) a.findViewById(R.id.customer_phone_et)).setText(phone);
        // fill always picks the woman option, so every report sent through it is stored with sex
        // "女".
        a.findViewById(R.id.woman_rb).performClick();
    }

    @Test
    public void keepsTheReportWithTheFullNumberBehindTheHiddenOne() throws Exception {
        login("13800000001", "123456");
        ReportCustomerActivity a = openForm();
        assertEquals("山城御景", ((TextView) a.findViewById(R.id.choose_building_textView)).getText().toString());
        assertEquals("王明", ((TextView) a.findViewById(R.id.seeingName_et)).getText().toString());
        fill(a, "李雷", "13912345678");
        // Sending before a viewing time is chosen only shows a toast and stores nothing.
        click(a, R.id.sure_bt);
        assertEquals("请选择带看时间", ShadowToast.getTextOfLatestToast());

        CheckBox hide = a.findViewById(R.id.yincang_phone_cb);
        assertEquals(View.VISIBLE, hide.getVisibility());
        // Hiding masks the middle four digits (13912345678 becomes 139****5678), but the server
        // must still receive and store the full number, which is why the lookup below uses it.
        hide.performClick();
        assertEquals("139****5678", ((TextView) a.findViewById(R.id.customer_phone_et)).getText().toString());
        // Opening the time picker and tapping finish accepts its default time.
        click(a, R.id.report_time_linear);
        click(a, R.id.tv_finish);
        click(a, R.id.sure_bt);
        waitFor(() -> "报备成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        Map<String, Object> r = server.find("reports", "customer_tel", "13912345678");
        assertEquals(1L, r.get("house_id"));
        // phone_hidden 1 records that hiding was on when the report was sent.
        assertEquals(1L, r.get("phone_hidden"));
        assertEquals("女", r.get("sex"));

        // The row count is kept, so the check below can prove that the rejected duplicate (same
        // customer, same building) added no row.
        int kept = server.table("reports").size();
        ReportCustomerActivity again = openForm();
        fill(again, "李雷", "13912345678");
        click(again, R.id.report_time_linear);
        click(again, R.id.tv_finish);
        click(again, R.id.sure_bt);
        waitFor(() -> "该客户已在此楼盘报备".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(kept, server.table("reports").size());
    }

    @Test
    public void aNumberEditedAfterUnhidingIsReported() throws Exception {
        login("13800000001", "123456");
        ReportCustomerActivity a = openForm();
        fill(a, "李雷", "13912345678");
        // Two clicks turn hiding on and then off; the number typed afterwards must be the one
        // reported, not the number that was masked earlier.
        a.findViewById(R.id.yincang_phone_cb).performClick();
        a.findViewById(R.id.yincang_phone_cb).performClick();
        ((EditText) a.findViewById(R.id.customer_phone_et)).setText("13987654321");
        click(a, R.id.report_time_linear);
        click(a, R.id.tv_finish);
        click(a, R.id.sure_bt);
        waitFor(() -> "报备成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.find("reports", "customer_tel", "13987654321"));
    }

    @Test
    public void anotherBuildingIsChosenFromTheList() throws Exception {
        login("13800000001", "123456");
        ReportCustomerActivity form = openForm();
        click(form, R.id.report_choose_house_linear);
        // The chooser's intent is captured rather than run, and it must ask for the "newHouse"
        // kind of list.
        Intent asked = shadowOf(form).getNextStartedActivity();
        assertEquals("newHouse", asked.getStringExtra("type"));
        ReportChooseHouseActivity choose = Robolectric.buildActivity(ReportChooseHouseActivity.class, asked).setup().get();
        // The list loads its four buildings asynchronously; row 1 is the building whose id, 2, is
        // asserted on the report below.
        waitFor(() -> rows(choose, R.id.report_choose_house_recyclerView) == 4);
        clickRow(choose, R.id.report_choose_house_recyclerView, 1);
        click(choose, R.id.save_choose_house);
        Intent result = shadowOf(choose).getResultIntent();
        assertNotNull(result);
        // receiveResult delivers the chooser's result to the form as onActivityResult would, which
        // changes the shown title and the target building.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, result);
        assertEquals("嘉陵江畔公寓", ((TextView) form.findViewById(R.id.choose_building_textView)).getText().toString());
        // the customer is reported to the chosen building, not to the one the form was opened with
        fill(form, "韩梅", "13922223333");
        click(form, R.id.report_time_linear);
        click(form, R.id.tv_finish);
        click(form, R.id.sure_bt);
        waitFor(() -> "报备成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2L, server.find("reports", "customer_tel", "13922223333").get("house_id"));

        // a second chooser takes the building tapped first
        click(form, R.id.report_choose_house_linear);
        // Row 0 of a fresh chooser is the building the form was opened with, returned under
        // "infoName".
        ReportChooseHouseActivity second = next(form, ReportChooseHouseActivity.class);
        waitFor(() -> rows(second, R.id.report_choose_house_recyclerView) == 4);
        clickRow(second, R.id.report_choose_house_recyclerView, 0);
        click(second, R.id.save_choose_house);
        assertEquals("山城御景", shadowOf(second).getResultIntent().getStringExtra("infoName"));
    }
}
