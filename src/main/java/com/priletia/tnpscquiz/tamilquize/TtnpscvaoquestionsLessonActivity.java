/*
 * Offers a favourites button and two lesson buttons for a subject taken from the launching Intent.
 * It uses the same flow as the other lesson menus: setup in onCreate, a single click listener,
 * then a sound and an animated jump to FavouriteActivity or to QuestionActivityNoShuffle. The jump
 * to QuestionActivityNoShuffle carries the "subject" and "lesson" extras.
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

public class TtnpscvaoquestionsLessonActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_favourite;
    Button btn_lesson1,btn_lesson2;
    /**
     * Remains empty without extras, and becomes null when extras lack a "subject" key.
     */
    String subject="";
    String lesson="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnpsc_vaooldquestions);
        getSupportActionBar().hide();
        SoundEffect.getInstance().init(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subject = extras.getString("subject");
        }
        // Fills the three button fields before InitializeControlsAction attaches listeners to
        // them.
        InitializeControls();
        InitializeControlsAction();
    }

    private Context getContext() {
        return this;
    }

    private void InitializeControls(){
        btn_favourite=(Button)findViewById(R.id.btn_favourite);
        btn_lesson1=(Button)findViewById(R.id.btn_lesson1);
        btn_lesson2=(Button)findViewById(R.id.btn_lesson2);
    }
    private void InitializeControlsAction(){
        btn_favourite.setOnClickListener(this);
        btn_lesson1.setOnClickListener(this);
        btn_lesson2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Clicks on ids other than these three are ignored. A tap on btn_lesson2 sends
        // TableDB.LESSON2 as the lesson extra.
        switch (view.getId()) {
            case R.id.btn_favourite:
                makeSound();
                intent = new Intent(getContext(), FavouriteActivity.class);
                startActivity(intent);
                // Placed after startActivity so that the slide animations take effect for this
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
        }
    }

    private void makeSound() {
        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }
}
