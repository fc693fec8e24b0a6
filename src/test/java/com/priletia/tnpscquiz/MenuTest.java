/*
 * Walks every menu path of the app. The two subject screens must start each lesson picker with its
 * table as the "subject" extra, and each picker's lesson buttons must start
 * QuestionActivityNoShuffle with that table and "Lesson n". checkLessons clicks the first count
 * buttons of LESSON_BUTTONS and also requires each of those lessons to hold at least two questions
 * in TableDB. The helpers click the same menu activity again and again, taking the next started
 * intent after each click.
 */
package com.priletia.tnpscquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.priletia.tnpscquiz.sqlite.TableDB;
import com.priletia.tnpscquiz.tamilquize.FavouriteActivity;
import com.priletia.tnpscquiz.tamilquize.LessonActivity;
import com.priletia.tnpscquiz.tamilquize.QuestionActivityNoShuffle;
import com.priletia.tnpscquiz.tamilquize.SubjectEnglishActivity;
import com.priletia.tnpscquiz.tamilquize.SubjectTamilActivity;
import com.priletia.tnpscquiz.tamilquize.TenglishLessonActivity;
import com.priletia.tnpscquiz.tamilquize.TmathsLessonActivity;
import com.priletia.tnpscquiz.tamilquize.TscienceLessonActivity;
import com.priletia.tnpscquiz.tamilquize.TselftestquestionsLessonActivity;
import com.priletia.tnpscquiz.tamilquize.TsocialLessonActivity;
import com.priletia.tnpscquiz.tamilquize.TtamilLessonActivity;
import com.priletia.tnpscquiz.tamilquize.Ttnpscgroup2questionsLessonActivity;
import com.priletia.tnpscquiz.tamilquize.Ttnpscgroup4questionsLessonActivity;
import com.priletia.tnpscquiz.tamilquize.ToldquestionsLessonActivity;
import com.priletia.tnpscquiz.tamilquize.TtnpscvaoquestionsLessonActivity;

import org.junit.Test;

/** The subject screens and every lesson screen, reached from the launcher where the app joins them. */
public class MenuTest extends ScreenTestBase {

    /**
     * Index n-1 holds lesson n's button; the largest count checked is 11, which uses every entry,
     * and a larger count would run off the array.
     */
    private static final int[] LESSON_BUTTONS = {R.id.btn_lesson1, R.id.btn_lesson2, R.id.btn_lesson3,
            R.id.btn_lesson4, R.id.btn_lesson5, R.id.btn_lesson6, R.id.btn_lesson7, R.id.btn_lesson8,
            R.id.btn_lesson9, R.id.btn_lesson10, R.id.btn_lesson11};

    @Test
    public void commonSubjectsOpenTheirLessonScreens() {
        SubjectTamilActivity subjects = clickTo(launch(), R.id.btn_tamil, SubjectTamilActivity.class);
        checkSubject(subjects, R.id.btn_tamil, TtamilLessonActivity.class, TableDB.TABLE_tamil);
        checkSubject(subjects, R.id.btn_english, TenglishLessonActivity.class, TableDB.TABLE_english);
        checkSubject(subjects, R.id.btn_maths, TmathsLessonActivity.class, TableDB.TABLE_tamil_maths);
        checkSubject(subjects, R.id.btn_science, TscienceLessonActivity.class, TableDB.TABLE_tamil_science);
        checkSubject(subjects, R.id.btn_social, TsocialLessonActivity.class, TableDB.TABLE_tamil_social);
        click(subjects, R.id.btn_favourite);
        sent(subjects, FavouriteActivity.class);
        // The report button must start a VIEW intent with an https address.
        checkReportForm(subjects);
    }

