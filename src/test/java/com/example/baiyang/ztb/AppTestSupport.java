package com.example.baiyang.ztb;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.baiyang.ztb.util.GXURL;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.function.BooleanSupplier;

import ztbserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @BeforeClass
    public static void startServer() {
        // Starts the backend once per test class, before any screen sends its first request.
        BackendServer.start();
    }

    /** A port nothing listens on: a request sent there fails as with no network. */
    public static final String DOWN = GXURL.IP + ":1/";
    /** A page of the stand-in that answers {"success":"false"}, as the server does when it refuses. */
    public static final String REFUSES = GXURL.LOGIN;

    /** Runs the body with one of the app's URL fields (QYURL.X or GXURL.X) pointed at url, then puts the field back. */
    public static void withUrl(Class<?> urls, String field, String url, Runnable body) {
        try {
            Field f = urls.getField(field);
            Object was = f.get(null);
            // Only a public static field is reachable through getField; the previous value is kept
            // so it can be put back.
            f.set(null, url);
            try {
                body.run();
            } finally {
                f.set(null, was);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Changes the stand-in's data, as another user or the server would between two loads. */
    public static void sql(String sql, Object... args) {
        // The shared connection is looked up under the system property ztb.db, so it is only there
        // once the backend has started.
        try (PreparedStatement st = ((Connection) System.getProperties().get("ztb.db")).prepareStatement(sql)) {
            // JDBC parameters are 1-based: args[0] fills the first "?".
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            st.executeUpdate();
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests a test left running answer now, not in a later test. */
    @After
    public void finishRequests() {
        // First wait until okhttp has no call running, then idle, so that callbacks posted by the
        // last replies run inside this test.
        waitUntil(() -> OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds: the app's replies arrive from okhttp's threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10 s; a condition already true returns after one idle, without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Replies are posted to the main looper from okhttp's threads, so the looper is idled
            // before each check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one asked for last, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started by " + from.getClass().getSimpleName());
        }
        try {
            // Only explicit intents work here, because the class is read from the intent's
            // component.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger drag down (true) or up (false) over the list, as a user pulls to refresh or for more. */
    public static void pull(View list, boolean down) {
        // The drag covers 60 dp from the middle of the list; at density 2 that is 120 px down or
        // up.
        float from = list.getHeight() / 2f, to = from + (down ? 1 : -1) * 60 * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 50 ms apart at a fixed x, so the list sees one vertical drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
        ShadowLooper.idleMainLooper();
    }
}
