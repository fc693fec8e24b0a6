package com.priletia.tnpscquiz.tamilquize;

/**
 * Lesson picker of the common subject science; SubjectTamilActivity sends its table as "subject".
 */
public class TscienceLessonActivity extends LessonActivity {
}
