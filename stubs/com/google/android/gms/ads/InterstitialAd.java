// Stand-in for the Google Mobile Ads SDK: it reaches no ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. loadAd loads it one second later on the main looper, as after a network
 * load; show() opens and closes it, its callbacks posted on the main looper.
 */
public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        handler.postDelayed(new Runnable() {
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        }, 1000);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
