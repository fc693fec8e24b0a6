/*
 * Shared base for the screen tests. open builds each screen by hand and remembers its controller,
 * so that destroy can end that screen's lifecycle later. sent and clickTo follow the intents that
 * a screen starts, and advance is the only way time moves forward. option, shownRow and
 * backgroundOf read the quiz views and the TableDB rows, so tests can pick right or wrong answers
 * and check drawables by resource id.
 */
package com.priletia.tnpscquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priletia.tnpscquiz.sqlite.TableDB;
import com.priletia.tnpscquiz.tamilquize.DashboardActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app from its launcher and follows the intents that each screen sends. The quiz
 * screens repost their timer with delay 0, so the main looper is never idled: screens are built
 * without visible(), and time moves on one task at a time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * Keyed by the screen object. destroy works only on screens built through open, since any
     * other screen has no entry here.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Makes the score screen's sounds known to Robolectric's media player. */
    @Before
    public void knowSounds() {
        // Static state, so it is cleared before each test to drop the controllers of earlier
        // tests.
        controllers.clear();
        for (int sound : new int[]{R.raw.sound_clap, R.raw.fail_sound}) {
            // Each sound is registered under its android.resource URI with MediaInfo(500, 0): 500
            // ms long and no preparation delay, so playback can start.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + context().getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds the screen that the intent names, as far as resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name an explicit
            // class. A class that cannot be found fails the test as an AssertionError.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Stops at resume without visible(), as the class note requires. postCreate(null)
            // passes no saved state.
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes an opened screen through pause, stop and destroy, as the system does after it finishes. */
    protected static void destroy(Activity screen) {
        controllers.get(screen).pause().stop().destroy();
    }

    protected static DashboardActivity launch() {
        return open(new Intent(context(), DashboardActivity.class));
    }

    /** The intent that the screen sent last, after checking which screen it names. */
    protected static Intent sent(Activity from, Class<?> expected) {
        // Each call takes the next started intent in order, so a second call does not see the same
        // intent again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view and opens the screen that it starts. */
    protected static <T extends Activity> T clickTo(Activity from, int id, Class<T> expected) {
        click(from, id);
        return open(sent(from, expected));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Moves the clock on and runs the tasks that are due, one at a time. The timer reposts itself
     * for now, so the run stops after a fixed number of tasks.
     */
    protected static void advance(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        // Stops after 200 tasks: a timer that reposts with delay 0 stays due forever and would
        // otherwise never end the loop.
        for (int i = 0; i < 200; i++) {
            // Reads the head of the main queue through reflection. The run ends when the queue is
            // empty or its first message is not yet due at the advanced clock.
            Message head = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            if (head == null || head.getWhen() > SystemClock.uptimeMillis()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The option button whose text is the stored correct answer, or a wrong one. */
    protected static Button option(Activity quiz, String correct, boolean right) {
        for (int id : new int[]{R.id.btn_optionA, R.id.btn_optionB, R.id.btn_optionC, R.id.btn_optionD}) {
            Button button = quiz.findViewById(id);
            // With right true this returns the button showing the correct answer. With right false
            // it returns the first button, in A to D order, that shows anything else.
            if (button.getText().toString().equals(correct) == right) {
                return button;
            }
        }
        throw new AssertionError("no such option");
    }

    /** The stored row of the question that the quiz shows now. */
    protected static HashMap<String, String> shownRow(Activity quiz, String table) {
        ArrayList<HashMap<String, String>> rows = TableDB.getQuestionList(context(), table);
        for (HashMap<String, String> row : rows) {
            // Matches on question text alone, so when two rows share a text the first one returned
            // wins.
            if (row.get("question").equals(text(quiz, R.id.tv_question))) {
                return row;
            }
        }
        throw new AssertionError("shown question not stored");
    }

    protected static int backgroundOf(View view) {
        // The resource id that the view's background drawable was loaded from, compared against
        // R.drawable values.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
