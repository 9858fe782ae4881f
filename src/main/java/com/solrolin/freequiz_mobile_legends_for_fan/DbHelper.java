/*
 * Serves the quiz questions from a prebuilt database. createDataBase copies the asset into the
 * app's databases path, and the helper then opens that same file by name. The copy must therefore
 * come first, or the helper creates an empty database with no Question table.
 */
package com.solrolin.freequiz_mobile_legends_for_fan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The question database. It ships in the assets as DB_NAME, with one table Question (Question,
 * AnswerA to AnswerD, CorrectAnswer, Mode), and is copied into the databases folder once.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "quiz.db";
    private final Context mContext;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    /**
     * Copies the database from the assets unless it is there already.
     */
    public void createDataBase() throws IOException {
        // Once the file exists it is never copied again, so a changed asset does not reach an
        // installed copy.
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (dbFile.exists())
            return;
        // The databases folder may not exist before the first database is opened.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = mContext.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
        }
    }

    /**
     * The questions of one mode, each as { question, answer A to D, correct answer }.
     */
    public List<String[]> getQuestionMode(String mode) {
        // The column order fixes the array indices: 0 is the question, 1 to 4 the answers, 5 the
        // correct answer. An unknown mode gives an empty list.
        List<String[]> questions = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT Question, AnswerA, AnswerB, AnswerC, AnswerD, CorrectAnswer FROM Question WHERE Mode = ? ORDER BY ID",
                new String[]{mode})) {
            while (c.moveToNext())
                questions.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)});
        }
        return questions;
    }

    /**
     * Empty, so an open never changes the copied tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
