/*
 * Drives the finance screens under Robolectric against the shared stub HTTP server: the products
 * list and its booking form, the invitation totals with the QR pop-up, the tax pickers, and the
 * loan web page. Each test first puts the logged-in state in place with loggedIn, then builds
 * activities and clicks their views. waitUntil pumps the main looper while replies from background
 * calls arrive, and popup finds the newest window an activity added. Results are checked in the
 * views, in toasts, and in the stub server's tables, which show what a click sent. reset clears
 * the server, SaveCommand's products and Config.user_id after every test, because all three are
 * static and would otherwise carry over into the next one.
 */
package com.ixsara.besthouse.activities.abouthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.financialproducts.FinancialProductsActivity;
import com.ixsara.besthouse.activities.abouthome.financialproducts.ReservationActivity;
import com.ixsara.besthouse.activities.abouthome.invitation.InvitationActivity;
import com.ixsara.besthouse.activities.abouthome.taxationcount.BusinessLoanActivity;
import com.ixsara.besthouse.activities.abouthome.taxationcount.TaxationCountingActivity;
import com.ixsara.besthouse.activities.abouthome.taxationcount.TaxationCountingUrlActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.config.Config;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StubServer;

/** Financial products and booking, the invitations with their QR picture, the calculators. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    /**
     * Runs once per class, so the shared server is up before any activity sends a request.
     */
    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @After
    public void reset() {
        // Rows kept by one test would otherwise show up in the next test's table checks.
        StubServer.shared().reset();
        // Later waits check getProducts() != null, so a value left over from an earlier test would
        // let them pass before this test's load arrives.
        SaveCommand.setProducts(null);
        Config.user_id = 0;
    }

    /** The logged-in state the home screen's callers leave: Config and the "user" preferences. */
    private static void loggedIn(int userId) {
        // The id is stored as a string under "user_id", so 1 becomes "1".
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("user_id", userId + "");
        ShareUtil.SaveData(RuntimeEnvironment.getApplication(), "user", map);
        // Set to match the preferences; reset puts it back to 0.
        Config.user_id = userId;
    }

    @Test
    public void productsAreListedAndABookingIsKeptOnceThePhoneIsRight() {
        loggedIn(1);
        FinancialProductsActivity products = Robolectric.buildActivity(FinancialProductsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) products.findViewById(R.id.products_rv);
        // Waits on both conditions, so the two rows are bound and the products are stored before
        // row 1 is read and the booking screen opens.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && SaveCommand.getProducts() != null);
        assertEquals("额度范围：1万-30万", text(list.getChildAt(1), R.id.quotaRange_tv));

        // The booking screen is built from the intent the button started, so it receives the same
        // extras a real tap would pass.
        products.findViewById(R.id.reservation_bt).performClick();
        Intent next = shadowOf(products).getNextStartedActivity();
        ReservationActivity booking = Robolectric.buildActivity(ReservationActivity.class, next).setup().get();
        RecyclerView types = (RecyclerView) booking.findViewById(R.id.products_rv);
        assertEquals(3, types.getAdapter().getItemCount());
        type(booking, R.id.realName_tv, "张三");
        type(booking, R.id.phone_et, "1380000");
        // Picks the second of the three types, which the server later keeps as finance_type_id 2.
        types.getChildAt(1).performClick();
        booking.findViewById(R.id.answerTime_rl).performClick();
        // Confirming without scrolling takes the item the picker shows first.
        popup(booking).findViewById(R.id.sure_tv).performClick();
        assertEquals("尽快", text(booking.getWindow().getDecorView(), R.id.answerTime_tv));

        // With the seven-digit phone, the form is refused by a toast and nothing reaches the
        // server's table, so the check runs before any request is sent.
        booking.findViewById(R.id.sure_bt).performClick();
        assertEquals("请输入正确的电话号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.shared().table("financeApplies").isEmpty());

        type(booking, R.id.phone_et, "13800000009");
        booking.findViewById(R.id.sure_bt).performClick();
        // waitUntil gives up silently after about 5 s, so the assert repeats the condition to make
        // a timeout fail the test.
        waitUntil(booking::isFinishing);
        assertTrue(booking.isFinishing());
        Map<String, Object> kept = StubServer.shared().table("financeApplies").get(0);
        // The typed phone is kept under the "photo" column.
        assertEquals("13800000009", kept.get("photo"));
        // The id is read back as a Long: child 1 of the types list gives 2L.
        assertEquals(2L, kept.get("finance_type_id"));
        assertEquals("尽快", kept.get("reply_time"));
    }

    @Test
    public void bookingWithoutATypeIsRefused() {
        loggedIn(1);
        FinancialProductsActivity products = Robolectric.buildActivity(FinancialProductsActivity.class).setup().get();
        // Only the stored products are awaited, because the booking screen here is started by a
        // plain intent rather than by the button.
        waitUntil(() -> SaveCommand.getProducts() != null);
        ReservationActivity booking = Robolectric.buildActivity(ReservationActivity.class,
                new Intent(products, ReservationActivity.class)).setup().get();
        type(booking, R.id.realName_tv, "张三");
        type(booking, R.id.phone_et, "13800000009");
        booking.findViewById(R.id.sure_bt).performClick();
        // No type row was clicked, so submitting stops at the type check even though name and
        // phone are filled.
        assertEquals("请选择产品类型！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationsShowTheTotalsAndListAndTheQrPictureCanBeSaved() {
        loggedIn(1);
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // The invite count reaching "2" marks the reply as bound; the amounts and list rows are
        // checked only after that.
        waitUntil(() -> "2".equals(text(a.getWindow().getDecorView(), R.id.inviteNumber_tv)));
        assertEquals("400.00", text(a.getWindow().getDecorView(), R.id.ydje_tv));
        assertEquals("300.00", text(a.getWindow().getDecorView(), R.id.sfje_tv));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.invitation_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("赵强", text(list.getChildAt(1), R.id.userName_tv));

        // The view with id delete opens the QR pop-up.
        a.findViewById(R.id.delete).performClick();
        View pop = popup(a);
        // Permissions are granted after the pop-up is open and before save is clicked.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each round clicks save again and then checks the toast, so the click is retried until
        // the success toast appears or the rounds run out.
        waitUntil(() -> {
            pop.findViewById(R.id.save_tv).performClick();
            return "保存成功！".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The saved picture is looked up in the server's files table by its path, qr/1.png for
        // user 1.
        assertTrue(StubServer.shared().find("files", "path", "qr/1.png") != null);
        pop.findViewById(R.id.wechat_iv).performClick();
        // No WeChat is installed in the Robolectric environment, so the share stops at this toast.
        assertEquals("没有检测到微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationsOfAnUnknownUserShowTheServersMessage() {
        // User 99 is unknown to the server, so the screen shows the server's own message as a
        // toast instead of totals.
        loggedIn(99);
        Robolectric.buildActivity(InvitationActivity.class).setup();
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taxPickersTakeTheShownItemAndTheRateRowOpensTheRates() {
        TaxationCountingActivity a = Robolectric.buildActivity(TaxationCountingActivity.class).setup().get();
        a.findViewById(R.id.loanTaio_relativeLayout).performClick();
        // Confirming without scrolling takes the shown item: "8.0成" for the ratio here, and
        // "30年（360期）" for the years below.
        popup(a).findViewById(R.id.popup_sure_textView).performClick();
        assertEquals("8.0成", text(a.getWindow().getDecorView(), R.id.loanTaio_textView));
        a.findViewById(R.id.howYears_relativeLayout).performClick();
        popup(a).findViewById(R.id.popup_sure_textView).performClick();
        assertEquals("30年（360期）", text(a.getWindow().getDecorView(), R.id.howYears_textView));

        a.findViewById(R.id.businessLoan_relativeLayout).performClick();
        assertEquals(BusinessLoanActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loanPageLoadsTheServersTaxationPage() throws IOException {
        TaxationCountingUrlActivity a = Robolectric.buildActivity(TaxationCountingUrlActivity.class).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webView);
        // The shadow WebView only records the loaded URL, which is Config.url with the taxation
        // path appended.
        assertEquals(Config.url + "/taxation/index.html", shadowOf(web).getLastLoadedUrl());
        // the server answers it: a form that counts the loan with its own script
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute()) {
            // The page is fetched again with OkHttp to check what the server serves there;
            // try-with-resources closes the response.
            assertEquals(200, page.code());
            String html = page.body().string();
            assertTrue(html.contains("<form") && html.contains("<script>"));
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        // Takes any root view, so it can read a list row, a pop-up, or an activity's decor view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The newest pop-up window (SuspensionWindow) over the activity. */
    private static View popup(Activity a) {
        // The shadow window manager lists added views in the order they were added, so the last
        // one is the newest pop-up; it fails if no window was added.
        WindowManager wm = (WindowManager) a.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        return views.get(views.size() - 1);
    }

    /** Runs the main looper until done holds (background answers arrive meanwhile), at most ~5 s. */
    private static void waitUntil(BooleanSupplier done) {
        // Checks the condition before each round and runs at most 100 rounds of idling plus a 50
        // ms sleep, about 5 s; when time runs out it returns without failing.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so the BooleanSupplier-based loop needs no
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs any callbacks posted during the final check or sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
