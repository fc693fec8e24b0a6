/*
 * Robolectric tests of the launcher screen. Each test launches a fresh DashboardActivity through
 * ScreenTestBase, taps one button and checks the intent it started, the toast it showed or the
 * static medium it set. The tamil test also reads the private soundPool field of the SoundEffect
 * singleton by reflection to confirm the click sound played, so renaming that field breaks it. The
 * update test clicks twice on one screen so both outcomes of opening the store are covered.
 */
package com.priletia.tnpscquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.view.View;

import com.priletia.tnpscquiz.extra.SoundEffect;
import com.priletia.tnpscquiz.tamilquize.DashboardActivity;
import com.priletia.tnpscquiz.tamilquize.SubjectEnglishActivity;
import com.priletia.tnpscquiz.tamilquize.SubjectTamilActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DashboardTest extends ScreenTestBase {

    @Test
    public void opensWithFadingButtonsAndHiddenHistory() {
        DashboardActivity dashboard = launch();
        assertEquals("Common Subjects", text(dashboard, R.id.btn_tamil));
        // A non-null animation on the form button is how the test sees the fading start.
        assertNotNull(dashboard.findViewById(R.id.btn_form).getAnimation());
        assertEquals(View.GONE, dashboard.findViewById(R.id.btn_scoreHistory).getVisibility());
    }

    @Test
    public void tamilOpensCommonSubjectsWithMedium() {
        DashboardActivity dashboard = launch();
        click(dashboard, R.id.btn_tamil);
        Intent intent = sent(dashboard, SubjectTamilActivity.class);
        assertEquals("TNPSC", intent.getStringExtra("medium"));
        // Checked in two places: the extra sent to the next screen and the static field on
        // DashboardActivity.
        assertEquals("TNPSC", DashboardActivity.medium);
        SoundPool pool = ReflectionHelpers.getField(SoundEffect.getInstance(), "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sound_1));
    }

    @Test
    public void englishOpensPreviousPapers() {
        DashboardActivity dashboard = launch();
        click(dashboard, R.id.btn_english);
        sent(dashboard, SubjectEnglishActivity.class);
    }

    @Test
    public void formOpensFeedbackAddress() {
        DashboardActivity dashboard = launch();
        click(dashboard, R.id.btn_form);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://docs.google.com/forms/"));
    }

    @Test
    public void updateOpensStorePageOrSaysThereIsNoStore() {
        DashboardActivity dashboard = launch();
        click(dashboard, R.id.btn_update);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // First click: with no activity checks, the shadow just records the store intent, so its
        // data string can be compared.
        assertEquals("market://details?id=com.priletia.tnpscquiz&hl=en", intent.getDataString());

        // From here, intents that no installed activity resolves throw ActivityNotFoundException,
        // and nothing handles the store link in the test, so the second click must show the
        // fallback toast.
        shadowOf(dashboard.getApplication()).checkActivities(true);
        click(dashboard, R.id.btn_update);
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
