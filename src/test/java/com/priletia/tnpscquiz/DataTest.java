/*
 * Exercises TableDB's static queries and DatabaseHelper against the bundled SQLite database on a
 * Robolectric context. The @Before method constructs TableDB so the database file is in place
 * before each test. The two helpers build score or favourite rows with only the columns these
 * queries use. The tests pin down counts, orderings and the null results the screens depend on: a
 * query that finds no row returns null rather than an empty list, and insert, update and delete
 * calls return true when they succeed.
 */
package com.priletia.tnpscquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.priletia.tnpscquiz.model.ModelFavourite;
import com.priletia.tnpscquiz.model.ModelScore;
import com.priletia.tnpscquiz.sqlite.DatabaseHelper;
import com.priletia.tnpscquiz.sqlite.TableDB;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/** TableDB and DatabaseHelper on the bundled database, as the screens call them. */
public class DataTest extends ScreenTestBase {

    @Before
    public void openDatabase() {
        // The instance is discarded; only the constructor's side effect of putting the database in
        // place matters.
        new TableDB(context());
    }

    /**
     * Every column is text, counts and time included; correct and total_score both take total, so
     * rows differ only in table, lesson, date and total.
     */
    private static void score(String tbName, String lesson, String date, String total) {
        ModelScore row = new ModelScore();
        row.setTbName(tbName);
        row.setLesson(lesson);
        row.setScoreDate(date);
        row.setTotalTime("0:10");
        row.setCorrect(total);
        row.setWrong("1");
        row.setTotalScore(total);
        // Asserting the returned flag makes a failed insert fail here rather than at a later
        // count.
        assertTrue(TableDB.insertRecord(context(), row, "score"));
    }

    private static ModelFavourite favourite(String question) {
        ModelFavourite row = new ModelFavourite();
        row.setTbName(TableDB.TABLE_tamil_science);
        row.setQuestion(question);
        row.setFavourite("true");
        row.setScore("0");
        return row;
    }

    @Test
    public void bundledDatabaseIsCopiedOnceAndReadWhole() {
        // The copy is stored under the app's databases directory with the name "Question".
        File copy = new File(context().getApplicationInfo().dataDir + "/databases/Question");
        assertTrue(copy.exists());
        // The image row comes last; its blobs read as null and do not cut the list short.
        assertEquals(11, TableDB.getQuestionList(context(), TableDB.TABLE_tamil_maths).size());
        assertNull(TableDB.getQuestionList(context(), "favourite"));

        // One score row is added, then TableDB is constructed again; the count staying 1 shows the
        // second construction did not copy the bundled file over the saved data.
        score(TableDB.TABLE_tamil_maths, "Lesson 1", "01-01-2026 10:00", "2");
        new TableDB(context());
        assertEquals(1, TableDB.getQuestionList(context(), "score").size());
    }

    @Test
    public void questionsAreFoundByLessonAndIdAndUpdated() {
        // The old TET questions hold two rows for "Lesson 1", both tagged with that lesson.
        ArrayList<HashMap<String, String>> lesson1 = TableDB.getScoreList(context(), TableDB.TABLE_tet_oldquestions, "Lesson 1");
        assertEquals(2, lesson1.size());
        assertEquals("Lesson 1", lesson1.get(1).get("lesson"));
        String id = lesson1.get(0).get("id");
        String question = lesson1.get(0).get("question");

        // Row 0 is updated once by id and once by its question text, then read back by id; the
        // other row of the lesson still has score "0", so the update by id touched one row only.
        assertTrue(TableDB.updateQuestionById(context(), TableDB.TABLE_tet_oldquestions, "score", "1", id));
        assertTrue(TableDB.updateQuestionByQuestion(context(), TableDB.TABLE_tet_oldquestions, "favourite", "true", question));
        HashMap<String, String> row = TableDB.getQuestionFromId(context(), TableDB.TABLE_tet_oldquestions, id).get(0);
        assertEquals("1", row.get("score"));
        assertEquals("true", row.get("favourite"));
        assertEquals("0", TableDB.getQuestionFromId(context(), TableDB.TABLE_tet_oldquestions, lesson1.get(1).get("id")).get(0).get("score"));
        // A lesson with no rows gives null.
        assertNull(TableDB.getScoreList(context(), TableDB.TABLE_tet_oldquestions, "Lesson 12"));
    }

