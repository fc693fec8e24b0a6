/*
 * Runs a timed multiple-choice quiz over the questions of one lesson, read in table order from a
 * read-only SQLite file, with answers scored against the row's correct column. onCreate opens the
 * database, starts the clock, binds the views, builds the query from the intent extras and shows
 * the first row through getData. Each answer tap disables the options, records a score through
 * TableDB and posts a delayed step that either moves the shared cursor to the next row or opens
 * ScoreActivity with the counts and elapsed time. The cursor c is the single position in the quiz,
 * and counter mirrors it as a 1-based index for the "n/total" label and progress bar. The clock
 * and the delayed steps share one Handler, which onDestroy clears before closing the cursor and
 * database.
 */
package com.priletia.tnpscquiz.tamilquize;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.constants.Constant;
import com.priletia.tnpscquiz.extra.ConnectionDetector;
import com.priletia.tnpscquiz.extra.SoundEffect;
import com.priletia.tnpscquiz.model.ModelFavourite;
import com.priletia.tnpscquiz.sqlite.TableDB;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Quiz screen that walks the lesson's rows in the order the query returns them, with arrows to
 * move freely and four option buttons whose text is matched against the answer.
 */
public class QuestionActivityNoShuffle extends AppCompatActivity implements View.OnClickListener {

    Button btn_home, btn_pause, btn_rate, btn_shuffle, btn_optionA, btn_optionB, btn_optionC, btn_optionD;
    TextView tv_timer, tv_header, tv_totalQuestion, tv_question;
    ImageView img_question, img_option1, img_option2, img_option3, img_option4, img_favourite, img_left, img_right, img_draw;
    LinearLayout lin_option1, lin_option2, lin_option3, lin_option4;
    ProgressBar pb_score;

    /**
     * Values of the current cursor row, refilled by getData; favourite holds the strings "true" or
     * "false" as stored in the table, and correct holds the answer text the buttons are compared
     * with.
     */
    String question, option1, option2, option3, option4, correct, favourite, score, question_id;
    /**
     * Image blobs of the current row; getData nulls them before each read so a row without images
     * never keeps the previous row's pictures, and the favourite copy is built from them.
     */
    byte[] byte_question = null, byte_option1 = null, byte_option2 = null, byte_option3 = null, byte_option4 = null;

    public static ConnectionDetector cd;
    /**
     * Each answer tap adds one to one of these, including a new answer to a row reached again with
     * the arrows; both are sent to the score screen.
     */
    int correctValue = 0, wrongValue = 0;
    /**
     * Set once in onCreate from the cursor's row count.
     */
    public static int total_question = 0;

    /**
     * Elapsed time as "m:ss", rewritten on every clock tick and read when the score screen is
     * opened.
     */
    String totalTime = "";

    //Time Variables for Counter timer
    long startTime = 0;
    /**
     * Created during construction on the main thread, so every posted runnable runs there and can
     * touch views directly.
     */
    Handler handler = new Handler();
    /**
     * timeInMilliseconds is the run since the last start, timeSwapBuff the total of runs ended by
     * Pause, updatedTime their sum; after 30 s, a pause and 5 s more, updatedTime is 35000 and the
     * clock reads 0:35.
     */
    long timeInMilliseconds = 0;
    long timeSwapBuff = 0;
    long updatedTime = 0;

    /**
     * query is built by shuffleDatabase from SELECT_SQL and tableName; the lesson name is bound as
     * its only argument.
     */
    String tableName = "", lessonName = "", SELECT_SQL = "SELECT * FROM ", query = "";

    private SQLiteDatabase db;
    /**
     * Opened in onCreate and kept for the whole screen; its position decides which question is
     * shown.
     */
    private Cursor c;

    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    AdRequest interstitialAdRequest;
    /**
     * 1-based number of the question on screen, raised or lowered with every cursor move.
     */
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        getSupportActionBar().hide();

        cd = new ConnectionDetector(this);

        SoundEffect.getInstance().init(this);

        new TableDB(QuestionActivityNoShuffle.this);

        // The database must be open before the query below runs.
        openDatabase();

//get time for timer
        startTime = SystemClock.uptimeMillis();
        // Posted with zero delay, so the first tick runs only after onCreate returns, by which
        // time tv_timer has been bound.
        handler.postDelayed(updateTimerThread, 0);

