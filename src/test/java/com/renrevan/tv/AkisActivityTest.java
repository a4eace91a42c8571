/*
 * Launches AkisActivity with given extras through AppTest's launch and reads its rows as texts
 * joined by " | ". With ch_id "all", each of the three channels must show a programme whose time
 * span contains the current time. With one channel, that day's three programmes must appear in
 * order, with full progress before the one on air and none after it. The banner shows when
 * reklam_goster is absent and is gone when it is "no".
 */
package com.renrevan.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import org.junit.Test;

import java.time.LocalTime;
import java.util.List;

public class AkisActivityTest extends AppTest {

    /**
     * ch_name reuses ch_id, since these tests check rows and the banner, not the title.
     */
    AkisActivity open(String ch_id, String reklam_goster) {
        return launch(AkisActivity.class, new Intent().putExtra("ch_id", ch_id)
                .putExtra("ch_name", ch_id).putExtra("reklam_goster", reklam_goster));
    }

    @Test
    public void allShowsTheProgramOnAirOnEachChannel() {
        AkisActivity akis = launch(AkisActivity.class, new Intent().putExtra("ch_id", "all").putExtra("ch_name", "all"));
        List<String> rows = rows(akis);
        assertEquals(3, rows.size());
        String[] channels = {"Kanal 1", "Kanal 2", "Haber 1"};
        for (int i = 0; i < 3; i++) {
            assertTrue(rows.get(i), rows.get(i).contains(" | " + channels[i] + " | Yayın Saati: "));
            // Cuts the time span out of a row; for example, "… | Yayın Saati: 20:00 - 00:00 | …"
            // gives ["20:00", "00:00"].
            String[] time = rows.get(i).split("Yayın Saati: ")[1].split(" \\| ")[0].split(" - ");
            LocalTime now = LocalTime.now();
            // An end of "00:00" stands for the close of the day, so any time from the start on
            // passes; otherwise now must be before the end.
            assertTrue(rows.get(i), !now.isBefore(LocalTime.parse(time[0]))
                    && (time[1].equals("00:00") || now.isBefore(LocalTime.parse(time[1]))));
        }
        assertEquals(View.VISIBLE, akis.findViewById(R.id.adView).getVisibility());
        // Back on this screen must finish it.
        akis.onBackPressed();
        assertTrue(akis.isFinishing());
    }

    @Test
    public void aChannelShowsItsDayInOrderWithTheElapsedShareOfEach() {
        AkisActivity akis = open("kanal2", "no");
        List<String> rows = rows(akis);
        assertEquals("Belgesel Saati | Kanal 2 | Yayın Saati: 00:00 - 10:00 | Doğa belgeseli.", rows.get(0));
        assertEquals("Spor Dünyası | Kanal 2 | Yayın Saati: 10:00 - 20:00 | Haftanın özetleri.", rows.get(1));
        assertEquals("Yarışma | Kanal 2 | Yayın Saati: 20:00 - 00:00 | Canlı yarışma programı.", rows.get(2));
        int hour = LocalTime.now().getHour();
        // Index of the programme on air; for example, at 14:30 hour is 14, which is not below 10
        // but is below 20, so 1 (Spor Dünyası).
        int onAir = hour < 10 ? 0 : hour < 20 ? 1 : 2;
        for (int i = 0; i < 3; i++) {
            float progress = ((RoundCornerProgressBar) row(akis, i).findViewById(R.id.progress_view)).getProgress();
            // The on-air row's share depends on the minute, so only the rows before it (100) and
            // after it (0) are checked.
            if (i < onAir) {
                assertEquals(100, progress, 0);
            } else if (i > onAir) {
                assertEquals(0, progress, 0);
            }
        }
        // reklam_goster "no" must hide the banner entirely, not just leave it empty.
        assertEquals(View.GONE, akis.findViewById(R.id.adView).getVisibility());
    }
}
