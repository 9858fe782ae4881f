/*
 * Checks the settings screen in Robolectric: its full-screen window and banner, the rate and share
 * intents built from the package name, the mute and unmute buttons against the music stream's
 * volume, the release of each click sound, and which controls close the screen. Each test starts
 * from a freshly set-up screen.
 */
package com.solrolin.freequiz_mobile_legends_for_fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingpageTest {

    Settingpage activity;
    AudioManager audio;

    @Before
    public void setUp() {
        // Gives every sound default media info, since the shadow player otherwise rejects unknown
        // sources.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.setupActivity(Settingpage.class);
        audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensFullScreenWithTheBanner() {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        click(R.id.rateset);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The store link carries the app's package as its id parameter.
        assertEquals(activity.getPackageName(), view.getData().getQueryParameter("id"));
    }

    @Test
    public void shareOffersAChooserWithTheStoreLink() {
        click(R.id.shareset);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the text is fixed: ?id= followed by the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
    }

    @Test
    public void muteAndUnmuteToggleTheMusicStreamByItsVolume() {
        // The screen branches on the volume: mute mutes only above 0, unmute unmutes only at 0,
        // and the other cases just toast.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        click(R.id.mute);
        assertEquals(" Volume is 0Press unmute", ShadowToast.getTextOfLatestToast());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        click(R.id.unmute);
        assertEquals("Press unmute", ShadowToast.getTextOfLatestToast());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        click(R.id.mute);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // A muted stream reads as volume 0 on a device.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        click(R.id.unmute);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void eachMuteClickSoundIsReleasedOnceItHasPlayed() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Collects a shadow for every MediaPlayer built from here on, one per click.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        click(R.id.mute);
        click(R.id.mute);
        // Two seconds of looper time let both sounds play out. END means release was called after
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, sounds.size());
        for (ShadowMediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
    }

    @Test
    public void backAndExitCloseTheScreenButTheBackKeyDoesNot() {
        // The back key must not close the screen, unlike the back and exit buttons.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(R.id.back);
        assertTrue(activity.isFinishing());

        // Uses a fresh screen, since the first one is already finishing.
        Settingpage other = Robolectric.setupActivity(Settingpage.class);
        other.findViewById(R.id.exit).performClick();
        assertTrue(other.isFinishing());
    }
}
