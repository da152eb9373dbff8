/*
 * Robolectric tests for GameOver. Each one builds the activity from an intent that carries the
 * round's right and wrong counts, type and level. It then checks the counts shown, the bests kept
 * in default SharedPreferences, and which activity each button or Back starts.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Game over shows the round's counts beside the bests, and leads home or to a replay.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    /**
     * These are the test application's default shared preferences. The tests seed and read the
     * bests here under high_score and high_score_wrong.
     */
    static SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts GameOver with the extras MainActivity.OnGameOver puts. */
    static GameOver over(int right, int wrong) {
        // Type mul and level hard are unusual values, so the tryagain test can tell that they were
        // carried back rather than defaulted.
        Intent i = new Intent().putExtra("right", right).putExtra("wrong", wrong)
                .putExtra("gettype", "mul").putExtra("getleavel", "hard");
        return Robolectric.buildActivity(GameOver.class, i).setup().get();
    }

    @Test
    public void homeOpensGameTypeAfterTheLoadedInterstitial() {
        GameOver over = over(3, 2);
        assertEquals("3", over.yourscoreright.getText().toString());
        assertEquals("2", over.yourscorewrong.getText().toString());
        // With no best stored yet, the round's 3 right becomes the shown best.
        assertEquals("3", over.topscoreright.getText().toString());

        // One second is the delay InterstitialAd.loadAd waits before marking its ad loaded. After
        // that, clicking home shows the ad and starts nothing yet. Then wait(0) runs show's posted
        // open and close, after which GameType must have been started.
        MainActivityTest.wait(1000);
        assertNull(PickTest.click(over, R.id.home));
        MainActivityTest.wait(0);
        assertEquals(GameType.class.getName(),
                shadowOf(over).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBestsAreKeptApartAndOnlyAGreaterOneIsStored() {
        // The bests are seeded at 7 right and 3 wrong, and the round scores 5 right and 4 wrong. 5
        // does not beat 7, so 7 stays, while 4 beats 3 and replaces it. This shows the two bests
        // are compared separately.
        settings().edit().putInt("high_score", 7).putInt("high_score_wrong", 3).commit();
        GameOver over = over(5, 4);
        assertEquals("7", over.topscoreright.getText().toString());
        assertEquals("4", over.topscorewrong.getText().toString());
        assertEquals(7, settings().getInt("high_score", 0));
        assertEquals(4, settings().getInt("high_score_wrong", 0));
    }

    @Test
    public void tryAgainAndBackKeepTheirTargets() {
        // Zero counts are enough here because only the started intents are checked.
        GameOver over = over(0, 0);
        Intent again = PickTest.click(over, R.id.tryagain);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("mul", again.getStringExtra("this"));
        assertEquals("hard", again.getStringExtra("leavel"));

        // Back must lead to GameType.
        over.onBackPressed();
        assertEquals(GameType.class.getName(),
                shadowOf(over).getNextStartedActivity().getComponent().getClassName());
    }
}
