package com.ixsara.besthouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.FirstSetGestureActivity;
import com.ixsara.besthouse.activities.login.Screens;
import com.ixsara.besthouse.activities.login.UserPwdLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.StubServer;

/**
 * The program's start (not a test: run it with
 * {@code mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}): starts the stub
 * server, then plays the host: Robolectric creates the manifest's application, the manifest's
 * services are made ready to be bound, the launcher activity of the manifest is started, the main looper runs for a few seconds at a time, each
 * activity the app starts is started in turn, and the texts each screen shows are printed. The app
 * is launched twice, as a user opens it a first and a second time; the second time the user logs
 * in with the first account of the server's seed (13800000001 / 123456), sets the gesture
 * 0-1-2-5 twice, and the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Each launch follows at most this many screens; the chain ends earlier when a screen starts
     * nothing.
     */
    private static final int SCREENS = 5;

    @BeforeClass
    public static void server() {
        System.out.println("stub server at " + StubServer.shared().baseUrl());
    }

    @Test
    public void start() {
        // There is no @Config here, so this is the application class named in the manifest.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Done before the first activity starts, so its bindService calls find the services.
        bindableServices(app);
        // the device stands in Chongqing, among the seed's houses
        LocationClient.setDeviceLocation(29.5448, 106.5105, "重庆市", "渝中区");
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== launch " + launch);
            // This is null when the manifest has no launcher activity; the loop then shows
            // nothing.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int n = 0; n < SCREENS && intent != null; n++) {
                intent = show(intent);
            }
        }
    }

    /** As the system does, each service of the manifest is created for whoever binds it. */
    private static void bindableServices(Application app) {
        ServiceInfo[] services;
        try {
            // Without GET_SERVICES the services array is not filled in.
            services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // services is null when the manifest declares none.
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            ComponentName name = new ComponentName(info.packageName, info.name);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.name);
                Intent intent = new Intent().setComponent(name);
                Service service = Robolectric.buildService(type, intent).create().get();
                // Each service is created once, and every bind to its name gets the binder from
                // this single onBind call.
                shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(intent));
            } catch (ClassNotFoundException e) {
                // A service named in the manifest but missing from the classpath is skipped, not
                // fatal.
                System.out.println("service " + info.name + ": not in the build");
            }
        }
    }

    /** Starts the activity of intent, lets it run, prints its screen; returns what it started next. */
    private static Intent show(Intent intent) {
        Activity activity;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activity = controller.get();
        } catch (ClassNotFoundException e) {
            System.out.println("cannot start " + intent.getComponent().getClassName() + ": not in the build");
            // Returning null ends this launch's chain of screens.
            return null;
        }
        System.out.println("-- " + activity.getClass().getSimpleName());
        String screen = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        System.out.print(screen);
        // Runs up to 5 s of looper time in 1 s steps and prints the screen only when it changes.
        // It stops early once the activity is finishing.
        for (int second = 1; second <= 5 && !activity.isFinishing(); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String now = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
            if (!activity.isFinishing() && !now.equals(screen)) {
                System.out.print("   after " + second + " s:\n" + now);
                screen = now;
            }
        }
        if (activity instanceof UserPwdLoginActivity) {
            System.out.println("   logs in as 13800000001");
            ((TextView) activity.findViewById(R.id.number_et)).setText("13800000001");
            ((TextView) activity.findViewById(R.id.pwd_et)).setText("123456");
            activity.findViewById(R.id.login_bt).performClick();
            // Waits up to 50 rounds of 100 ms looper time plus 100 ms real time, so the server's
            // answer can arrive. peek leaves the started intent in place for
            // getNextStartedActivity below.
            for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                pause(100);
            }
        }
        if (activity instanceof FirstSetGestureActivity) {
            System.out.println("   draws the gesture 0-1-2-5 twice");
            for (int i = 0; i < 2; i++) {
                // Each drawing is followed by a second of looper time.
                Screens.draw(activity.findViewById(R.id.patter_locker_view), 0, 1, 2, 5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println(activity.isFinishing() ? "   (closed)" : "   (stays)");
        return next;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts (or hints) of the shown views, one a line in tree order. */
    private static StringBuilder texts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            // The current item counts from 0, so the first page prints as "1 of n".
            out.append("  pages: ").append(pager.getCurrentItem() + 1).append(" of ")
                    .append(pager.getAdapter().getCount()).append('\n');
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The hint is used only when the text is empty.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
