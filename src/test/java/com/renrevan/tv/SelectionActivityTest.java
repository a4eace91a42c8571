/*
 * Opens SelectionActivity for the "list" category and checks that the toolbar takes the title
 * extra and that three categories are listed. It also checks that tapping one starts
 * KanalListActivity with that category's id and name passed on as cat_id and title.
 */
package com.renrevan.tv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import org.junit.Test;

import java.util.Arrays;

public class SelectionActivityTest extends AppTest {

    @Test
    public void showsTheCategoriesAndOpensTheTappedOnesChannels() {
        Intent intent = new Intent().putExtra("cat_id", "list").putExtra("title", "Canlı TV Kanalları");
        SelectionActivity selection = launch(SelectionActivity.class, intent);

        assertEquals("Canlı TV Kanalları", ((Toolbar) selection.findViewById(R.id.toolbar)).getTitle());
        assertEquals(Arrays.asList("Ulusal Kanallar", "Haber Kanalları", "Favorilerim"), rows(selection));
        Intent kanallar = tap(selection, 1);
        assertEquals(KanalListActivity.class.getName(), kanallar.getComponent().getClassName());
        // Row 1, "Haber Kanalları", is expected to map to "haber", the same id
        // KanalListActivityTest opens.
        assertEquals("haber", kanallar.getStringExtra("cat_id"));
        assertEquals("Haber Kanalları", kanallar.getStringExtra("title"));
    }
}
