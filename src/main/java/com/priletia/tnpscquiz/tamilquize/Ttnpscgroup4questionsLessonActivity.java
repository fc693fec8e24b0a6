/*
 * Presents a favourites button and five lesson buttons for the subject received in the launching
 * Intent. The subject is read once in onCreate. That happens after the layout is set, the action
 * bar is hidden and SoundEffect is initialised, and before the buttons are found and wired to this
 * activity as their shared click listener. Each click plays SOUND_1 and then opens either
 * FavouriteActivity or QuestionActivityNoShuffle. In the second case the subject and a TableDB
 * lesson constant go along as "subject" and "lesson" extras.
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

public class Ttnpscgroup4questionsLessonActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_favourite;
    Button btn_lesson1,btn_lesson2,btn_lesson3,btn_lesson4,btn_lesson5;
    /**
     * Empty when no extras arrive. It becomes null if extras exist without a "subject" key, since
     * Bundle.getString returns null for a missing key.
     */
    String subject="";
    /**
     * Assigned only in onClick, so it keeps the last tapped lesson between clicks.
     */
    String lesson="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnpsc_group4oldquestions);
        getSupportActionBar().hide();
        SoundEffect.getInstance().init(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subject = extras.getString("subject");
        }
        // Must run before InitializeControlsAction, which calls methods on the button fields this
        // call fills in.
        InitializeControls();
        InitializeControlsAction();
    }

    private Context getContext() {
        return this;
    }

    /**
     * All six ids must be present in activity_tnpsc_group4oldquestions, otherwise findViewById
     * yields null for the missing one.
     */
    private void InitializeControls(){
        btn_favourite=(Button)findViewById(R.id.btn_favourite);
        btn_lesson1=(Button)findViewById(R.id.btn_lesson1);
        btn_lesson2=(Button)findViewById(R.id.btn_lesson2);
        btn_lesson3=(Button)findViewById(R.id.btn_lesson3);
        btn_lesson4=(Button)findViewById(R.id.btn_lesson4);
        btn_lesson5=(Button)findViewById(R.id.btn_lesson5);
    }
    private void InitializeControlsAction(){
        btn_favourite.setOnClickListener(this);
        btn_lesson1.setOnClickListener(this);
        btn_lesson2.setOnClickListener(this);
        btn_lesson3.setOnClickListener(this);
        btn_lesson4.setOnClickListener(this);
        btn_lesson5.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only six ids are handled, and clicks from any other view do nothing. Tapping
        // btn_lesson5, for instance, sets lesson to TableDB.LESSON5 and passes it along with
        // subject to QuestionActivityNoShuffle.
        switch (view.getId()) {
            case R.id.btn_favourite:
                makeSound();
                intent = new Intent(getContext(), FavouriteActivity.class);
                startActivity(intent);
                // Follows startActivity so that the slide-in and slide-out animations are used for
                // this screen change.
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
        }
    }

    /**
     * Plays SOUND_1 through the SoundEffect instance initialised in onCreate.
     */
    private void makeSound() {
        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }
}
