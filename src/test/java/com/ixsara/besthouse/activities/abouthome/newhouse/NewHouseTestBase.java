package com.ixsara.besthouse.activities.abouthome.newhouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.mylibrary.Json.JsonUtils;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StubServer;

/** What the new-house tests share: the stub server, the logged-in state, waiting and rows. */
public abstract class NewHouseTestBase {

    /** Near the seeded buildings (Chongqing), as "lng,lat" like the app keeps it. */
    protected static final String HERE = "106.5105,29.5448";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // One shared server is used by every class; only the reference is kept here.
        server = StubServer.shared();
    }

    /** Logs in as the login screen does: SaveCommand's user, Config's user and the "user" preferences. */
    protected static void login(String phone, String password) throws Exception {
        // A blocking call to the stub, made outside the main looper, with the same form the login
        // screen posts.
        String json = new OkHttpClient().newCall(new Request.Builder().url(Config.userPwdLogin)
                .post(new FormBody.Builder().add("phoneNumber", phone).add("password", password).build())
                .build()).execute().body().string();
        ResultCode.Data user = JsonUtils.toObject(json, ResultCode.class).getData();
        // The user is stored in SaveCommand and in Config, because screens read it from either
        // place.
        SaveCommand.setUserData(user);
        Config.user_id = user.getUser_id();
        Config.phone = user.getPhone();
    }

    /** Loads a building's detail into SaveCommand as its detail screen does (what the poster and commission screens read). */
    protected static void loadDetail(int buildingId) throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder().url(Config.newHouseDetail)
                .post(new FormBody.Builder().add("appid", Config.appid).add("user_id", Config.user_id + "")
                        .add("building_id", buildingId + "").build())
                .build()).execute().body().string();
        NewHouseDetailResultCode.DataBean data = JsonUtils.toObject(json, NewHouseDetailResultCode.class).getData();
        SaveCommand.setNewHouseDetailData(data);
        // The dynamic part is stored separately because it is read through its own setter, not
        // from the detail.
        SaveCommand.setDynamic(data.getDynamic());
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Poll.until(condition);
    }

    protected static int rows(Activity activity, int recyclerId) {
        RecyclerView rv = activity.findViewById(recyclerId);
        // 0 until an adapter is set, so a wait can poll before the first answer has arrived.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps row position of the list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    protected static void clickRow(Activity activity, int recyclerId, int position) {
        RecyclerView rv = activity.findViewById(recyclerId);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A fresh holder is created and bound instead of using a laid-out child, so rows that are
        // not laid out can still be tapped with the listener their binding attaches.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        // Idles so work posted by the tap runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the activity started last, with its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns. The message names the expected
        // screen when nothing, or another screen, was started.
        assertTrue("no " + type.getSimpleName() + " started", intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
