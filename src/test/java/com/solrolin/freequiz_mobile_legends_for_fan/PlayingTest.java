/*
 * Plays a whole MEDIUM round end to end. The level screen copies the database and builds the
 * intent, and Playing is started from that intent. Each shown question is looked up in the copied
 * file to check its mode and find its correct answer. The first answer given is right and the rest
 * are wrong, so three questions must end with a score of 1 of 3.
 */
package com.solrolin.freequiz_mobile_legends_for_fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    @Test
    public void aWorldPlaysTheChosenModesQuestionsCountsTheScoreAndCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Levelclass levels = Robolectric.setupActivity(Levelclass.class);
        ((SeekBar) levels.findViewById(R.id.seekBar)).setProgress(1);
        levels.findViewById(R.id.button1a).performClick();
        Intent intent = shadowOf(levels).getNextStartedActivity();

        Playing playing = Robolectric.buildActivity(Playing.class, intent).setup().get();
        TextView question = playing.findViewById(R.id.txtQuestion);
        int[] answers = {R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD};
        // Opened read-only beside the screen's own helper, only to look answers up.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(levels.getDatabasePath("quiz.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        int shown = 0;
        while (!playing.isFinishing()) {
            // Takes the first row with the shown text, so question texts are assumed to be unique.
            Cursor row = db.rawQuery("SELECT Mode, CorrectAnswer FROM Question WHERE Question = ?",
                    new String[]{question.getText().toString()});
            assertTrue(row.moveToFirst());
            assertEquals("MEDIUM", row.getString(0));
            // The first answer given is right, every later one wrong.
            for (int id : answers) {
                Button answer = playing.findViewById(id);
                // Clicks the first button whose correctness matches shown == 0: the correct one on
                // the first question, otherwise the first wrong one.
                if (answer.getText().toString().equals(row.getString(1)) == (shown == 0)) {
                    answer.performClick();
                    break;
                }
            }
            row.close();
            shown++;
            if (shown == 1)
                assertEquals("SCORE 1/3", ((TextView) playing.findViewById(R.id.txtScore)).getText().toString());
        }
        assertEquals(3, shown);
        assertEquals("YOUR SCORE 1/3", ShadowToast.getTextOfLatestToast());
        db.close();
    }
}
