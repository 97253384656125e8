package com.ixsara.besthouse.activities.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.application.HouseApplication;

/**
 * The main screen: four tabs at the bottom (home, messages, customers, mine, at positions 0..3:
 * "currentItem" 1 is the messages tab, gotoFragmentCustomer(2) the customers tab), each showing
 * its page above. Opened with "closeType" 1 (logout), it closes and the app starts again from its
 * launcher, which leads to the login.
 */
@ViewInjectLayout(R.layout.activity_main)
public class MainActivity extends HouseFragmentActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_CHAT = 1;
    public static final int TAB_CUSTOMER = 2;
    public static final int TAB_MINE = 3;

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_chat, R.id.main_tab_customer,
            R.id.main_tab_mine};

    /**
     * Pages are made on first show. A null slot means the tab has never been shown.
     */
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    private final TextView[] tabs = new TextView[TAB_IDS.length];
    private TextView msgUnread;
    /**
     * -1 means no tab is shown yet, so selectTab has nothing to hide.
     */
    private int current = -1;

    /**
     * The page of a tab. Each tab's page joins here as one line, e.g.
     * {@code case TAB_HOME: return new FragmentHome();}; a tab without one shows an empty page.
     */
    private Fragment newPage(int tab) {
        switch (tab) {
            case TAB_HOME: return new com.ixsara.besthouse.fragment.FragmentHome();
            case TAB_CHAT: return new com.ixsara.besthouse.fragment.FragmentChat();
            case TAB_CUSTOMER: return new com.ixsara.besthouse.fragment.FragmentCustomer();
            case TAB_MINE: return new com.ixsara.besthouse.fragment.FragmentMine();
            default:
                return new Fragment();
        }
    }

    @Override
    public void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = $(TAB_IDS[i]);
        }
        msgUnread = $(R.id.main_msg_unread);
    }

    @Override
    public void init() {
        // When logging out, nothing is built, since the activity is finishing.
        if (!loggedOut(getIntent())) {
            // the messages page sets the tab's unread badge, so it is made at start, hidden
            pages[TAB_CHAT] = newPage(TAB_CHAT);
            // The page is added hidden. Since its slot is now filled, selectTab later only shows
            // it.
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, pages[TAB_CHAT])
                    .hide(pages[TAB_CHAT]).commitAllowingStateLoss();
            selectTab(TAB_HOME);
            ((HouseApplication) getApplication()).locationService.start();
        }
    }

    @Override
    public void initWidget() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void widgetClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A logout can reach the running activity as a new intent, so it is checked here too. The
        // result is not needed because the activity finishes.
        loggedOut(intent);
    }

    /** With "closeType" 1 the user has logged out: the app starts again from its launcher. */
    private boolean loggedOut(Intent intent) {
        if (intent.getIntExtra("closeType", 0) == 1) {
            Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Clearing the task drops every screen of the logged-in session, so back does not
            // return to them.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(start);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a screen asks for a tab with "currentItem"
        if (data != null && data.hasExtra("currentItem")) {
            // A value outside 0..3 is ignored by selectTab.
            selectTab(data.getIntExtra("currentItem", TAB_HOME));
        }
    }

    /** Shows the customers tab (the int is its tab position). */
    public void gotoFragmentCustomer(int position) {
        // Any valid tab index is shown, not only TAB_CUSTOMER. Out-of-range values are ignored.
        selectTab(position);
    }

    /** The unread message count on the messages tab; hidden at 0. */
    public void setMsgUnread(long num) {
        // 150 shows "99+" and 7 shows "7". 0 or below hides the badge.
        msgUnread.setText(num > 99 ? "99+" : String.valueOf(num));
        msgUnread.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    private void selectTab(int tab) {
        // Tapping the current tab again does nothing, and no page is rebuilt.
        if (tab < 0 || tab >= TAB_IDS.length || tab == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
            tabs[current].setSelected(false);
        }
        if (pages[tab] == null) {
            pages[tab] = newPage(tab);
            transaction.add(R.id.main_content, pages[tab]);
        } else {
            transaction.show(pages[tab]);
        }
        transaction.commitAllowingStateLoss();
        tabs[tab].setSelected(true);
        current = tab;
    }
}
