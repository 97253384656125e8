/*
 * Tests two things. The event bus delivers only events of the subscribed class and stops after
 * dispose. The date helpers format a time to the minute and parse it back to Unix seconds.
 */
package com.elvotec.zona.baselib;

import static org.junit.Assert.assertEquals;

import com.elvotec.zona.baselib.event.AppLifeCycleEvent;
import com.elvotec.zona.baselib.event.EventBus;
import com.elvotec.zona.baselib.utils.DateTimeUtils;

import org.junit.Test;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class EventAndDateTest {

    @Test
    public void postedEventsReachTheSubscribersOfTheirClassOnly() {
        final List<Integer> got = new ArrayList<>();
        // The list must end up holding only the background event's code.
        Disposable subscription = EventBus.getDefault().toObservable(AppLifeCycleEvent.class)
                .subscribe(e -> got.add(e.event));
        EventBus.getDefault().post("other");
        EventBus.getDefault().post(new AppLifeCycleEvent(AppLifeCycleEvent.EVENT_ENTER_BACKGROUND));
        // The String post is skipped as another class. The foreground post comes after dispose, so
        // it must not arrive.
        subscription.dispose();
        EventBus.getDefault().post(new AppLifeCycleEvent(AppLifeCycleEvent.EVENT_ENTER_FOREGROUND));
        assertEquals("[1]", got.toString());
    }

    @Test
    public void pickedTimeShownToTheMinuteReadsBackAsUnixSeconds() throws ParseException {
        // Parses 14:05 to seconds, scales to milliseconds and adds 42 s, so the formatter has to
        // drop seconds. The shown text matches the minute, and parsing it back yields the picked
        // time minus those 42 s, in seconds.
        long picked = DateTimeUtils.getTime("2019-03-08 14:05", "yyyy-MM-dd HH:mm") * 1000 + 42_000;
        String shown = DateTimeUtils.formatDateTimeNoSecond(picked);
        assertEquals("2019-03-08 14:05", shown);
        assertEquals((picked - 42_000) / 1000, DateTimeUtils.getTime(shown, "yyyy-MM-dd HH:mm"));
    }

    @Test(expected = ParseException.class)
    public void textNotInThePatternIsRefused() throws ParseException {
        // Text that does not fit the pattern must throw ParseException instead of returning a
        // value.
        DateTimeUtils.getTime("明天下午", "yyyy-MM-dd HH:mm");
    }
}
