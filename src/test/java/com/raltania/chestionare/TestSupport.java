package com.raltania.chestionare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helpers: the stand-in server of stubs/api (started once when nothing listens on its port),
 * waiting for the app's HTTP callbacks on the paused main looper, the latest dialog, and the app's
 * shared preferences.
 */
final class TestSupport {

    private static boolean started;

    private TestSupport() {
    }

    static synchronized void ensureRunning() throws Exception {
        if (started || listening()) {
            started = true;
            return;
        }
        final Process server = new ProcessBuilder("python3", "stubs/api/server.py")
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        final long deadline = System.currentTimeMillis() + 10000;
        while (!listening() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue("stand-in server did not start", listening());
        started = true;
    }

    private static boolean listening() {
        try (Socket socket = new Socket("localhost", 8765)) {
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (the HTTP callbacks are posted to it). */
    static void await(final BooleanSupplier condition) throws InterruptedException {
        final long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for the server's answer", condition.getAsBoolean());
    }

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a button of the latest dialog; the dialog hands the tap on through the main looper. */
    static void tapDialogButton(final int which) {
        latestDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestDialogMessage() {
        return String.valueOf(shadowOf(latestDialog()).getMessage());
    }

    static SharedPreferences prefs() {
        final Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.prefs), Context.MODE_PRIVATE);
    }
}
