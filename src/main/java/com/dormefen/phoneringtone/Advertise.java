/*
 * Loads and shows AdMob ads through static methods that share one interstitial. showBanner builds
 * a smart-banner AdView, adds it to the given FrameLayout and requests an ad for it.
 * loadIntersitial creates the shared interstitial, requests an ad and sets a listener that loads a
 * new one each time a shown ad is closed. Call loadIntersitial before showIntersitial, which shows
 * only an ad that has finished loading and otherwise does nothing.
 */
package com.dormefen.phoneringtone;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Advertise {

    public static final String INTERSITIAL_ID="ca-app-pub-0000000000000000/1111111111";
    public static final String BANNER_ID="ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until the first loadIntersitial call, and each call replaces it with a new instance.
     */
    private static InterstitialAd interstitial;


    public static void showBanner(FrameLayout frameLayout, Context context) {
         if (!BANNER_ID.equals("")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(BANNER_ID);
            frameLayout.addView(adView);
            adView.loadAd(adRequest);
        }

    }

    public static void loadIntersitial(final Context context){
        Log.d("DEBUG_","load intersitial ");
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(INTERSITIAL_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("DEBUG_","on add loaded ");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starting a new load when the ad closes gives the next showIntersitial a new ad
                // to show.
                Advertise.loadIntersitial(context);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("DEBUG_","Failed to load intersitial ");
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    public static void showIntersitial(Context context){
        Log.d("DEBUG_","Show intersitial");
        // Null before any load, and not loaded while a request is pending or after it failed; in
        // those cases this call shows nothing.
        if(interstitial!=null && interstitial.isLoaded()){
           interstitial.show();
        }
    }

}
