package com.evletix.maibu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Base of the tests that run the app against the backend replacement: one server per test
 * class loader, its state back to the seed before each test, maibu.server pointing at it.
 * The emulated phone has an ANDROID_ID, as a phone has, before the app reads it.
 */
@Config(application = ServerTest.Phone.class)
public abstract class ServerTest {
    public static class Phone extends App {
        @Override
        public void onCreate() {
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5b1f0c7e9a2d4e36");
            super.onCreate();
        }
    }

    protected static BackendServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        server.store.reset();
        System.setProperty("maibu.server", server.url());
        // butterknife's click guard is static; a test ending right after a click leaves it shut.
        // The event bus is static too: a new one, so screens of earlier tests get no events.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** runs the main looper until cond holds (the app's answers arrive on other threads) */
    protected static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** lets pending requests finish for ms of real time, running what they post */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** what a pull-down does: the refresh spinner shows and the layout's listener runs */
    protected static void pullDown(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** moves the main looper's clock on (countdowns, delayed posts) */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
