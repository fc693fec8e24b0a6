/*
 * Plain data holder with no logic: every field starts null, setters do no checks, and each getter
 * returns exactly what was set, with the byte arrays kept by reference rather than copied.
 * FavouriteTest fills one from a stored row, column by column, to feed FavouriteAdapter.
 */
package com.priletia.tnpscquiz.model;

/**
 * Holds one favourite question: a copy of a question row, with the table it came from, its texts
 * kept as Strings and its images as the raw bytes of the blob columns.
 */
public class ModelFavourite {
    /**
     * Free text; the dashboard passes "TNPSC" as the medium, but nothing here enforces a value.
     */
    private String medium;
    /**
     * Name of the question table the row came from; in FavouriteTest a row from the maths table is
     * shown by FavouriteAdapter under the subject "Maths".
     */
    private String tbName;
    /**
     * Lesson label in the "Lesson n" form the lesson screens send, such as "Lesson 1".
     */
    private String lesson;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String correct;
    /**
     * Kept as text, not a boolean: DataTest stores "true", TableDB.updateFavourite writes "false",
     * and getScoreListByFavourite matches the string "true".
     */
    private String favourite;
    /**
     * Also text; the tests store "0" and the quiz writes "1" after a correct answer.
     */
    private String score;
    /**
     * Raw blob bytes that may stay null: DataTest inserts favourites without setting any image and
     * the insert still succeeds.
     */
    private byte[] image_question;
    private byte[] image_option1;
    private byte[] image_option2;
    private byte[] image_option3;
    private byte[] image_option4;

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getTbName() {
        return tbName;
    }

    public void setTbName(String tbName) {
        this.tbName = tbName;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public byte[] getImage_question() {
        return image_question;
    }

    public void setImage_question(byte[] image_question) {
        this.image_question = image_question;
    }

    public byte[] getImage_option1() {
        return image_option1;
    }

    public void setImage_option1(byte[] image_option1) {
        this.image_option1 = image_option1;
    }

    public byte[] getImage_option2() {
        return image_option2;
    }

    public void setImage_option2(byte[] image_option2) {
        this.image_option2 = image_option2;
    }

    public byte[] getImage_option3() {
        return image_option3;
    }

    public void setImage_option3(byte[] image_option3) {
        this.image_option3 = image_option3;
    }

    public byte[] getImage_option4() {
        return image_option4;
    }

    public void setImage_option4(byte[] image_option4) {
        this.image_option4 = image_option4;
    }
}
