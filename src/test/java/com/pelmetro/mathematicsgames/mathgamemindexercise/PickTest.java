/*
 * Tests the chain from GameType through SelectLeavel to MainActivity. Every click goes through
 * click, which returns the intent the activity started, or null if it started none. One test
 * reaches a round from each type. The other shows that easy waits for the interstitial once
 * InterstitialAd.loadAd has marked it loaded one second later, while medium starts its round
 * directly.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The type picker and the level picker hand the type and the level on to a round.
 */
@RunWith(RobolectricTestRunner.class)
public class PickTest {

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns. Each call therefore
        // yields a newer intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTypeReachesARoundWithItsSign() {
        GameType gameType = Robolectric.buildActivity(GameType.class).setup().get();
        String[] types = {"addition", "mul"};
        int[] buttons = {R.id.addition, R.id.multiplication};
        int[] signs = {R.drawable.gameplus, R.drawable.gamemul};
        // Index k pairs each type string with its button and the sign drawable its round must
        // show.
        for (int k = 0; k < 2; k++) {
            Intent levels = click(gameType, buttons[k]);
            assertEquals(SelectLeavel.class.getName(), levels.getComponent().getClassName());
            assertEquals(types[k], levels.getStringExtra("this"));
            SelectLeavel select = Robolectric.buildActivity(SelectLeavel.class, levels).setup().get();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, click(select, R.id.hard)).setup().get();
            // The round's sign image must have been created from gameplus for addition or gamemul
            // for mul.
            assertEquals(signs[k], shadowOf(main.gametypesigns.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void easyGoesThroughTheInterstitialOnceLoaded() {
        Intent levels = new Intent().putExtra("this", "addition");
        SelectLeavel select = Robolectric.buildActivity(SelectLeavel.class, levels).setup().get();

        // No ad yet: the round starts at once.
        Intent round = click(select, R.id.easy);
        assertEquals("easy", round.getStringExtra("leavel"));
        assertEquals("addition", round.getStringExtra("this"));

        // Loaded: the ad shows and the round starts when it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the ad is loaded, so easy shows it and starts nothing. idle() then runs
        // the posted open and close, and only then is the round started.
        assertNull(click(select, R.id.easy));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("easy", shadowOf(select).getNextStartedActivity().getStringExtra("leavel"));

        // Medium starts its round in the same click even with the ad loaded.
        assertEquals("medium", click(select, R.id.medium).getStringExtra("leavel"));
    }
}
