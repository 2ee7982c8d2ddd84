/*
 * Sets up an Android host for Robolectric runs. startServer starts StubServer and puts its root
 * URL in the "stickerimoji.server" system property. prepareDevice grants three permissions and
 * fixes the device id, and launch starts whatever activity the manifest names as launcher. Callers
 * start the server and prepare the device before launching, as StartTest's setUp does. waitUntil
 * and waitForStarted idle the main looper in a polling loop, so work posted while the app waits on
 * the server gets to run.
 */
package com.pribenix.stickerimoji;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for tests and the start command: the stand-in server on this machine with
 * the app's root URL pointed at it, the permissions granted, a device id set, the launcher intent
 * started, and the main looper idled while the app waits on the server.
 */
public final class AppHost {
    /**
     * prepareDevice gives the phone this id, and tests look up the registered user on the server
     * by it.
     */
    public static final String DEVICE_ID = "358240051111110";

    private AppHost() {
    }

    public static StubServer startServer() {
        StubServer server = StubServer.start();
        // Each new server replaces the previous value, so every test's launches use the server
        // that test started.
        System.setProperty("stickerimoji.server", server.rootUrl());
        return server;
    }

    public static void prepareDevice() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // From here on, the shadow TelephonyManager reports DEVICE_ID to the app.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
    }

    /** Starts the manifest's launcher activity as the host does. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns the intent for the activity the manifest marks as
        // launcher. Its class is loaded by name, so this code works whichever activity that is.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the activity visible, like a launch on a
        // device.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Launches the app and follows it to MainActivity, which it then starts. */
    public static MainActivity launchToMain() throws Exception {
        Activity splash = launch();
        // The intent the splash built is reused, so MainActivity receives the same extras the app
        // passed.
        Intent next = waitForStarted(splash, MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Idles the main looper until the activity has started an activity of the given class. */
    public static Intent waitForStarted(final Activity from, final Class<? extends Activity> target) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in the queue, so a non-matching one can be told apart
                // before anything is consumed; the matching one is then taken with
                // getNextStartedActivity.
                Intent intent = shadowOf(from).peekNextStartedActivity();
                if (intent != null && intent.getComponent() != null
                        && intent.getComponent().getClassName().equals(target.getName())) {
                    found[0] = shadowOf(from).getNextStartedActivity();
                    return true;
                }
                if (intent != null) {
                    // Other started activities are taken off the queue and dropped, so the next
                    // round can see past them.
                    shadowOf(from).getNextStartedActivity();
                }
                return false;
            }
        });
        return found[0];
    }

    /** Idles the main looper in a short loop until the condition holds, or fails after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 10000 ms is 10 s. The condition is checked after every idle, so the error comes only
        // after a failed check made past the deadline.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            // The short sleep between rounds gives other threads time to progress before the next
            // idle.
            Thread.sleep(10);
        }
    }
}