        InitializeControls();
        InitializeControlsAction();
        AnimateObject();

        // Runs after InitializeControls because the table name it concatenates comes from the
        // intent extras read there.
        shuffleDatabase();

        // Without wildcards the LIKE matches the whole lesson value, ignoring ASCII case; a null
        // lessonName would be bound as the text "null".
        c = db.rawQuery(query, new String[]{String.valueOf(lessonName)});
        total_question = c.getCount();

        // With no rows nothing is shown, counter stays 0 and the progress bar keeps its layout
        // values.
        if (c.getCount() > 0) {

/*       first time set total questions for display.
         eg. 1/30
         Here, 30 is total questions.*/
            tv_totalQuestion.setText("/" + c.getCount());

            c.moveToFirst();
            getData();
            counter++;
            tv_totalQuestion.setText(counter + "/" + c.getCount());

            // Progress runs from 1 to the row count, tracking counter.
            pb_score.setMax(c.getCount());
            pb_score.setProgress(counter);
        }
    }

    @Override
    public void onPause() {
        // mAdView stays null when the banner id string is empty, hence the checks here and in
        // onResume and onDestroy.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The timer and any pending next-question step stop with the screen, and the question
        // cursor and database are released.
        handler.removeCallbacksAndMessages(null);
        // c and db are assigned in onCreate, so this assumes onCreate ran to the end.
        c.close();
        db.close();
        super.onDestroy();
    }

    private void showInterstitial() {
        // Called from the interstitial's onAdLoaded, so every successful load started by a tap
        // puts a full-screen ad up straight away.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private Context getContext() {
        return QuestionActivityNoShuffle.this;
    }

    private void openDatabase() {

        String DB_PATH = null;
        // SDK_INT is promoted to double for this comparison, so every level from 5 upward takes
        // the first branch.
        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = this.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + this.getPackageName() + "/databases/";
        }
