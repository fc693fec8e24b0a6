package com.priletia.tnpscquiz.tamilquize;

/**
 * Lesson picker of the common subject maths; SubjectTamilActivity sends its table as "subject".
 */
public class TmathsLessonActivity extends LessonActivity {
}
