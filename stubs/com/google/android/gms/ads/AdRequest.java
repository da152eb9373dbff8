// Stand-in for the Google Mobile Ads SDK: it reaches no ad service.
package com.google.android.gms.ads;

/**
 * A request for an ad. The stand-in's request carries nothing.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
