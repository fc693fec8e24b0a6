/*
 * Shows the result of a finished quiz round, stores it in the score history, and offers sharing, a
 * retry or the history list. onCreate calls InitializeControls, which reads the round's extras and
 * then calls getScore. getScore counts the round's question rows, picks a cup and grade from the
 * percentage and queues a delayed sound. Next, getDate stamps the time and calls
 * storeScoreHistory, which inserts one row into the "score" table. A favourites round and a lesson
 * round differ in where their question rows come from, in the header, and in what the retry button
 * opens. The shared handler holds the delayed sounds until onDestroy drops them.
 */
package com.priletia.tnpscquiz.tamilquize;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.constants.Constant;
import com.priletia.tnpscquiz.extra.SoundEffect;
import com.priletia.tnpscquiz.extra.UtilsCommon;
import com.priletia.tnpscquiz.model.ModelQuestion;
import com.priletia.tnpscquiz.model.ModelScore;
import com.priletia.tnpscquiz.sqlite.TableDB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScoreActivity extends AppCompatActivity implements View.OnClickListener {
	
	/**
	 * When the intent carries no extras these defaults stay in place: an empty table and lesson
	 * name and a time of 00:00.
	 */
	String tableName = "", lessonName = "", totalTime = "00:00", total_question = "";
	/**
	 * Set in getScore to the correct count, so each correct answer is one point. It stays 0 if
	 * getScore throws before that step, and that 0 is then what the history row stores.
	 */
	int scoreVal = 0;
	String currentDate = "";
	int correctValue = 0, wrongValue = 0;
	/**
	 * Created with the activity on the main thread, so the posted sound runnables run there, and
	 * onDestroy can clear them all in one call.
	 */
	Handler handler = new Handler();
	/**
	 * Rows for the round, fetched in getScore; their count is the denominator of the percentage.
	 */
	ArrayList<HashMap<String, String>> questionList;
	boolean isFavourite = false;
	
	// UI Variables
	Button btn_scoreHistory, btn_tryAgain;
	TextView tv_correct, tv_wrong, tv_score, tv_time, tv_header, tv_grade;
	ImageView iv_score, iv_cup;
	/**
	 * Set only in a lesson round, from the table name split on underscores; the second piece names
	 * the subject in the header and the share text, and it stays null for favourites, whose share
	 * text does not use it.
	 */
	String[] sub;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		getSupportActionBar().hide();
		// Set up here so that makeSound works once any click handler calls it.
		SoundEffect.getInstance().init(this);
		
		// Constructed ahead of the static TableDB reads and writes that follow; the instance
		// itself is not kept.
		new TableDB(this);
		
		InitializeControls();
	}
	
	@Override
	protected void onDestroy() {
		// A sound still waiting for its delay is dropped with the screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	private Context getContext() {
		return ScoreActivity.this;
	}
	
	private void InitializeControls() {
		tv_header = (TextView) findViewById(R.id.tv_header);
		iv_score = (ImageView) findViewById(R.id.iv_score);
		iv_score.setOnClickListener(this);
		btn_scoreHistory = (Button) findViewById(R.id.btn_scoreHistory);
		btn_scoreHistory.setOnClickListener(this);
		
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_correct = (TextView) findViewById(R.id.tv_correct);
		tv_wrong = (TextView) findViewById(R.id.tv_wrong);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		
		iv_cup = (ImageView) findViewById(R.id.iv_cup);
		btn_tryAgain = (Button) findViewById(R.id.btn_tryAgain);
		btn_tryAgain.setOnClickListener(this);
		
		// Everything after this check runs whether or not extras were present, so getScore and the
		// history insert also run with the defaults.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				
				isFavourite = extras.getBoolean("isFavourite");
				
				// A favourites round carries no subject or lesson, so lessonName stays empty and
				// the header keeps whatever the layout gives it.
				if (isFavourite) {
					totalTime = extras.getString("totalTime");
					tableName = "favourite";
					correctValue = extras.getInt("correct");
					wrongValue = extras.getInt("wrong");
					Log.e("totalTime", totalTime + "===");
					Log.e("tableName", tableName + "===");
					Log.e("correct", correctValue + "===");
					Log.e("wrong", wrongValue + "===");
					
				} else {
					tableName = extras.getString("subject");
					lessonName = extras.getString("lesson");
					totalTime = extras.getString("totalTime");
					// For a name like x_history, sub[1] is "history". A name with no underscore
					// makes sub[1] throw, and the catch below swallows it, leaving the header
					// unset but keeping the values already read.
					sub = tableName.split("_");
					correctValue = extras.getInt("correct");
					wrongValue = extras.getInt("wrong");
					Log.e("totalTime", totalTime + "===");
					Log.e("tableName", tableName + "===");
					Log.e("lessonName", lessonName + "===");
					Log.e("correct", correctValue + "===");
					Log.e("wrong", wrongValue + "===");
					
					tv_header.setText(DashboardActivity.medium + ", "
							+ makeCapital(sub[1]) + ", " + lessonName);
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		// Order matters: getScore sets scoreVal before getDate leads to storeScoreHistory, which
		// saves it.
		getScore();
		getDate();
	}
	
	/**
	 * Every case-insensitive run of letters gets its first letter upper-cased and the rest
	 * lower-cased, while appendReplacement and appendTail copy the characters between runs
	 * unchanged; for example "gENERAL tamil" becomes "General Tamil".
	 */
	private String makeCapital(String str) {
		StringBuffer stringbf = new StringBuffer();
		Matcher m = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
				.matcher(str);
		while (m.find()) {
			m.appendReplacement(stringbf,
					m.group(1).toUpperCase() + m.group(2).toLowerCase());
		}
		
		return m.appendTail(stringbf).toString();
	}
	
	public void getScore() {
		try {
			if (isFavourite) {
				questionList = TableDB.getScoreListByFavourite(getContext(),
						tableName, "true");
			} else {
				questionList = TableDB.getScoreList(getContext(), tableName,
						lessonName);
			}
			scoreVal = correctValue;
			
			tv_time.setText(totalTime);
			tv_correct.setText(String.valueOf(correctValue));
			tv_wrong.setText(String.valueOf(wrongValue));
			tv_score.setText(String.valueOf(scoreVal) + " Point");
			
			Log.e("scoreVal", scoreVal + "...");
			Log.e("total_question", questionList.size() + "...");
			
			// The round's question count is the number of rows it was asked from: the lesson's
			// questions, or the favourites. For example, 18 correct out of 20 questions gives
			// 90.0, which earns a silver cup.
			double percentageVal = ((double) scoreVal / questionList.size()) * 100. ;
			Log.e("Percentage", percentageVal + "...");
			
			// Exactly 100 only when every question was correct, e.g. 20 of 20. With no rows the
			// division gives Infinity, or NaN when scoreVal is also 0; neither passes any test
			// below, so such a round gets the wood cup and Poor. A null list throws at the size
			// call before this, and control goes to the catch and then the finally.
			if (percentageVal == 100) {
				iv_cup.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.cup_gold));
				tv_grade.setText("Awesome");
				// The sound plays 2000 ms after the result is set up; the player releases itself
				// when playback completes, so each play frees its native resources.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MediaPlayer mp = MediaPlayer.create(
								getApplicationContext(), R.raw.sound_clap);
						mp.setOnCompletionListener(MediaPlayer::release);
						mp.start();
					}
				}, 2000);
				
			} else if (percentageVal < 100 && percentageVal >= 90) {
				// For example 19 of 20 gives 95.0: silver cup and Nice.
				iv_cup.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.cup_silver));
				tv_grade.setText("Nice");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MediaPlayer mp = MediaPlayer.create(
								getApplicationContext(), R.raw.fail_sound);
						mp.setOnCompletionListener(MediaPlayer::release);
						mp.start();
					}
				}, 2000);
				
			} else if (percentageVal < 90 && percentageVal >= 75) {
				// For example 15 of 20 gives exactly 75.0, which still counts as bronze; this
				// band's sound waits only 1000 ms.
				iv_cup.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.cup_bronz));
				tv_grade.setText("Good");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MediaPlayer mp = MediaPlayer.create(
								getApplicationContext(), R.raw.fail_sound);
						mp.setOnCompletionListener(MediaPlayer::release);
						mp.start();
					}
				}, 1000);
				
			} else {
				// Covers everything below 75, plus the Infinity and NaN cases.
				iv_cup.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.cup_wood));
				tv_grade.setText("Poor");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MediaPlayer mp = MediaPlayer.create(
								getApplicationContext(), R.raw.fail_sound);
						mp.setOnCompletionListener(MediaPlayer::release);
						mp.start();
					}
				}, 2000);
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Because this sits in finally, the call is made even when the steps above throw:
			// TableDB.updateScore receives this table, the Constant.SCORE column and "0", after
			// the round's rows have already been read.
			boolean flag = TableDB.updateScore(ScoreActivity.this, tableName,
					Constant.SCORE, "0");
			Log.e("Score Updated", "Flag : " + flag);
		}
	}
	
	private void getDate() {
		Calendar c = Calendar.getInstance();
		// Day-month-year with 24-hour time to the minute, in the device's default locale and time
		// zone.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		String formattedDate = df.format(c.getTime());
		currentDate = formattedDate;
		Log.e("Date", currentDate);
		// Called only from here, so the history insert happens once per onCreate, after scoreVal
		// is set.
		storeScoreHistory();
	}
	
	private void storeScoreHistory() {
		// Table Score
		if (isFavourite) {
			// Favourite rows get a fixed name whose part after the underscore, Favourite Question,
			// is what the history screen's share text shows for them; their lesson is the empty
			// default.
			ModelScore obj_ModelClass = new ModelScore();
			obj_ModelClass.setTbName("Subject_Favourite Question");
			obj_ModelClass.setScoreDate(currentDate);
			obj_ModelClass.setTotalTime(totalTime);
			obj_ModelClass.setCorrect("" + correctValue);
			obj_ModelClass.setWrong("" + wrongValue);
			obj_ModelClass.setTotalScore("" + scoreVal);
			obj_ModelClass.setLesson(lessonName);
			
			TableDB.insertRecord(getContext(), obj_ModelClass, "score");
			
		} else {
			ModelScore obj_ModelClass = new ModelScore();
			obj_ModelClass.setTbName(tableName);
			obj_ModelClass.setScoreDate(currentDate);
			obj_ModelClass.setTotalTime(totalTime);
			obj_ModelClass.setCorrect("" + correctValue);
			obj_ModelClass.setWrong("" + wrongValue);
			obj_ModelClass.setTotalScore("" + scoreVal);
			obj_ModelClass.setLesson("" + lessonName);
			
			TableDB.insertRecord(getContext(), obj_ModelClass, "score");
		}
	}
	
	private void makeSound() {
		SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			
			case R.id.btn_scoreHistory:
				makeSound();
				intent = new Intent(getContext(), ScoreHistoryActivity.class);
				intent.putExtra("subject", tableName);
				startActivity(intent);
				// finish removes this result screen, so going back from the history does not
				// return to it.
				finish();
				break;
				
			case R.id.btn_tryAgain:
				makeSound();
				// Retry passes on the extras this screen was opened with: totalTime for
				// favourites, subject and lesson otherwise. finish then removes this result from
				// the back stack.
				if (isFavourite) {
					intent = new Intent(getContext(), FavouriteActivity.class);
					intent.putExtra("totalTime", totalTime);
					startActivity(intent);
					finish();
					
				} else {
					intent = new Intent(getContext(), QuestionActivity.class);
					intent.putExtra("subject", tableName);
					intent.putExtra("lesson", lessonName);
					startActivity(intent);
					finish();
				}
				break;
				
			case R.id.iv_score:
				makeSound();
				shareScore();
				break;
			
		}
	}
	
	/**
	 * Correct and Wrong are taken from the on-screen values, and the total score is the round's
	 * scoreVal field that the screen shows. Every row is expected to carry a SCORE value.
	 */
	public void shareScore() {
		// These locals hide the fields of the same name. They count the table's rows by
		// Constant.SCORE, with "1" as correct and anything else as wrong, and they reach only the
		// log; the shared total uses this.scoreVal.
		int wrongVal = 0, scoreVal = 0;
		
		ArrayList<HashMap<String, String>> questionList = TableDB.getQuestionList(getContext(), tableName);
		// When getQuestionList returns null, nothing is shared at all.
		if (questionList != null) {
			for (int i = 0; i < questionList.size(); i++) {
				final ModelQuestion obj_ModelClass = new ModelQuestion();
				
				String score = questionList.get(i).get(Constant.SCORE);
				Log.e("score", score);
				if (score.equals("1")) {
					scoreVal = scoreVal + Integer.parseInt(score);
				} else {
					wrongVal++;
				}
			}
			
			Log.e("Correct", scoreVal + "...");
			Log.e("Wrong", wrongVal + "...");
			Log.e("Score", scoreVal + "...");
			
			if (isFavourite) {
				UtilsCommon.shareText(getContext(), "TNPSC Quiz",
						"\nTNPSC Quiz - Favourite Question" +
								"\nTime " + totalTime +
								"\nCorrect " + tv_correct.getText().toString() +
								"\nWrong " + tv_wrong.getText().toString() +
								"\nTotal Score " + String.valueOf(this.scoreVal) + " Point");
				
			} else {
				// Needs sub from a lesson round; the title line is built the same way as the
				// header in InitializeControls.
				UtilsCommon.shareText(getContext(), "TNPSC Quiz",
						"\nTNPSC Quiz - " + DashboardActivity.medium + ", " + makeCapital(sub[1]) +
								", " + lessonName +
								"\nTime " + totalTime +
								"\nCorrect " + tv_correct.getText().toString() +
								"\nWrong " + tv_wrong.getText().toString() +
								"\nTotal Score " + String.valueOf(this.scoreVal) + " Point");
			}
			
		}
	}
}
