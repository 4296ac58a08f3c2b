/*
 * Wraps Google Mobile Ads views for a LinearLayout or RelativeLayout parent. init records the ad
 * type, unit id and position, and through setAd it creates the ad view and adds it to the parent;
 * loadAd then builds the request and starts loading. Only the BANNER_AD and BANNER_NATIVE_AD types
 * create or load anything. A native ad switches to a banner when the screen is under 750 px tall,
 * or when its load fails once setBannerIfNativeNotLoaded has given an id. Interstitials use
 * separate static methods and one static InterstitialAd shared by every caller, and setTest puts
 * all later requests into test mode.
 */
package jalrifen;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import org.jetbrains.annotations.NotNull;

public class AdWrapper {
    public static final int BANNER_NATIVE_AD = 1001;
    public static final int VIDEO_ADD = 1002;
    public static final int BANNER_AD = 1003;
    public static final int INTERSTITIAL_ADD = 1004;
    /**
     * Static, so setTest affects every wrapper and every later request; nothing here sets it back
     * to false.
     */
    private static boolean IS_TESTING = false;
    private static String testNativeAdId = "-1";
    private static String testingDeviceId = "-1";
    /**
     * Replaced on each loadInterstitialAd call, so showInterstitialAd only ever shows the most
     * recently requested one.
     */
    private static InterstitialAd interstitialAd;
    private ViewGroup adParentView;
    /**
     * Empty means no banner fallback after a native failure; AdsListener checks isEmpty before
     * switching.
     */
    private String banner_id = "";
    private AdView bannerAdView;
    private NativeExpressAdView nativeAdView;
    /**
     * adViewPosition is a gravity value for a LinearLayout parent and a RelativeLayout rule verb
     * for a RelativeLayout parent; -1 means neither is applied. adType stays -1 until init.
     */
    private int adViewPosition = -1, adType = -1;
    private String adId = "1";


    public AdWrapper(@NotNull LinearLayout parentAdView) {
        adParentView = parentAdView;

    }

    public AdWrapper(@NotNull RelativeLayout parentAdView) {
        adParentView = parentAdView;

    }


