/*
 * Runs the app's start-up on the host, with no device. Host prepares the providers and the storage
 * volume first. The launcher activity is then resolved, and each activity that finishes after
 * starting another is followed to the next one. The class of the activity left on screen is
 * printed, with the text of its visible views. It runs as a JUnit test, or from main, which turns
 * the JUnit result into the exit code.
 */
package com.galtatix.compressor.rar.unarchiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The host's part of starting the app (README: mvn -q test-compile exec:java): starts the manifest's providers that
 * Robolectric leaves alone, starts the launcher activity, follows the activities it hands on to, and prints the
 * screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        // Providers and the storage volume must exist before any activity is created.
        Host.startProviders();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first activity matching MAIN and LAUNCHER in this package; an empty match list
        // throws.
        Intent intent = main.setClassName(context, launchers.get(0).activityInfo.name);
        Activity activity;
        // Stops at the first activity that stays open, or at one that finishes without starting
        // another.
        do {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through its start-up lifecycle until it is visible.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("started " + cls.getSimpleName());
            // The intent this activity started, or null when it started none.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (activity.isFinishing() && intent != null);

        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. An invisible or gone view is skipped with its whole
     * subtree, and only TextViews with non-empty text are printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static void main(String[] args) {
        // Failures' stack traces are printed, and the exit code is 0 only when every test passed.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
