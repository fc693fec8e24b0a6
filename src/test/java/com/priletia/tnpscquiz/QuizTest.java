/*
 * Drives the lesson quiz screen from the launcher through the helpers of ScreenTestBase: clicks,
 * intents followed from screen to screen, and a clock that moves only when a test calls advance.
 * mathsQuiz returns the opened quiz. Each test then checks the views, and reads or writes the
 * quiz's rows through TableDB to learn the shown question's correct answer and to check the stored
 * score and favourite flags. Every check that waits on the timer, or on the delayed step to the
 * next question, follows an explicit advance of the milliseconds it needs.
 */
package com.priletia.tnpscquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.priletia.tnpscquiz.sqlite.TableDB;
import com.priletia.tnpscquiz.tamilquize.DashboardActivity;
import com.priletia.tnpscquiz.tamilquize.DrawActivity;
import com.priletia.tnpscquiz.tamilquize.QuestionActivityNoShuffle;
import com.priletia.tnpscquiz.tamilquize.ScoreActivity;
import com.priletia.tnpscquiz.tamilquize.SubjectTamilActivity;
import com.priletia.tnpscquiz.tamilquize.TmathsLessonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The lesson quiz, opened from the launcher through Common Subjects, Maths, Lesson 1 (three questions, the last with images). */
public class QuizTest extends ScreenTestBase {

    /**
     * Takes a lesson button's view id, such as R.id.btn_lesson1, and clicks through the dashboard,
     * the subject list and the lesson list. Each screen is opened from the intent the one before
     * it sent, and the test fails if a click starts a different screen.
     */
    static QuestionActivityNoShuffle mathsQuiz(int lesson) {
        SubjectTamilActivity subjects = clickTo(launch(), R.id.btn_tamil, SubjectTamilActivity.class);
        TmathsLessonActivity lessons = clickTo(subjects, R.id.btn_maths, TmathsLessonActivity.class);
        return clickTo(lessons, lesson, QuestionActivityNoShuffle.class);
    }

    @Test
    public void showsFirstQuestionWithCounterHeaderTimerAndImages() {
        QuestionActivityNoShuffle quiz = mathsQuiz(R.id.btn_lesson1);
        assertEquals("1/3", text(quiz, R.id.tv_totalQuestion));
        ProgressBar progress = quiz.findViewById(R.id.pb_score);
        assertEquals(3, progress.getMax());
        assertEquals(1, progress.getProgress());
        assertEquals("TNPSC, Maths, Lesson 1", text(quiz, R.id.tv_header));
        assertEquals("What is 12 x 12?", text(quiz, R.id.tv_question));
        // option finds the button whose text equals "144", and the assertion checks it once more,
        // so the answer is shown on one of the four buttons.
        assertEquals("144", option(quiz, "144", true).getText().toString());
        // Two seconds on the clock show as 0:02 on the timer.
        advance(2000);
        assertEquals("0:02", text(quiz, R.id.tv_timer));
        assertNull(((ImageView) quiz.findViewById(R.id.img_question)).getDrawable());

        // Two right-arrow taps reach the third question, the one with images. A short advance
        // after each tap lets any task the tap posted run before the next check.
        click(quiz, R.id.img_right);
        advance(100);
        click(quiz, R.id.img_right);
        advance(100);
        assertEquals("Which shape is shown?", text(quiz, R.id.tv_question));
        assertNotNull(((ImageView) quiz.findViewById(R.id.img_question)).getDrawable());
        assertNotNull(((ImageView) quiz.findViewById(R.id.img_option4)).getDrawable());
    }

    @Test
    public void rightAnswerIsMarkedAndStoredThenNextComes() {
        QuestionActivityNoShuffle quiz = mathsQuiz(R.id.btn_lesson1);
        // shownRow matches the shown question text against the stored rows, which gives the row's
        // id and its correct answer.
        HashMap<String, String> row = shownRow(quiz, TableDB.TABLE_tamil_maths);
        Button right = option(quiz, row.get("correct"), true);
        right.performClick();
        assertFalse("a second tap would count again", right.isClickable());
        assertEquals(R.drawable.bg_question_correct, backgroundOf(right));
        // A right answer writes score 1 into the question's own row.
        assertEquals("1", TableDB.getQuestionFromId(context(), TableDB.TABLE_tamil_maths, row.get("id")).get(0).get("score"));
        // After 100 ms the quiz is on question 2, and the same button is back to bg_option, so the
        // marking is cleared for the next question.
        advance(100);
        assertEquals("2/3", text(quiz, R.id.tv_totalQuestion));
        assertEquals(R.drawable.bg_option, backgroundOf(right));
    }

