package com.renrevan.tv;

import android.support.v7.widget.Toolbar;

import org.junit.Test;

/**
 * The app's start on this machine: the launcher under Robolectric against the server stand-in,
 * printing what its screen shows. Run with mvn test -Dtest=Start; it is not one of the tests.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        IlkAcilisActivity activity = launch(IlkAcilisActivity.class, null);
        System.out.println("== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (String row : rows(activity)) {
            System.out.println(row);
        }
    }
}