//open Question database.
        db = SQLiteDatabase.openDatabase(DB_PATH + "Question", null,
                SQLiteDatabase.OPEN_READONLY);

    }


    /*
    * This method builds the query for the questions of the selected lesson.
    * */
    private void shuffleDatabase() {

        // The table name is concatenated because SQL cannot bind identifiers; there is no ORDER
        // BY, so rows come back in SQLite's own order and nothing is shuffled.
        query = SELECT_SQL + tableName + " where lesson like ?";
        Log.e("Select Query", query);

    }

    private void loadInterstitialAd(AdRequest interstitialAdRequest) {
        // Load ads into Interstitial Ads; there is none when an ad unit id is left empty
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(interstitialAdRequest);
        }
    }

    private void InitializeControls() {

        // An empty banner id skips all ad setup, the interstitial included, since that setup is
        // nested in the else branch.
        if (TextUtils.isEmpty(getString(R.string.banner_home_footer))) {

            Toast.makeText(getApplicationContext(), "Please mention your Banner Ad ID in strings.xml",
                    Toast.LENGTH_LONG).show();

        } else {   // Look up the AdView as a resource and load a request.

            mAdView = (AdView) findViewById(R.id.adView);

            // The request registers the emulator and one fixed device as test devices.
            AdRequest adRequests = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                    .build();
            // Set an AdListener for the AdView

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int error_code) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }
            });

            mAdView.loadAd(adRequests);

            if (TextUtils.isEmpty(getString(R.string.interstitial_full_screen))) {

                Toast.makeText(getApplicationContext(), "Please mention your Interstitial Ad ID in strings.xml",
                        Toast.LENGTH_LONG).show();

            } else {
                // Loading starts before the listener is set; onAdLoaded below shows the ad as soon
                // as it arrives.
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

                interstitialAdRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                        .build();

                loadInterstitialAd(interstitialAdRequest);

                // Set the AdListener.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int error_code) {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
            }
        }

        // The views and the intent extras are looked up whatever the ad unit ids are, since
        // InitializeControlsAction, AnimateObject and the query in onCreate all depend on them.
        btn_home = (Button) findViewById(R.id.btn_home);
        btn_pause = (Button) findViewById(R.id.btn_pause);
        btn_rate = (Button) findViewById(R.id.btn_rate);
        btn_shuffle = (Button) findViewById(R.id.btn_shuffle);

        tv_timer = (TextView) findViewById(R.id.tv_timer);
        tv_header = (TextView) findViewById(R.id.tv_header);
        pb_score = (ProgressBar) findViewById(R.id.pb_score);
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

        // "subject" is the table name and "lesson" the lesson value; any exception, such as a
        // subject without "_", is caught and leaves the header unset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                tableName = extras.getString("subject");
                lessonName = extras.getString("lesson");

                String[] sub = tableName.split("_");
                // Shows medium, subject and lesson; for a subject "abc_history" the middle part is
                // "History".
                tv_header.setText(DashboardActivity.medium + ", " + makeCapital(sub[1]) + ", " + lessonName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives each run of ASCII letters an upper-case first letter and lower-case rest, leaving
     * everything else as is: "SOCIAL science" becomes "Social Science", and non-Latin script
     * passes through untouched.
     */
    private String makeCapital(String text) {

        StringBuffer str = new StringBuffer();
        // CASE_INSENSITIVE makes [a-z] match capitals too, so upper-case words are reshaped as
        // well.
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher match = pattern.matcher(text);
        while (match.find()) {
            match.appendReplacement(str, match.group(1).toUpperCase() + match.group(2).toLowerCase());
        }
        return match.appendTail(str).toString();

    }

    /**
     * All twelve views share this activity as their listener, and onClick dispatches on the view
     * id.
     */
    private void InitializeControlsAction() {

        btn_home.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
        btn_rate.setOnClickListener(this);
        btn_shuffle.setOnClickListener(this);

        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);
        img_favourite.setOnClickListener(this);
        img_draw.setOnClickListener(this);

        btn_optionA.setOnClickListener(this);
        btn_optionB.setOnClickListener(this);
        btn_optionC.setOnClickListener(this);
        btn_optionD.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_home:
                // Each tap that loads an interstitial can lead to a full-screen ad once it
                // arrives.
                loadInterstitialAd(interstitialAdRequest);
                makeSound();
                Intent intent = new Intent(QuestionActivityNoShuffle.this, DashboardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.btn_optionA:
                makeSound();
                // The tapped button is disabled on the next line, so all four stay closed until
                // getData re-enables them for the next row.
                setClickableFalse(btn_optionB, btn_optionC, btn_optionD);
                btn_optionA.setClickable(false);
                // An answer is judged by comparing the button text with the correct column, so
                // option text and correct text must match exactly. All four buttons are disabled
                // until getData re-enables them, so a second tap counts nothing.
                if (btn_optionA.getText().toString().equals(correct)) {
                    correctValue++;
                    btn_optionA.setBackgroundResource(R.drawable.bg_question_correct);
                    storeScore("1", question_id);
                    // A right answer moves on after 100 ms, a wrong one after 2000 ms so the
                    // highlighted correct option stays visible.
                    nextQuestion1(100);
                } else {
                    wrongValue++;
                    btn_optionA.setBackgroundResource(R.drawable.bg_question_wrong);
                    // Marks the correct one of the three other buttons for the player.
                    correctAnimation(btn_optionB, btn_optionC, btn_optionD);
                    storeScore("0", question_id);
                    nextQuestion2(2000);
                }
                break;

            case R.id.btn_optionB:
                makeSound();
                setClickableFalse(btn_optionA, btn_optionC, btn_optionD);
                btn_optionB.setClickable(false);
                if (btn_optionB.getText().toString().equals(correct)) {
                    correctValue++;
                    btn_optionB.setBackgroundResource(R.drawable.bg_question_correct);
                    storeScore("1", question_id);
                    nextQuestion1(100);
                } else {
                    wrongValue++;
                    btn_optionB.setBackgroundResource(R.drawable.bg_question_wrong);
                    correctAnimation(btn_optionA, btn_optionC, btn_optionD);
                    storeScore("0", question_id);
                    nextQuestion2(2000);
                }
                break;

            case R.id.btn_optionC:
                makeSound();
                setClickableFalse(btn_optionA, btn_optionB, btn_optionD);
                btn_optionC.setClickable(false);
                if (btn_optionC.getText().toString().equals(correct)) {
                    correctValue++;
                    btn_optionC.setBackgroundResource(R.drawable.bg_question_correct);
                    storeScore("1", question_id);
                    nextQuestion1(100);
                } else {
                    wrongValue++;
                    btn_optionC.setBackgroundResource(R.drawable.bg_question_wrong);
                    correctAnimation(btn_optionA, btn_optionB, btn_optionD);
                    storeScore("0", question_id);
                    nextQuestion2(2000);
                }
                break;

            case R.id.btn_optionD:
                makeSound();
                setClickableFalse(btn_optionA, btn_optionB, btn_optionC);
                btn_optionD.setClickable(false);
                if (btn_optionD.getText().toString().equals(correct)) {
                    correctValue++;
                    btn_optionD.setBackgroundResource(R.drawable.bg_question_correct);
                    storeScore("1", question_id);
                    nextQuestion1(100);
                } else {
                    wrongValue++;
                    btn_optionD.setBackgroundResource(R.drawable.bg_question_wrong);
                    correctAnimation(btn_optionA, btn_optionB, btn_optionC);
                    storeScore("0", question_id);
                    nextQuestion2(2000);
                }
                break;

            case R.id.btn_pause:
                loadInterstitialAd(interstitialAdRequest);
                makeSound();
                // The button label is the pause state: "Pause" means running, "Start" means
                // paused, and getData reads the same label.
                if (btn_pause.getText().toString().equals("Pause")) {
                    btn_pause.setText("Start");
                    // Folds the run so far into timeSwapBuff before stopping the ticks, so
                    // restarting from a new startTime keeps the total; 40 s before a pause and 10
                    // s after gives 0:50.
                    timeSwapBuff += timeInMilliseconds;
                    handler.removeCallbacks(updateTimerThread);
                    setAllClickableFalse(btn_optionA, btn_optionB, btn_optionC, btn_optionD);
                } else {
                    btn_pause.setText("Pause");
                    startTime = SystemClock.uptimeMillis();
                    handler.postDelayed(updateTimerThread, 0);
                    setAllClickableTrue(btn_optionA, btn_optionB, btn_optionC, btn_optionD);
                }
                break;

            case R.id.btn_rate:
                loadInterstitialAd(interstitialAdRequest);
                makeSound();
                if (cd.isConnectingToInternet()) {
                    launchMarket();
                } else {
                    cd.showSettingsAlert();
                }
                break;

            // Here the shuffle button only plays the sound and loads an ad.
            case R.id.btn_shuffle:
                loadInterstitialAd(interstitialAdRequest);
                makeSound();

                break;

            case R.id.img_left:
                makeSound();
                // The arrows move the cursor without scoring anything.
                previousQuestion();
                break;

            case R.id.img_right:

                makeSound();
                // Uses the same delayed step as answering, so on the last row it opens the score
                // screen.
                nextQuestion1(100);
                break;

            case R.id.img_favourite:
                loadInterstitialAd(interstitialAdRequest);
                makeSound();
                // Adding copies the whole current row, images included, into the favourite table
                // and then sets the flag in the source table; the local flag changes only if that
                // update succeeds.
                if (favourite.equals("false")) {

                    ModelFavourite obj_ModelClass = new ModelFavourite();
                    obj_ModelClass.setTbName(tableName);
                    obj_ModelClass.setMedium(DashboardActivity.medium);
                    obj_ModelClass.setLesson(String.valueOf(lessonName));
                    obj_ModelClass.setQuestion(question);
                    obj_ModelClass.setOption1(option1);
                    obj_ModelClass.setOption2(option2);
                    obj_ModelClass.setOption3(option3);
                    obj_ModelClass.setOption4(option4);
                    obj_ModelClass.setCorrect(correct);
                    obj_ModelClass.setFavourite("true");
                    // The copy starts with score "0" whatever was stored for the row.
                    obj_ModelClass.setScore("0");
                    obj_ModelClass.setImage_question(byte_question);
                    obj_ModelClass.setImage_option1(byte_option1);
                    obj_ModelClass.setImage_option2(byte_option2);
                    obj_ModelClass.setImage_option3(byte_option3);
                    obj_ModelClass.setImage_option4(byte_option4);

                    TableDB.insertFavourite(getContext(), obj_ModelClass, "favourite");

                    // fav_normal marks a favourite and fav_hover a non-favourite, matching
                    // getData.
                    img_favourite.setBackgroundResource(R.drawable.fav_normal);

                    boolean success = TableDB.updateQuestionById(this, tableName, Constant.FAVOURITE, "true", question_id);
                    if (success) {
                        img_favourite.setBackgroundResource(R.drawable.fav_normal);
                        favourite = "true";
                        Toast.makeText(getContext(), "Favourite added.", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Removing only sets the flag column back to "false" in the source table.
                    img_favourite.setBackgroundResource(R.drawable.fav_hover);
                    boolean success = TableDB.updateQuestionById(this, tableName, Constant.FAVOURITE, "false", question_id);
                    if (success) {
                        img_favourite.setBackgroundResource(R.drawable.fav_hover);
                        favourite = "false";
                        Toast.makeText(getContext(), "Favourite removed.", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.img_draw:
                loadInterstitialAd(interstitialAdRequest);
                // Opens the drawing screen without the click sound.
                Intent intent1 = new Intent(getContext(), DrawActivity.class);
                startActivity(intent1);
                break;

            default:
                break;
        }

    }

    /**
     * Callers disable the fourth, tapped button themselves.
     */
    private void setClickableFalse(View v1, View v2, View v3) {
        v1.setClickable(false);
        v2.setClickable(false);
        v3.setClickable(false);
    }

    /**
     * Besides re-enabling, restores the plain background so the previous row's correct or wrong
     * colours vanish.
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
     * Highlights the first of the three buttons whose text equals correct; when neither of the
     * first two matches, the third is highlighted without a check.
     */
    private void correctAnimation(Button btn1, Button btn2, Button btn3) {
        Animation animTranslate = AnimationUtils.loadAnimation(QuestionActivityNoShuffle.this, R.anim.correct);
        if (btn1.getText().toString().equals(correct)) {
            btn1.setBackgroundResource(R.drawable.bg_question_correct);
            btn1.startAnimation(animTranslate);
        } else if (btn2.getText().toString().equals(correct)) {
            btn2.setBackgroundResource(R.drawable.bg_question_correct);
            btn2.startAnimation(animTranslate);
        } else {
            btn3.setBackgroundResource(R.drawable.bg_question_correct);
            btn3.startAnimation(animTranslate);
        }
    }

    /**
     * Shows the row under the cursor, so the cursor must already be on a row; it first clears
     * images and re-enables the options, then reads the columns by position.
     */
    public void getData() {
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

        // Re-enabling happens before the pause check so a paused quiz can close the buttons again.
        setClickableTrue(btn_optionA, btn_optionB, btn_optionC, btn_optionD);
        // While the quiz is paused, a question shown by the arrows stays closed to answers.
        if (btn_pause.getText().toString().equals("Start")) {
            setAllClickableFalse(btn_optionA, btn_optionB, btn_optionC, btn_optionD);
        }
        // Restarts the option entry animation for every question shown.
        AnimateObject();
        try {
            // SELECT * order decides these positions: 0 id, 1 question, 2 to 5 options, 6 correct,
            // 7 favourite, 8 score, and 10 to 14 the images; position 9 is not read.
            question_id = c.getString(0);
            question = c.getString(1);
            option1 = c.getString(2);
            option2 = c.getString(3);
            option3 = c.getString(4);
            option4 = c.getString(5);
            correct = c.getString(6);
            favourite = c.getString(7);
            score = c.getString(8);

            Log.e("Question", question);
            Log.e("option1", option1);
            Log.e("option2", option2);
            Log.e("option3", option3);
            Log.e("option4", option4);
            Log.e("Correct", correct);
            Log.e("Favourite", favourite);
            Log.e("score", score);

            // Image errors are caught here so the favourite icon below is still set.
            try {
                byte_question = c.getBlob(10);
                byte_option1 = c.getBlob(11);
                byte_option2 = c.getBlob(12);
                byte_option3 = c.getBlob(13);
                byte_option4 = c.getBlob(14);

                // Both branches set the same text; the second also decodes whichever images are
                // present.
                if (byte_question == null && byte_option1 == null &&
                        byte_option2 == null && byte_option3 == null && byte_option4 == null) {
                    tv_question.setText(question);
                    btn_optionA.setText(option1);
                    btn_optionB.setText(option2);
                    btn_optionC.setText(option3);
                    btn_optionD.setText(option4);
                } else {

                    tv_question.setText(question);
                    btn_optionA.setText(option1);
                    btn_optionB.setText(option2);
                    btn_optionC.setText(option3);
                    btn_optionD.setText(option4);

                    if (byte_question != null) {
                        // decodeByteArray returns null for bytes it cannot decode, and
                        // setImageBitmap(null) then leaves the view empty.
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // An exception in the column reads above skips this, leaving the previous row's icon.
            if (favourite.equals("true")) {
                img_favourite.setBackgroundResource(R.drawable.fav_normal);
            } else {
                img_favourite.setBackgroundResource(R.drawable.fav_hover);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * This method moves to the next question after the given delay,
    * or opens the score screen when the last question is reached.
    * */
    private void nextQuestion1(int s) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // On the last row the score screen opens and this screen finishes, which stops
                    // the clock through onDestroy.
                    if (c.isLast()) {
                        Intent intent = new Intent(getContext(), ScoreActivity.class);
                        // totalTime is read at run time, so a wrong answer on the last row
                        // includes the 2000 ms wait.
                        intent.putExtra("totalTime", totalTime);
                        intent.putExtra("subject", tableName);
                        intent.putExtra("lesson", lessonName);
                        intent.putExtra("correct", correctValue);
                        intent.putExtra("wrong", wrongValue);
                        startActivity(intent);
                        finish();
                    } else if (!c.isLast()) {
                        c.moveToNext();
                        counter++;
                        tv_totalQuestion.setText(counter + "/" + c.getCount());
                        pb_score.setProgress(counter);
                        getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, s);


    }

    /*
   * This method moves to the next question after the given delay,
   * or opens the score screen when the last question is reached.
   * */
    private void nextQuestion2(int s) {
        // Same steps as nextQuestion1; its callers pass the 2000 ms wait used after a wrong
        // answer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (c.isLast()) {
                        Intent intent = new Intent(getContext(), ScoreActivity.class);
                        intent.putExtra("totalTime", totalTime);
                        intent.putExtra("subject", tableName);
                        intent.putExtra("lesson", lessonName);
                        intent.putExtra("correct", correctValue);
                        intent.putExtra("wrong", wrongValue);
                        startActivity(intent);
                        finish();
                    } else if (!c.isLast()) {
                        c.moveToNext();
                        counter++;
                        tv_totalQuestion.setText(counter + "/" + c.getCount());
                        pb_score.setProgress(counter);
                        getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, s);
    }

    /**
     * Clock tick that formats updatedTime as minutes and zero-padded seconds: 125400 ms gives secs
     * 125, mins 2, secs 5, shown as "2:05".
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;

            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            int milliseconds = (int) (updatedTime % 1000);

            tv_timer.setText("" + mins + ":"
                    + String.format("%02d", secs));

            totalTime = "" + mins + ":"
                    + String.format("%02d", secs);

            // Re-posting with zero delay runs the tick again on each pass of the main loop rather
            // than at a fixed interval, until Pause or onDestroy removes it.
            handler.postDelayed(this, 0);
        }

    };

    protected void previousQuestion() {
        // On the first row nothing moves; unlike the right arrow, going back happens at once with
        // no delay.
        if (c.isFirst()) {
            Log.e("First record", "true");
        } else {
            c.moveToPrevious();
            counter--;
            tv_totalQuestion.setText(counter + "/" + c.getCount());
            pb_score.setProgress(counter);
            getData();
        }
    }

    /**
     * Only option A's background is reset here because getData resets all four through
     * setClickableTrue before calling this.
     */
    private void AnimateObject() {
        btn_optionA.setBackgroundResource(R.drawable.bg_option);
        // animation_left restarts the same animation on all four option rows whatever view it is
        // given, so these four calls each restart all of them.
        animation_left(lin_option1);
        animation_left(lin_option2);
        animation_left(lin_option3);
        animation_left(lin_option4);
    }

    /**
     * Writes "1" or "0" into the score column of row id in the current table; the result is only
     * logged.
     */
    private void storeScore(String score, String id) {
        boolean success = TableDB.updateQuestionById(this, tableName, Constant.SCORE, score, id);
        Log.e("Store score", "success : " + success);
    }

    private void makeSound() {
        // SoundEffect is initialized in onCreate, before any view can be tapped.
        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }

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

    private void launchMarket() {
        // Builds a market: link to this app's own package for the store app to open.
        Uri uri = Uri.parse("market://details?id=" + getPackageName() + "&hl=en");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

}
