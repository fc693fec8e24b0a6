/*
 * Shows a menu with a favourites button and seven lesson buttons for a subject passed in by the
 * launching Intent, then opens the chosen screen. onCreate loads the layout, hides the action bar,
 * initialises the shared SoundEffect instance and reads the subject extra. It then looks up the
 * buttons and registers this activity as their single click listener. Every tap plays SOUND_1 and
 * starts a new activity with a slide animation. Lesson taps forward the subject and one TableDB
 * lesson constant to QuestionActivityNoShuffle, while the favourites tap opens FavouriteActivity
 * with no extras.
 */
package com.priletia.tnpscquiz.tamilquize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.extra.SoundEffect;
import com.priletia.tnpscquiz.sqlite.TableDB;

public class Ttnpscgroup2questionsLessonActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_favourite;
    Button btn_lesson1,btn_lesson2,btn_lesson3,btn_lesson4,btn_lesson5,btn_lesson6,btn_lesson7;
    /**
     * Stays the empty string when the activity is started with no extras at all. If extras exist
     * but carry no "subject" key, Bundle.getString sets it to null, and that null is forwarded
     * unchanged to each lesson screen.
     */
    String subject="";
    /**
     * Written only in onClick, just before it goes into the Intent, so it holds the most recently
     * tapped lesson and is empty until the first lesson tap.
     */
    String lesson="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnpsc_group2oldquestions);
        getSupportActionBar().hide();
        // Runs before any button gets a listener, so every playSound call made through makeSound
        // comes after this init on the same instance.
        SoundEffect.getInstance().init(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subject = extras.getString("subject");
        }
        // Order matters: InitializeControlsAction calls setOnClickListener on the fields that
        // InitializeControls fills, so swapping these calls would dereference null buttons.
        InitializeControls();
        InitializeControlsAction();
    }

    /**
     * Returns the activity itself, used as the Context for each Intent built in onClick.
     */
    private Context getContext() {
        return this;
    }

    /**
     * findViewById returns null for an id missing from activity_tnpsc_group2oldquestions, so all
     * eight ids must exist in that layout.
     */
    private void InitializeControls(){
        btn_favourite=(Button)findViewById(R.id.btn_favourite);
        btn_lesson1=(Button)findViewById(R.id.btn_lesson1);
        btn_lesson2=(Button)findViewById(R.id.btn_lesson2);
        btn_lesson3=(Button)findViewById(R.id.btn_lesson3);
        btn_lesson4=(Button)findViewById(R.id.btn_lesson4);
        btn_lesson5=(Button)findViewById(R.id.btn_lesson5);
        btn_lesson6=(Button)findViewById(R.id.btn_lesson6);
        btn_lesson7=(Button)findViewById(R.id.btn_lesson7);

    }
    private void InitializeControlsAction(){
        btn_favourite.setOnClickListener(this);
        btn_lesson1.setOnClickListener(this);
        btn_lesson2.setOnClickListener(this);
        btn_lesson3.setOnClickListener(this);
        btn_lesson4.setOnClickListener(this);
        btn_lesson5.setOnClickListener(this);
        btn_lesson6.setOnClickListener(this);
        btn_lesson7.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Dispatches on the tapped view's id, and an id with no case leaves the switch without
        // doing anything. For example, tapping btn_lesson3 plays the sound, sets lesson to
        // TableDB.LESSON3 and starts QuestionActivityNoShuffle with the extras subject and lesson.
        switch (view.getId()) {
            case R.id.btn_favourite:
                makeSound();
                intent = new Intent(getContext(), FavouriteActivity.class);
                startActivity(intent);
                // Called right after startActivity so that the slide animations apply to this
                // transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson1:
                makeSound();
                lesson = TableDB.LESSON1;
                intent = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent.putExtra("subject", subject);
                intent.putExtra("lesson", lesson);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson2:
                makeSound();
                lesson = TableDB.LESSON2;
                intent = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent.putExtra("subject", subject);
                intent.putExtra("lesson", lesson);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson3:
                makeSound();
                lesson = TableDB.LESSON3;
                intent = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent.putExtra("subject", subject);
                intent.putExtra("lesson", lesson);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson4:
                makeSound();
                lesson = TableDB.LESSON4;
                intent = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent.putExtra("subject", subject);
                intent.putExtra("lesson", lesson);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson5:
                makeSound();
                lesson = TableDB.LESSON5;
                intent = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent.putExtra("subject", subject);
                intent.putExtra("lesson", lesson);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson6:
                makeSound();
                lesson = TableDB.LESSON6;
                intent = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent.putExtra("subject", subject);
                intent.putExtra("lesson", lesson);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson7:
                makeSound();
                lesson = TableDB.LESSON7;
                intent = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent.putExtra("subject", subject);
                intent.putExtra("lesson", lesson);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

    /**
     * Used by every branch of onClick, so each tap plays the same SOUND_1 effect.
     */
    private void makeSound() {
        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }
}
