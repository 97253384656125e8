/*
 * Robolectric tests for commissions, balance, withdrawal and bank cards against the shared
 * StubServer, logging in through MineSteps before each test with READ_PHONE_STATE granted. Each
 * screen is built from the intent the previous screen started, and lists are awaited until
 * Poll.httpIdle is true and the adapter holds the expected count, then measured and laid out so
 * view holders exist to click. Assertions read both the UI text and the rows in the server's
 * "commissions", "users" and "codes" tables, and reset after each test returns the server to its
 * seeded data.
 */
package com.ixsara.besthouse.activities.aboutmine;

import static com.ixsara.besthouse.activities.aboutmine.MineSteps.login;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.text;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.type;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.abouthome.commission.BalanceActivity;
import com.ixsara.besthouse.activities.abouthome.commission.BalanceDetailActivity;
import com.ixsara.besthouse.activities.abouthome.commission.CommissionActivity;
import com.ixsara.besthouse.activities.abouthome.commission.CommissionDetailActivity;
import com.ixsara.besthouse.activities.abouthome.commission.PutForwardActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.adapter.aboutmine.CommissionAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** Commissions (apply, cancel), balance and its records, withdrawal, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

    private Application app;

    @BeforeClass
    public static void server() {
        // The server is static and shared by every test, so it is obtained once before any
        // activity is built.
        StubServer.shared();
    }

    @Before
    public void loggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The permission is granted before logging in and before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login(app, "13800000001", "123456");
    }

    @After
    public void reset() {
        StubServer.shared().reset();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the target class first makes a wrong navigation fail here, not later in the
        // test.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list laid out once it shows this many rows and no call runs (the lists ask at creation and again at resume). */
    private static RecyclerView list(Activity a, int id, int items) {
        RecyclerView rv = a.findViewById(id);
        // Waiting for the count alone could pass between the call made at creation and the one
        // made at resume; requiring idle HTTP as well waits until both have ended.
        waitUntil(() -> Poll.httpIdle() && rv.getAdapter() != null && rv.getAdapter().getItemCount() == items);
        assertEquals(items, rv.getAdapter().getItemCount());
        // A fixed 1000 by 4000 layout creates holders for the rows, so
        // findViewHolderForAdapterPosition returns them for clicks.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    /** The home tab's 佣金 tile (the last of the 12). */
    private static CommissionActivity commissionFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 11 is the last of the 12 tiles.
        list(main, R.id.home_collection_recyclerView, 12).findViewHolderForAdapterPosition(11).itemView.performClick();
        return next(main, CommissionActivity.class);
    }

    /** Opens the deal at the position from the commission list and answers its dialog with "确定". */
    private static CommissionDetailActivity confirm(RecyclerView rv, Activity list, int position, int button) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        CommissionDetailActivity detail = next(list, CommissionDetailActivity.class);
        detail.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return detail;
    }

    /** The 二手房 tab's list of the commission screen, laid out. */
    private static RecyclerView esfList(CommissionActivity a) {
        ViewPager pager = a.findViewById(R.id.commission_viewpager);
        // Paging to item 1 brings up the second tab's fragment, whose list is then awaited until
        // it has its single row.
        pager.setCurrentItem(1);
        RecyclerView esf = ((CommissionAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.commission_recyclerView);
        waitUntil(() -> Poll.httpIdle() && esf.getAdapter() != null && esf.getAdapter().getItemCount() == 1);
        esf.measure(0, 0);
        esf.layout(0, 0, 1000, 4000);
        return esf;
    }

    private static Map<String, Object> deal(int id) {
        // Deals are looked up by preparation_rule_id; for example, row 0 of the first tab is deal
        // 1.
        return StubServer.shared().find("commissions", "preparation_rule_id", id);
    }

    @Test
    public void signedDealsCommissionIsAppliedForAndCancelled() {
        CommissionActivity a = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        RecyclerView rv = list(a, R.id.commission_recyclerView, 3);
        assertEquals("张伟", ((android.widget.TextView) rv.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.customerName)).getText().toString());

        // a deal only bought, not signed
        CommissionDetailActivity detail = confirm(rv, a, 2, R.id.sure_bt);
        waitUntil(() -> "未签约，不能申请结佣".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未签约，不能申请结佣", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, ((Number) deal(3).get("numberStatus")).longValue());

        detail = confirm(rv, a, 0, R.id.sure_bt);
        // The amount is shown on the detail while the request is still running.
        assertEquals("12000元", text(detail, R.id.money_tv));
        waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Applying moves deal 1 to numberStatus 3 and leaves three entries in its userAuditLogs.
        assertEquals(3L, deal(1).get("numberStatus"));
        assertEquals(3, ((List<?>) deal(1).get("userAuditLogs")).size());
        // another deal is applied for right after
        confirm(esfList(a), a, 0, R.id.sure_bt);
        waitUntil(() -> deal(4).get("numberStatus").equals(3L));
        assertEquals(3L, deal(4).get("numberStatus"));

        // Cancelling sets numberStatus to 2, and a second apply brings it back to 3, so a
        // cancelled deal can be applied for again.
        confirm(rv, a, 0, R.id.cancel_bt);
        waitUntil(() -> "已取消结佣".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2L, deal(1).get("numberStatus"));
        // and the cancelled one again
        confirm(rv, a, 0, R.id.sure_bt);
        waitUntil(() -> deal(1).get("numberStatus").equals(3L));
        assertEquals(3L, deal(1).get("numberStatus"));
    }

    @Test
    public void dealsLoadTenAtATimeUpToTheLast() {
        // Twenty copies of deal 3 (ids 100 to 119) plus the three seeded deals make 23, which is
        // expected to load as 10, then 20, then 23.
        for (int id = 100; id < 120; id++) {
            Map<String, Object> more = new LinkedHashMap<>(deal(3));
            more.put("preparation_rule_id", id);
            StubServer.shared().table("commissions").add(more);
        }
        CommissionActivity a = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        list(a, R.id.commission_recyclerView, 10);
        SmartRefreshLayout pull = a.findViewById(R.id.commission_srl);
        // autoLoadMore must return true, meaning a further page was asked for.
        assertTrue(pull.autoLoadMore());
        list(a, R.id.commission_recyclerView, 20);
        assertTrue(pull.autoLoadMore());
        list(a, R.id.commission_recyclerView, 23);
    }

    @Test
    public void typedAmountIsWithdrawnToThePickedCardAndShowsInTheBalanceAndItsRecords() {
        CommissionActivity commission = commissionFromHome();
        // The delete view is expected to start the balance screen.
        commission.findViewById(R.id.delete).performClick();
        // The controller is kept so the balance screen can be paused and resumed after the
        // withdrawal, which reloads it.
        ActivityController<BalanceActivity> balanceScreen = Robolectric.buildActivity(BalanceActivity.class,
                shadowOf(commission).getNextStartedActivity()).setup();
        BalanceActivity balance = balanceScreen.get();
        waitUntil(() -> "7500.50".equals(text(balance, R.id.balance_tv)));
        assertEquals("7500.50", text(balance, R.id.balance_tv));

        balance.findViewById(R.id.tx_linear).performClick();
        PutForwardActivity forward = next(balance, PutForwardActivity.class);
        assertEquals("7500.50", text(forward, R.id.balance_tv));
        forward.findViewById(R.id.card_tv).performClick();
        // The card list is started for a result; tapping a card finishes it, and although its
        // result comes back with RESULT_CANCELED, the form is still expected to show the card.
        Intent pick = shadowOf(forward).getNextStartedActivityForResult().intent;
        AddMoneyCardActivity cards = Robolectric.buildActivity(AddMoneyCardActivity.class, pick).setup().get();
        list(cards, R.id.moneyCard_recyclerView, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(cards.isFinishing());
        shadowOf(forward).receiveResult(pick, Activity.RESULT_CANCELED, shadowOf(cards).getResultIntent());
        assertEquals("招商银行 尾号0001", text(forward, R.id.card_tv));

        // 7500.51 is one cent over the 7500.50 balance and is refused at once with a toast; 1000
        // then goes through, leaving 7500.50 - 1000 = 6500.50.
        type(forward, R.id.money_et, "7500.51");
        forward.findViewById(R.id.sure_bt).performClick();
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        type(forward, R.id.money_et, "1000");
        forward.findViewById(R.id.sure_bt).performClick();
        waitUntil(() -> forward.isFinishing() && "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the screen load the balance again.
        balanceScreen.pause().resume();
        waitUntil(() -> "6500.50".equals(text(balance, R.id.balance_tv)));
        assertEquals("6500.50", text(balance, R.id.balance_tv));
        balance.findViewById(R.id.mx_frame).performClick();
        BalanceDetailActivity records = next(balance, BalanceDetailActivity.class);
        // The records list has four rows, with the withdrawal first, shown as -1000.00.
        android.view.View newest = list(records, R.id.balance_detail_rv, 4).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("-1000.00", ((android.widget.TextView) newest.findViewById(R.id.number_tv)).getText().toString());
        assertEquals("提现 招商银行 尾号0001", ((android.widget.TextView) newest.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void bankCardIsAddedWithTheCodeSentToItsPhone() {
        AddMoneyCardActivity cards = Robolectric.buildActivity(AddMoneyCardActivity.class).setup().get();
        list(cards, R.id.moneyCard_recyclerView, 1);
        cards.findViewById(R.id.add_moneyCard_textView).performClick();
        AddCardActivity add = next(cards, AddCardActivity.class);
        add.findViewById(R.id.sure_bt).performClick();
        assertEquals("请将信息输入完整！", ShadowToast.getTextOfLatestToast());

        type(add, R.id.phone_et, "13900009999");
        // The server keeps the code it sends in its "codes" table; the wrong code is chosen to
        // differ from it (000001 when the real one is 000000, otherwise 000000), so it always
        // fails.
        add.findViewById(R.id.yzm_tv).performClick();
        waitUntil(() -> StubServer.shared().find("codes", "phone", "13900009999") != null);
        String code = (String) StubServer.shared().find("codes", "phone", "13900009999").get("code");
        type(add, R.id.cardType_et, "工商银行");
        type(add, R.id.cardNumber_et, "6222020000000002");
        type(add, R.id.code_et, code.equals("000000") ? "000001" : "000000");
        add.findViewById(R.id.sure_bt).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(add, R.id.code_et, code);
        add.findViewById(R.id.sure_bt).performClick();
        waitUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // User 1 goes from one card to two, and a newly built card screen lists both.
        List<?> banks = (List<?>) StubServer.shared().find("users", "user_id", 1).get("bank");
        assertEquals(2, banks.size());
        cards = Robolectric.buildActivity(AddMoneyCardActivity.class).setup().get();
        list(cards, R.id.moneyCard_recyclerView, 2);
    }

    @Test
    public void eachTabHasItsKindOfDealsAndOpensItsOwnAndAPaidCommissionIsNotAppliedForAgain() {
        CommissionActivity a = commissionFromHome();
        RecyclerView rv = list(a, R.id.commission_recyclerView, 3);
        // The two other tabs' lists are kept in SaveCommand's static fields and are awaited there;
        // the third one is empty in the seeded data.
        waitUntil(() -> SaveCommand.getCommissionUserEsfList() != null && SaveCommand.getCommissionUserZfList() != null);
        assertEquals(0, SaveCommand.getCommissionUserZfList().size());

        // Row 0 of the second tab opens that deal's own detail, with its own customer and house.
        esfList(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        CommissionDetailActivity own = next(a, CommissionDetailActivity.class);
        assertEquals("周敏", text(own, R.id.customerName));
        assertEquals("滨江小区 3幢", text(own, R.id.houseName));

        // Position 1 is deal 2, whose commission is already paid: the request is refused with a
        // toast and the deal's status stays "已结佣".
        confirm(rv, a, 1, R.id.sure_bt);
        waitUntil(() -> "已申请结佣".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已申请结佣", ShadowToast.getTextOfLatestToast());
        assertEquals("已结佣", deal(2).get("status"));
    }
}
