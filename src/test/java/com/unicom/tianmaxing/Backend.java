package com.unicom.tianmaxing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** The server replacement for tests, and a wait for the app's answers from it. */
public final class Backend {

    private Backend() {
    }

    /** Starts the server replacement (once per JVM) with its seed data afresh. */
    public static BackendServer fresh() {
        BackendServer server = BackendServer.start();
        server.reset();
        return server;
    }

    /** No network: stops the listening server replacement; the next {@link #fresh()} starts it again. */
    public static void offline() {
        ((Runnable) System.getProperties().remove("stubserver.listening")).run();
    }

    /** Runs the main looper, where the app's HTTP answers arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