    @Test
    public void wrongAnswerMarksBothAndMovesOnAfterTwoSeconds() {
        QuestionActivityNoShuffle quiz = mathsQuiz(R.id.btn_lesson1);
        HashMap<String, String> row = shownRow(quiz, TableDB.TABLE_tamil_maths);
        // Presets score to 1, so the later check for 0 shows that the wrong answer overwrote the
        // value rather than leaving a default.
        TableDB.updateQuestionById(context(), TableDB.TABLE_tamil_maths, "score", "1", row.get("id"));
        Button wrong = option(quiz, row.get("correct"), false);
        wrong.performClick();
        assertEquals(R.drawable.bg_question_wrong, backgroundOf(wrong));
        // The wrong tap marks both buttons: the tapped one as wrong and the correct one as
        // correct.
        assertEquals(R.drawable.bg_question_correct, backgroundOf(option(quiz, row.get("correct"), true)));
        assertEquals("0", TableDB.getQuestionFromId(context(), TableDB.TABLE_tamil_maths, row.get("id")).get(0).get("score"));
        // A wrong answer holds the question for two seconds: still 1/3 after 1000 ms, 2/3 after
        // 2000 ms in all, where a right answer moves on within 100 ms.
        advance(1000);
        assertEquals("1/3", text(quiz, R.id.tv_totalQuestion));
        advance(1000);
        assertEquals("2/3", text(quiz, R.id.tv_totalQuestion));
    }

    @Test
    public void arrowsStepBackAndForwardAndFirstStaysOnLeft() {
        QuestionActivityNoShuffle quiz = mathsQuiz(R.id.btn_lesson1);
        // Left on the first question keeps it in place rather than wrapping round.
        click(quiz, R.id.img_left);
        advance(100);
        assertEquals("1/3", text(quiz, R.id.tv_totalQuestion));
        assertEquals("What is 12 x 12?", text(quiz, R.id.tv_question));
        click(quiz, R.id.img_right);
        advance(100);
        assertEquals("2/3", text(quiz, R.id.tv_totalQuestion));
        assertEquals("What is 15% of 200?", text(quiz, R.id.tv_question));
        // No advance here, because stepping back has shown the earlier question by the time click
        // returns.
        click(quiz, R.id.img_left);
        assertEquals("1/3", text(quiz, R.id.tv_totalQuestion));
        assertEquals("What is 12 x 12?", text(quiz, R.id.tv_question));
    }

    @Test
    public void pauseStopsTimerAndOptionsAndStartResumes() {
        QuestionActivityNoShuffle quiz = mathsQuiz(R.id.btn_lesson1);
        // One second passes before the pause, so the timer reads 0:01. The 5000 ms while paused
        // add nothing, and one more second after Start gives 0:02.
        advance(1000);
        click(quiz, R.id.btn_pause);
        assertEquals("Start", text(quiz, R.id.btn_pause));
        // While paused the options cannot be tapped, and Start makes them clickable again.
        assertFalse(quiz.findViewById(R.id.btn_optionC).isClickable());
        advance(5000);
        assertEquals("0:01", text(quiz, R.id.tv_timer));
        click(quiz, R.id.btn_pause);
        assertEquals("Pause", text(quiz, R.id.btn_pause));
        assertTrue(quiz.findViewById(R.id.btn_optionC).isClickable());
        advance(1000);
        assertEquals("0:02", text(quiz, R.id.tv_timer));
    }

