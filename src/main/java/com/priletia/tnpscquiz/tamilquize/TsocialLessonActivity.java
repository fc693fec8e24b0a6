package com.priletia.tnpscquiz.tamilquize;

/**
 * Lesson picker of the common subject social; SubjectTamilActivity sends its table as "subject".
 */
public class TsocialLessonActivity extends LessonActivity {
}
