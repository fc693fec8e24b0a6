/*
 * Shows a subject menu and turns each button tap into a navigation step. onCreate inflates the
 * layout, prepares the shared SoundEffect and reads an optional "medium" extra. It then looks up
 * the seven buttons and registers this activity as their single click listener. onClick plays a
 * sound and then does one of three things: it launches a subject's lesson screen with a "subject"
 * extra naming a TableDB table, opens FavouriteActivity, or hands a web form address to the
 * system. Lesson and favourite launches scale up from the tapped button's bounds and then request
 * a slide transition.
 */
package com.priletia.tnpscquiz.tamilquize;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.extra.SoundEffect;
import com.priletia.tnpscquiz.sqlite.TableDB;

public class SubjectTamilActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * InitializeControls fills these. They stay null until then, so nothing may use them before
     * onCreate has run it.
     */
    Button btn_tamil, btn_english, btn_maths, btn_science, btn_social,btn_wrong,btn_favourite;
    /**
     * Both start empty. medium keeps its empty default when no extras arrive. subject is rewritten
     * by each subject tap, so it holds only the most recent choice.
     */
    String medium="",subject="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectms);

        getSupportActionBar().hide();

        // Sets up the shared SoundEffect with this activity before any tap can reach the playSound
        // call in makeSound.
        SoundEffect.getInstance().init(this);

        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            // Reading the extra is wrapped so that any exception is printed and medium keeps its
            // previous value instead of ending onCreate.
            try {
                medium = extras.getString("medium");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Order matters here. The buttons can be looked up only after setContentView has inflated
        // them, and listeners can be attached only after the fields are set.
        InitializeControls();
        InitializeControlsAction();
    }

    /**
     * Returns the activity itself, which serves as the Context for each explicit Intent below.
     */
    private Context getContext() {
        return this;
    }

    private void InitializeControls() {
        btn_tamil = (Button) findViewById(R.id.btn_tamil);
        btn_english = (Button) findViewById(R.id.btn_english);
        btn_maths = (Button) findViewById(R.id.btn_maths);
        btn_science = (Button) findViewById(R.id.btn_science);
        btn_social = (Button) findViewById(R.id.btn_social);
        btn_wrong = (Button) findViewById(R.id.btn_wrong);
        btn_favourite = (Button) findViewById(R.id.btn_favourite);
    }

    private void InitializeControlsAction() {
        btn_tamil.setOnClickListener(this);
        btn_english.setOnClickListener(this);
        btn_maths.setOnClickListener(this);
        btn_science.setOnClickListener(this);
        btn_social.setOnClickListener(this);
        btn_wrong.setOnClickListener(this);
        btn_favourite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below match no case, and the tap does nothing.
        switch (v.getId()) {

            case R.id.btn_tamil:
                makeSound();
                // Either branch stores TableDB.TABLE_tamil, so the medium string does not change
                // which table name is sent.
                if (medium.equalsIgnoreCase("Tamil Medium")){
                    subject = TableDB.TABLE_tamil;
                } else {
                    subject = TableDB.TABLE_tamil;
                }
                Intent intent = new Intent(getContext(), TtamilLessonActivity.class);
                // The table name travels under the key "subject", which the lesson screens read
                // back from their extras.
                intent.putExtra("subject", subject);
                // The new screen grows from the button's own rectangle: offset 0,0 from the
                // button's top-left corner, with the button's current width and height as the
                // starting size.
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(btn_tamil, 0, 0, btn_tamil.getWidth(), btn_tamil.getHeight());
                startActivity(intent, options.toBundle());
                // Called right after startActivity so that the slide pair applies to this launch.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            // Follows the same sequence as the Tamil case: sound, table name, scale-up launch,
            // then slide. Only the table constant and the target lesson activity differ.
            case R.id.btn_maths:

                makeSound();
                if (medium.equalsIgnoreCase("Tamil Medium")){
                    subject = TableDB.TABLE_tamil_maths;
                } else {
                    subject = TableDB.TABLE_tamil_maths;
                }
                Intent intent4 = new Intent(getContext(), TmathsLessonActivity.class);
                intent4.putExtra("subject", subject);
                ActivityOptions options4 = ActivityOptions.makeScaleUpAnimation(btn_maths, 0, 0, btn_maths.getWidth(), btn_maths.getHeight());
                startActivity(intent4, options4.toBundle());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.btn_science:
                makeSound();
                if (medium.equalsIgnoreCase("Tamil Medium")){
                    subject = TableDB.TABLE_tamil_science;
                } else {
                    subject = TableDB.TABLE_tamil_science;
                }
                Intent intent5 = new Intent(getContext(), TscienceLessonActivity.class);
                intent5.putExtra("subject", subject);
                ActivityOptions options5 = ActivityOptions.makeScaleUpAnimation(btn_science, 0, 0, btn_science.getWidth(), btn_science.getHeight());
                startActivity(intent5, options5.toBundle());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.btn_social:
                makeSound();
                if (medium.equalsIgnoreCase("Tamil Medium")){
                    subject = TableDB.TABLE_tamil_social;
                } else {
                    subject = TableDB.TABLE_tamil_social;
                }
                Intent intent6 = new Intent(getContext(), TsocialLessonActivity.class);
                intent6.putExtra("subject", subject);
                ActivityOptions options6 = ActivityOptions.makeScaleUpAnimation(btn_social, 0, 0, btn_social.getWidth(), btn_social.getHeight());
                startActivity(intent6, options6.toBundle());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            // The English case also sends one table constant whatever the medium, and opens
            // TenglishLessonActivity.
            case R.id.btn_english:
                makeSound();
                if (medium.equalsIgnoreCase("Tamil Medium")){
                    subject = TableDB.TABLE_english;
                } else {
                    subject = TableDB.TABLE_english;
                }
                Intent intent2 = new Intent(getContext(), TenglishLessonActivity.class);
                intent2.putExtra("subject", subject);
                ActivityOptions options2 = ActivityOptions.makeScaleUpAnimation(btn_english, 0, 0, btn_english.getWidth(), btn_english.getHeight());
                startActivity(intent2, options2.toBundle());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            // Opens the favourites list with no extras, so it is the same whatever subject was
            // picked earlier.
            case R.id.btn_favourite:
                makeSound();
                Intent intent7 = new Intent(getContext(), FavouriteActivity.class);
                ActivityOptions options7 = ActivityOptions.makeScaleUpAnimation(btn_favourite, 0, 0, btn_favourite.getWidth(), btn_favourite.getHeight());
                startActivity(intent7, options7.toBundle());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.btn_wrong:
                makeSound();
                // Sends ACTION_VIEW for a web form address and lets the system choose the handling
                // app. No scale-up options or transition override are used here.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/report-wrong-answer/viewform?usp=sf_link"));
                startActivity(browserIntent);
                break;
        }
    }

    /**
     * Plays SOUND_1 through the shared SoundEffect instance. Every navigation click calls this
     * before it starts the next screen.
     */
    private void makeSound() {

        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }
}
