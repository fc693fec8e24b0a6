/*
 * End-to-end Robolectric tests of the favourites round, built on the bundled maths questions and
 * their order. The favourites helper walks from the launcher to Maths Lesson 1, stars the first n
 * questions and moves past each one, then opens FavouriteActivity from the lesson screen, which is
 * still held. The tests check the header, counter, timer, option backgrounds and option
 * clickability, and also the rows in TableDB. They use advance to move the clock, so every
 * expected timer value follows from the sum of those advances.
 */
package com.priletia.tnpscquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletia.tnpscquiz.adapter.FavouriteAdapter;
import com.priletia.tnpscquiz.model.ModelFavourite;
import com.priletia.tnpscquiz.sqlite.TableDB;
import com.priletia.tnpscquiz.tamilquize.FavouriteActivity;
import com.priletia.tnpscquiz.tamilquize.LessonActivity;
import com.priletia.tnpscquiz.tamilquize.QuestionActivityNoShuffle;
import com.priletia.tnpscquiz.tamilquize.ScoreActivity;
import com.priletia.tnpscquiz.tamilquize.SubjectTamilActivity;
import com.priletia.tnpscquiz.tamilquize.TmathsLessonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** Favourites starred in Maths Lesson 1, then opened from the lesson screen's Favourite button. */
public class FavouriteTest extends ScreenTestBase {

    /** Stars the first n questions of Maths Lesson 1 and opens the favourites. */
    private static FavouriteActivity favourites(int n) {
        SubjectTamilActivity subjects = clickTo(launch(), R.id.btn_tamil, SubjectTamilActivity.class);
        TmathsLessonActivity lessons = clickTo(subjects, R.id.btn_maths, TmathsLessonActivity.class);
        QuestionActivityNoShuffle quiz = clickTo(lessons, R.id.btn_lesson1, QuestionActivityNoShuffle.class);
        // Star, then the right arrow; the 100 ms advance lets the next question appear before the
        // next star.
        for (int i = 0; i < n; i++) {
            click(quiz, R.id.img_favourite);
            click(quiz, R.id.img_right);
            advance(100);
        }
        return clickTo(lessons, R.id.btn_favourite, FavouriteActivity.class);
    }

    @Test
    public void stepsThroughFavouritesAndScoresTheRound() {
        // Two favourites give the counter "1/2", and the header joins medium, subject and lesson.
        FavouriteActivity favourites = favourites(2);
        assertEquals("TNPSC, Maths, Lesson 1", text(favourites, R.id.tv_header));
        assertEquals("1/2", text(favourites, R.id.tv_totalQuestion));
        assertEquals("What is 12 x 12?", text(favourites, R.id.tv_question));
        option(favourites, "144", true).performClick();
        // Once answered the option stops taking clicks, so a second tap cannot count twice; the
        // correct answer also writes score "1" to row id 1 of the maths table.
        assertFalse("a second tap would count again", option(favourites, "144", true).isClickable());
        assertEquals(R.drawable.bg_question_correct, backgroundOf(option(favourites, "144", true)));
        assertEquals("1", TableDB.getQuestionFromId(context(), TableDB.TABLE_tamil_maths, "1").get(0).get("score"));
        // 100 ms moves to question 2, and one more second makes the timer read "0:01".
        advance(100);
        advance(1000);
        assertEquals("0:01", text(favourites, R.id.tv_timer));
        assertEquals("2/2", text(favourites, R.id.tv_totalQuestion));
        option(favourites, "30", false).performClick();
        // A wrong answer on the last question, then 2 s, ends the round and starts ScoreActivity.
        advance(2000);

        ScoreActivity score = open(sent(favourites, ScoreActivity.class));
        // About 3.1 s have passed (100 + 1000 + 2000 ms), so the timer reads "0:03"; after
        // destroy, two more seconds must leave it unchanged.
        destroy(favourites);
        advance(2000);
        assertEquals("the timer stops with the screen", "0:03", text(favourites, R.id.tv_timer));
        // One right and one wrong out of two is graded "Poor", and the score screen knows the
        // round came from favourites.
        assertTrue(score.getIntent().getBooleanExtra("isFavourite", false));
        assertEquals("1", text(score, R.id.tv_correct));
        assertEquals("1", text(score, R.id.tv_wrong));
        assertEquals("Poor", text(score, R.id.tv_grade));
        clickTo(score, R.id.btn_tryAgain, FavouriteActivity.class);
    }