    @Test
    public void previousPapersOpenTheirLessonScreens() {
        SubjectEnglishActivity papers = clickTo(launch(), R.id.btn_english, SubjectEnglishActivity.class);
        checkSubject(papers, R.id.btn_grouptwo, Ttnpscgroup2questionsLessonActivity.class, TableDB.TABLE_tnpsc_group2oldquestions);
        checkSubject(papers, R.id.btn_groupfour, Ttnpscgroup4questionsLessonActivity.class, TableDB.TABLE_tnpsc_group4oldquestions);
        checkSubject(papers, R.id.btn_vao, TtnpscvaoquestionsLessonActivity.class, TableDB.TABLE_tnpsc_vaooldquestions);
        click(papers, R.id.btn_favourite);
        sent(papers, FavouriteActivity.class);
        checkReportForm(papers);
    }

    @Test
    public void everyLessonButtonOpensItsQuizWithQuestions() {
        SubjectTamilActivity subjects = clickTo(launch(), R.id.btn_tamil, SubjectTamilActivity.class);
        // Each common subject picker is expected to have 5 lessons.
        for (int subject : new int[]{R.id.btn_tamil, R.id.btn_english, R.id.btn_maths, R.id.btn_science, R.id.btn_social}) {
            checkLessons(open(sentFrom(subjects, subject)), 5);
        }
        SubjectEnglishActivity papers = clickTo(launch(), R.id.btn_english, SubjectEnglishActivity.class);
        // Previous papers: group 2 has 7 lessons, group 4 has 5 and VAO 2.
        checkLessons(open(sentFrom(papers, R.id.btn_grouptwo)), 7);
        checkLessons(open(sentFrom(papers, R.id.btn_groupfour)), 5);
        checkLessons(open(sentFrom(papers, R.id.btn_vao)), 2);
        // Nothing in the app opens these two screens; they take the table they are given.
        checkLessons(open(withSubject(ToldquestionsLessonActivity.class, TableDB.TABLE_tet_oldquestions)), 11);
        checkLessons(open(withSubject(TselftestquestionsLessonActivity.class, TableDB.TABLE_tet_selftestquestions)), 10);
        // Given a subject, LessonActivity keeps it; the common Tamil fallback applies only when
        // none is sent.
        checkLessons(open(withSubject(LessonActivity.class, TableDB.TABLE_tamil_science)), 5);
    }

    /**
     * Builds a launch intent by hand, with the table under "subject", for screens that no menu
     * opens.
     */
    private static Intent withSubject(Class<?> screen, String table) {
        return new Intent(context(), screen).putExtra("subject", table);
    }

    /**
     * Takes the next started intent, so each call must follow exactly one click on that menu.
     */
    private static Intent sentFrom(Activity menu, int button) {
        click(menu, button);
        return shadowOf(menu).getNextStartedActivity();
    }

    private static void checkSubject(Activity menu, int button, Class<?> screen, String table) {
        click(menu, button);
        assertEquals(table, sent(menu, screen).getStringExtra("subject"));
    }

    private static void checkReportForm(Activity menu) {
        click(menu, R.id.btn_wrong);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://"));
    }

    /** Lesson n opens the quiz on lesson n of the received table, which holds two or more questions. */
    private static void checkLessons(Activity lessons, int count) {
        // The table is read from the picker's own intent, so the check follows whatever the menu
        // sent.
        String table = lessons.getIntent().getStringExtra("subject");
        // Constructed before the count queries, as DataTest's @Before does.
        new TableDB(context());
        for (int n = 1; n <= count; n++) {
            click(lessons, LESSON_BUTTONS[n - 1]);
            Intent quiz = sent(lessons, QuestionActivityNoShuffle.class);
            assertEquals(table, quiz.getStringExtra("subject"));
            assertEquals("Lesson " + n, quiz.getStringExtra("lesson"));
            // The message names the table and lesson of a short lesson; a lesson with no rows
            // makes getScoreList return null, and the size call then throws a NullPointerException
            // instead.
            assertTrue(table + " Lesson " + n, TableDB.getScoreList(context(), table, "Lesson " + n).size() >= 2);
        }
        // Every picker, whatever its table, must also open the favourites screen.
        click(lessons, R.id.btn_favourite);
        sent(lessons, FavouriteActivity.class);
    }
}
