/*
 * Drives the level screen in Robolectric and checks what it shows: the database copy and the timed
 * loading dialog at start, the seek bar mode labels, entering and unlocking worlds, and the back
 * handling. Timed effects are reached by advancing the paused main looper's clock rather than by
 * waiting. The loading dialog is the exception, because its dismissal comes from a thread that
 * sleeps in real time.
 */
package com.solrolin.freequiz_mobile_legends_for_fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LevelclassTest {

    Levelclass activity;

    @Before
    public void setUp() {
        // Gives every sound the screen loads default media info, since the shadow player otherwise
        // rejects data sources it knows nothing about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.setupActivity(Levelclass.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Runs every main-thread task posted up to that many seconds ahead; the clock only moves when
     * the test moves it.
     */
    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns the drawable's source resource id, to compare with R.drawable values.
     */
    private int imageOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensFullScreenCopiesTheDatabaseThenShowsLoadingAndTheInterstitial() throws Exception {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.getDatabasePath("quiz.db").exists());
        // No interstitial exists right after setup; the test expects one by the 4 s mark.
        assertNull(activity.mInterstitialAd);

        idleFor(4);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading", shadowOf(loading).getTitle());
        assertNotNull(activity.mInterstitialAd);

        // The dialog's thread sleeps 8 s for real before it dismisses the dialog.
        long end = System.currentTimeMillis() + 30000;
        // Polls in real time and runs posted tasks each round. It gives up after 30 s, so a stuck
        // dialog fails the assert instead of hanging the run.
        while (loading.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
    }

    @Test
    public void rotatingWhileLoadingClosesTheDialogWithTheOldScreen() {
        // Uses its own controller, since recreate needs one. recreate destroys the first instance,
        // which must take its dialog with it.
        ActivityController<Levelclass> controller = Robolectric.buildActivity(Levelclass.class).setup();
        idleFor(1);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        controller.recreate();
        assertFalse(loading.isShowing());
    }

    @Test
    public void seekBarSetsTheMode() {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        TextView txtMode = activity.findViewById(R.id.txtMode);
        String[] labels = {"EASY", "MEDIUM", "HARD", "HARDEST"};
        // Each value differs from the one before, so every setProgress fires the change listener.
        // The label is the mode at that position; for example, 2 gives HARD.
        for (int progress : new int[]{3, 1, 2, 0}) {
            seekBar.setProgress(progress);
            assertEquals(labels[progress], txtMode.getText().toString());
        }
    }

    @Test
    public void enteringAWorldStartsPlayingInTheChosenModeAndMarksTheWorld() {
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(2);
        click(R.id.button1a);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Playing.class.getName(), started.getComponent().getClassName());
        assertEquals("HARD", started.getStringExtra("MODE"));
        // level is read straight from the activity, so it must stay visible to this package.
        assertEquals(1, activity.level);

        idleFor(5);
        assertEquals(View.GONE, activity.findViewById(R.id.button1a).getVisibility());
        assertEquals(R.drawable.checklist, imageOf(R.id.imageView1));

        // Entering a world that was never unlocked must leave level at 1.
        click(R.id.button6a);
        assertEquals(1, activity.level);
    }

    @Test
    public void unlockingAWorldAfterThePreviousOneShowsTheVideoAndOpensIt() {
        click(R.id.button1a);
        click(R.id.button2b);
        assertEquals("THE NEW LEVEL BEEN OPENED", ShadowToast.getTextOfLatestToast());

        idleFor(5);
        assertEquals(View.GONE, activity.findViewById(R.id.button2b).getVisibility());
        assertEquals(R.drawable.imageview2, imageOf(R.id.imageView2));

        // The close requested the next video, so the next world's unlock shows one too.
        click(R.id.button2a);
        click(R.id.button3b);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void unlockingOutOfTurnOrOfflineOnlyToasts() {
        click(R.id.button3b);
        assertEquals("YOU MUST COMPLETED PREVIOUS LEVEL", ShadowToast.getTextOfLatestToast());

        click(R.id.button1a);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes CheckNetwork report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(R.id.button2b);
        assertEquals("NO INTENET CONNECTION. CONNECT INTERNET FOR OPEN THIS WORLD FREE", ShadowToast.getTextOfLatestToast());

        // After 5 s, neither lock may have opened.
        idleFor(5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button2b).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button3b).getVisibility());
    }

    @Test
    public void backButtonAsksBeforeClosingAndTheBackKeyOnlyToasts() {
        activity.onBackPressed();
        assertEquals("CANT FORCE EXIT", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        click(R.id.back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks reach their listeners through a posted message, so the looper must
        // run before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        click(R.id.back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
