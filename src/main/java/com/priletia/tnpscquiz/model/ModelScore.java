/*
 * Carries one saved quiz score as plain Strings, set and read through getters and setters with no
 * checks, so each field stays null until its setter runs.
 */
package com.priletia.tnpscquiz.model;

import android.content.Context;

public class ModelScore {
    Context context;
    /**
     * ScoreAdapter shows the second "_"-separated part of this name as the subject, so
     * "tb_history" displays "history" after firstCharCaps.
     */
    private String tbName;
    private String scoreDate;
    private String totalTime;
    /**
     * correct, wrong and totalScore are kept as text, so any arithmetic on them needs parsing
     * first.
     */
    private String correct;
    private String wrong;
    private String totalScore;
    private String lesson;

    public String getTbName() {
        return tbName;
    }

    public void setTbName(String tbName) {
        this.tbName = tbName;
    }

    public String getScoreDate() {
        return scoreDate;
    }

    public void setScoreDate(String scoreDate) {
        this.scoreDate = scoreDate;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getWrong() {
        return wrong;
    }

    public void setWrong(String wrong) {
        this.wrong = wrong;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }
}
