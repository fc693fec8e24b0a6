package com.priletia.tnpscquiz.tamilquize;

/**
 * Lesson picker of the common subject tamil; SubjectTamilActivity sends its table as "subject".
 */
public class TtamilLessonActivity extends LessonActivity {
}
