package com.renrevan.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

import static android.os.Looper.getMainLooper;

/**
 * Runs the app's screens under Robolectric against the server stand-in, started on the address
 * that R.string.server_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    AppServer server;
    String base = RuntimeEnvironment.getApplication().getString(R.string.server_url);
    final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        server = new AppServer(RuntimeEnvironment.getApplication().getString(R.string.key), base);
        server.start();
        // SpotsDialog animates for as long as it shows: frames come only as settle() moves the clock.
        ShadowChoreographer.setPaused(true);
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the screens' background work and then the main thread's, a frame at a time.
     */
    void settle() {
        for (int i = 0; i < 3; i++) {
            executor.runAll();
            for (int frame = 0; frame < 10; frame++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        }
    }

    /**
     * The texts of each row of the list, laid out at a height that shows them all.
     */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && !(view instanceof com.like.LikeButton)) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps a row and answers the screen that it opens, or null.
     */
    static Intent tap(Activity activity, int position) {
        row(activity, position).findViewById(R.id.card_view).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
