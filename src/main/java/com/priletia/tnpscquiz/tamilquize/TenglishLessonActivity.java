package com.priletia.tnpscquiz.tamilquize;

/**
 * Lesson picker of the common subject english; SubjectTamilActivity sends its table as "subject".
 */
public class TenglishLessonActivity extends LessonActivity {
}
