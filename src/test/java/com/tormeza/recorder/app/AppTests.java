/*
 * Shared helpers for the Robolectric tests, all built on one loop: run the main looper's queued
 * work, then test a condition. waitFor and idle wrap that loop with a deadline. await turns a
 * DataCallback into a returned value by waiting until onDeliver has run. login chains two awaited
 * user-API calls.
 */
package com.tormeza.recorder.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.module.BaseProtocol;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.bean.BaseUser;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.api.ServiceLocator;
import app.net.DataCallback;
import server.StubServer;

/** What the test classes share: waiting on the main looper, for a DataCallback, and a login. */
public final class AppTests {
    private AppTests() {
    }

    /** Idles the main looper until done holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier done) {
        waitFor(null, done);
    }

    /** The same, naming in the failure what was awaited. */
    public static void waitFor(String what, BooleanSupplier done) {
        // The deadline is wall-clock time. The condition is tested before any idling, so a
        // condition that already holds returns at once. Time is only checked after a false result.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue(what == null ? "timed out" : "timed out: " + what, System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper, where callbacks such as network results
            // are delivered. The 20 ms sleep gives background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper and then asks until, at most 500 rounds. */
    public static void idle(BooleanSupplier until) {
        // Unlike waitFor, this idles before each test of the condition. Its limit is a count: 500
        // rounds with a 20 ms sleep, about 10 s plus idle time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("timed out");
    }

    /** Runs call and waits (main looper) for what it delivers to its DataCallback, null too. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<DataCallback<T>> call) {
        // box[1] marks that delivery happened, which tells a delivered null apart from nothing
        // delivered yet.
        Object[] box = new Object[2];
        call.accept(new DataCallback<T>() {
            @Override
            public void onDeliver(T data) {
                box[0] = data;
                box[1] = Boolean.TRUE;
            }
        });
        waitFor(() -> box[1] != null);
        return (T) box[0];
    }

    /** Logs in through the app's user API with the SMS code the server issued. */
    public static BaseUser login(StubServer server, String phone) {
        BaseProtocol sent = await(cb -> ServiceLocator.getUserApi().sendAuthCode(phone, "login", cb));
        assertTrue(sent.getErrorReason(), sent.isSuccess());
        // The SMS code is whatever the stub server recorded for this phone after sendAuthCode.
        // That call must succeed first.
        BaseUser user = await(cb -> ServiceLocator.getUserApi().login(phone, server.lastSmsCode(phone), cb));
        assertTrue(user.getErrorReason(), user.isSuccess() && BaseRuntimeData.getInstance().isLogin());
        return user;
    }

    /** The same against TestRecorderApplication's server. */
    public static BaseUser login(String phone) {
        return login(TestRecorderApplication.server, phone);
    }
}
