/*
 * Launches WebViewActivity with a url and a title, then checks that the toolbar shows the title
 * and that the WebView's last loaded url, as Robolectric records it, is the one passed in.
 */
package com.renrevan.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Test;

public class WebViewActivityTest extends AppTest {

    @Test
    public void loadsTheUrlUnderTheTitle() {
        Intent intent = new Intent().putExtra("url", base + "page/duyuru").putExtra("title", "Yayın Sahiplerinin Dikkatine");
        WebViewActivity web = launch(WebViewActivity.class, intent);

        assertEquals("Yayın Sahiplerinin Dikkatine", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        assertEquals(base + "page/duyuru", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
