/*
 * Checks the channel list TumYayinAkisActivity shows and the AkisActivity Intent a tap builds. It
 * also checks how the reklam_goster extra governs the ad banner: "no" hides the banner and is
 * passed on to AkisActivity, while an absent extra leaves it visible.
 */
package com.renrevan.tv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

public class TumYayinAkisActivityTest extends AppTest {

    @Test
    public void listsTheChannelsWithSchedulesAndOpensTheTappedOnes() {
        TumYayinAkisActivity tum = launch(TumYayinAkisActivity.class, new Intent().putExtra("reklam_goster", "no"));

        assertEquals(Arrays.asList("Kanal 1", "Kanal 2", "Haber 1"), rows(tum));
        // Row 2 is "Haber 1", so its id "haber1" must arrive as ch_id along with the name.
        Intent akis = tap(tum, 2);
        assertEquals(AkisActivity.class.getName(), akis.getComponent().getClassName());
        assertEquals("haber1", akis.getStringExtra("ch_id"));
        assertEquals("Haber 1", akis.getStringExtra("ch_name"));
        assertEquals("no", akis.getStringExtra("reklam_goster"));
        assertEquals(View.GONE, tum.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void withoutTheAdExtraItShowsAds() {
        TumYayinAkisActivity tum = launch(TumYayinAkisActivity.class, new Intent().putExtra("title", "Tüm"));
        assertEquals(View.VISIBLE, tum.findViewById(R.id.adView).getVisibility());
    }
}
