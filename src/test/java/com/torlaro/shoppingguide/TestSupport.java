/*
 * Helpers shared by the tests. startApi runs an ApiStubServer on a free port and publishes its
 * address in the api.base.url system property, and the Api rule does this around each test.
 * waitUntil polls a condition while running the Robolectric main looper, and launch builds
 * IndexActivity.
 */
package com.torlaro.shoppingguide;

import android.os.Looper;

import com.torlaro.shoppingguide.ui.activity.IndexActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import apistub.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in for a test and waits for the app's answers on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the API stand-in before each test and stops it after.
     */
    public static class Api extends ExternalResource {
        public ApiStubServer server;

        @Override
        protected void before() throws Exception {
            server = startApi();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    public static ApiStubServer startApi() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back with getPort to build
        // the URL.
        ApiStubServer server = ApiStubServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs the main looper's queued tasks first, so results posted back from background
            // threads are applied before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a slow condition still gets one last
            // check. A timeout fails with an AssertionError, which AppHost.show catches.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            Thread.sleep(20);
        }
    }

    public static IndexActivity launch() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }
}
