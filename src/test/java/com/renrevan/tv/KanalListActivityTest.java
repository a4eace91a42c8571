/*
 * Drives KanalListActivity through the AppTest helpers, opening it with a cat_id and checking
 * three things: the rows it lists, how the like button changes the "faved" list, and what a tap on
 * each row produces (an Intent or a toast). Every expected name and url is a fixed value that
 * nothing in this class sets up, so the tests depend on AppTest's setup.
 */
package com.renrevan.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrevan.tv.Models.chItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class KanalListActivityTest extends AppTest {

    /**
     * Both extras carry the same value, so the title passed in is simply the category id.
     */
    KanalListActivity open(String cat_id) {
        return launch(KanalListActivity.class, new Intent().putExtra("cat_id", cat_id).putExtra("title", cat_id));
    }

    @Test
    public void showsTheDecryptedChannelsOfItsCategory() {
        assertEquals(Arrays.asList("Kanal 1", "Kanal 2", "Kanal 3"), rows(open("ulusal")));
        KanalListActivity haber = open("haber");
        assertEquals(Arrays.asList("Haber 1", "Haber 2", "Haber 3"), rows(haber));
        // A back press is expected to finish the activity rather than leave it open.
        haber.onBackPressed();
        assertTrue(haber.isFinishing());
    }

    @Test
    public void aLikeKeepsTheChannelInTheFavouritesUntilItIsUnliked() {
        // The favourites list must start empty for the single-item assertion further down to hold.
        assertEquals(Collections.emptyList(), rows(open("faved")));
        KanalListActivity ulusal = open("ulusal");
        // Row 1 is the second channel, which is why only "Kanal 2" is expected under "faved"
        // afterwards.
        CheckBox like = row(ulusal, 1).findViewById(R.id.likeButton);
        assertFalse(like.isChecked());
        like.performClick();

        // A fresh activity is opened instead of re-reading the old one, so the like has to outlive
        // the activity that recorded it.
        KanalListActivity faved = open("faved");
        assertEquals(Collections.singletonList("Kanal 2"), rows(faved));
        like = row(faved, 0).findViewById(R.id.likeButton);
        assertTrue(like.isChecked());
        // Unliking from the favourites page itself is expected to drop the row the next time
        // "faved" is opened.
        like.performClick();
        assertEquals(Collections.emptyList(), rows(open("faved")));
    }

    @Test
    public void aTapResolvesTheChannelsStreamForEachKindOfPage() {
        KanalListActivity ulusal = open("ulusal");
        Intent player = tap(ulusal, 0);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(base + "stream/kanal1.m3u8", player.getStringExtra("url"));
        // The "data" extra carries the whole category as a Gson-encoded list of chItem, so index 2
        // is the third channel.
        List<chItem> channels = new Gson().fromJson(player.getStringExtra("data"), new TypeToken<List<chItem>>() {}.getType());
        assertEquals("Kanal 3", channels.get(2).getName());
        // Rows 0, 1 and 2 of one category expect differently shaped urls, so each tap covers a
        // separate case the activity has to resolve.
        assertEquals(base + "stream/kanal2/canli.m3u8", tap(ulusal, 1).getStringExtra("url"));
        assertEquals(base + "stream/kanal3/canli.m3u8", tap(ulusal, 2).getStringExtra("url"));

        KanalListActivity haber = open("haber");
        assertEquals(base + "stream/haber1/canli.m3u8", tap(haber, 0).getStringExtra("url"));
        // For these two rows no Intent is expected; a toast with this text is expected instead.
        assertNull(tap(haber, 1));
        assertEquals("bakım yapılıyor.", ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toast makes the next check prove that the second tap raised its
        // own toast, not that the first one lingers.
        ShadowToast.reset();
        assertNull(tap(haber, 2));
        assertEquals("bakım yapılıyor.", ShadowToast.getTextOfLatestToast());
    }
}
