/*
 * Shows the final right and wrong counts of a round, keeps the largest of each ever seen in
 * default shared preferences, and leaves through an interstitial ad. onCreate reads the counts,
 * game type and level from the extras MainActivity.OnGameOver puts, shows them, and writes back
 * any count larger than its stored best. Home, try again and back each show the interstitial if
 * its load has finished, or else navigate at once. A listener set in the same handler makes
 * closing the ad do the same navigation: GameType for home and back, MainActivity with the same
 * type and level for try again.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class GameOver extends AppCompatActivity {

    TextView topscoreright, topscorewrong, yourscoreright, yourscorewrong;
    ImageView home, tryagain;
    int right, wrong, HigestScoreRight, HigestScoreWrong;
    /**
     * gettype and getleavel are passed back unchanged on try again; settype and setleavel are the
     * extra keys MainActivity reads them under, so they must stay equal to the keys there.
     */
    String gettype, getleavel, settype = "this", setleavel = "leavel";

    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        topscoreright = (TextView) findViewById(R.id.topscoreright);
        topscorewrong = (TextView) findViewById(R.id.topscorewrong);
        yourscoreright = (TextView) findViewById(R.id.yourscoreright);
        yourscorewrong = (TextView) findViewById(R.id.yourscorewrong);
        home = (ImageView) findViewById(R.id.home);
        tryagain = (ImageView) findViewById(R.id.tryagain);

        // getExtras() is used directly, so this screen must be started with the extras
        // MainActivity.OnGameOver puts.
        Bundle bundle = getIntent().getExtras();
        right = bundle.getInt("right");
        wrong = bundle.getInt("wrong");
        gettype = bundle.getString("gettype");
        getleavel = bundle.getString("getleavel");

        yourscoreright.setText(String.valueOf(right));
        yourscorewrong.setText(String.valueOf(wrong));

        MobileAds.initialize(this, getString(R.string.App_Id));
        // The interstitial is requested once, here; the handlers below show it only if this one
        // load has completed, and otherwise navigate without an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Ad_UnitID));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        MobileAds.initialize(this, getString(R.string.App_Id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The two bests are tracked separately, so a round can raise one, both or neither; e.g.
        // stored 5 right and 2 wrong with a round of 7 right and 1 wrong shows 7 and 2 and stores
        // only the new 7.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        HigestScoreRight = settings.getInt("high_score", 0);
        HigestScoreWrong = settings.getInt("high_score_wrong", 0);

        // Only a strictly larger count is saved, so a tie leaves the stored value alone; commit()
        // writes synchronously, so the new best is stored before this screen moves on.
        if (right > HigestScoreRight){
            topscoreright.setText(String.valueOf(right));
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("high_score", right);
            editor.commit();
        }else{
            topscoreright.setText(String.valueOf(HigestScoreRight));
        }
        // The wrong count is kept as a maximum in the same way, under its own key.
        if (wrong > HigestScoreWrong){
            topscorewrong.setText(String.valueOf(wrong));
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("high_score_wrong", wrong);
            editor.commit();
        }else{
            topscorewrong.setText(String.valueOf(HigestScoreWrong));
        }

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLoaded() stays false until the load started in onCreate completes, so an early
                // tap skips the ad.
                if (mInterstitialAd.isLoaded() ) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(GameOver.this, GameType.class));
                    finish();
                }
                // Set on every tap, replacing any earlier listener; when the ad was shown, its
                // close event runs this navigation in place of the else branch.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(GameOver.this, GameType.class));
                        finish();
                    }
                });
            }
        });

        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded() ) {
                    mInterstitialAd.show();
                } else {
                    // Passing type and level back under the same keys restarts the game with the
                    // same operation and operand ranges.
                    Intent i = new Intent(GameOver.this, MainActivity.class);
                    i.putExtra(settype,gettype);
                    i.putExtra(setleavel,getleavel);
                    startActivity(i);
                    finish();
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent i = new Intent(GameOver.this, MainActivity.class);
                        i.putExtra(settype,gettype);
                        i.putExtra(setleavel,getleavel);
                        startActivity(i);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the home button, ad first if ready, then GameType; the default back
        // handling is not called, so the screen is finished explicitly.
        if (mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
        } else {
            startActivity(new Intent(GameOver.this, GameType.class));
            finish();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(GameOver.this, GameType.class));
                finish();
            }
        });

    }
}
