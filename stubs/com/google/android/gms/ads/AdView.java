// Stand-in for the Google Mobile Ads SDK: it reaches no ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner: a plain view whose loads behave as an interstitial's.
 */
public class AdView extends View {

    private final InterstitialAd ad;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new InterstitialAd(context);
    }

    public void setAdListener(AdListener adListener) {
        ad.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        ad.loadAd(adRequest);
    }
}
