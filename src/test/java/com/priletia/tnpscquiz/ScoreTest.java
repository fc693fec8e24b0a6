/*
 * Plays Maths Lesson 2 through the quiz and opens the score screen from the intent the quiz sends,
 * then checks the counts, grade, cup, sound, stored history row, sharing, retrying and the history
 * list. checkGrade opens the score screen directly with the isFavourite extra. Its grade bands are
 * then taken from the number of rows marked in the favourite table, which the test inserts and
 * unmarks through TableDB. Sharing is checked through sharedText, which unwraps the chooser intent
 * that the screen starts.
 */
package com.priletia.tnpscquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priletia.tnpscquiz.model.ModelFavourite;
import com.priletia.tnpscquiz.sqlite.TableDB;
import com.priletia.tnpscquiz.tamilquize.QuestionActivity;
import com.priletia.tnpscquiz.tamilquize.QuestionActivityNoShuffle;
import com.priletia.tnpscquiz.tamilquize.ScoreActivity;
import com.priletia.tnpscquiz.tamilquize.ScoreHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** The score screen after a round of Maths Lesson 2 (two questions), and the history behind it. */
public class ScoreTest extends ScreenTestBase {

    /** Plays Maths Lesson 2 from the launcher, answering the first question right or wrong and the second right. */
    static ScoreActivity scoreOfLesson2(boolean firstRight) {
        QuestionActivityNoShuffle quiz = QuizTest.mathsQuiz(R.id.btn_lesson2);
        option(quiz, shownRow(quiz, TableDB.TABLE_tamil_maths).get("correct"), firstRight).performClick();
        // 2000 ms covers the hold after a wrong first answer, and 1000 ms more lets the timer
        // tick. With a right first answer the clock reaches 2000 + 1000 + 100 = 3100 ms, shown as
        // 0:03.
        advance(2000);
        advance(1000);
        option(quiz, shownRow(quiz, TableDB.TABLE_tamil_maths).get("correct"), true).performClick();
        advance(100);
        // Opens the score screen from the intent the quiz sent after its last answer.
        return open(sent(quiz, ScoreActivity.class));
    }

