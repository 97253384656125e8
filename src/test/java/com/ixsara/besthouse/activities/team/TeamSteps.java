package com.ixsara.besthouse.activities.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.mylibrary.Json.JsonUtils;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Steps the team tests share: the leader's login, following the screens, waiting for answers. */
final class TeamSteps {

    /**
     * No instances: only static steps shared by the team tests.
     */
    private TeamSteps() {
    }

    /** Logs in as the team leader (13800000003) with the password: the user data and id the login screen keeps. */
    static void loginLeader() throws IOException {
        FormBody body = new FormBody.Builder().add("appid", Config.appid).add("phoneNumber", "13800000003")
                .add("password", "123456").build();
        // Runs synchronously on the test thread, so the saved user and Config.user_id are set
        // before any screen is built.
        String json = new OkHttpClient().newCall(new Request.Builder().url(Config.userPwdLogin).post(body).build())
                .execute().body().string();
        ResultCode.Data data = JsonUtils.toObject(json, ResultCode.class).getData();
        SaveCommand.setUserData(data);
        // Config.user_id is static, so it stays set for later tests in the same run unless one
        // resets it.
        Config.user_id = data.getUser_id();
    }

    static void waitFor(BooleanSupplier done) {
        Poll.until(done);
    }

    /** Clicks, then lets the looper run (ButterKnife's click debounce is released by a posted task). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the screen started, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent off Robolectric's queue, so each start is seen once. If nothing was
        // started it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the new screen has built its views.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list once it shows this many rows, laid out so its rows can be read and clicked. */
    static RecyclerView rows(View root, int items) {
        RecyclerView rv = root.findViewById(R.id.content_rv);
        // Waits for the exact count: a list that loads a different number never matches.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == items);
        // Without a layout the list has no rows as children, and row() finds no view holder. Rows
        // below 4000 px are not laid out either.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    static RecyclerView rows(Activity a, int items) {
        return rows(a.findViewById(android.R.id.content), items);
    }

    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(android.R.id.content), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text a view draws (a figure ring's middle). */
    static String drawn(View root, int id) {
        StringBuilder out = new StringBuilder();
        // The 100 by 100 bitmap only gives the canvas somewhere to draw. The override collects
        // each string passed to drawText instead of painting it.
        root.findViewById(id).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.append(text);
            }
        });
        return out.toString();
    }
}
