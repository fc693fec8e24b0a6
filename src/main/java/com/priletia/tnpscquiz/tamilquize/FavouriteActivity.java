/*
 * Runs a timed quiz over the question rows whose favourite column holds 'true', reading them
 * through one cursor on a read-only handle to the bundled "Question" database. onCreate opens the
 * database, wires the views, starts a running clock and shows the first row, keeping counter equal
 * to the cursor position plus one. An option tap writes a 1 or 0 score for the current question
 * through TableDB, and after a short delay a posted step moves the cursor forward and calls
 * getData. Removing a favourite re-runs the query and re-positions the cursor. After the last row
 * the step opens ScoreActivity with the counts and the elapsed time.
 */
package com.priletia.tnpscquiz.tamilquize;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.constants.Constant;
import com.priletia.tnpscquiz.extra.SoundEffect;
import com.priletia.tnpscquiz.model.ModelQuestion;
import com.priletia.tnpscquiz.sqlite.TableDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FavouriteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Single cursor over the favourite rows, shared by getData, the next and previous steps and
     * the remove-favourite handler; its position decides which question is on screen.
     */
    private Cursor cursor;

    /**
     * Values of the row under the cursor, refreshed by getData; question doubles as the key for
     * the score and favourite updates, and correct is matched against the button text.
     */
    String medium;
    String tableName;
    String lessonName;
    String question;
    String option1;
    String option2;
    String option3;
    String option4;
    String correct;
    byte[] byte_question = null;
    byte[] byte_option1 = null;
    byte[] byte_option2 = null;
    byte[] byte_option3 = null;
    byte[] byte_option4 = null;

    TextView tv_header;
    TextView tv_timer;
    TextView tv_noData;
    RelativeLayout rel_data;
    TextView tv_question;
    TextView tv_totalQuestion;
    ImageView img_question;
    LinearLayout lin_option1;
    LinearLayout lin_option2;
    LinearLayout lin_option3;
    LinearLayout lin_option4;
    ImageView img_option1;
    ImageView img_option2;
    ImageView img_option3;
    ImageView img_option4;

    Button btn_optionA;
    Button btn_optionB;
    Button btn_optionC;
    Button btn_optionD;

    ProgressBar pb_score;
    ImageView img_left;
    ImageView img_right;
    ImageView img_draw;
    ImageView img_favourite;

    private SQLiteDatabase db;

    /**
     * Running tallies for this session only, passed to ScoreActivity; going back and answering
     * again adds to them a second time.
     */
    int correctValue = 0;
    int wrongValue = 0;
    /**
     * Last clock text written by updateTimerThread, in m:ss form, handed to ScoreActivity as the
     * total time.
     */
    String totalTime = "";
    long startTime = 0L;
    Handler handler = new Handler();
    /**
     * Count of favourites when the screen opened; removing a favourite changes the cursor count
     * but not this value.
     */
    public static int total_question = 0;
    long timeInMilliseconds = 0L;
    /**
     * Added to the elapsed uptime by the clock; nothing here changes it from zero, so the clock
     * shows time since onCreate.
     */
    long timeSwapBuff = 0L;
    long updatedTime = 0L;

    ArrayList<ModelQuestion> questionArrayList = new ArrayList<>();
    /**
     * query is filled by shuffleDatabase before onCreate runs it; despite that name the row order
     * is whatever the database returns.
     */
    String SELECT_SQL = "SELECT * FROM";
    String query = "";
    /**
     * One-based number of the question on screen, kept as cursor position plus one; 0 until the
     * first row is shown.
     */
    int counter = 0;

    /**
     * Holds the four option texts in shuffled order for text-only questions; cleared on each
     * getData.
     */
    ArrayList<String> allAnswers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        getSupportActionBar().hide();
        SoundEffect.getInstance().init(this);

        // A TableDB is created before the database file is opened, and the updates below go
        // through TableDB's static methods rather than this read-only handle.
        new TableDB(FavouriteActivity.this);
        openDatabase();
        InitializeControls();
        InitializeControlsAction();

        //----------Timer

        startTime = SystemClock.uptimeMillis();
        // Zero delay starts the clock at once; it keeps re-posting itself until onDestroy clears
        // the handler.
        handler.postDelayed(updateTimerThread, 0);

        //-----------

        AnimateObject();

        // Builds the favourite query; it has to run before rawQuery, which would otherwise get the
        // empty query string.
        shuffleDatabase();
        cursor = db.rawQuery(query, null);
        // Each row is one favourite, so the count is both the total shown after the slash and the
        // progress bar maximum.
        total_question = cursor.getCount();
        if (cursor.getCount() > 0) {
            rel_data.setVisibility(View.VISIBLE);
            tv_noData.setVisibility(View.GONE);
            tv_totalQuestion.setText("/" + cursor.getCount());
            // getData reads from the current row, so the cursor must be placed on the first row
            // before it is called.
            cursor.moveToFirst();

            getData();

            // With counter at 1 the label reads, for 7 favourites, "1/7", replacing the "/7" set
            // just above.
            counter = counter + 1;

            tv_totalQuestion.setText(counter + "/" + cursor.getCount());

            pb_score.setMax(cursor.getCount());
            pb_score.setProgress(counter);


        } else {
            rel_data.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer and any pending next-question step stop with the screen, and the favourites
        // cursor and database are released.
        handler.removeCallbacksAndMessages(null);
        cursor.close();
        db.close();
        super.onDestroy();
    }

    private Context getContext() {
        return FavouriteActivity.this;
    }


    /**
     * Builds the path to the app's databases folder and opens the file named "Question" read-only;
     * a missing file makes openDatabase throw and onCreate fail.
     */
    private void openDatabase() {
        String DB_PATH;
        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = getApplicationInfo().dataDir + "/databases/";

        } else {
            DB_PATH = "/data/data/" + getPackageName() + "/databases/";

        }

        db = SQLiteDatabase.openDatabase(DB_PATH + "Question", null, SQLiteDatabase.OPEN_READONLY);

    }

    /**
     * Only builds the SQL text in query; nothing is executed here. The result is SELECT * FROM
     * favourite Where <favourite column> like 'true'.
     */
    private void shuffleDatabase() {

        query = SELECT_SQL +
                " favourite" + " Where " + Constant.FAVOURITE +
                " like 'true'";

        Log.e("Select Query", query);
    }

    private void InitializeControls() {

        tv_timer = (TextView) findViewById(R.id.tv_timer);

        tv_header = (TextView) findViewById(R.id.tv_header);
        pb_score = (ProgressBar) findViewById(R.id.pb_score);
        tv_noData = (TextView) findViewById(R.id.tv_noData);
        rel_data = (RelativeLayout) findViewById(R.id.rel_data);
        tv_totalQuestion = (TextView) findViewById(R.id.tv_totalQuestion);
        tv_question = (TextView) findViewById(R.id.tv_question);
        img_question = (ImageView) findViewById(R.id.img_question);
        img_option1 = (ImageView) findViewById(R.id.img_option1);
        img_option2 = (ImageView) findViewById(R.id.img_option2);
        img_option3 = (ImageView) findViewById(R.id.img_option3);
        img_option4 = (ImageView) findViewById(R.id.img_option4);
        lin_option1 = (LinearLayout) findViewById(R.id.lin_option1);
        lin_option2 = (LinearLayout) findViewById(R.id.lin_option2);
        lin_option3 = (LinearLayout) findViewById(R.id.lin_option3);
        lin_option4 = (LinearLayout) findViewById(R.id.lin_option4);
        img_left = (ImageView) findViewById(R.id.img_left);
        img_right = (ImageView) findViewById(R.id.img_right);
        img_favourite = (ImageView) findViewById(R.id.img_favourite);
        img_draw = (ImageView) findViewById(R.id.img_draw);

        btn_optionA = (Button) findViewById(R.id.btn_optionA);
        btn_optionB = (Button) findViewById(R.id.btn_optionB);
        btn_optionC = (Button) findViewById(R.id.btn_optionC);
        btn_optionD = (Button) findViewById(R.id.btn_optionD);


    }

    /**
     * Rewrites each run of letters as an initial capital followed by lower case; CASE_INSENSITIVE
     * lets [a-z] also match capitals. For "sCIENCE part" the result is "Science Part"; digits and
     * underscores stay as they are.
     */
    private String makeCapital(String text) {

        StringBuffer stringbf = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find())
            matcher.appendReplacement(stringbf, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());

        return matcher.appendTail(stringbf).toString();
    }

    private void InitializeControlsAction() {

        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);
        img_favourite.setOnClickListener(this);
        img_draw.setOnClickListener(this);

        btn_optionA.setOnClickListener(this);
        btn_optionB.setOnClickListener(this);
        btn_optionC.setOnClickListener(this);
        btn_optionD.setOnClickListener(this);


    }

    /**
     * Option taps score the current question and schedule the move on; arrows move without
     * scoring, the pen opens DrawActivity, and the heart clears the favourite flag.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_optionA:
                makeSound();

                // All four buttons stop taking clicks until getData re-enables them, so a second
                // tap counts nothing.
                setClickableFalse(btn_optionB, btn_optionC, btn_optionD);
                btn_optionA.setClickable(false);

                // Right or wrong is decided by comparing the button's text with the correct
                // column, so it still works after the options are shuffled.
                if (btn_optionA.getText().toString().equals(correct)) {
                    correctValue = correctValue + 1;
                    btn_optionA.setBackgroundResource(R.drawable.bg_question_correct);
                    storeScore("1", question);
                    // A right answer moves on after 100 ms.
                    nextQuestion1(100);
                } else {
                    wrongValue = wrongValue + 1;
                    btn_optionA.setBackgroundResource(R.drawable.bg_question_wrong);
                    // A wrong answer also lights and animates whichever other button holds the
                    // right text, and the 2000 ms delay leaves that on screen before the next
                    // question.
                    correctAnimation(btn_optionB, btn_optionC, btn_optionD);
                    storeScore("0", question);

                    nextQuestion2(2000);
                }
                break;

            case R.id.btn_optionB:
                makeSound();

                setClickableFalse(btn_optionA, btn_optionC, btn_optionD);
                btn_optionB.setClickable(false);

                if (btn_optionB.getText().toString().equals(correct)) {
                    correctValue = correctValue + 1;
                    btn_optionB.setBackgroundResource(R.drawable.bg_question_correct);
                    storeScore("1", question);

                    nextQuestion1(100);
                } else {
                    wrongValue = wrongValue + 1;
                    btn_optionB.setBackgroundResource(R.drawable.bg_question_wrong);
                    correctAnimation(btn_optionA, btn_optionC, btn_optionD);
                    storeScore("0", question);

                    nextQuestion2(2000);
                }
                break;

            case R.id.btn_optionC:
                makeSound();

                setClickableFalse(btn_optionA, btn_optionB, btn_optionD);
                btn_optionC.setClickable(false);

                if (btn_optionC.getText().toString().equals(correct)) {
                    correctValue = correctValue + 1;
                    btn_optionC.setBackgroundResource(R.drawable.bg_question_correct);
                    storeScore("1", question);
                    nextQuestion1(100);
                } else {
                    wrongValue = wrongValue + 1;
                    btn_optionC.setBackgroundResource(R.drawable.bg_question_wrong);
                    correctAnimation(btn_optionA, btn_optionB, btn_optionD);
                    storeScore("0", question);
                    nextQuestion2(2000);
                }
                break;

            case R.id.btn_optionD:
                makeSound();

                setClickableFalse(btn_optionA, btn_optionB, btn_optionC);
                btn_optionD.setClickable(false);

                if (btn_optionD.getText().toString().equals(correct)) {
                    correctValue = correctValue + 1;
                    btn_optionD.setBackgroundResource(R.drawable.bg_question_correct);
                    storeScore("1", question);
                    nextQuestion1(100);
                } else {
                    wrongValue = wrongValue + 1;
                    btn_optionD.setBackgroundResource(R.drawable.bg_question_wrong);
                    correctAnimation(btn_optionA, btn_optionB, btn_optionC);
                    storeScore("0", question);
                    nextQuestion2(2000);
                }
                break;

            case R.id.img_left:
                makeSound();
                previousQuestion();
                break;

            case R.id.img_right:
                makeSound();
                // Skips ahead through the same step as a right answer, with no score written; on
                // the last row it goes straight to ScoreActivity.
                nextQuestion1(100);
                break;

            case R.id.img_draw:
                // Drawing opens on top without touching the cursor or the clock, so the quiz
                // resumes where it was.
                Intent intent = new Intent(getContext(), DrawActivity.class);
                startActivity(intent);
                break;

            case R.id.img_favourite:
                makeSound();
                // Sets the favourite column to "false" for the row whose question text matches the
                // one on screen.
                boolean success = TableDB.updateFavourite(getContext(), "favourite", Constant.FAVOURITE, "false", question);
                if (success) {
                    // Worked example: on question 3 of 5 (position 2), counter drops to 2, requery
                    // leaves 4 rows, position 1 is chosen, and nextQuestion1 moves to position 2
                    // and shows "3/4". Removing the last of 5 lands on position 3, the new last
                    // row, so the step opens ScoreActivity; removing the first sets position -1,
                    // and the step moves to row 0.
                    counter = counter - 1;
                    pb_score.setProgress(counter);

                    Toast.makeText(getContext(), "Favourite removed.", Toast.LENGTH_LONG).show();
                    // The query is re-run so the removed row drops out and getCount reflects the
                    // remaining favourites. requery leaves the cursor before the first row, so it
                    // is put back on the row before the removed one's slot: nextQuestion1 then
                    // shows the favourite that followed the removed one.
                    cursor.requery();
                    cursor.moveToPosition(counter - 1);
                    pb_score.setMax(cursor.getCount());
                    Log.e("Record", cursor.getCount() + "=>");
                    // No favourites left: the quiz is left for LessonActivity instead of showing
                    // an empty question.
                    if (cursor.getCount() == 0) {
                        Intent intent1 = new Intent(getContext(), LessonActivity.class);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        startActivity(intent1);
                        finish();
                    } else {
                        nextQuestion1(100);
                    }

                }
                break;
        }

    }

    /**
     * Blocks the three buttons that were not tapped; the tapped one is blocked by its own case.
     */
    private void setClickableFalse(View v1, View v2, View v3) {
        v1.setClickable(false);
        v2.setClickable(false);
        v3.setClickable(false);
    }

    /**
     * Re-enables all four buttons and resets their backgrounds, clearing the right and wrong
     * colours from the last answer.
     */
    private void setClickableTrue(View v1, View v2, View v3, View v4) {
        v1.setClickable(true);
        v2.setClickable(true);
        v3.setClickable(true);
        v4.setClickable(true);

        v1.setBackgroundResource(R.drawable.bg_option);
        v2.setBackgroundResource(R.drawable.bg_option);
        v3.setBackgroundResource(R.drawable.bg_option);
        v4.setBackgroundResource(R.drawable.bg_option);

    }

    private void setAllClickableFalse(View v1, View v2, View v3, View v4) {
        v1.setClickable(false);
        v2.setClickable(false);
        v3.setClickable(false);
        v4.setClickable(false);
    }

    private void setAllClickableTrue(View v1, View v2, View v3, View v4) {
        v1.setClickable(true);
        v2.setClickable(true);
        v3.setClickable(true);
        v4.setClickable(true);
    }

    /**
     * Checks v1, then v2; if neither holds the correct text, v3 is lit and animated without being
     * checked. The callers pass the three buttons the user did not tap.
     */
    private void correctAnimation(Button v1, Button v2, Button v3) {


        Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.correct);

        if (v1.getText().toString().equals(correct)) {
            v1.setBackgroundResource(R.drawable.bg_question_correct);
            v1.startAnimation(animTranslate);
        } else if (v2.getText().toString().equals(correct)) {
            v2.setBackgroundResource(R.drawable.bg_question_correct);
            v2.startAnimation(animTranslate);
        } else {
            v3.setBackgroundResource(R.drawable.bg_question_correct);
            v3.startAnimation(animTranslate);
        }


    }

    /**
     * Shows the row under the cursor: clears the last images, resets the buttons and animation,
     * reads text columns 0 to 8 and image blobs 11 to 15, then sets the header. The cursor must
     * sit on a valid row; any failure is caught and logged, leaving the screen partly updated.
     */
    public void getData() {

        // Resource 0 clears the image views, so pictures from the last question do not stay when
        // this row has none.
        img_question.setImageResource(0);
        img_option1.setImageResource(0);
        img_option2.setImageResource(0);
        img_option3.setImageResource(0);
        img_option4.setImageResource(0);
        byte_question = null;
        byte_option1 = null;
        byte_option2 = null;
        byte_option3 = null;
        byte_option4 = null;

        allAnswers.clear();
        // Buttons become clickable again here, which is why the option handlers can block them
        // until the next question loads.
        setClickableTrue(btn_optionA, btn_optionB, btn_optionC, btn_optionD);

        AnimateObject();

        try {

            medium = cursor.getString(0);
            tableName = cursor.getString(1);
            lessonName = cursor.getString(2);
            question = cursor.getString(3);
            option1 = cursor.getString(4);
            option2 = cursor.getString(5);
            option3 = cursor.getString(6);
            option4 = cursor.getString(7);
            correct = cursor.getString(8);

            Log.e("medium", medium);
            Log.e("tableName", tableName);
            Log.e("lessonName", lessonName);
            Log.e("Question", question);
            Log.e("Correct", correct);

            /*=======================================SHOW IMAGE================================*/
            try {

                // A null blob means no picture for that slot; column 11 is the question image and
                // 12 to 15 are options one to four.
                byte_question = cursor.getBlob(11);
                byte_option1 = cursor.getBlob(12);
                byte_option2 = cursor.getBlob(13);
                byte_option3 = cursor.getBlob(14);
                byte_option4 = cursor.getBlob(15);
                // Only when all five image slots are empty are the options shuffled; one picture
                // of any kind keeps the stored order.
                if (byte_question == null && byte_option1 == null && byte_option2 == null && byte_option3 == null && byte_option4 == null) {

                    // Text-only question: shuffle the answers

                    allAnswers.clear();
                    allAnswers.add(option1);
                    allAnswers.add(option2);
                    allAnswers.add(option3);
                    allAnswers.add(option4);
                    Collections.shuffle(allAnswers);

                    tv_question.setText(question);
                    btn_optionA.setText(allAnswers.get(0));
                    btn_optionB.setText(allAnswers.get(1));
                    btn_optionC.setText(allAnswers.get(2));
                    btn_optionD.setText(allAnswers.get(3));

                } else {

                    // Question with images: keep the answer order and show the images

                    tv_question.setText(question);
                    // Stored order is kept so the option pictures stay next to their matching
                    // buttons.
                    btn_optionA.setText(option1);
                    btn_optionB.setText(option2);
                    btn_optionC.setText(option3);
                    btn_optionD.setText(option4);

                    if (byte_question != null) {
                        // decodeByteArray returns null for bytes it cannot decode, and the image
                        // view is then left empty.
                        Bitmap bmp = BitmapFactory.decodeByteArray(byte_question, 0, byte_question.length);
                        Log.e("byte_question", byte_question + "=>");
                        Log.e("Bitmap", bmp + "=>");
                        img_question.setImageBitmap(bmp);
                    }

                    if (byte_option1 != null) {
                        Bitmap bmp = BitmapFactory.decodeByteArray(byte_option1, 0, byte_option1.length);
                        Log.e("byte_option1", byte_option1 + "=>");
                        Log.e("Bitmap", bmp + "=>");
                        img_option1.setImageBitmap(bmp);
                    }

                    if (byte_option2 != null) {
                        Bitmap bmp = BitmapFactory.decodeByteArray(byte_option2, 0, byte_option2.length);
                        Log.e("byte_option2", byte_option2 + "=>");
                        Log.e("Bitmap", bmp + "=>");
                        img_option2.setImageBitmap(bmp);
                    }

                    if (byte_option3 != null) {
                        Bitmap bmp = BitmapFactory.decodeByteArray(byte_option3, 0, byte_option3.length);
                        Log.e("byte_option3", byte_option3 + "=>");
                        Log.e("Bitmap", bmp + "=>");
                        img_option3.setImageBitmap(bmp);
                    }
                    if (byte_option4 != null) {
                        Bitmap bmp = BitmapFactory.decodeByteArray(byte_option4, 0, byte_option4.length);
                        Log.e("byte_option4", byte_option4 + "=>");
                        Log.e("Bitmap", bmp + "=>");
                        img_option4.setImageBitmap(bmp);
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // Header subject is the part after the first underscore in the table name, e.g.
            // "quiz_history" gives "History". A name without an underscore throws here, the outer
            // catch logs it, and the header and favourite icon keep their old state.
            String[] sub = tableName.split("_");
            tv_header.setText(medium + ", " + makeCapital(sub[1]) + ", " + lessonName);

            // Rows here are all favourites, so the icon is reset for each question; a tap always
            // means removal.
            img_favourite.setBackgroundResource(R.drawable.fav_normal);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the advance after the given delay so the answer colours stay visible. From the last
     * row it opens ScoreActivity with the tallies and clock text and closes this screen; otherwise
     * it steps one row, updates the label and progress, and redraws.
     */
    private void nextQuestion1(int timer) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    if (cursor.isLast()) {
                        Intent intent = new Intent(getContext(), ScoreActivity.class);
                        intent.putExtra("totalTime", totalTime);
                        intent.putExtra("isFavourite", true);
                        intent.putExtra("correct", correctValue);
                        intent.putExtra("wrong", wrongValue);
                        startActivity(intent);
                        finish();

                    } else {
                        // Always true in this branch; the cursor and counter move together so the
                        // label stays position plus one.
                        if (!cursor.isLast()) {
                            cursor.moveToNext();
                            counter = counter + 1;
                            tv_totalQuestion.setText(counter + "/" + cursor.getCount());
                            pb_score.setProgress(counter);
                        }
                        getData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, timer);
    }

    /**
     * Same advance as nextQuestion1, used after a wrong answer with the longer delay; the two must
     * stay in step if either is changed.
     */
    private void nextQuestion2(int timer) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    if (cursor.isLast()) {
                        Intent intent = new Intent(getContext(), ScoreActivity.class);
                        intent.putExtra("totalTime", totalTime);
                        intent.putExtra("isFavourite", true);
                        intent.putExtra("correct", correctValue);
                        intent.putExtra("wrong", wrongValue);
                        startActivity(intent);
                        finish();

                    } else {
                        if (!cursor.isLast()) {
                            cursor.moveToNext();
                            counter = counter + 1;
                            tv_totalQuestion.setText(counter + "/" + cursor.getCount());
                            pb_score.setProgress(counter);
                        }
                        getData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, timer);
    }

    /**
     * Steps back one row and redraws with no delay; on the first row it only logs. Earlier scores
     * and tallies are kept.
     */
    protected void previousQuestion() {

        if (cursor.isFirst()) {
            Log.e("First record", "true");
        } else {

            cursor.moveToPrevious();
            counter = counter - 1;
            tv_totalQuestion.setText(counter + "/" + cursor.getCount());
            pb_score.setProgress(counter);
            getData();
        }

    }


    /**
     * Resets button A's background and replays the slide-in animation on the four option rows.
     */
    private void AnimateObject() {

        btn_optionA.setBackgroundResource(R.drawable.bg_option);

        animation_left(lin_option1);
        animation_left(lin_option2);
        animation_left(lin_option3);
        animation_left(lin_option4);

    }

    /**
     * Score is written to the lesson's own table, named by the current row's tableName, matching
     * the row by question text.
     */
    private void storeScore(String scoreVal, String question) {

        boolean success = TableDB.updateQuestionByQuestion(this, tableName, Constant.SCORE, scoreVal, question);
        Log.e("Store score", "success : " + success);

    }

    private void makeSound() {
        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }

    /**
     * Loads the translate animation and restarts it on all four option rows; clearAnimation first
     * ends any run still in progress.
     */
    private void animation_left(View v) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();

        lin_option1.clearAnimation();
        lin_option1.startAnimation(anim);
        lin_option2.clearAnimation();
        lin_option2.startAnimation(anim);
        lin_option3.clearAnimation();
        lin_option3.startAnimation(anim);
        lin_option4.clearAnimation();
        lin_option4.startAnimation(anim);

    }

    //----------------------------Timer

    private Runnable updateTimerThread = new Runnable() {

        @Override
        public void run() {

            // Uptime is used so the clock does not jump if the wall clock is changed.
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;

            // Example: 125430 ms gives secs 125, mins 2, secs 5, shown as "2:05"; minutes are not
            // capped at 59.
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            int milliseconds = (int) (updatedTime % 1000);
            tv_timer.setText("" + mins + ":" + String.format("%02d", secs));

            totalTime = "" + mins + ":" + String.format("%02d", secs);

            // Re-posts itself with no delay, so the clock is redrawn on every pass of the main
            // thread's queue until onDestroy removes it.
            handler.postDelayed(this, 0);
        }

    };


}
