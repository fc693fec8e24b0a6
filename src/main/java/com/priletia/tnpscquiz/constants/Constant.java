/*
 * Holds string keys, one per field of a quiz question, a favourite or a score record, for example
 * "tb_name" and "total_score"; the score keys line up with the fields of ModelScore.
 */
package com.priletia.tnpscquiz.constants;

public class Constant {
    public static String ID = "id";
    public static String QUESTION = "question";
    public static String OPTION1 = "option1";
    public static String OPTION2 = "option2";
    public static String OPTION3 = "option3";
    public static String OPTION4 = "option4";
    public static String FAVOURITE = "favourite";
    public static String SCORE = "score";

    /**
     * These image keys pair one to one with the question and option keys above.
     */
    public static String IMAGE_QUESTION = "image_question";
    public static String IMAGE_OPTION1 = "image_option1";
    public static String IMAGE_OPTION2 = "image_option2";
    public static String IMAGE_OPTION3 = "image_option3";
    public static String IMAGE_OPTION4 = "image_option4";

    public static String MEDIUM = "medium";
    public static String TB_NAME = "tb_name";
    public static String SCORE_DATE = "score_date";
    public static String TOTAL_TIME = "total_time";
    public static String CORRECT = "correct";
    public static String WRONG = "wrong";
    public static String TOTAL_SCORE = "total_score";
    public static String LESSON = "lesson";
    public static String IMAGE = "image";
}
