/*
 * Manages one shared interstitial ad and shows ads when asked. initAdMob replaces the static
 * interstitial, starts loading it, and calls itself again to build a fresh ad whenever loading
 * fails or the ad is closed. ShowLoadedAd shows the shared ad if it is loaded; otherwise it
 * creates a separate one-off ad that shows itself, with a toast, as soon as it loads. count is a
 * static flag that AppActivity checks and resets on resume.
 */
package peldevel.games.duckhunting.activity;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import peldevel.games.duckhunting.R;

public class Appdata {
    /**
     * Replaced on every initAdMob call. AppActivity sets it to null on destroy, after which
     * ShowLoadedAd always takes the one-off path.
     */
    public static InterstitialAd interstitial;
    public static int count = 0;

    public static void initAdMob(String adUnitId, final Context context) {

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.testDeviceID)).build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                super.onAdFailedToLoad(errorcode);
                // Each failure creates a new ad object and requests again at once, replacing
                // interstitial.
                initAdMob(context.getResources().getString(R.string.inter_ad), context);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load the interstitial ad again.
                initAdMob(context.getResources().getString(R.string.inter_ad), context);

            }
        });

    }

    /**
     * The one-off ad is never stored in interstitial, so only its own onAdLoaded can show it. An
     * ad that is still loading counts as not loaded, so each call made meanwhile starts another
     * request.
     */
    public static void ShowLoadedAd(final Context context) {
        if (interstitial != null) {

            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                final InterstitialAd interstitialLive = new InterstitialAd(context);
                interstitialLive.setAdUnitId(context.getResources().getString(R.string.inter_ad));
                interstitialLive.loadAd(new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.testDeviceID)).build());
                interstitialLive.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        Toast.makeText(context, "Loading ads...", Toast.LENGTH_SHORT).show();
                        super.onAdLoaded();
                        interstitialLive.show();

                    }
                });
            }

        } else {
            final InterstitialAd interstitialLive = new InterstitialAd(context);
            interstitialLive.setAdUnitId(context.getResources().getString(R.string.inter_ad));
            interstitialLive.loadAd(new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.testDeviceID)).build());
            interstitialLive.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Toast.makeText(context, "Loading ads...", Toast.LENGTH_SHORT).show();
                    interstitialLive.show();

                }
            });

        }
    }

}
