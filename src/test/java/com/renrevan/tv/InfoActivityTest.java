/*
 * Launches InfoActivity with an email extra and taps every view in its window that has a click
 * listener, depth first. It then checks that the first recorded intent is a SENDTO addressed only
 * to that email.
 */
package com.renrevan.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class InfoActivityTest extends AppTest {

    @Test
    public void theAboutPageWritesToTheGivenAddress() {
        InfoActivity info = launch(InfoActivity.class, new Intent().putExtra("email", "destek@example.com"));
        List<Intent> opened = new ArrayList<>();
        // Starting from the decor view covers the toolbar as well as the page content.
        tapAll(info.getWindow().getDecorView(), info, opened);

        assertEquals(Intent.ACTION_SENDTO, opened.get(0).getAction());
        assertArrayEquals(new String[] {"destek@example.com"}, opened.get(0).getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    private static void tapAll(View view, InfoActivity info, List<Intent> opened) {
        // A clickable group is tapped and still searched, so clickable views inside it are tapped
        // too.
        if (view.hasOnClickListeners()) {
            view.performClick();
            // A tap that starts nothing records null, so opened.get(0) is whatever the first
            // clickable view started.
            opened.add(shadowOf(info).getNextStartedActivity());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapAll(((ViewGroup) view).getChildAt(i), info, opened);
            }
        }
    }
}
