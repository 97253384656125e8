/*
 * Wires a Keyboard to a PayEditText the way the listener below does: keys before position 11,
 * except 9, add their value, and position 9 removes the last digit. tap() reaches a key through
 * the keyboard's rows of three. The test covers backspace on empty input, the masking of the
 * boxes, the finish callback on the sixth digit, and that a seventh digit is ignored.
 */
package com.ixsara.besthouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pay-password keypad and boxes, wired as the pay-password screens wire them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayEditTextTest {

    /**
     * Twelve labels taken row by row in threes: index 9 is "<<", index 10 is "0" and index 11 is
     * "完成".
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};
    private String finished;

    /**
     * position / 3 picks the row and position % 3 the key within it. For example, 10 gives row 3,
     * column 1, which is "0".
     */
    private static void tap(Keyboard keyboard, int position) {
        ((ViewGroup) keyboard.getChildAt(position / 3)).getChildAt(position % 3).performClick();
    }

    @Test
    public void keysFillTheBoxesBackspaceDeletesAndTheSixthDigitFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        final PayEditText pay = new PayEditText(context);
        Keyboard keyboard = new Keyboard(context);
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 11 (完成) falls through both branches and does nothing here.
                if (position < 11 && position != 9) {
                    pay.add(value);
                } else if (position == 9) {
                    pay.remove();
                }
            }
        });
        pay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                finished = password;
            }
        });

        // Backspace with nothing entered must not fail. The next three taps add "1", "0" and "3",
        // giving "103".
        tap(keyboard, 9);
        tap(keyboard, 0);
        tap(keyboard, 10);
        tap(keyboard, 2);
        assertEquals("103", pay.getText());
        tap(keyboard, 9);
        assertEquals("10", pay.getText());
        // The box left empty by the delete is blank, and a filled box shows a mask dot rather than
        // its digit.
        assertEquals("", ((TextView) pay.getChildAt(2)).getText().toString());
        assertEquals("●", ((TextView) pay.getChildAt(1)).getText().toString());

        // Taps 4, 5 and 6 add "5", "6" and "7", giving five digits, so the finish listener has not
        // run yet.
        tap(keyboard, 4);
        tap(keyboard, 5);
        tap(keyboard, 6);
        assertNull(finished);
        tap(keyboard, 7);
        assertEquals("105678", finished);
        // A seventh digit ("9") is ignored once six are entered.
        tap(keyboard, 8);
        assertEquals("105678", pay.getText());
    }
}
