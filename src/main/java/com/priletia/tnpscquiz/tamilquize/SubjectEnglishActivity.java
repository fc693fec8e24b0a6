/*
 * Shows a menu of three past-question sets, a favourites list and a link to an online form. Each
 * set button chooses a TableDB table name and passes it as the "subject" extra to that set's
 * lesson screen. That screen opens with a scale-up animation from the button, followed by a slide
 * transition. The medium extra is read once in onCreate and tested only when a set button is
 * pressed. This screen never finishes, so it stays under every screen it starts.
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

public class SubjectEnglishActivity extends AppCompatActivity implements View.OnClickListener {

    //Subject variable
    String medium = "", subject = "";

    //UI variable
    Button btn_grouptwo, btn_groupfour, btn_vao, btn_wrong,  btn_favourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectsocial);
        getSupportActionBar().hide();
        SoundEffect.getInstance().init(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // getString returns null when the key is missing, and the equalsIgnoreCase tests
                // in onClick would then throw; with no extras at all, medium keeps its empty
                // default.
                medium = extras.getString("medium");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The views are found first because InitializeControlsAction attaches listeners to the
        // fields that InitializeControls sets.
        InitializeControls();
        InitializeControlsAction();
    }

    private Context getContext() {
        return SubjectEnglishActivity.this;
    }

    //UI initialization Method goes here
    private void InitializeControls() {

        btn_grouptwo = (Button) findViewById(R.id.btn_grouptwo);
        btn_groupfour = (Button) findViewById(R.id.btn_groupfour);
        btn_vao = (Button) findViewById(R.id.btn_vao);
        btn_wrong = (Button) findViewById(R.id.btn_wrong);
        btn_favourite = (Button) findViewById(R.id.btn_favourite);


    }

    //Control's Listener initialization Method goes here
    private void InitializeControlsAction() {
        btn_grouptwo.setOnClickListener(this);
        btn_groupfour.setOnClickListener(this);
        btn_vao.setOnClickListener(this);
        btn_wrong.setOnClickListener(this);
        btn_favourite.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.btn_wrong:
                makeSound();
                // The link opens in whatever app handles web links; if no app can, startActivity
                // throws ActivityNotFoundException.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?usp=sf_link"));
                startActivity(intent);
                break;

            case R.id.btn_grouptwo:
                makeSound();

                // Both branches assign the same table, so the chosen table does not depend on the
                // medium.
                if (medium.equalsIgnoreCase("Tamil Medium")) {
                    subject = TableDB.TABLE_tnpsc_group2oldquestions;
                } else {
                    subject = TableDB.TABLE_tnpsc_group2oldquestions;
                }

                intent = new Intent(getContext(), Ttnpscgroup2questionsLessonActivity.class);
                intent.putExtra("subject", subject);
                // The scale-up starts from the button's own bounds: offset 0,0 and its full width
                // and height. The options variable declared in this case stays in scope for the
                // later cases, which assign it without declaring it again.
                ActivityOptions options =
                        ActivityOptions.makeScaleUpAnimation(btn_grouptwo, 0, 0,
                                btn_grouptwo.getWidth(), btn_grouptwo.getHeight());
                startActivity(intent, options.toBundle());
                // Called right after startActivity, as the framework expects, to set the slide
                // animations for this transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.btn_groupfour:
                makeSound();

                if (medium.equalsIgnoreCase("Tamil Medium")) {
                    subject = TableDB.TABLE_tnpsc_group4oldquestions;
                } else {
                    subject = TableDB.TABLE_tnpsc_group4oldquestions;
                }

                intent = new Intent(getContext(), Ttnpscgroup4questionsLessonActivity.class);
                intent.putExtra("subject", subject);
                options =
                        ActivityOptions.makeScaleUpAnimation(btn_groupfour, 0, 0,
                                btn_groupfour.getWidth(), btn_groupfour.getHeight());
                startActivity(intent, options.toBundle());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.btn_vao:
                makeSound();

                if (medium.equalsIgnoreCase("Tamil Medium")) {
                    subject = TableDB.TABLE_tnpsc_vaooldquestions;
                } else {
                    subject = TableDB.TABLE_tnpsc_vaooldquestions;
                }

                intent = new Intent(getContext(), TtnpscvaoquestionsLessonActivity.class);
                intent.putExtra("subject", subject);
                options =
                        ActivityOptions.makeScaleUpAnimation(btn_vao, 0, 0,
                                btn_vao.getWidth(), btn_vao.getHeight());
                startActivity(intent, options.toBundle());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            // No subject extra is sent here; the favourites screen is opened without one.
            case R.id.btn_favourite:
                makeSound();
                intent = new Intent(getContext(), FavouriteActivity.class);
                options =
                        ActivityOptions.makeScaleUpAnimation(btn_favourite, 0, 0,
                                btn_favourite.getWidth(), btn_favourite.getHeight());
                startActivity(intent, options.toBundle());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

        }
    }

    private void makeSound() {
        SoundEffect.getInstance().playSound(SoundEffect.SOUND_1);
    }

}
