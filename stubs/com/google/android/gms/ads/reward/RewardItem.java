// Stand-in for the Google Mobile Ads SDK: it reaches no ad service.
package com.google.android.gms.ads.reward;

/**
 * The reward for a watched video. The app reads none of it.
 */
public interface RewardItem {
}
