/*
 * Tests the poster screens. PosterChangeActivity shows a building's poster from the detail that
 * loadDetail puts into SaveCommand. Edits go through PosterEditActivity and its selling-point and
 * info screens. Activities built one by one do not pass results to each other on their own, so
 * answer hands each result back to the screen that asked. Saving with storage permission opens
 * SaveSuccessActivity, whose QQ share reports the path of a .jpg. A second test covers the
 * second-hand poster, which picks its house through a name search.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import java.time.Duration;

/** Job 4: a poster of a building, as its detail screen opens it: template, texts, selling points, saving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosterTest extends NewHouseTestBase {

    @Before
    public void setUp() throws Exception {
        login("13800000001", "123456");
        SaveCommand.setNewHouseCommandList(null);
        SaveCommand.setLocation(HERE);
    }

    @After
    public void tearDown() {
        server.reset();
    }

    private static String posterText(PosterChangeActivity a, int id) {
        // The rendered poster is the first child of the container, and the texts are looked up
        // inside it.
        View poster = ((LinearLayout) a.findViewById(R.id.poster_change_linear)).getChildAt(0);
        return ((TextView) poster.findViewById(id)).getText().toString();
    }

    /** Hands the result the screen set back to the one that asked for it. */
    private static void answer(Activity asker, Intent asked, Activity answerer) {
        // Calls the asker's result handling with the code and intent the answering screen set, as
        // the system would when that screen closes.
        shadowOf(asker).receiveResult(asked, shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
    }

    @Test
    public void editsTheSellingPointsAndSavesThePoster() throws Exception {
        // Fills SaveCommand as the detail screen would, so a poster opened directly shows building
        // 1.
        loadDetail(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterChangeActivity.class)
                .putExtra("type_tag", "newHouse").putExtra("type_image", "upload/building-1-a.jpg");
        PosterChangeActivity poster = Robolectric.buildActivity(PosterChangeActivity.class, intent).setup().get();
        assertEquals("山城御景", posterText(poster, R.id.name));
        assertEquals("15800元/㎡", posterText(poster, R.id.price));
        assertEquals("王明", posterText(poster, R.id.user_name));

        click(poster, R.id.poster_edit_tv);
        // peek leaves the intent queued, so next() can still consume it, while the peeked intent
        // is kept as the request to pass to answer.
        Intent toEdit = shadowOf(poster).peekNextStartedActivity();
        PosterEditActivity edit = next(poster, PosterEditActivity.class);
        assertEquals("山城御景", ((TextView) edit.findViewById(R.id.poster_choose_house_tv)).getText().toString());

        click(edit, R.id.houseSealPoint_rl);
        Intent toPoint = shadowOf(edit).peekNextStartedActivity();
        PosterHouseSealPointActivity point = next(edit, PosterHouseSealPointActivity.class);
        ((EditText) point.findViewById(R.id.houseinfo_et)).setText("");
        click(point, R.id.houseinfoSave_bt);
        answer(edit, toPoint, point);
        TextView pointTv = edit.findViewById(R.id.poster_house_point_tv);
        assertEquals(posterText(poster, R.id.ddd), pointTv.getText().toString());

        click(edit, R.id.houseSealPoint_rl);
        toPoint = shadowOf(edit).peekNextStartedActivity();
        point = next(edit, PosterHouseSealPointActivity.class);
        ((EditText) point.findViewById(R.id.houseinfo_et)).setText("地铁口，送车位");
        click(point, R.id.houseinfoSave_bt);
        answer(edit, toPoint, point);
        click(edit, R.id.houseInfo_rl);
        Intent toInfo = shadowOf(edit).peekNextStartedActivity();
        PosterHouseInfoActivity info = next(edit, PosterHouseInfoActivity.class);
        // The info screen comes with its date already filled.
        assertEquals("2026-10-01", ((TextView) info.findViewById(R.id.time_et)).getText().toString());
        ((EditText) info.findViewById(R.id.price_et)).setText("16000元/㎡");
        click(info, R.id.posterEditSave_bt);
        answer(edit, toInfo, info);
        click(edit, R.id.posterEditSave_bt);
        // The edited point and price reach the poster only after the edit screen's own save has
        // been handed back.
        answer(poster, toEdit, edit);
        assertEquals("地铁口，送车位", posterText(poster, R.id.ddd));
        assertEquals("16000元/㎡", posterText(poster, R.id.price));

        // Granted before saving, which writes the picture to storage.
        shadowOf(poster.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(poster, R.id.save);
        SaveSuccessActivity saved = next(poster, SaveSuccessActivity.class);
        click(saved, R.id.share_qq);
        // String.valueOf keeps the check from failing while there is still no toast.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(".jpg"));
    }

    @Test
    public void aSecondHandPosterSearchesItsHouseByName() throws Exception {
        // type_tag "1" with no image and no loadDetail, so the house has to be chosen by search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterChangeActivity.class).putExtra("type_tag", "1");
        PosterChangeActivity poster = Robolectric.buildActivity(PosterChangeActivity.class, intent).setup().get();
        click(poster, R.id.poster_edit_tv);
        PosterEditActivity edit = next(poster, PosterEditActivity.class);
        click(edit, R.id.houseName_rl);
        ReportChooseHouseActivity choose = next(edit, ReportChooseHouseActivity.class);
        waitFor(() -> rows(choose, R.id.report_choose_house_recyclerView) == 3);
        ((EditText) choose.findViewById(R.id.home_search_editText)).setText("滨江");
        // Advances the main looper's clock by 800 ms, so callbacks posted with a delay after the
        // text change can run before waiting for the single row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> rows(choose, R.id.report_choose_house_recyclerView) == 1);
    }
}
