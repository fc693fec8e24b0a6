/*
 * Lists every stored quiz result from the "score" table and lets the user share or clear them.
 * onCreate finds the views, attaches the listeners and then runs getScore once. getScore turns
 * each row from getScoreListInDesc into a ModelScore for the ScoreAdapter and appends a text block
 * for it to sb. The share button sends sb as it stands, while clearing deletes the rows, empties
 * sb and swaps the list for the no-data text.
 */
package com.priletia.tnpscquiz.tamilquize;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.adapter.ScoreAdapter;
import com.priletia.tnpscquiz.constants.Constant;
import com.priletia.tnpscquiz.extra.SoundEffect;
import com.priletia.tnpscquiz.extra.UtilsCommon;
import com.priletia.tnpscquiz.model.ModelScore;
import com.priletia.tnpscquiz.sqlite.TableDB;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreHistoryActivity extends AppCompatActivity implements View.OnClickListener {
	
	Button btn_clearHistory;
	ImageView iv_score;
	TextView tv_noData;
	ListView list_data;
	/**
	 * Backs the adapter; only getScore adds to it and nothing empties it, so after clearing the
	 * list view is hidden rather than emptied.
	 */
	ArrayList<ModelScore> totalScoreList = new ArrayList<ModelScore>();
	ArrayList<HashMap<String, String>> scoreList;
	/**
	 * Filled in getScore, once per screen creation, and emptied when the history is cleared.
	 */
	StringBuilder sb=new StringBuilder();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_history);
		getSupportActionBar().hide();
		SoundEffect.getInstance().init(this);
		
		new TableDB(this);
		
		InitializeControls();
		InitializeControlsAction();
		getScore();
	}
	
	private Context getContext() {
		return ScoreHistoryActivity.this;
	}
	
	private void InitializeControls() {
		btn_clearHistory = (Button) findViewById(R.id.btn_clearHistory);
		iv_score = (ImageView) findViewById(R.id.iv_score);
		list_data = (ListView) findViewById(R.id.list_data);
		tv_noData = (TextView) findViewById(R.id.tv_noData);
	}
	
	private void InitializeControlsAction() {
		btn_clearHistory.setOnClickListener(this);
		iv_score.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_clearHistory:
				makeSound();
				// The views change only when the delete reports success; otherwise the list and
				// the share text stay as they were.
				boolean success = TableDB.deleteAllRecord(getContext(), "score");
				if (success) {
					sb.setLength(0);
					tv_noData.setVisibility(View.VISIBLE);
					list_data.setVisibility(View.GONE);
				}
				break;
			
			case R.id.iv_score:
				makeSound();
				// With no rows, or after clearing, sb is empty and empty text is shared.
				UtilsCommon.shareText(getContext(), "Quiz", sb.toString());
				break;
		}
	}
	
	private void makeSound() {
		SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
	}
	
	public void getScore() {
		scoreList = TableDB.getScoreListInDesc(getContext(), "score");
		
		if (scoreList.size() > 0) {
			for (int i = 0; i < scoreList.size(); i++) {
				ModelScore obj = new ModelScore();
				obj.setTbName(scoreList.get(i).get(Constant.TB_NAME));
				obj.setScoreDate(scoreList.get(i).get(Constant.SCORE_DATE));
				obj.setTotalTime(scoreList.get(i).get(Constant.TOTAL_TIME));
				obj.setCorrect(scoreList.get(i).get(Constant.CORRECT));
				obj.setWrong(scoreList.get(i).get(Constant.WRONG));
				obj.setTotalScore(scoreList.get(i).get(Constant.TOTAL_SCORE));
				obj.setLesson(scoreList.get(i).get(Constant.LESSON));

				Log.e("TB_NAME", scoreList.get(i).get(Constant.TB_NAME));
				Log.e("TB_LESSON", scoreList.get(i).get(Constant.LESSON));
				Log.e("TB_SCORE_DATE", scoreList.get(i).get(Constant.SCORE_DATE));
				Log.e("TB_SCORE", scoreList.get(i).get(Constant.TOTAL_SCORE));

				totalScoreList.add(obj);
				// A table name without an underscore makes the [1] index throw; the catch keeps
				// that row in the list but leaves it out of the share text. A favourites row,
				// stored as Subject_Favourite Question, uses its second part.
				try {
					String sub = UtilsCommon.firstCharCaps(scoreList.get(i).get(Constant.TB_NAME).split("_")[1]);
					sb.append("\nTNPSC Quiz - " + DashboardActivity.medium + ", " + sub
							+ ", " + scoreList.get(i).get(Constant.LESSON) + "\nDate: " + scoreList.get(i).get(Constant.SCORE_DATE) +
							"\nCorrect: " + scoreList.get(i).get(Constant.CORRECT) + "\nWrong: " + scoreList.get(i).get(Constant.WRONG) + "\nTotal Score: " + scoreList.get(i).get(Constant.TOTAL_SCORE) + " Point\n\n");
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		
		// The list shows only when at least one row was read; otherwise the no-data text takes its
		// place, the same pair of views that clearing toggles.
		if (totalScoreList.size() > 0) {
			tv_noData.setVisibility(View.GONE);
			list_data.setVisibility(View.VISIBLE);
			
			ScoreAdapter adapter = new ScoreAdapter(getContext(),
					R.layout.list_score, totalScoreList);
			list_data.setAdapter(adapter);
			
		} else {
			tv_noData.setVisibility(View.VISIBLE);
			list_data.setVisibility(View.GONE);
		}
	}
}
