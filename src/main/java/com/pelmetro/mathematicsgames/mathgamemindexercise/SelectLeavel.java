/*
 * Lets the player pick a level for the game type received from GameType and starts MainActivity
 * with the type and level as extras. Only the easy choice goes through an interstitial: if loaded
 * it is shown, and the listener set in LoadAd starts the easy game when it closes; otherwise the
 * game starts at once. This screen is not finished, so it stays beneath the game. A banner is also
 * loaded and requested again after each failed load.
 */
package com.pelmetro.mathematicsgames.mathgamemindexercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SelectLeavel extends AppCompatActivity {
    ImageView easy,medium,hard;
    String gettype, settype = "this", setleavel = "leavel";
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_leavel);

        easy = (ImageView) findViewById(R.id.easy);
        medium = (ImageView) findViewById(R.id.medium);
        hard = (ImageView) findViewById(R.id.hard);

        // LoadAd runs before the click handlers are set, so the interstitial's close listener is
        // in place before easy can show the ad.
        LoadAd();

        Bundle bundle = getIntent().getExtras();
        // The type is forwarded unchanged under the same key to MainActivity.
        gettype = bundle.getString(settype);

        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded() ) {
                    mInterstitialAd.show();
                } else {
                    // A new request is made here, so a later easy tap may find an ad ready.
                    RequestAd();
                   Easy();
                }
            }
        });
        // Medium and hard start the game directly, with no interstitial.
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SelectLeavel.this, MainActivity.class);
                i.putExtra(settype,gettype);
                i.putExtra(setleavel,"medium");
                startActivity(i);
            }
        });

        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SelectLeavel.this, MainActivity.class);
                i.putExtra(settype,gettype);
                i.putExtra(setleavel,"hard");
                startActivity(i);
            }
        });
    }

    private void Easy() {
        Intent i = new Intent(SelectLeavel.this, MainActivity.class);
        i.putExtra(settype,gettype);
        i.putExtra(setleavel,"easy");
        startActivity(i);
    }

    public void LoadAd(){

        MobileAds.initialize(this, getString(R.string.App_Id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Ad_UnitID));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After the shown ad closes, the easy game starts and a fresh interstitial is
                // requested, since a shown interstitial is not shown again.
                Easy();
                RequestAd();
            }
        });
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Each failed banner load starts another request right away.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });


    }

    public void RequestAd(){
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
