package com.ixsara.besthouse.activities.aboutmine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.fragment.FragmentMine;
import com.ixsara.besthouse.service.MainService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Steps the mine-area tests share: logging in as the password login does, waiting for answers. */
public final class MineSteps {

    private MineSteps() {
    }

    /** Logs in with the password as UserPwdLoginActivity does: user data, "user" preferences, Config. */
    static ResultCode.Data login(Context context, String phone, String password) throws IOException {
        // These are the same form fields the password login sends. A failing call throws
        // IOException out of the test's setup.
        FormBody body = new FormBody.Builder().add("appid", Config.appid).add("phoneNumber", phone)
                .add("password", password).build();
        // execute() blocks on the test thread, so the user data is in place before this method
        // returns.
        String json = new OkHttpClient().newCall(new Request.Builder().url(Config.userPwdLogin).post(body).build())
                .execute().body().string();
        ResultCode.Data data = JsonUtils.toObject(json, ResultCode.class).getData();
        SaveCommand.setUserData(data);
        SaveCommand.setBankCommandList(data.getBank());
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        // Preferences hold strings, hence user_id + "".
        map.put("user_id", data.getUser_id() + "");
        map.put("phone", data.getPhone());
        map.put("avatar", data.getAvatar());
        map.put("userSig", data.getUserSig());
        ShareUtil.SaveData(context, "user", map);
        Config.user_id = data.getUser_id();
        Config.phone = data.getPhone() + "";
        Config.userSig = data.getUserSig();
        return data;
    }

    /**
     * Logs in as the user and taps the mine tab's role entry (案场管理 for type 2, 驻场管理 for
     * type 3...): the screen it opens, which must be of the type given.
     */
    public static <T extends Activity> T roleScreen(String phone, String password, Class<T> type) throws IOException {
        login(RuntimeEnvironment.getApplication(), phone, password);
        // A bare FragmentActivity hosts FragmentMine, so the MainActivity tabs play no part.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentMine mine = new FragmentMine();
        // commitNow makes the fragment's view exist before getView() below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.my_authentication_tv).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // The screen is built from the started intent itself, so its extras reach it.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** As the system does, MainService is created for whoever binds it. */
    static void bindableMainService(Application app) {
        Intent intent = new Intent(app, MainService.class);
        Service service = Robolectric.buildService(MainService.class, intent).create().get();
        // bindService on this component then hands out this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class), service.onBind(intent));
    }

    /** Runs the main looper until done holds (background answers arrive meanwhile), at most ~5 s. */
    static void waitUntil(BooleanSupplier done) {
        // This runs at most 100 rounds of 50 ms. Each round runs the main-looper work posted by
        // background answers. A timeout does not fail; callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle runs work posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pop-up windows (SuspensionWindow) shown over the activity, newest last. */
    static View popup(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The newest window is last. With no pop-up shown, this throws IndexOutOfBoundsException.
        return views.get(views.size() - 1);
    }

    /**
     * Sets the text directly, without key events or focus.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
