/*
 * Helpers shared by AppStart and the activity tests. start and launch bring up the launcher's
 * activity, next follows the intent an activity started, and idleUntil pumps the main looper while
 * background work finishes. Each start first calls PlaylistHost.start() so the app's playlist URLs
 * are answered locally. It also resets ScreenReceiver.screenOff, since a static value can carry
 * over from an earlier test.
 */
package com.elrodex.pralgomathic.youtubelivenow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrodex.pralgomathic.youtubelivenow.util.ScreenReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubhost.PlaylistHost;

/**
 * Starts the app as the launcher does, against the stub playlist host, for the run and the tests.
 */
public final class AppRun {

    /** Starts the launcher's activity, as in a new process. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start() throws Exception {
        PlaylistHost.start();
        ScreenReceiver.screenOff = false;
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the activity the manifest marks as
        // launcher is the one started.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // T is not checked against the launcher class; a wrong T surfaces as ClassCastException
        // where the caller uses the activity.
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the activity is laid out
        // before any wait.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Starts the launcher's activity and waits until its loading dialog is gone. */
    public static <T extends Activity> ActivityController<T> launch() throws Exception {
        ActivityController<T> controller = start();
        waitForLoad();
        return controller;
    }

    /** Starts the activity that the given one asked for last, and waits for its load. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) throws Exception {
        // getNextStartedActivity consumes the recorded intent; with nothing started it is null,
        // and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        waitForLoad();
        return controller;
    }

    /** The player stand-in's status text (child 0), full-screen control (1) or menu control (2). */
    public static TextView player(Activity activity, int child) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.youtube_player_view)).getChildAt(child);
    }

    /** Taps the toolbar's navigation arrow. */
    public static void clickUp(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Every ImageButton child is clicked, so this relies on the navigation arrow being the
        // toolbar's only one.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
    }

    public static void waitForLoad() throws InterruptedException {
        // Also done at once when no dialog was ever shown; only the latest dialog is checked.
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs the main looper until the condition holds (10 s at most), then lays out once more. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s cap. Sleeping lets background threads progress, and
        // idling runs what they posted. A timeout returns quietly, leaving the caller's assertions
        // to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs layout and callbacks posted in the round that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
