/*
 * Shows a full-screen splash while an interstitial loads, then moves on to GameType. Ad_Show works
 * as a one-time gate: whichever path runs first while it is true, whether the loaded ad, a failed
 * load plus 3 seconds, or the 15-second fallback, clears it, and later paths then do nothing. When
 * the ad loads, GameType is started beneath it and the splash is finished only when the ad closes.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Splesh extends AppCompatActivity{

     InterstitialAd interstitialAd;
     /**
      * True while no path has moved on yet; set in LoadAd and cleared by each path that leaves the
      * splash.
      */
     boolean Ad_Show = false;
     /**
      * Delays in milliseconds.
      */
     int sec_3 = 3000, sec_15 = 15000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and full-screen flags are requested before super.onCreate and
        // setContentView, as window features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);

        setView();

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash clears the flag, so a pending fallback or a late ad opens nothing.
        Ad_Show = false;
        super.onDestroy();
    }

    private void setView() {
        setContentView(R.layout.activity_splesh);

        // Fallback for a load that neither succeeds nor fails within 15 seconds; by the time it
        // runs, LoadAd has already set the flag.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (Ad_Show) {
                    HomeScreen();
                }
            }
        }, sec_15);

        LoadAd();

    }

    private void HomeScreen() {
        Ad_Show = false;
        Intent i = new Intent(Splesh.this, GameType.class);
        startActivity(i);
        finish();
    }

    private void LoadAd() {
        MobileAds.initialize(this, getString(R.string.App_Id));

        interstitialAd = new InterstitialAd(Splesh.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_Ad_UnitID));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        Ad_Show = true;

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // GameType is started before show() so it is already waiting behind the ad;
                // overridePendingTransition(0, 0) suppresses the switch animation.
                if (interstitialAd.isLoaded() && Ad_Show) {
                    HomeScreenWithoutFinish();
                    Ad_Show = false;
                    interstitialAd.show();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load keeps the splash 3 more seconds before opening GameType, unless
                // another path has already cleared the flag.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (Ad_Show) {
                            HomeScreen();
                        }
                    }
                }, sec_3);


            }

            @Override
            public void onAdClosed() {
                // GameType is already running, so closing the ad only needs to remove the splash.
                finish();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }
        });


    }

    /**
     * Unlike HomeScreen, keeps the splash alive so it can stay under the ad until onAdClosed
     * finishes it.
     */
    private void HomeScreenWithoutFinish() {
        Ad_Show = false;
        Intent i = new Intent(Splesh.this, GameType.class);
        startActivity(i);
    }

}
