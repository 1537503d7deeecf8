package com.cynelio.jufengzhanhun3D;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.shadows.ShadowLog;

/** What the game receives, read from the Unity stand-in's log, and waits on the app's threads. */
public class Game {
    /** The last message sent to target ("object.method"), or null. */
    public static String last(String target) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(target + " ")) {
                found = item.msg.substring(target.length() + 1);
            }
        }
        return found;
    }

    /** Waits up to 10 s for a message to target. */
    public static String await(String target) throws InterruptedException {
        for (int i = 0; i < 200 && last(target) == null; i++) {
            Thread.sleep(50);
        }
        return last(target);
    }

    /** Waits up to 5 s, running the main looper, for the activity to start another. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            idle(0);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Runs the main looper ms ahead on Robolectric's clock. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
