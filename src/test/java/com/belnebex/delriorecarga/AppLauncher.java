/*
 * Starts the app once under Robolectric and prints where it lands. It sets up MobilTimeActivity
 * and waits for it to start another activity. It then resolves that intent to an activity class,
 * builds that activity with the same intent and prints its content view tree. Nothing is asserted;
 * the printed lines are the result.
 */
package com.belnebex.delriorecarga;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start in its host, run by README's start command (not part of the test run): builds
 * the launcher activity, lets its splash hand over, opens the screen it starts and prints that
 * screen and its views.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(MobilTimeActivity.class).setup().get();
        Intent next = null;
        // Polls up to 50 times, 100 ms apart (about five seconds). Each round idles the main
        // looper so the splash's delayed work can run and start the next activity.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        // The target class comes from resolving the intent through the package manager, then is
        // loaded by name.
        ResolveInfo target = splash.getPackageManager().resolveActivity(next, 0);
        Activity screen = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), next).setup().get();
        System.out.println("Splash finished: " + splash.isFinishing());
        System.out.println("Screen reached: " + screen.getClass().getName());
        print(screen.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // Each printed line holds the class name, plus "#" and the resource entry name when the
        // view has an id, plus quoted text for TextViews. Each level of children is indented two
        // more spaces.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
