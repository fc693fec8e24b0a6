/*
 * Lets the user pick one of ten lessons for a subject and opens it in QuestionActivityNoShuffle.
 * The subject table name comes in through the "subject" extra. It is stored once in onCreate and
 * forwarded unchanged together with a TableDB lesson constant chosen by the tapped button. A
 * separate favourite button opens FavouriteActivity without extras. Each handled tap plays a sound
 * through the shared SoundEffect first, and each launch requests the same slide transition
 * afterwards.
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

public class TselftestquestionsLessonActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Ten lesson buttons plus btn_favourite, all found by id in activity_selftestquestions. Every
     * id used here must exist in that layout for the listener setup to work.
     */
    Button btn_lesson1, btn_lesson2, btn_lesson3, btn_lesson4, btn_lesson5, btn_lesson6, btn_lesson7;
    Button btn_lesson8, btn_lesson9, btn_lesson10,btn_favourite;
    /**
     * Keeps its empty default when no extras are passed, and is sent as is in every lesson launch.
     */
    String subject = "";
    /**
     * Holds the constant of the lesson tapped most recently. Each case overwrites it before
     * building its Intent.
     */
    String lesson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selftestquestions);

        getSupportActionBar().hide();

        // The SoundEffect is set up before any listener is registered, so no tap can call
        // playSound first.
        SoundEffect.getInstance().init(this);

        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            // Read only when extras exist. Otherwise subject stays empty.
            subject = extras.getString("subject");

        }

        // Lookups depend on the inflated layout, and registration depends on the fields filled by
        // the lookups, so these two calls run in this order after setContentView.
        InitializeControls();
        InitializeControlsAction();
    }

    /**
     * Supplies this activity as the Context for the explicit Intents built in onClick.
     */
    private Context getContext() {

        return this;
    }

    private void InitializeControls() {
        btn_favourite = (Button) findViewById(R.id.btn_favourite);
        btn_lesson1 = (Button) findViewById(R.id.btn_lesson1);
        btn_lesson2 = (Button) findViewById(R.id.btn_lesson2);
        btn_lesson3 = (Button) findViewById(R.id.btn_lesson3);
        btn_lesson4 = (Button) findViewById(R.id.btn_lesson4);
        btn_lesson5 = (Button) findViewById(R.id.btn_lesson5);
        btn_lesson6 = (Button) findViewById(R.id.btn_lesson6);
        btn_lesson7 = (Button) findViewById(R.id.btn_lesson7);
        btn_lesson8 = (Button) findViewById(R.id.btn_lesson8);
        btn_lesson9 = (Button) findViewById(R.id.btn_lesson9);
        btn_lesson10 = (Button) findViewById(R.id.btn_lesson10);
    }

    private void InitializeControlsAction() {
        btn_favourite.setOnClickListener(this);
        btn_lesson1.setOnClickListener(this);
        btn_lesson2.setOnClickListener(this);
        btn_lesson3.setOnClickListener(this);
        btn_lesson4.setOnClickListener(this);
        btn_lesson5.setOnClickListener(this);
        btn_lesson6.setOnClickListener(this);
        btn_lesson7.setOnClickListener(this);
        btn_lesson8.setOnClickListener(this);
        btn_lesson9.setOnClickListener(this);
        btn_lesson10.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All eleven buttons share this handler. An unmatched id does nothing.
        switch (v.getId()) {
            // Opens favourites without extras and without lesson data. The slide transition still
            // follows.
            case R.id.btn_favourite:
                makeSound();
                Intent intent10 = new Intent(getContext(), FavouriteActivity.class);
                startActivity(intent10);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            // Each lesson case follows this shape: sound, then the lesson constant, then an Intent
            // carrying "subject" and "lesson", then the launch and slide.
            case R.id.btn_lesson1:
                makeSound();
                lesson = TableDB.LESSON1;
                Intent intent = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent.putExtra("subject", subject);
                intent.putExtra("lesson", lesson);
                startActivity(intent);
                // Requested right after startActivity so that the slide animations belong to this
                // launch.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson2:
                makeSound();
                lesson = TableDB.LESSON2;
                Intent intent2 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent2.putExtra("subject", subject);
                intent2.putExtra("lesson", lesson);
                startActivity(intent2);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson3:
                makeSound();
                lesson = TableDB.LESSON3;
                Intent intent4 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent4.putExtra("subject", subject);
                intent4.putExtra("lesson", lesson);
                startActivity(intent4);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson4:
                makeSound();
                lesson = TableDB.LESSON4;
                Intent intent5 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent5.putExtra("subject", subject);
                intent5.putExtra("lesson", lesson);
                startActivity(intent5);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson5:
                makeSound();
                lesson = TableDB.LESSON5;
                Intent intent3 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent3.putExtra("subject", subject);
                intent3.putExtra("lesson", lesson);
                startActivity(intent3);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            // The same steps as lesson 1 with TableDB.LESSON6. The Intent variable names do not
            // follow the lesson numbers.
            case R.id.btn_lesson6:
                makeSound();
                lesson = TableDB.LESSON6;
                Intent intent7 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent7.putExtra("subject", subject);
                intent7.putExtra("lesson", lesson);
                startActivity(intent7);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_lesson7:
                makeSound();
                lesson = TableDB.LESSON7;
                Intent intent8 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent8.putExtra("subject", subject);
                intent8.putExtra("lesson", lesson);
                startActivity(intent8);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.btn_lesson8:
                makeSound();
                lesson = TableDB.LESSON8;
                Intent intent9 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent9.putExtra("subject", subject);
                intent9.putExtra("lesson", lesson);
                startActivity(intent9);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.btn_lesson9:
                makeSound();
                lesson = TableDB.LESSON9;
                Intent intent11 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent11.putExtra("subject", subject);
                intent11.putExtra("lesson", lesson);
                startActivity(intent11);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            // The final case sends TableDB.LESSON10. No lesson 11 button exists on this screen.
            case R.id.btn_lesson10:
                makeSound();
                lesson = TableDB.LESSON10;
                Intent intent12 = new Intent(getContext(), QuestionActivityNoShuffle.class);
                intent12.putExtra("subject", subject);
                intent12.putExtra("lesson", lesson);
                startActivity(intent12);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }


    }

    /**
     * Plays SOUND_1 through the shared SoundEffect instance before each navigation.
     */
    private void makeSound() {

        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }
}
