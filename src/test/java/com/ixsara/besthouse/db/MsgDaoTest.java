/*
 * Tests the system-message store on a plain Application, so the app's own startup does not run.
 * Messages are saved, counted as unread, listed newest first and marked read through update. A
 * fresh DAO then reads the same stored rows, and an empty store still returns a first_msg entry,
 * set to null.
 */
package com.ixsara.besthouse.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixsara.besthouse.bean.MsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** The system-message store the push receiver writes and the messages tab and list read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgDaoTest {

    /**
     * Only the title is set; a new bean starts unread, which the count of three relies on.
     */
    private static MsgBean msg(String title) {
        MsgBean bean = new MsgBean();
        bean.setTitle(title);
        return bean;
    }

    @Test
    public void countsUnreadListsNewestFirstAndKeepsTheReadMark() {
        MsgDao dao = new MsgDao(RuntimeEnvironment.getApplication());
        dao.savaUser(msg("first"));
        dao.savaUser(msg("second"));
        dao.savaUser(msg("third"));
        // Three saved, none read, gives an unread count of 3.
        assertEquals(3, dao.getUnRedSysMsg().get("unReadnum"));

        // findAll returns them in reverse save order: third, second, first.
        List<MsgBean> all = dao.findAll();
        assertEquals("third", all.get(0).getTitle());
        assertEquals("first", all.get(2).getTitle());

        all.get(1).setRead(true);
        // update writes the read mark back to the store; changing the bean alone would not change
        // the count.
        dao.update(all.get(1));
        // a new DAO reads the same stored rows
        Map<String, Object> counts = new MsgDao(RuntimeEnvironment.getApplication()).getUnRedSysMsg();
        // Marking one of three read leaves 2 unread.
        assertEquals(2, counts.get("unReadnum"));
        // The newest message is still unread, so it is the one reported as first_msg.
        assertEquals("third", ((MsgBean) counts.get("first_msg")).getTitle());
    }

    @Test
    public void emptyStoreCountsNothingAndHasNoFirstMessage() {
        // Nothing was saved in this test, so the store is empty.
        Map<String, Object> counts = new MsgDao(RuntimeEnvironment.getApplication()).getUnRedSysMsg();
        assertEquals(0, counts.get("unReadnum"));
        // The key is present even when empty, so callers must test the value for null rather than
        // the key's presence.
        assertTrue(counts.containsKey("first_msg"));
        assertNull(counts.get("first_msg"));
    }
}
