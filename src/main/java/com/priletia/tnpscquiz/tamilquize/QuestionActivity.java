/*
 * Runs one quiz session over a single lesson. It opens the bundled read-only question database and
 * selects the subject table's rows for the passed lesson in random order. One cursor then steps
 * through those rows: getData fills the views from the current row, option taps grade against the
 * correct column and write a score back through TableDB, and delayed runnables move the cursor on.
 * After the last row, the elapsed time and the right and wrong tallies go to ScoreActivity. One
 * handler carries both the running clock and those delayed steps, and ad banners and interstitials
 * load only when their ids are set in the string resources.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every clickable view on the screen is routed to the single onClick below, which dispatches on
 * the view id.
 */
public class QuestionActivity extends AppCompatActivity implements
		View.OnClickListener {

	/**
	 * Created in onCreate; the rate button uses it to check connectivity before opening the store.
	 */
	public static ConnectionDetector cd;
	/**
	 * Set to the row count of the query in onCreate; being static, each new instance of this
	 * screen overwrites it.
	 */
	public static int total_question = 0;
	Button btn_home, btn_pause, btn_rate, btn_shuffle, btn_optionA, btn_optionB, btn_optionC, btn_optionD;
	ImageView img_left, img_right, img_favourite, img_draw, img_question, img_option1, img_option2, img_option3, img_option4;
	ProgressBar pb_score;
	TextView tv_timer, tv_question, tv_header, tv_totalQuestion;
	LinearLayout lin_option1, lin_option2, lin_option3, lin_option4;

	/**
	 * Filled by getData from the current cursor row. The correct value is compared against button
	 * text, and favourite holds the strings "true" or "false" as stored.
	 */
	String question_id, question, option1, option2, option3, option4, correct, favourite, score;
	/**
	 * Image blobs of the current row, or null where the column is null; they are cleared for each
	 * row and copied into a favourite entry.
	 */
	byte[] byte_question = null, byte_option1 = null, byte_option2 = null, byte_option3 = null, byte_option4 = null;
	/**
	 * Running tallies for the session, handed to ScoreActivity once the last row is passed.
	 */
	int correctValue = 0 , wrongValue = 0;

	/**
	 * Clock text in "m:ss" form, rewritten on every timer tick and sent to the score screen as the
	 * total time.
	 */
	String totalTime = "";
	/**
	 * Uptime at the last start or resume. The clock shows timeSwapBuff plus the time since this
	 * point, so pausing banks the elapsed part into timeSwapBuff.
	 */
	long startTime = 0L;
	Handler handler = new Handler();
	long timeInMilliseconds = 0L;
	/**
	 * Time banked from earlier running spells. For example, 70 s run, a pause, then 3 s after
	 * resuming gives 70000 + 3000 = 73000 ms, shown as 1:13.
	 */
	long timeSwapBuff = 0L;
	long updatedTime = 0L;

	String tableName = "";
	String lessonName = "";

	// AdMob
	InterstitialAd mInterstitialAd;
	AdRequest interstitialAdRequest;
	private AdView mAdView;

	private SQLiteDatabase db;
	private Cursor c;
	/**
	 * Prefix for the query that shuffleDatabase completes with the quoted table name.
	 */
	String SELECT_SQL = "SELECT * FROM ";
	String query = "";
	/**
	 * One-based position of the cursor, shown as "n/total" and fed to the progress bar; it is
	 * moved in step with every cursor move.
	 */
	int counter = 0;
	/**
	 * Reused list for shuffling text-only options; getData clears it for each row.
	 */
	ArrayList<String> allAnswers = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		getSupportActionBar().hide();

		cd = new ConnectionDetector(this);
		SoundEffect.getInstance().init(this);
		new TableDB(this);
		// The database has to be open before the query further down runs against it.
		openDatabase();
		startTime = SystemClock.uptimeMillis();
		// Posting only queues the tick on the main looper, so it first runs after onCreate
		// returns, by which time tv_timer has been found.
		handler.postDelayed(updateTimerThread, 0);

		// InitializeControls must come first. It finds the views the next two calls use and sets
		// tableName and lessonName for the query.
		InitializeControls();
		InitializeControlsAction();
		AnimateObject();
		// Must follow InitializeControls, because the query text embeds the tableName read from
		// the intent there.
		shuffleDatabase();
		// The lesson fills the single placeholder of the LIKE clause, so % or _ inside a lesson
		// name act as wildcards, and SQLite matches ASCII letters without regard to case.
		c = db.rawQuery(query, new String[] { String.valueOf(lessonName) });
		total_question = c.getCount();
		// With zero matching rows nothing is shown and counter stays 0.
		if (c.getCount() > 0) {
			tv_totalQuestion.setText("/" + c.getCount());
			c.moveToFirst();
			getData();
			// The first row becomes position 1; with 12 rows the label reads "1/12" and the bar
			// has max 12 and progress 1.
			counter = counter + 1;
			tv_totalQuestion.setText(counter + "/" + c.getCount());
			pb_score.setMax(c.getCount());
			pb_score.setProgress(counter);
		}
	}

	@Override
	public void onPause() {
		// The banner is paused and resumed in step with the activity; mAdView is null when no
		// banner id was set.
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
		c.close();
		db.close();
		super.onDestroy();
	}

	// When you want to show Interstitial Ads, call this method.
	private void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Returns the activity itself, for use inside anonymous classes where this would be the inner
	 * object.
	 */
	private Context getContext() {
		return this;
	}

	private void openDatabase() {
		String DB_PATH = null;
		// SDK_INT is widened to double for this comparison, so the first branch holds from API
		// level 5 upward.
		if (Build.VERSION.SDK_INT >= 4.2) {
			DB_PATH = this.getApplicationInfo().dataDir + "/databases/";
		} else {
			DB_PATH = "/data/data/" + this.getPackageName() + "/databases/";
		}

		// Opens the file named Question in the app's databases folder. This handle is only read
		// here; score and favourite updates are made through TableDB calls, and a missing file
		// makes this call throw.
		db = SQLiteDatabase.openDatabase(DB_PATH + "Question",
				null, SQLiteDatabase.OPEN_READONLY);
	}

	private void shuffleDatabase() {
		// The table name is quoted as an identifier; the lesson name is bound as a query argument
		query = SELECT_SQL + "\"" + String.valueOf(tableName).replace("\"", "\"\"") + "\""
				+ " where lesson like ?" + " ORDER BY RANDOM()";
		// For a table named tnpsc_history this yields SELECT * FROM "tnpsc_history" where lesson
		// like ? ORDER BY RANDOM(). The random order is fixed when the query runs, so moving back
		// through the cursor revisits the same rows.
		Log.e("Select Query", query);
	}

	// Loads an interstitial ad with the given request.
	private void loadInterstitialAd(AdRequest interstitialAd) {
		// There is no interstitial when an ad unit id is left empty.
		if (mInterstitialAd != null) {
			mInterstitialAd.loadAd(interstitialAd);
		}
	}

	private void InitializeControls() {
		// Check whether Banner Ads ID has been mentioned in strings.xml
		if (TextUtils.isEmpty(getString(R.string.banner_home_footer))) {

			Toast.makeText(
					getApplicationContext(),
					"Please mention your Banner Ad ID in strings.xml",
					Toast.LENGTH_LONG).show();
		} else {
			// Look up the AdView as a resource and load a request.
			mAdView = (AdView) this.findViewById(R.id.adView);
			// Test ads are requested for the emulator and for one fixed device; other devices get
			// live ads for the same unit.
			AdRequest adRequests = new AdRequest.Builder()
					// This will make ads appear on Emulators
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

					// Test ads are shown on this device.
					.addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF").build();

			// Optionally, add an AdListener to the AdView to be
			// notified
			// of
			// important ad events.
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdFailedToLoad(int error) {
				}

				@Override
				public void onAdOpened() {
					// Code to be executed when an ad opens an overlay
					// that
					// covers the screen.
					super.onAdOpened();
				}

				@Override
				public void onAdLeftApplication() {
					// Code to be executed when the user has left the app.
				}

				@Override
				public void onAdClosed() {
					// Code to be executed when when the user is about to
					// return
					// to the app after tapping on an ad.
				}

			});

			// Load an ad into the AdMob banner view.
			mAdView.loadAd(adRequests);

			// This check sits inside the banner branch, so with an empty banner id no interstitial
			// is created and mInterstitialAd stays null.
			if (TextUtils
					.isEmpty(getString(R.string.interstitial_full_screen))) {
				Toast.makeText(
						getApplicationContext(),
						"Please mention your Interstitial Ad ID in strings.xml",
						Toast.LENGTH_LONG).show();
			} else {
				// Create the interstitial.
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd
						.setAdUnitId(getString(R.string.interstitial_full_screen));

				// Create ad request.
				interstitialAdRequest = new AdRequest.Builder()
						// This will make ads appear on Emulators
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

						// Test ads are shown on this device.
						.addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
						.build();

				// Begin loading your interstitial.
				loadInterstitialAd(interstitialAdRequest);

				// Set the AdListener.
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Showing as soon as a load completes means each load started by a button
						// tap ends in the interstitial appearing once it is ready.
						showInterstitial();
					}

					@Override
					public void onAdFailedToLoad(int error) {

					}

					@Override
					public void onAdOpened() {

					}

					@Override
					public void onAdLeftApplication() {

					}

					@Override
					public void onAdClosed() {
					}

				});
			}
		}

		// The views and the intent extras are looked up whatever the ad unit ids are, since the
		// calls after InitializeControls and the query in onCreate depend on them.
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

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				// The subject extra is the table name; its part after the first underscore,
				// capitalised, appears in the header.
				tableName = extras.getString("subject");
				lessonName = extras.getString("lesson");
				// A subject without an underscore makes sub[1] throw, and a missing subject makes
				// split throw; either is caught below and the header is left unset.
				String[] sub = tableName.split("_");
				tv_header
						.setText(DashboardActivity.medium
								+ ", "
								+ makeCapital(sub[1])
								+ ", "
								+ lessonName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Capitalises each run of letters and lower-cases the rest of it, so "modern hISTORY" becomes
	 * "Modern History". CASE_INSENSITIVE lets [a-z] match capitals too, and appendTail keeps any
	 * text after the last match.
	 */
	private String makeCapital(String message) {
		StringBuffer stringbf = new StringBuffer();
		Matcher m = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
				.matcher(message);
		while (m.find()) {
			m.appendReplacement(stringbf, m.group(1).toUpperCase()
					+ m.group(2).toLowerCase());
		}
		return m.appendTail(stringbf).toString();
	}

	/**
	 * Must run after InitializeControls, since the views it registers are found there.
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

		Intent intent;

		switch (v.getId()) {
			case R.id.btn_home:
				loadInterstitialAd(interstitialAdRequest);
				makeSound();
				// Opens the dashboard without finishing this screen.
				intent = new Intent(this, DashboardActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				break;

			case R.id.btn_optionA:
				makeSound();
				// All four options are disabled, so a second tap counts nothing. getData
				// re-enables them and resets their backgrounds for the next question.
				setClickableFalse(btn_optionB, btn_optionC, btn_optionD);
				btn_optionA.setClickable(false);
				// Grading compares the displayed text with the correct column, so it works after
				// the options are shuffled but needs an exact, case-sensitive match.
				if(btn_optionA.getText().toString().equals(correct)) {
					correctValue++;
					btn_optionA.setBackgroundResource(R.drawable.bg_question_correct);
					// Writes 1 or 0 into the score column of this question's row in the subject
					// table.
					storeScore("1", question_id);
					// A right answer moves on after 100 ms. A wrong one waits 2000 ms so the
					// player can see the highlighted correct option.
					nextQuestion1(100);
				} else {
					wrongValue++;
					btn_optionA.setBackgroundResource(R.drawable.bg_question_wrong);
					correctAnimation(btn_optionB, btn_optionC, btn_optionD);
					storeScore("0", question_id);
					nextQuestion2(2000);
				}
				break;
			case R.id.btn_optionB:
				makeSound();
				setClickableFalse(btn_optionA, btn_optionC, btn_optionD);
				btn_optionB.setClickable(false);
				if(btn_optionB.getText().toString().equals(correct)){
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
				if(btn_optionC.getText().toString().equals(correct)){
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
				if(btn_optionD.getText().toString().equals(correct)){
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
				// The button label doubles as the clock state: "Pause" means the clock is running.
				if (btn_pause.getText().toString().equals("Pause")) {
					btn_pause.setText("Start");
					// Banks the time run since the last start, so resuming continues from the
					// shown value instead of restarting at zero.
					timeSwapBuff += timeInMilliseconds;
					handler.removeCallbacks(updateTimerThread);
					// While paused, no option can be answered; resuming re-enables all four.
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
			case R.id.btn_shuffle:
				loadInterstitialAd(interstitialAdRequest);
				makeSound();
				break;
			case R.id.img_left:
				makeSound();
				previousQuestion();
				break;
			case R.id.img_right:
				makeSound();
				// Skipping advances exactly as a right answer does but stores no score; on the
				// last row it opens the score screen.
				nextQuestion1(100);
				break;
			case R.id.img_favourite:
				loadInterstitialAd(interstitialAdRequest);
				makeSound();
				// Any stored value other than "false" takes the unmark branch.
				if (favourite.equals("false")) { //Insert into favourite table
					// Copies the current row, including its image blobs, into the favourite table
					// with a score of "0".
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
					obj_ModelClass.setScore("0");
					obj_ModelClass.setImage_question(byte_question);
					obj_ModelClass.setImage_option1(byte_option1);
					obj_ModelClass.setImage_option2(byte_option2);
					obj_ModelClass.setImage_option3(byte_option3);
					obj_ModelClass.setImage_option4(byte_option4);
					TableDB.insertFavourite(getContext(), obj_ModelClass, "favourite");

					//Update table
					img_favourite.setBackgroundResource(R.drawable.fav_normal);
					// Marks the row itself as well, so getData shows the filled icon when this row
					// comes up again; the flag and toast change only if the update reports
					// success.
					boolean success = TableDB.updateQuestionById(this, tableName, Constant.FAVOURITE, "true", question_id);
					if (success) {
						img_favourite.setBackgroundResource(R.drawable.fav_normal);
						favourite = "true";
						Toast.makeText(getContext(), "Favourite added.", Toast.LENGTH_LONG).show();
					}
				} else { //Unmark the question as favourite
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
				// Opens the drawing screen on top of this one; no sound is played for this tap.
				intent = new Intent(getContext(), DrawActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Used on answer taps, together with disabling the tapped button, so that no second answer is
	 * counted for the same question.
	 */
	private void setClickableFalse(View btnOne, View btnTwo, View btnThree) {
		btnOne.setClickable(false);
		btnTwo.setClickable(false);
		btnThree.setClickable(false);
	}

	/**
	 * Besides re-enabling the options, this restores the plain background, clearing the right and
	 * wrong colours from the previous question.
	 */
	private void setClickableTrue(View btnOne, View btnTwo, View btnThree, View btnFour) {
		btnOne.setClickable(true);
		btnTwo.setClickable(true);
		btnThree.setClickable(true);
		btnFour.setClickable(true);
		btnOne.setBackgroundResource(R.drawable.bg_option);
		btnTwo.setBackgroundResource(R.drawable.bg_option);
		btnThree.setBackgroundResource(R.drawable.bg_option);
		btnFour.setBackgroundResource(R.drawable.bg_option);
	}

	/**
	 * Pause and resume use this pair, which changes only clickability and leaves the answer
	 * colours as they are.
	 */
	private void setAllClickableFalse(View btnOne, View btnTwo, View btnThree, View btnFour) {
		btnOne.setClickable(false);
		btnTwo.setClickable(false);
		btnThree.setClickable(false);
		btnFour.setClickable(false);
	}

	private void setAllClickableTrue(View btnOne, View btnTwo, View btnThree, View btnFour) {
		btnOne.setClickable(true);
		btnTwo.setClickable(true);
		btnThree.setClickable(true);
		btnFour.setClickable(true);
	}

	/**
	 * Receives the three buttons that were not tapped. The first two are checked by text, and the
	 * third is marked without a check, on the ground that the tapped one was wrong.
	 */
	private void correctAnimation(Button btnOne, Button btnTwo, Button btnThree) {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.correct);
		if (btnOne.getText().toString().equals(correct)) {
			btnOne.setBackgroundResource(R.drawable.bg_question_correct);
			btnOne.startAnimation(animTranslate);
		} else if (btnTwo.getText().toString().equals(correct)) {
			btnTwo.setBackgroundResource(R.drawable.bg_question_correct);
			btnTwo.startAnimation(animTranslate);
		} else{
			btnThree.setBackgroundResource(R.drawable.bg_question_correct);
			btnThree.startAnimation(animTranslate);
		}
	}

	/**
	 * Reads the row under the cursor. Columns 0 to 8 hold the id, question, four options, correct
	 * answer, favourite flag and score, and columns 10 to 14 hold the question and option images.
	 */
	public void getData() {
		// Resource id 0 clears any image left from the previous row.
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

		setClickableTrue(btn_optionA, btn_optionB, btn_optionC, btn_optionD);
		// While the quiz is paused, a question shown by the arrows stays closed to answers.
		if (btn_pause.getText().toString().equals("Start")) {
			setAllClickableFalse(btn_optionA, btn_optionB, btn_optionC, btn_optionD);
		}

		AnimateObject();
		// Any failure while reading the row is logged, and the views keep what was already set.
		try {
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

			try {
				byte_question = c.getBlob(10);
				byte_option1 = c.getBlob(11);
				byte_option2 = c.getBlob(12);
				byte_option3 = c.getBlob(13);
				byte_option4 = c.getBlob(14);
				Bitmap bmp;
				// Only text-only rows are shuffled. A row with any image keeps its stored option
				// order, which matches the order in which the images are decoded.
				if (byte_question == null && byte_option1 == null
						&& byte_option2 == null && byte_option3 == null
						&& byte_option4 == null) {

					allAnswers.clear();
					allAnswers.add(option1);
					allAnswers.add(option2);
					allAnswers.add(option3);
					allAnswers.add(option4);
					// Stored options A, B, C, D may show as C, A, D, B; grading still works
					// because it compares text.
					Collections.shuffle(allAnswers);

					tv_question.setText(question);
					btn_optionA.setText(allAnswers.get(0));
					btn_optionB.setText(allAnswers.get(1));
					btn_optionC.setText(allAnswers.get(2));
					btn_optionD.setText(allAnswers.get(3));

				} else {

					tv_question.setText(question);
					btn_optionA.setText(option1);
					btn_optionB.setText(option2);
					btn_optionC.setText(option3);
					btn_optionD.setText(option4);

					if (byte_question != null) {
						// decodeByteArray gives null for bytes it cannot decode, and the view is
						// then left empty.
						bmp = BitmapFactory.decodeByteArray(byte_question, 0,
								byte_question.length);
						Log.e("byte_question", byte_question + "=>");
						Log.e("Bitmap", bmp + "=>");
						img_question.setImageBitmap(bmp);
					}

					if (byte_option1 != null) {
						bmp = BitmapFactory.decodeByteArray(byte_option1, 0,
								byte_option1.length);
						Log.e("byte_option1", byte_option1 + "=>");
						Log.e("Bitmap", bmp + "=>");
						img_option1.setImageBitmap(bmp);
					}

					if (byte_option2 != null) {
						bmp = BitmapFactory.decodeByteArray(byte_option2, 0,
								byte_option2.length);
						Log.e("byte_option2", byte_option2 + "=>");
						Log.e("Bitmap", bmp + "=>");
						img_option2.setImageBitmap(bmp);
					}

					if (byte_option3 != null) {
						bmp = BitmapFactory.decodeByteArray(byte_option3, 0,
								byte_option3.length);
						Log.e("byte_option3", byte_option3 + "=>");
						Log.e("Bitmap", bmp + "=>");
						img_option3.setImageBitmap(bmp);
					}

					if (byte_option4 != null) {
						bmp = BitmapFactory.decodeByteArray(byte_option4, 0,
								byte_option4.length);
						Log.e("byte_option4", byte_option4 + "=>");
						Log.e("Bitmap", bmp + "=>");
						img_option4.setImageBitmap(bmp);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// A flag of "true" shows the filled icon; any other value shows the empty one.
			if (favourite.equals("true")) {
				img_favourite.setBackgroundResource(R.drawable.fav_normal);
			} else {
				img_favourite.setBackgroundResource(R.drawable.fav_hover);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Advances on the shared handler after the given delay. With 10 rows and counter at 9, it
	 * moves to the last row and shows "10/10"; the next call, made on that last row, opens the
	 * score screen and finishes this one.
	 */
	private void nextQuestion1(int timer) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (c.isLast()) {

						Intent intent = new Intent(getContext(),
								ScoreActivity.class);
						intent.putExtra("totalTime", totalTime);
						intent.putExtra("subject", tableName);
						intent.putExtra("lesson", lessonName);
						intent.putExtra("correct", correctValue);
						intent.putExtra("wrong", wrongValue);
						startActivity(intent);
						finish();
					} else {
						if (!c.isLast()) {
							c.moveToNext();
							counter = counter + 1;
							tv_totalQuestion.setText(counter + "/"
									+ c.getCount());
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
	 * Same steps as nextQuestion1; only the delay the caller passes differs.
	 */
	private void nextQuestion2(int timer) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (c.isLast()) {
						Intent intent = new Intent(getContext(),
								ScoreActivity.class);
						intent.putExtra("totalTime", totalTime);
						intent.putExtra("subject", tableName);
						intent.putExtra("lesson", lessonName);
						intent.putExtra("correct", correctValue);
						intent.putExtra("wrong", wrongValue);
						startActivity(intent);
						finish();
					} else {
						if (!c.isLast()) {
							c.moveToNext();
							counter = counter + 1;
							tv_totalQuestion.setText(counter + "/"
									+ c.getCount());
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

	protected void previousQuestion() {

		// At the first row nothing moves; otherwise the cursor, counter and bar step back by one
		// and the row is redrawn.
		if (c.isFirst()) {
			Log.e("First record", "true");
		} else {
			c.moveToPrevious();
			counter = counter - 1;
			tv_totalQuestion.setText(counter + "/" + c.getCount());
			pb_score.setProgress(counter);
			getData();
		}
	}

	/**
	 * Recomputes the total each tick. For example, 125400 ms gives 125 s, which is 2 minutes and 5
	 * seconds, shown as "2:05".
	 */
	private Runnable updateTimerThread = new Runnable() {

		public void run() {

			timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
			updatedTime = timeSwapBuff + timeInMilliseconds;
			int secs = (int) (updatedTime / 1000);
			int mins = secs / 60;
			secs = secs % 60;
			int milliseconds = (int) (updatedTime % 1000);
			tv_timer.setText(mins + ":" + String.format("%02d", secs));
			totalTime = mins + ":" + String.format("%02d", secs);
			// Reposts itself so it runs again on the next pass of the main loop, until pause or
			// onDestroy removes it.
			handler.postDelayed(this, 0);
		}

	};

	/**
	 * Resets option A's background and replays the slide-in on the option rows; each call to
	 * animation_left animates all four rows, whatever view it is passed.
	 */
	private void AnimateObject() {
		btn_optionA.setBackgroundResource(R.drawable.bg_option);
		animation_left(lin_option1);
		animation_left(lin_option2);
		animation_left(lin_option3);
		animation_left(lin_option4);
	}

	/**
	 * Writes the value into the score column of the row with this id in the current table; the
	 * result is only logged.
	 */
	private void storeScore(String scoreVal, String id) {
		boolean success = TableDB.updateQuestionById(this, tableName, Constant.SCORE, scoreVal, id);
		Log.e("Store score", "success : " + success);

	}

	/**
	 * Relies on the SoundEffect instance initialised in onCreate.
	 */
	private void makeSound() {
		SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
	}

	private void animation_left(View view) {
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.translate);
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


	/**
	 * Opens the store listing for this package through the market scheme; without an app to handle
	 * it, a toast is shown instead.
	 */
	private void launchMarket() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName()
				+ "&hl=en");
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "unable to find market app", Toast.LENGTH_LONG)
					.show();
		}
	}
}
