package com.priletia.tnpscquiz.tamilquize;

/**
 * Lesson picker of the common subjects: five lesson buttons that open QuestionActivityNoShuffle
 * with the received "subject", and a favourite button. That is the group 4 picker's screen and
 * flow, so it is used as it stands.
 */
public class LessonActivity extends Ttnpscgroup4questionsLessonActivity {
}
