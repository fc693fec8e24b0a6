/*
 * Shows the home screen, whose buttons open the Tamil or English subject screens, a web form, the
 * app's store listing, or a score history screen whose button starts hidden. onCreate sets up the
 * layout, hides the action bar and initializes the SoundEffect singleton. It then fills the button
 * fields, fading four of them in, before attaching listeners, so InitializeControls must run
 * first. A single onClick dispatches on view id. Both subject buttons play a sound, store "TNPSC"
 * in the static medium field, pass it as the "medium" extra, and launch with a scale-up animation
 * from the pressed button.
 */
package com.priletia.tnpscquiz.tamilquize;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.extra.SoundEffect;

import java.util.Random;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_tamil;
    Button btn_english;
    Button btn_update;
    Button btn_form;
    Button btn_scoreHistory;
    Random randon;

    private ObjectAnimator animation1;
    private ObjectAnimator animation2;
    AnimatorSet set;
    /**
     * Public and static so other classes can read the chosen medium without the intent extra; it
     * stays empty until a subject button is pressed.
     */
    public static String medium = "";
    int width;
    int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getSupportActionBar().hide();
        // Initialized here, before any button listener exists, so the makeSound calls that clicks
        // trigger come after this init.
        SoundEffect.getInstance().init(this);
        InitializeControls();
        InitializeControlsAction();

    }

    private Context getContext(){
        return this;
    }

    private void InitializeControls() {

        btn_tamil = (Button) findViewById(R.id.btn_tamil);
        btn_english = (Button) findViewById(R.id.btn_english);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_form = (Button)findViewById(R.id.btn_form);
        btn_scoreHistory = (Button)findViewById(R.id.btn_scoreHistory);
        // GONE removes the button from layout and input, though a listener is still attached to it
        // in InitializeControlsAction.
        btn_scoreHistory.setVisibility(View.GONE);
        fadeAnimation(btn_tamil);
        fadeAnimation(btn_english);
        fadeAnimation(btn_update);
        fadeAnimation(btn_form);
    }

    /**
     * Every button routes to this activity's onClick, so each button's id must have a case there
     * for the tap to do anything.
     */
    private void InitializeControlsAction() {
        btn_tamil.setOnClickListener(this);
        btn_english.setOnClickListener(this);
        btn_scoreHistory.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        btn_form.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_form:{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=sf_link"));
                // The scale-up starts at offset 0,0 with the button's current width and height, so
                // the new screen grows out of the button's bounds; this path plays no sound.
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(btn_form , 0, 0, btn_form.getWidth(), btn_form.getHeight());
                startActivity(intent,options.toBundle());
                break;
            }

            case R.id.btn_tamil:{
                makeSound();
                medium = "TNPSC";
                Intent intent = new Intent(this,SubjectTamilActivity.class);
                intent.putExtra("medium",medium);
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(btn_tamil , 0, 0, btn_tamil.getWidth(), btn_tamil.getHeight());
                startActivity(intent,options.toBundle());
                // Called right after startActivity so the slide animations apply to this
                // transition; only the Tamil path does this.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                break;
            }

            case R.id.btn_english:{
                makeSound();
                medium = "TNPSC";
                Intent intent = new Intent(this,SubjectEnglishActivity.class);
                intent.putExtra("medium",medium);
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(btn_english , 0, 0, btn_english.getWidth(), btn_english.getHeight());
                startActivity(intent,options.toBundle());
                break;
            }

            case R.id.btn_scoreHistory: {
                makeSound();
                Intent intent = new Intent(this,ScoreHistoryActivity.class);
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(btn_scoreHistory , 0, 0, btn_scoreHistory.getWidth(), btn_scoreHistory.getHeight());
                startActivity(intent,options.toBundle());
                break;
            }

            // Plays no sound and uses no scale-up, unlike the other buttons.
            case R.id.btn_update:
                launchMarket();
                break;

        }
    }

    private void fadeAnimation(View view){
        // A separate Animation instance is loaded for each view, so the four buttons do not share
        // one running animation.
        Animation subjectFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        view.startAnimation(subjectFadeIn);
    }

    private void makeSound(){
        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName() + "&hl=en");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
