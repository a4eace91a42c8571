/*
 * Launches the menu, checks its eight row titles and the isImp colour of two rows, then taps each
 * row in turn. AppTest.tap reads the intent Robolectric recorded, so no screen actually opens and
 * the menu stays in place for the next tap. Each intent is checked only for the fields that row
 * should set.
 */
package com.renrevan.tv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;

import java.util.Arrays;

public class IlkAcilisActivityTest extends AppTest {

    @Test
    public void menuShowsTheServersRowsAndEachOpensItsScreen() {
        // A null intent is enough, since the menu reads no extras.
        IlkAcilisActivity menu = launch(IlkAcilisActivity.class, null);

        assertEquals(Arrays.asList("Canlı TV Kanalları", "Şuan Yayında Ne Var?", "Yayındaki Programlar",
                "Tüm Yayın Akışları", "Yayın Sahiplerinin Dikkatine", "Uygulamayı Değerlendir",
                "Radyo Uygulamamız", "Hakkında"), rows(menu));
        // Only rows 0 and 3 are checked, through the background colour of each row's isImp view.
        assertEquals(menu.getResources().getColor(R.color.about_instagram_color), isImpColor(menu, 0));
        assertEquals(menu.getResources().getColor(R.color.colorPrimaryDark), isImpColor(menu, 3));

        Intent c = tap(menu, 0);
        assertEquals(SelectionActivity.class.getName(), c.getComponent().getClassName());
        assertEquals("list", c.getStringExtra("cat_id"));
        assertEquals("Canlı TV Kanalları", c.getStringExtra("title"));
        // Rows 1 and 2 must open the same all-channel schedule with the same ch_name, even though
        // row 2's title differs.
        for (int y : new int[] {1, 2}) {
            Intent akis = tap(menu, y);
            assertEquals(AkisActivity.class.getName(), akis.getComponent().getClassName());
            assertEquals("all", akis.getStringExtra("ch_id"));
            assertEquals("Şuan Yayında Ne Var?", akis.getStringExtra("ch_name"));
            assertEquals("yes", akis.getStringExtra("reklam_goster"));
        }
        Intent t = tap(menu, 3);
        assertEquals(TumYayinAkisActivity.class.getName(), t.getComponent().getClassName());
        assertEquals("yes", t.getStringExtra("reklam_goster"));
        Intent p = tap(menu, 4);
        assertEquals(WebViewActivity.class.getName(), p.getComponent().getClassName());
        assertEquals(base + "page/duyuru", p.getStringExtra("url"));
        // For rows 5 and 6 only the market URI is compared, not the action or the component.
        assertEquals("market://details?id=com.renrevan.tv", tap(menu, 5).getDataString());
        assertEquals("market://details?id=com.renrevan.radyo", tap(menu, 6).getDataString());
        Intent b = tap(menu, 7);
        assertEquals(InfoActivity.class.getName(), b.getComponent().getClassName());
        assertEquals("destek@example.com", b.getStringExtra("email"));
    }

    private static int isImpColor(IlkAcilisActivity menu, int position) {
        // The cast means a row whose isImp background is not a plain colour fails with
        // ClassCastException.
        return ((ColorDrawable) row(menu, position).findViewById(R.id.isImp).getBackground()).getColor();
    }
}