    /**
     * Sharing goes through a chooser. This checks both actions and returns the text of the
     * ACTION_SEND intent carried in EXTRA_INTENT.
     */
    private static String sharedText(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void fullRoundShowsAwesomeGoldPlaysClapAndStoresOneRow() {
        final ArrayList<ShadowMediaPlayer> played = new ArrayList<>();
        // Records the shadow of each media player as it is created, so the sound the score screen
        // plays can be checked later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        ScoreActivity score = scoreOfLesson2(true);
        assertEquals("0:03", text(score, R.id.tv_time));
        assertEquals("2", text(score, R.id.tv_correct));
        assertEquals("0", text(score, R.id.tv_wrong));
        assertEquals("2 Point", text(score, R.id.tv_score));
        assertEquals("Awesome", text(score, R.id.tv_grade));
        assertEquals(R.drawable.cup_gold, backgroundOf(score.findViewById(R.id.iv_cup)));
        // Within two seconds of opening, the first player created has the clap as its source and
        // is started.
        advance(2000);
        assertEquals(R.raw.sound_clap, played.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, played.get(0).getState());

        // One finished round leaves exactly one row in the score table, holding its table, lesson
        // and total score.
        ArrayList<HashMap<String, String>> rows = TableDB.getQuestionList(context(), "score");
        assertEquals(1, rows.size());
        assertEquals(TableDB.TABLE_tamil_maths, rows.get(0).get("tb_name"));
        assertEquals("Lesson 2", rows.get(0).get("lesson"));
        assertEquals("2", rows.get(0).get("total_score"));
    }

    @Test
    public void halfRightRoundIsPoorWithWoodCup() {
        ScoreActivity score = scoreOfLesson2(false);
        assertEquals("1 Point", text(score, R.id.tv_score));
        assertEquals("Poor", text(score, R.id.tv_grade));
        assertEquals(R.drawable.cup_wood, backgroundOf(score.findViewById(R.id.iv_cup)));
    }

    /** The bands over a favourites round of n questions: 90 and up is Nice, 75 and up Good. */
    @Test
    public void gradeBandsFollowTheRoundsQuestionCount() {
        // No screen has opened yet in this test, so TableDB is constructed here before the direct
        // inserts.
        new TableDB(context());
        for (int i = 0; i < 10; i++) {
            ModelFavourite favourite = new ModelFavourite();
            favourite.setQuestion("Question " + i);
            favourite.setFavourite("true");
            favourite.setScore("0");
            TableDB.insertFavourite(context(), favourite, "favourite");
        }
        // With 10 marked favourites, 9 right is 90% and gives Nice with silver, while 7 right is
        // 70% and gives Poor with wood.
        checkGrade(9, "Nice", R.drawable.cup_silver);
        checkGrade(7, "Poor", R.drawable.cup_wood);
        // Unmarking 6 leaves 4 marked, so 3 right is 75%, which gives Good with bronz. The count
        // is therefore taken from the rows still marked, not from all the rows in the table.
        for (int i = 0; i < 6; i++) {
            TableDB.updateFavourite(context(), "favourite", "favourite", "false", "Question " + i);
        }
        checkGrade(3, "Good", R.drawable.cup_bronz);
    }

    private static void checkGrade(int correct, String grade, int cup) {
        // The extras stand in for a favourites round, and wrong 0 leaves the grade to rest on
        // correct and the favourite count alone.
        Intent intent = new Intent(context(), ScoreActivity.class).putExtra("isFavourite", true)
                .putExtra("totalTime", "1:00").putExtra("correct", correct).putExtra("wrong", 0);
        ScoreActivity score = open(intent);
        assertEquals(grade, text(score, R.id.tv_grade));
        assertEquals(cup, backgroundOf(score.findViewById(R.id.iv_cup)));
    }

    @Test
    public void shareSendsTheRoundsSummary() {
        ScoreActivity score = scoreOfLesson2(true);
        click(score, R.id.iv_score);
        String text = sharedText(score);
        assertTrue(text, text.contains("TNPSC Quiz - TNPSC, Maths, Lesson 2"));
        assertTrue(text, text.contains("\nCorrect 2\nWrong 0\nTotal Score 2 Point"));
    }

    @Test
    public void tryAgainReopensTheLessonInRandomOrder() {
        ScoreActivity score = scoreOfLesson2(true);
        // Try again opens QuestionActivity rather than the no-shuffle quiz, and it finishes the
        // score screen.
        QuestionActivity again = clickTo(score, R.id.btn_tryAgain, QuestionActivity.class);
        assertTrue(score.isFinishing());
        assertEquals("TNPSC, Maths, Lesson 2", text(again, R.id.tv_header));
        assertEquals("1/2", text(again, R.id.tv_totalQuestion));
        assertEquals("Lesson 2", shownRow(again, TableDB.TABLE_tamil_maths).get("lesson"));
        // Two taps on the star end with it unmarked, so this screen toggles favourites as the
        // no-shuffle quiz does.
        click(again, R.id.img_favourite);
        click(again, R.id.img_favourite);
        assertEquals("Favourite removed.", ShadowToast.getTextOfLatestToast());
        Button right = option(again, shownRow(again, TableDB.TABLE_tamil_maths).get("correct"), true);
        right.performClick();
        assertFalse("a second tap would count again", right.isClickable());
        String shown = text(again, R.id.tv_timer);
        // After destroy the timer holds, and the answered question never moves on to 2/2.
        destroy(again);
        advance(2000);
        assertEquals("the timer stops with the screen", shown, text(again, R.id.tv_timer));
        assertEquals("1/2", text(again, R.id.tv_totalQuestion));
    }

    @Test
    public void historyListsSharesAndClearsRounds() {
        // A round with one right and one wrong answer gives one history row with 1 correct, 1
        // wrong and score 1.
        ScoreHistoryActivity history = clickTo(scoreOfLesson2(false), R.id.btn_scoreHistory, ScoreHistoryActivity.class);
        ListView list = history.findViewById(R.id.list_data);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the subject as Maths, not as the table name.
        assertEquals("Maths", ((TextView) row.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("Lesson 2", ((TextView) row.findViewById(R.id.tv_lesson)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_correct)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_wrong)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
        // The date reads as two digits, two digits and four digits joined by dashes, then a
        // two-digit hour and minute.
        assertTrue(((TextView) row.findViewById(R.id.tv_date)).getText().toString()
                .matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));

        click(history, R.id.iv_score);
        String text = sharedText(history);
        // The history share writes labels with colons and adds a date line, unlike the share from
        // the score screen.
        assertTrue(text, text.contains("TNPSC Quiz - TNPSC, Maths, Lesson 2\nDate: "));
        assertTrue(text, text.contains("\nCorrect: 1\nWrong: 1\nTotal Score: 1 Point"));

        // Clearing empties the score table, so getQuestionList returns null, and the screen swaps
        // the list for the no-data text.
        click(history, R.id.btn_clearHistory);
        assertNull(TableDB.getQuestionList(context(), "score"));
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_noData).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
