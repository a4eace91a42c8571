/*
 * Launches PlayerActivity with a stream url and a Gson-encoded list of two channels, the same two
 * extras KanalListActivityTest expects a tap to send. It then checks that the VideoView got that
 * url and was started, and that the channel names are listed in their given order.
 */
package com.renrevan.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.renrevan.tv.Models.chItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

public class PlayerActivityTest extends AppTest {

    @Test
    public void playsTheUrlAndListsTheChannels() {
        chItem one = new chItem();
        one.setName("Kanal 1");
        one.setPhoto(base + "img/kanal1.png");
        chItem two = new chItem();
        two.setName("Kanal 2");
        two.setPhoto(base + "img/kanal2.png");
        Intent intent = new Intent().putExtra("url", base + "stream/kanal1.m3u8")
                .putExtra("data", new Gson().toJson(Arrays.asList(one, two)));
        PlayerActivity player = launch(PlayerActivity.class, intent);

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(base + "stream/kanal1.m3u8", video.getVideoURIString());
        // START is Robolectric's record that start() was called on the view, not proof that any
        // playback happened.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(Arrays.asList("Kanal 1", "Kanal 2"), rows(player));
    }
}
