package com.renmetix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.renmetix.extra.CountryData;
import com.renmetix.ui.activities.SupplementStoreActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs each test against a fresh stub server, which the app reaches through stub.server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void startStubServer() throws Exception {
        server = StubServer.start();
        System.setProperty("stub.server", server.url());
    }

    @After
    public void stopStubServer() {
        // Screens of one test must not live on into the next, as Android would have ended them.
        closeAll();
        System.clearProperty("stub.server");
        server.stop();
    }

    /** Runs the main looper, without moving the clock, until the condition holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Gives requests that might have been sent a moment to reach the stub server. */
    protected static void settle() throws InterruptedException {
        Thread.sleep(300);
        idle(100);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return context().getSharedPreferences("suppliments_store_DB", Context.MODE_PRIVATE);
    }

    /** Chooses the country as a saved choice does, before the screen under test starts; the once-only screens are past. */
    protected static void selectCountry(String selectedCountry) {
        prefs().edit().putString("selectedCountry", selectedCountry).putBoolean("isCitySelected", true)
                .putBoolean("isAuthenticityInfoShown", true).commit();
        CountryData.getInstance().refreshSelectedCountry();
    }

    /** Starts a screen as Android would, through create, start and resume. */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, null);
    }

    /** The java.util.Timer threads running now. */
    protected static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        return timers;
    }

    /** Checks that the threads end within 2 s each. */
    protected static void assertEnded(Set<Thread> threads) throws InterruptedException {
        for (Thread thread : threads) {
            thread.join(2000);
            assertFalse(thread.isAlive());
        }
    }

    /** Re-creates a started screen as Android does after a configuration change; returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == screen) return (T) controller.recreate().get();
        }
        throw new IllegalArgumentException("not started here: " + screen);
    }

    /** Ends a screen as Android would when it is left for good. */
    protected static void close(ActivityController<? extends Activity> controller) {
        if (controller.get().isDestroyed()) return;
        try {
            controller.pause().stop();
        } catch (RuntimeException alreadyStopped) {
            // finished screens are already paused and stopped
        }
        controller.destroy();
    }

    protected void closeAll() {
        for (ActivityController<? extends Activity> controller : started) close(controller);
    }

    /** The store screen, once both of its lists have arrived. */
    protected SupplementStoreActivity startStore() {
        SupplementStoreActivity store = launch(SupplementStoreActivity.class);
        waitUntil(() -> store.findViewById(R.id.llAppDataWrapper).getVisibility() == View.VISIBLE);
        return store;
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static JSONObject websiteData(Intent intent) throws Exception {
        return new JSONObject(intent.getStringExtra("websiteData"));
    }
}
