/*
 * Reuses the parent lesson picker unchanged; after the parent's onCreate it only falls back to the
 * common Tamil table when the launching intent has no "subject".
 */
package com.priletia.tnpscquiz.tamilquize;

import android.os.Bundle;

import com.priletia.tnpscquiz.sqlite.TableDB;

/**
 * Lesson picker of the common subjects: five lesson buttons that open QuestionActivityNoShuffle
 * with the received "subject", and a favourite button. That is the group 4 picker's screen and
 * flow, so it is used as it stands.
 */
public class LessonActivity extends Ttnpscgroup4questionsLessonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FavouriteActivity opens this screen with no "subject"; its lessons then use common Tamil.
        if (getIntent().getStringExtra("subject") == null) {
            // Set after super.onCreate, so lesson buttons pressed later send this table;
            // FavouriteTest expects lesson 1 then to open TABLE_tamil with "Lesson 1".
            subject = TableDB.TABLE_tamil;
        }
    }
}
