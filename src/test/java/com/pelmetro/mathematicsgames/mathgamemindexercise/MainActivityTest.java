/*
 * Robolectric tests for a round in MainActivity, each reached through SelectLeavel's level buttons
 * as a player would. Helpers advance the main looper clock, read operands from que_up and
 * que_down, and submit answers. The timeout tests rely on RewardedVideoAd marking itself loaded
 * one second after loadAd, and on show playing it through to the close callback.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A round's answers, its timer, the rewarded continue and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts a round the way the level picker does. */
    static MainActivity round(String type, int level) {
        Intent levels = new Intent().putExtra("this", type);
        SelectLeavel select = Robolectric.buildActivity(SelectLeavel.class, levels).setup().get();
        // The intent the level button started becomes the round's launch intent. The round
        // therefore gets exactly the extras SelectLeavel put.
        return Robolectric.buildActivity(MainActivity.class, PickTest.click(select, level)).setup().get();
    }

    static void wait(int millis) {
        // Advances the paused main looper's clock and runs every post due within that span.
        // wait(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int operand(TextView view) {
        return Integer.parseInt(view.getText().toString());
    }

    static void answer(MainActivity main, int value) {
        main.ans.setText(String.valueOf(value));
        // Clicking submit is what triggers the check; setting the text alone counts nothing.
        main.submit.performClick();
    }

    @Test
    public void rightAndWrongAnswersAreCounted() {
        MainActivity main = round("addition", R.id.easy);
        // The exact sum counts as right, for example 3 and 5 with 8. The answer field is then
        // cleared for the next question.
        answer(main, operand(main.que_up) + operand(main.que_down));
        assertEquals("1", main.Right.getText().toString());
        assertEquals("Right", ShadowToast.getTextOfLatestToast());
        assertEquals("", main.ans.getText().toString());

        // The sum plus one can never equal the sum, so this always counts as wrong.
        answer(main, operand(main.que_up) + operand(main.que_down) + 1);
        assertEquals("1", main.Wrong.getText().toString());
        assertEquals("Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("1", main.Right.getText().toString());
    }

    @Test
    public void operandsFollowTypeAndLevel() {
        MainActivity add = round("addition", R.id.hard);
        MainActivity mul = round("mul", R.id.easy);
        // 300 draws make an operand outside its bounds likely to show up. Hard addition must stay
        // within 100..998 on both sides, and easy multiplication within 1..19 times 1..8.
        for (int k = 0; k < 300; k++) {
            add.get_queUp();
            add.get_queDown();
            mul.get_queUp();
            mul.get_queDown();
            assertInRange(operand(add.que_up), 100, 998);
            assertInRange(operand(add.que_down), 100, 998);
            assertInRange(operand(mul.que_up), 1, 19);
            assertInRange(operand(mul.que_down), 1, 8);
        }
    }

    static void assertInRange(int value, int min, int max) {
        assertTrue(value + " not in " + min + ".." + max, value >= min && value <= max);
    }

    @Test
    public void multiplicationChecksTheProductAndDoneSubmitsLikeTheImage() {
        MainActivity main = round("mul", R.id.medium);
        main.ans.setText(String.valueOf(operand(main.que_up) * operand(main.que_down)));
        // Pressing Done on the answer field must check the answer just as the submit image does.
        main.ans.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", main.Right.getText().toString());

        main.ans.setText(String.valueOf(operand(main.que_up) + operand(main.que_down)));
        main.ans.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", main.Wrong.getText().toString());
    }

    @Test
    public void anEmptyAnswerCountsNothing() {
        MainActivity main = round("addition", R.id.easy);
        // An empty answer sets the field's error and shows a toast. Neither count moves, whether
        // submitted by click or by Done.
        main.submit.performClick();
        assertEquals("Plz Enter ans", main.ans.getError().toString());
        assertEquals("Not Valid", ShadowToast.getTextOfLatestToast());
        main.ans.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("0", main.Right.getText().toString());
        assertEquals("0", main.Wrong.getText().toString());
    }

    @Test
    public void theTimerRunsTenSecondsOrFifteenOnHardAndAnAnswerRestartsIt() {
        MainActivity easy = round("addition", R.id.easy);
        // Easy starts its display at 9. There is no dialog at 9.9 seconds, and the dialog appears
        // at exactly 10 seconds.
        assertEquals("9", easy.timer.getText().toString());
        wait(9900);
        assertNull(easy.MyDialog);
        wait(100);
        assertTrue(easy.MyDialog.isShowing());

        MainActivity hard = round("addition", R.id.hard);
        assertEquals("14", hard.timer.getText().toString());
        wait(8000);
        // At 8 seconds, a wrong answer restarts hard's 15-second count. The dialog is therefore
        // absent at 8 + 14.9 seconds and appears at 8 + 15.
        answer(hard, -1);
        wait(14900);
        assertNull(hard.MyDialog);
        wait(100);
        assertTrue(hard.MyDialog.isShowing());
    }

    /** Answers one wrong, then lets the timer run out with a rewarded video loaded. */
    static Dialog timeOut(MainActivity main) {
        // Leaves the counts at 0 right and 1 wrong, which the test for no checks.
        answer(main, -1);
        wait(10000);
        return main.MyDialog;
    }

    @Test
    public void noOnTimeoutEndsTheRoundWithItsCounts() {
        MainActivity main = round("mul", R.id.easy);
        Dialog dialog = timeOut(main);
        // The dialog cannot be cancelled, so the player must pick yes or no.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.no).performClick();

        Intent over = shadowOf(main).getNextStartedActivity();
        assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching 0.
        assertEquals(0, over.getIntExtra("right", -1));
        assertEquals(1, over.getIntExtra("wrong", -1));
        assertEquals("mul", over.getStringExtra("gettype"));
        assertEquals("easy", over.getStringExtra("getleavel"));
    }

    @Test
    public void yesOnTimeoutGoesOnWithTheCountsKept() {
        MainActivity main = round("addition", R.id.easy);
        Dialog first = timeOut(main);
        first.findViewById(R.id.yes).performClick();
        // Runs show's posted callbacks, which play the video from opened through completed and
        // rewarded to closed.
        wait(0);
        assertFalse(first.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The video was watched to the end: a fresh timer runs, and the next timeout asks again.
        wait(10000);
        // Each timeout builds a new dialog object, so the second timeout must not reuse the first.
        assertTrue(main.MyDialog != first && main.MyDialog.isShowing());
        assertEquals("1", main.Wrong.getText().toString());
    }

    @Test
    public void aVideoClosedEarlyEndsTheRound() {
        MainActivity main = round("addition", R.id.easy);
        // The close callback is called directly, with no completion before it. This acts as a
        // video closed early.
        main.onRewardedVideoAdClosed();
        assertEquals(GameOver.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backCancelsTheRound() {
        MainActivity main = round("addition", R.id.easy);
        main.onBackPressed();
        assertEquals(GameType.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Twenty seconds exceed both timers and the ad's one-second load. Neither a dialog nor a
        // further start may follow Back.
        wait(20000);
        assertNull(main.MyDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