    @Test
    public void starRemovesFavouriteAndShowsTheOneThatFollowed() {
        FavouriteActivity favourites = favourites(3);
        click(favourites, R.id.img_right);
        advance(100);
        assertEquals("2/3", text(favourites, R.id.tv_totalQuestion));
        // Unstarring question 2 of 3 removes it from the round, so the counter goes to "2/2" and
        // the third question, which has image options, takes its place.
        click(favourites, R.id.img_favourite);
        assertEquals("Favourite removed.", ShadowToast.getTextOfLatestToast());
        advance(100);
        assertEquals("2/2", text(favourites, R.id.tv_totalQuestion));
        assertEquals("Which shape is shown?", text(favourites, R.id.tv_question));
        assertNotNull(((ImageView) favourites.findViewById(R.id.img_option2)).getDrawable());
        // Three were starred and one removed, so two marked rows remain.
        assertEquals(2, TableDB.getScoreListByFavourite(context(), "favourite", "true").size());
    }

    @Test
    public void removingTheLastFavouriteOpensLessonsAndNoneShowsNoData() {
        FavouriteActivity favourites = favourites(1);
        click(favourites, R.id.img_favourite);
        // Removing the only favourite leaves nothing to show, so LessonActivity opens without a
        // subject and falls back to the common Tamil table, which its lesson 1 button proves.
        LessonActivity lessons = open(sent(favourites, LessonActivity.class));
        QuestionActivityNoShuffle tamil = clickTo(lessons, R.id.btn_lesson1, QuestionActivityNoShuffle.class);
        assertEquals(TableDB.TABLE_tamil, tamil.getIntent().getStringExtra("subject"));
        assertEquals(TableDB.LESSON1, tamil.getIntent().getStringExtra("lesson"));
        assertEquals("1/2", text(tamil, R.id.tv_totalQuestion));
        assertEquals("Who wrote the Thirukkural?", text(tamil, R.id.tv_question));
        // With no favourites left, the screen shows the no-data text and hides the data layout.
        FavouriteActivity empty = clickTo(lessons, R.id.btn_favourite, FavouriteActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_noData).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rel_data).getVisibility());
    }

    @Test
    public void adapterShowsAStoredFavourite() {
        favourites(1);
        // Only text columns are copied into the model; its images stay null and the adapter still
        // builds the row, adding "Question : " before the question.
        HashMap<String, String> row = TableDB.getQuestionList(context(), "favourite").get(0);
        ModelFavourite favourite = new ModelFavourite();
        favourite.setTbName(row.get("tb_name"));
        favourite.setLesson(row.get("lesson"));
        favourite.setQuestion(row.get("question"));
        favourite.setOption1(row.get("option1"));
        favourite.setOption2(row.get("option2"));
        favourite.setOption3(row.get("option3"));
        favourite.setOption4(row.get("option4"));
        ArrayList<ModelFavourite> list = new ArrayList<>();
        list.add(favourite);
        FavouriteAdapter adapter = new FavouriteAdapter(context(), R.layout.list_favourite, list);
        View view = adapter.getView(0, null, new LinearLayout(context()));
        assertEquals("Maths", textOf(view, R.id.tv_subject));
        assertEquals("Lesson 1", textOf(view, R.id.tv_lesson));
        assertEquals("Question : What is 12 x 12?", textOf(view, R.id.tv_question));
        assertEquals(row.get("option3"), textOf(view, R.id.tv_option3));
    }

    private static String textOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