    /**
     * Starts an asynchronous load. The ad can be shown only after it reports loaded, so a show
     * call made right after this one normally logs the error instead.
     */
    public static void loadInterstitialAd(@NotNull Context cxt, @NotNull String adId) {
        AdRequest adRequest;
        if (IS_TESTING)
            adRequest = new AdRequest.Builder().addTestDevice(testingDeviceId).build();
        else
            adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(cxt);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.loadAd(adRequest);
    }

    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("InterstitialAd", " Not Loaded Yet call load add function again");
        }
    }


    /**
     * Call before any load, since requests built earlier are not changed. In test mode, banner and
     * interstitial requests add the test device, and native views use test_unitId instead of their
     * own id.
     */
    public static void setTest(String testDeviceId, String test_unitId) {
        testingDeviceId = testDeviceId;
        testNativeAdId = test_unitId;
        IS_TESTING = true;
    }


    /**
     * Must come before loadAd, which uses the view that setAd creates here; calling init a second
     * time adds a second view to the parent.
     */
    public AdWrapper init(@NotNull Context cxt, @NotNull Integer adType, @NotNull String adId, @NotNull Integer pos) {
        this.adType = adType;
        this.adId = adId;
        adViewPosition = pos;
        setAd();
        return this;
    }


    /**
     * Picks the LayoutParams class that matches the parent, so the position is read as gravity or
     * as a rule. For example, the fragments pass RelativeLayout.ALIGN_PARENT_BOTTOM with a
     * RelativeLayout parent, which pins the banner to the bottom. Any other adType adds nothing.
     */
    private void setAd() {

        if (adType == BANNER_AD) {
            bannerAdView = new AdView(adParentView.getContext());
            if (adParentView instanceof LinearLayout) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (adViewPosition != -1)
                    layoutParams.gravity = adViewPosition;
                adParentView.addView(bannerAdView, layoutParams);
            } else {
                if (adParentView instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (adViewPosition != -1)
                        layoutParams.addRule(adViewPosition);
                    adParentView.addView(bannerAdView, layoutParams);
                }
            }
        } else {
            if (adType == BANNER_NATIVE_AD) {
                nativeAdView = new NativeExpressAdView(adParentView.getContext());
                // AdSize.FULL_WIDTH makes the native ad span the available width at 160 dp tall.
                AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 160);
                nativeAdView.setAdSize(adSize);
                if (adParentView instanceof LinearLayout) {

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (adViewPosition != -1)
                        layoutParams.gravity = adViewPosition;

                    adParentView.addView(nativeAdView, layoutParams);
                } else {
                    if (adParentView instanceof RelativeLayout) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (adViewPosition != -1)
                            layoutParams.addRule(adViewPosition);
                        adParentView.addView(nativeAdView, layoutParams);
                    }
                }


            }
        }


    }


    /**
     * Does nothing for types other than the two banners, and returns this so it can be chained
     * after init.
     */
    public AdWrapper loadAd() {

        if (adType == BANNER_AD) {
            AdRequest adRequest;
            if (IS_TESTING)
                adRequest = new AdRequest.Builder().addTestDevice(testingDeviceId).build();
            else
                adRequest = new AdRequest.Builder().build();
            bannerAdView.setAdUnitId(adId);

            // The smart banner size is set here, before the first loadAd call on this view.
            bannerAdView.setAdSize(AdSize.SMART_BANNER);
            bannerAdView.setAdListener(new AdsListener());
            bannerAdView.loadAd(adRequest);
        } else {
            if (adType == BANNER_NATIVE_AD) {
                // Screens under 750 px tall get a banner instead: it is added and loaded, and the
                // native request is not made.
                int height = adParentView.getContext().getResources().getDisplayMetrics().heightPixels;
                if (height < 750) {
                    // adType is switched before setAd so that setAd builds and adds a banner view;
                    // the recursive call then takes the banner branch and loads with the current
                    // adId.
                    adType = BANNER_AD;
                    setAd();
                    return loadAd();
                }

                // This request never adds the test device; in test mode only the unit id changes.
                AdRequest adRequest = new AdRequest.Builder().build();
                if (IS_TESTING) {
                    nativeAdView.setAdUnitId(testNativeAdId);

                } else {
                    nativeAdView.setAdUnitId(adId);
                }

                nativeAdView.setAdListener(new AdsListener());
                nativeAdView.loadAd(adRequest);

            }
        }

        return this;
    }


    /**
     * Only stores the id. It takes effect when a native load fails, so it must be set before that
     * failure arrives.
     */
    public AdWrapper setBannerIfNativeNotLoaded(@NotNull String bannerId) {
        banner_id = bannerId;
        return this;
    }


    /**
     * The null checks are needed because only the view for the chosen type, plus a fallback banner
     * if there is one, has been created.
     */
    public void pauseAd() {
        if (nativeAdView != null)
            nativeAdView.pause();
        if (bannerAdView != null)
            bannerAdView.pause();
    }

    public void resumeAd() {
        if (nativeAdView != null)
            nativeAdView.resume();
        if (bannerAdView != null)
            bannerAdView.resume();
    }

    /**
     * An inner class, so it can rewrite the wrapper's adType and adId when falling back.
     */
    private class AdsListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int i) {
            if (adType == BANNER_NATIVE_AD) {
                Log.e("Native Ad", "Not Loaded Error Code = " + i);

                // After the switch, adType is BANNER_AD, so a failure of the fallback banner does
                // not retry; the fallback runs at most once per wrapper.
                if (!banner_id.isEmpty()) {
                    adId = banner_id;
                    adType = BANNER_AD;
                    // GONE keeps the failed native view from taking space next to the new banner.
                    nativeAdView.setVisibility(View.GONE);
                    setAd();
                    loadAd();
                }

            }
        }

        @Override
        public void onAdLoaded() {
            // Only logs; no caller is told when a load succeeds.
            if (adType == BANNER_AD) {
                Log.e("Ad Load", " Banner  Loaded");
            }
            if (adType == BANNER_NATIVE_AD) {
                Log.e("Ad Load", " Native Loaded");
            }

        }
    }

}
