/*
 * Drives the app's default uncaught-exception handler up to its exit, then checks the report it
 * hands on. The handler runs under a temporary SecurityManager that turns System.exit into an
 * exception. The test reads the intent the handler started, then starts Splash with that same
 * intent. Splash is taken through its location permission grant to the sign-in screen. The crash
 * must come first, because only the crash produces the report intent.
 */
package com.garvalio.garvalio;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvalio.garvalio.HelperClassLib.ErrorLogViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** An uncaught exception starts Splash with the report; Splash posts it, clears the stored user and opens the sign-in. */
public class CrashReportTest extends ShopTestBase {

    /** Lets the handler run up to its System.exit, which ends it with a SecurityException here. */
    private static void crash(Thread.UncaughtExceptionHandler handler, Throwable error) {
        // checkPermission is left empty, so every other permission check passes. Only an exit is
        // turned into an exception, which keeps the test JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), error);
            // fail throws an AssertionError, which the SecurityException catch below does not
            // catch. A handler that returns normally therefore fails the test.
            fail("the handler went on after ending the process");
        } catch (SecurityException expected) {
            // The status the handler passes to System.exit must be 10.
            assertEquals("exit 10", expected.getMessage());
        } finally {
            // Removing the manager in finally keeps later tests free of it, even when an assertion
            // above fails.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void reportIsPostedAndUserSignedOut() throws Exception {
        signIn();
        LoginActivity screen = start(LoginActivity.class, null);
        crash(Thread.getDefaultUncaughtExceptionHandler(), new IllegalStateException("boom"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The report is the activity the handler started before exiting. Its ErrorReport extra is
        // Gson JSON, and its sharedPrefs field is itself JSON carrying the stored email and access
        // token.
        Intent report = shadowOf(screen).getNextStartedActivity();
        ErrorLogViewModel errorLog = new Gson().fromJson(report.getStringExtra("ErrorReport"), ErrorLogViewModel.class);
        assertTrue(errorLog.sharedPrefs.contains(EMAIL));
        assertTrue(new Gson().fromJson(errorLog.sharedPrefs, JsonObject.class).has(key(R.string.access_token)));
        Splash splash = start(Splash.class, report);

        // Advances the main looper clock by two seconds so Splash gets as far as its location
        // permission request.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Clears everything Splash started so far, so the wait below only sees what starts after
        // the grant.
        shadowOf(splash).clearNextStartedActivities();
        // The grant is passed with the same request code and permission that Splash is expected to
        // have asked for.
        splash.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForStarted(splash, LoginActivity.class);
        waitForToast("Error reported successfully.");
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(1, server.errorReports().size());
        assertTrue(server.errorReports().get(0).toString().contains("IllegalStateException: boom"));
    }
}
