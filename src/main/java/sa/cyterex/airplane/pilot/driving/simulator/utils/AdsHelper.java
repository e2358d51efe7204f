/*
 * Loads an interstitial ad for the given activity and shows it as soon as loading finishes. Each
 * call to activateInterestial builds a new ad object, so an ad appears after each call, once
 * loaded.
 */
package sa.cyterex.airplane.pilot.driving.simulator.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sa.cyterex.airplane.pilot.driving.simulator.R;

public class AdsHelper {
    /**
     * Replaced on every call; the listener shows whichever ad is in this field when loading
     * finishes.
     */
    InterstitialAd mInterstitialAd;
    Activity activity;

    public AdsHelper(Activity activity) {
        this.activity = activity;
    }


    public void activateInterestial() {
        System.out.println("activate ad");
        mInterstitialAd = new InterstitialAd(this.activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("7DD4D0862CF73CC2868A4F11AC638AF9")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
