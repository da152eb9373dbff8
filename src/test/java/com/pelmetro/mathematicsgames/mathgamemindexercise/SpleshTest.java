/*
 * Tests Splesh as started by the package's launch intent. One second after creation, by which time
 * InterstitialAd.loadAd has marked its ad loaded, Splesh must have started GameType and be
 * finishing. If Back is pressed and the activity is destroyed before that second, nothing may
 * start even after sixteen seconds.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The manifest's launcher activity starts, opens GameType beneath the loaded ad and
 * finishes when the ad closes. This is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class SpleshTest {

    @Test
    public void launcherOpensGameTypeBeneathTheAd() {
        // Resolves the launcher intent from the manifest, so the test fails if Splesh stops being
        // the launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Splesh splesh = (Splesh) Robolectric.buildActivity(Splesh.class, launch).setup().get();
        // The action bar must be hidden on the splash screen.
        assertFalse(splesh.getSupportActionBar().isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splesh).getNextStartedActivity();
        assertEquals(GameType.class.getName(), next.getComponent().getClassName());
        assertTrue(splesh.isFinishing());
    }

    @Test
    public void backBeforeTheAdLoadsOpensNothingLater() {
        ActivityController<Splesh> controller = Robolectric.buildActivity(Splesh.class).setup();
        // Back and the whole teardown happen before the one-second load is due.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        // Sixteen seconds pass every delayed post, so a late start would appear here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
