/*
 * Shared base of the job tests. Before each test it resets ShopServer and grants the runtime
 * permissions the screens ask for, so no permission prompt gets in the way. settle() is the common
 * wait: it returns once the server's answer count, the app's OkHttp dispatcher and the main looper
 * have all stayed idle together. start and follow build activities as the system would and then
 * settle; texts and toast read what ended up on screen.
 */
package com.zenvivik.online;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.utils.SpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Shared start of the job tests: the stand-in server, a granted device, and ways to wait and look. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobBase {

    @Before
    public void startServer() {
        // Resetting before every test stops seeded data and recorded requests from an earlier test
        // from leaking into the next one.
        ShopServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE);
    }

    /** Runs the main looper until the server and the looper have both been quiet for a while. */
    public static void settle() {
        // A pass counts as quiet only when no new answer was counted, no call is queued or
        // running, and the looper has nothing pending. Six quiet passes in a row end the wait.
        // seen starts at -1, so the first pass never counts. After 500 passes (at least 7.5
        // seconds of sleeping) the method returns without failing.
        int quiet = 0;
        int seen = -1;
        for (int i = 0; i < 500 && quiet < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the network and server threads time to make progress between
                // looper passes.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            int now = ShopServer.ANSWERED.get();
            quiet = now == seen && callsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            seen = now;
        }
    }

    /** Calls that the app's Retrofit client has queued or running (reached through its proxy). */
    private static int callsInFlight() {
        try {
            // Reads NetworkService's private static "instance" and its "api" field by reflection.
            // If either field is renamed, the test fails through the AssertionError below.
            Field instance = NetworkService.class.getDeclaredField("instance");
            Field api = NetworkService.class.getDeclaredField("api");
            instance.setAccessible(true);
            api.setAccessible(true);
            Object service = instance.get(null);
            if (service == null) {
                // Until the service has been created, no call can be in flight.
                return 0;
            }
            // The api is a Retrofit proxy whose handler is an inner class of Retrofit, so its
            // this$0 field leads to the Retrofit and from there to the OkHttpClient and its
            // dispatcher.
            Object handler = Proxy.getInvocationHandler(api.get(service));
            Field outer = handler.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            Dispatcher d = ((OkHttpClient) ((Retrofit) outer.get(handler)).callFactory()).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded member in the way LoginPresenter stores it. */
    public static void loginMember() {
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.setValue("token", ShopServer.loginToken());
        sp.setValue("code", "C1");
        sp.setValue("cartcount", "0");
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible; settle()
        // then waits for the requests it makes at start.
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    public static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity that {@code from} asked for, as the host would. */
    public static Activity follow(Activity from) {
        // Takes the next intent the activity started and builds that class with the same intent,
        // so the extras reach the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // Returns an empty string when no toast has been shown, so callers can compare without a
        // null check.
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** Every text shown below {@code v}, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with everything below it; empty texts are
        // left out, and the rest are collected depth first.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