    @Test
    public void scoreRowsAreListedFoundUpdatedAndDeleted() {
        // Three rows are inserted out of date order across two tables; the score_date strings sort
        // as text in time order.
        score(TableDB.TABLE_tamil_maths, "Lesson 1", "2026-01-01 10:00", "2");
        score(TableDB.TABLE_tamil_maths, "Lesson 1", "2026-01-03 10:00", "1");
        score(TableDB.TABLE_english, "Lesson 1", "2026-01-02 10:00", "0");

        // Newest score_date first, oldest last, whichever table the row belongs to.
        ArrayList<HashMap<String, String>> desc = TableDB.getScoreListInDesc(context(), "score");
        assertEquals("2026-01-03 10:00", desc.get(0).get("score_date"));
        assertEquals("2026-01-01 10:00", desc.get(2).get("score_date"));
        // Filters on tb_name: two of the three rows are maths.
        assertEquals(2, TableDB.getQuestionFromTable(context(), "score", TableDB.TABLE_tamil_maths).size());

        // The row is chosen by table, lesson and date together, so the other maths "Lesson 1" row
        // keeps total_score "2", as the next reads check.
        assertTrue(TableDB.updateScoreByDate(context(), "score", TableDB.TABLE_tamil_maths, "Lesson 1",
                "2026-01-03 10:00", "total_score", "9"));
        ArrayList<HashMap<String, String>> found = TableDB.getScoreFromDate(context(), "score",
                TableDB.TABLE_tamil_maths, "Lesson 1", "2026-01-03 10:00");
        assertEquals(1, found.size());
        assertEquals("9", found.get(0).get("total_score"));
        assertEquals("2", TableDB.getScoreFromDate(context(), "score", TableDB.TABLE_tamil_maths, "Lesson 1",
                "2026-01-01 10:00").get(0).get("total_score"));

        // updateScore has no condition: it sets wrong on every row of the table.
        assertTrue(TableDB.updateScore(context(), "score", "wrong", "0"));
        for (HashMap<String, String> row : TableDB.getQuestionList(context(), "score")) {
            assertEquals("0", row.get("wrong"));
        }
        // After deleting everything, reading the table gives null again.
        assertTrue(TableDB.deleteAllRecord(context(), "score"));
        assertNull(TableDB.getQuestionList(context(), "score"));
    }

    @Test
    public void favouritesAreStoredOnceUnmarkedAndDeleted() {
        assertTrue(TableDB.insertFavourite(context(), favourite("What's the boiling point of water?"), "favourite"));
        // The same question text is refused and false is returned, so three inserts leave two
        // rows.
        assertFalse(TableDB.insertFavourite(context(), favourite("What's the boiling point of water?"), "favourite"));
        assertTrue(TableDB.insertFavourite(context(), favourite("Which planet is red?"), "favourite"));
        assertEquals(2, TableDB.getQuestionList(context(), "favourite").size());

        // Unmarking keeps the row; it only drops out of getScoreListByFavourite's "true" filter,
        // as the last count shows.
        assertTrue(TableDB.updateFavourite(context(), "favourite", "favourite", "false", "What's the boiling point of water?"));
        ArrayList<HashMap<String, String>> marked = TableDB.getScoreListByFavourite(context(), "favourite", "true");
        assertEquals(1, marked.size());
        assertEquals("Which planet is red?", marked.get(0).get("question"));

        // deleteValuesFromID accepts any where clause with bound arguments, here a match on the
        // question text.
        assertTrue(new DatabaseHelper(context()).deleteValuesFromID("favourite", "question = ?", new String[]{"Which planet is red?"}));
        assertNull(TableDB.getScoreListByFavourite(context(), "favourite", "true"));
        assertEquals(1, TableDB.getQuestionList(context(), "favourite").size());
    }
}