    @Test
    public void starMarksFavouriteAndUnmarksIt() {
        QuestionActivityNoShuffle quiz = mathsQuiz(R.id.btn_lesson2);
        HashMap<String, String> row = shownRow(quiz, TableDB.TABLE_tamil_maths);
        // fav_hover is the unmarked star and fav_normal the marked one, as the later checks show.
        assertEquals(R.drawable.fav_hover, backgroundOf(quiz.findViewById(R.id.img_favourite)));
        click(quiz, R.id.img_favourite);
        assertEquals("Favourite added.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_normal, backgroundOf(quiz.findViewById(R.id.img_favourite)));
        assertEquals("true", TableDB.getQuestionFromId(context(), TableDB.TABLE_tamil_maths, row.get("id")).get(0).get("favourite"));
        // Marking also copies the question into the favourite table, where tb_name and lesson name
        // the table and lesson it came from.
        HashMap<String, String> copy = TableDB.getQuestionList(context(), "favourite").get(0);
        assertEquals(row.get("question"), copy.get("question"));
        assertEquals(TableDB.TABLE_tamil_maths, copy.get("tb_name"));
        assertEquals("Lesson 2", copy.get("lesson"));
        click(quiz, R.id.img_favourite);
        assertEquals("Favourite removed.", ShadowToast.getTextOfLatestToast());
        assertEquals("false", TableDB.getQuestionFromId(context(), TableDB.TABLE_tamil_maths, row.get("id")).get(0).get("favourite"));
        // Marking again after unmarking still leaves only one copy in the favourite table.
        click(quiz, R.id.img_favourite);
        assertEquals("Favourite added.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TableDB.getQuestionList(context(), "favourite").size());

        // Reopening from the same intent shows that the star's state is read back from storage:
        // the new screen starts marked, and one tap unmarks it.
        QuestionActivityNoShuffle again = open(quiz.getIntent());
        assertEquals(R.drawable.fav_normal, backgroundOf(again.findViewById(R.id.img_favourite)));
        click(again, R.id.img_favourite);
        assertEquals("Favourite removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_hover, backgroundOf(again.findViewById(R.id.img_favourite)));
        assertEquals("false", TableDB.getQuestionFromId(context(), TableDB.TABLE_tamil_maths, row.get("id")).get(0).get("favourite"));
    }

    @Test
    public void drawHomeRateAndShuffle() {
        QuestionActivityNoShuffle quiz = mathsQuiz(R.id.btn_lesson1);
        // Draw and home each start their screen, while the quiz object stays usable for the clicks
        // that follow.
        click(quiz, R.id.img_draw);
        sent(quiz, DrawActivity.class);
        click(quiz, R.id.btn_home);
        sent(quiz, DashboardActivity.class);

        // In this test shuffle starts no screen and keeps the round at question 1 of 3.
        click(quiz, R.id.btn_shuffle);
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertEquals("1/3", text(quiz, R.id.tv_totalQuestion));

        click(quiz, R.id.btn_rate);
        Intent market = shadowOf(quiz).getNextStartedActivity();
        assertTrue(market.getDataString().startsWith("market://details?id="));

        // Clearing the active network makes rate show a dialog instead.
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(quiz, R.id.btn_rate);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // advance(0) runs the tasks already due without moving the clock, so anything the positive
        // button posted has run before the wireless settings intent is read.
        advance(0);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(quiz).getNextStartedActivity().getAction());
    }

    @Test
    public void lastAnswerOpensScoreWithTheRound() {
        // Lesson 2 has two questions, so the second answer ends the round.
        QuestionActivityNoShuffle quiz = mathsQuiz(R.id.btn_lesson2);
        option(quiz, shownRow(quiz, TableDB.TABLE_tamil_maths).get("correct"), true).performClick();
        // A 100 ms step after the right answer, then 3000 ms on the second question.
        advance(100);
        advance(3000);
        option(quiz, shownRow(quiz, TableDB.TABLE_tamil_maths).get("correct"), false).performClick();
        advance(2000);
        Intent score = sent(quiz, ScoreActivity.class);
        assertEquals(TableDB.TABLE_tamil_maths, score.getStringExtra("subject"));
        assertEquals("Lesson 2", score.getStringExtra("lesson"));
        assertEquals(1, score.getIntExtra("correct", -1));
        assertEquals(1, score.getIntExtra("wrong", -1));
        // 100 + 3000 + 2000 ms of the wrong-answer hold make 5100 ms, shown as 0:05.
        assertEquals("0:05", score.getStringExtra("totalTime"));
        assertTrue(quiz.isFinishing());
        // Two seconds after destroy the timer text has not changed, which shows the timer stops
        // with the screen.
        String shown = text(quiz, R.id.tv_timer);
        destroy(quiz);
        advance(2000);
        assertEquals("the timer stops with the screen", shown, text(quiz, R.id.tv_timer));
    }
}
