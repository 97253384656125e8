/*
 * Opens JgPop on a bare activity, with a callback that records the three reported values joined by
 * "|", then drives the check boxes and the confirm button of its content view. A starting text
 * that matches no preset is split into the min and max fields. One that matches a preset is
 * expected to be reported as that preset with both fields empty.
 */
package com.ixsara.besthouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.zona.besthouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The price filter pop-up over its layout: a custom range comes back, a preset is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JgPopTest {

    /**
     * The last report, as "price|min|max"; null until a confirm happens.
     */
    private String reported;

    @Test
    public void restoresACustomRangeAndReportsThePickedPreset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JgPop pop = new JgPop(activity, new JgPop.SelectPrice() {
            @Override
            public void SelectPrice(String mPrice, String minPrice, String maxPrice) {
                reported = mPrice + "|" + minPrice + "|" + maxPrice;
            }
        }, "120-180万");
        View content = pop.getContentView();
        // "120-180万" is split at the dash with the trailing 万 dropped: 120 and 180.
        assertEquals("120", ((EditText) content.findViewById(R.id.minPrice_et)).getText().toString());
        assertEquals("180", ((EditText) content.findViewById(R.id.maxPrice_et)).getText().toString());

        // After cb_03 is picked, cb_01 is expected to be unchecked, so only one preset stays
        // checked.
        content.findViewById(R.id.cb_01).performClick();
        content.findViewById(R.id.cb_03).performClick();
        assertFalse(((CheckBox) content.findViewById(R.id.cb_01)).isChecked());
        assertTrue(((CheckBox) content.findViewById(R.id.cb_03)).isChecked());
        assertEquals("150-200万", ((CheckBox) content.findViewById(R.id.cb_03)).getText().toString());
        content.findViewById(R.id.popup_sure_button).performClick();
        // The typed fields still hold 120 and 180, and they are reported next to the picked
        // preset's text.
        assertEquals("150-200万|120|180", reported);
    }

    @Test
    public void confirmingAnUntouchedPresetReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "100-150万" is expected to match a preset, so it fills no custom fields.
        JgPop pop = new JgPop(activity, (mPrice, minPrice, maxPrice) -> reported = mPrice + "|" + minPrice + "|" + maxPrice, "100-150万");
        pop.getContentView().findViewById(R.id.popup_sure_button).performClick();
        // The two empty slots show that neither min nor max was filled.
        assertEquals("100-150万||", reported);
    }
}
