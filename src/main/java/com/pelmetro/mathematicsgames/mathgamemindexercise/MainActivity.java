/*
 * Runs one timed round of addition or multiplication drill. The type and level come from the
 * launching extras; the level sets the operand ranges and the countdown length. Every submitted
 * answer, right or wrong, restarts the countdown and draws a new pair. When the countdown runs
 * out, a dialog can offer a rewarded video that buys one more countdown; otherwise, or when the
 * offer is declined or the video is not watched to the end, OnGameOver passes the counts to
 * GameOver. The rewarded ad callbacks and the AdVideoCloase flag carry the video's outcome back
 * into the round.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Random;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    TextView que_up, que_down, Right, Wrong,timer;
    /**
     * max and min are shared by get_queUp and get_queDown, and each overwrites them, so each must
     * set its own range before drawing.
     */
    int max = 5, min = 1, queone, quetwo, total,timertime;
    int right = 0, wrong = 0;
    EditText ans;
    ImageView submit, home, tryagain, gametypesigns,yes,no;
    String GetAns, gettype, getleavel, settype = "this", setleavel = "leavel";
    CountDownTimer countDownTimer;
    TextView topscoreright, topscorewrong, yourscoreright, yourscorewrong;
    int topscore = 2;
    Dialog dialog,MyDialog;

    private AdView mAdView;

    private RewardedVideoAd mAd;

    /**
     * Set to 1 when a rewarded video plays to completion, then read and reset when that video
     * closes.
     */
    public int AdVideoCloase = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        actionBar.show();

        // Both extras are needed: type and level are compared with equals() throughout the round.
        Bundle bundle = getIntent().getExtras();
        gettype = bundle.getString(settype);
        getleavel = bundle.getString(setleavel);

        que_up = (TextView) findViewById(R.id.que_up);
        que_down = (TextView) findViewById(R.id.que_down);
        Right = (TextView) findViewById(R.id.right);
        Wrong = (TextView) findViewById(R.id.wrong);
        timer = (TextView) findViewById(R.id.Timer);
        gametypesigns = (ImageView) findViewById(R.id.gametype);
        ans = (EditText) findViewById(R.id.ans);
        submit = (ImageView) findViewById(R.id.submit);

        MobileAds.initialize(this, getString(R.string.App_Id));
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Timerstart reads only getleavel, which is already set above, so it can run before the
        // first pair is drawn.
        Timerstart();
        get_queUp();
        get_queDown();

        ans.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // Pressing Done on the keyboard submits the same way as the submit button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    SubmitWithoutButton();
                    handled = true;
                }
                return handled;
            }
        });

        // Any type other than "addition" shows the multiplication sign.
        if (gettype.equals("addition")) {
            gametypesigns.setImageResource(R.drawable.gameplus);
        } else {
            gametypesigns.setImageResource(R.drawable.gamemul);
        }

        Btn_Submit();

    }

    public void get_queUp() {

        // The first operand's range depends on both type and level; a level other than the three
        // names leaves max and min as last set.
        if (gettype.equals("mul")) {
            if ((getleavel.equals("easy"))) {
                max = 20;
                min = 1;
            }
            if ((getleavel.equals("medium"))) {
                max = 99;
                min = 1;
            }
            if ((getleavel.equals("hard"))) {
                max = 99;
                min = 10;
            }
        } else {
            if ((getleavel.equals("easy"))) {
                max = 99;
                min = 1;
            }
            if ((getleavel.equals("medium"))) {
                max = 99;
                min = 1;
            }
            if ((getleavel.equals("hard"))) {
                max = 999;
                min = 100;
            }
        }

        // nextInt(max - min) returns 0 to max - min - 1, so the operand runs from min to max - 1;
        // e.g. multiplication on easy gives nextInt(19) + 1, that is 1 to 19, and addition on hard
        // gives 100 to 998.
        Random r = new Random();
        que_up.setText(String.valueOf(r.nextInt(max - min) + min));


    }

    public void get_queDown() {

        // The second operand's range depends on the level only, the same for both operations.
        if ((getleavel.equals("easy"))) {
            max = 9;
            min = 1;
        }
        if ((getleavel.equals("medium"))) {
            max = 99;
            min = 1;
        }
        if ((getleavel.equals("hard"))) {
            max = 999;
            min = 100;
        }

        // By the same arithmetic, easy gives 1 to 8, medium 1 to 98 and hard 100 to 998.
        Random r = new Random();
        que_down.setText(Integer.toString(r.nextInt(max - min) + min));


    }

    public void sum() {
        GetAns = ans.getText().toString();
        // The operands are read back from the labels, not kept in fields, so the labels must hold
        // the plain numbers get_queUp and get_queDown wrote.
        queone = Integer.parseInt(String.valueOf(que_up.getText()));
        quetwo = Integer.parseInt(String.valueOf(que_down.getText()));
        total = queone + quetwo;

        // The answer is compared as text, so "07" for 7 or a stray space counts as wrong; e.g. 45
        // + 8 needs exactly "53".
        if (GetAns.equals(String.valueOf(total))) {
            RightAnswer();
        } else {
            WrongAnswer();
        }
    }

    public void multiplication() {
        GetAns = ans.getText().toString();
        queone = Integer.parseInt(String.valueOf(que_up.getText()));
        quetwo = Integer.parseInt(String.valueOf(que_down.getText()));
        // The largest product here is 98 by 998, that is 97804, well within int.
        total = queone * quetwo;

        if (GetAns.equals(String.valueOf(total))) {
            RightAnswer();
        } else {
            WrongAnswer();
        }
    }

    public void Timerstart() {
        // Hard gives 15 seconds per question, every other level 10; the same length is used on
        // each restart.
        if ((getleavel.equals("hard"))){
            timertime = 15000;
        }else{
            timertime = 10000;
        }

        // Each call replaces the field with a new timer; RightAnswer and WrongAnswer restart
        // whichever timer the field holds.
        countDownTimer = new CountDownTimer(timertime, 1000) {

            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down; e.g. 9400 ms shows 9.
                timer.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {

                // The second-chance dialog is offered only if a rewarded video is ready; otherwise
                // the round ends at once.
                if (mAd.isLoaded()) {
                    AdDialog();
                }else {
                    OnGameOver();
                }
            }
        }.start();
    }

    public void WrongAnswer() {
        // cancel() then start() runs the full countdown again, so each new question gets the whole
        // time.
        countDownTimer.cancel();
        countDownTimer.start();

        Toast.makeText(MainActivity.this, "Wrong", Toast.LENGTH_SHORT).show();
        ans.setText("");
        get_queUp();
        get_queDown();
        wrong = wrong + 1;
        // The label mirrors the field so OnGameOver can read the count back from it.
        Wrong.setText(String.valueOf(wrong));
    }

    public void RightAnswer() {
        countDownTimer.cancel();
        countDownTimer.start();

        Toast.makeText(MainActivity.this, "Right", Toast.LENGTH_SHORT).show();
        ans.setText("");
        get_queUp();
        get_queDown();
        right = right + 1;
        Right.setText(String.valueOf(right));
    }

    public void Btn_Submit() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetAns = ans.getText().toString();
                // An empty answer is rejected without counting as wrong and without restarting the
                // timer.
                if (ans.getText().toString().equals("")) {
                    ans.setError("Plz Enter ans");
                    Toast.makeText(MainActivity.this, "Not Valid", Toast.LENGTH_SHORT).show();
                } else {
                    // A type that is neither "addition" nor "mul" makes a non-empty submit do
                    // nothing.
                    if (gettype.equals("addition")) {
                        sum();
                    } else if (gettype.equals("mul")) {
                        multiplication();
                    }
                }
            }
        });
    }

    /**
     * Same checks as the submit button's handler, used for the keyboard Done action.
     */
    public void SubmitWithoutButton() {

        GetAns = ans.getText().toString();
        if (ans.getText().toString().equals("")) {
            ans.setError("Plz Enter ans");
            Toast.makeText(MainActivity.this, "Not Valid", Toast.LENGTH_SHORT).show();
        } else {
            if (gettype.equals("addition")) {
                sum();
            } else if (gettype.equals("mul")) {
                multiplication();
            }
        }
    }


    public void onBackPressed() {
        // Cancelling first keeps onFinish from opening the dialog or GameOver after this screen
        // has been left; the round's counts are dropped.
        countDownTimer.cancel();
        startActivity(new Intent(MainActivity.this, GameType.class));
        finish();
    }

    public void StartAd(){
        if (mAd.isLoaded()) {
            mAd.show();
        }
    }

    private void loadRewardedVideoAd() {
        mAd.loadAd(getString(R.string.REWARD_VIDEO), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    // The game continues only if the reward video was watched to the end
    @Override
    public void onRewardedVideoAdClosed() {
        // AdVideoCloase is 1 only if onRewardedVideoCompleted ran for this video; resetting it
        // makes the next chance need a full viewing too.
        if (AdVideoCloase == 1){
            // A fresh countdown starts; the current question and both counts are kept.
            Timerstart();
            AdVideoCloase = 0;
        }else {
            OnGameOver();
        }
        // A rewarded video plays only once, so the next one is requested after every close,
        // whatever the outcome.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "Left", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Only marks completion; whether play continues is decided when the video closes.
        AdVideoCloase = 1;
    }

    @Override
    protected void onPause() {
        // The rewarded ad is paused, resumed and destroyed in step with this activity.
        mAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAd.destroy(this);
        super.onDestroy();
    }


    /**
     * Reached on timeout with no video ready, on a declined offer or on an unfinished video;
     * cancelling stops any later onFinish, and finish() removes the round from the back stack.
     */
    public void OnGameOver(){
                countDownTimer.cancel();
                Intent i = new Intent(MainActivity.this, GameOver.class);
                // The counts come from the labels, which RightAnswer and WrongAnswer keep equal to
                // right and wrong.
                i.putExtra("right", Integer.parseInt(Right.getText().toString()));
                i.putExtra("wrong", Integer.parseInt(Wrong.getText().toString()));
                i.putExtra("gettype", gettype);
                i.putExtra("getleavel", getleavel);
                startActivity(i);
                finish();
    }

    public void AdDialog(){
        MyDialog = new Dialog(MainActivity.this);

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.customdialog);
        MyDialog.setTitle("My Custom Dialog");
        // Not cancelable, so back or an outside tap cannot close it; the player must pick yes or
        // no, and no countdown runs meanwhile.
        MyDialog.setCancelable(false);

        yes = (ImageView) MyDialog.findViewById(R.id.yes);
        no = (ImageView) MyDialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether play continues is settled later, in onRewardedVideoAdClosed.
                StartAd();
                MyDialog.cancel();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnGameOver();
                MyDialog.cancel();
            }
        });

        MyDialog.show();
    }
}
