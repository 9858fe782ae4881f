/*
 * Runs one quiz round. onCreate loads the chosen mode's questions once, and showQuestion draws the
 * row at index. Each answer click compares the button's text with the stored correct answer, adds
 * a point on a match, moves index on and redraws. Once index passes the last row, the final score
 * is toasted and the screen finishes.
 */
package com.solrolin.freequiz_mobile_legends_for_fan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * The quiz of a world: the questions of the "MODE" passed by the level screen, one at a time with
 * four answers. After the last one the score is shown and the screen closes.
 */
public class Playing extends Activity implements View.OnClickListener {

    List<String[]> questions;
    int index = 0;
    int score = 0;
    TextView txtQuestion, txtScore;
    Button[] answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which would otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.playing);

        txtQuestion = findViewById(R.id.txtQuestion);
        txtScore = findViewById(R.id.txtScore);
        answers = new Button[]{findViewById(R.id.btnA), findViewById(R.id.btnB),
                findViewById(R.id.btnC), findViewById(R.id.btnD)};
        for (Button answer : answers)
            answer.setOnClickListener(this);

        // The helper only reads here, so the file must already be copied, since createDataBase is
        // not called. The helper is closed once the rows are in memory.
        DbHelper db = new DbHelper(this);
        questions = db.getQuestionMode(getIntent().getStringExtra("MODE"));
        db.close();
        showQuestion();
    }

    /**
     * Shows the question at index, or after the last one the score, and closes.
     */
    private void showQuestion() {
        // For example, after a right answer to the first of three questions, the second one shows
        // SCORE 1/3.
        txtScore.setText("SCORE " + score + "/" + questions.size());
        // An empty list goes straight to the toast, as YOUR SCORE 0/0.
        if (index < questions.size()) {
            String[] question = questions.get(index);
            txtQuestion.setText(question[0]);
            for (int i = 0; i < answers.length; i++)
                answers[i].setText(question[i + 1]);
        } else {
            Toast.makeText(getApplicationContext(), "YOUR SCORE " + score + "/" + questions.size(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Answers are matched by their text against column 5, not by button position.
        if (((Button) v).getText().toString().equals(questions.get(index)[5]))
            score = score + 1;
        index = index + 1;
        showQuestion();
    }
}
