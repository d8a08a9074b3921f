/*
 * Base activity that keeps the screen on, settles the user's ad consent and then starts the
 * Appodeal SDK and its ads. onCreate stores the activity in a static field and calls
 * resolveUserConsent, which asks the consent manager for an update and then either shows a consent
 * form or goes straight to loadAppodeal. A closed form, a form error, a failed update and a
 * no-dialog answer all lead to loadAppodeal. loadAppodeal initializes the SDK, shows a banner and
 * sets interstitial callbacks that show the banner again when an interstitial closes. Subclasses
 * call displayInterstitial, which never shows interstitials on two calls in a row.
 */
package com.if060051.words;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.ralrero.consent.Consent;
import com.ralrero.consent.ConsentForm;
import com.ralrero.consent.ConsentFormListener;
import com.ralrero.consent.ConsentInfoUpdateListener;
import com.ralrero.consent.ConsentManager;
import com.ralrero.consent.exception.ConsentManagerException;

import java.util.List;

public abstract class BaseActivity  extends Activity {


    /**
     * Holds the instance that most recently ran onCreate. The consent manager, loadAppodeal,
     * setFooterAds and displayInterstitial all act on it, so the static methods need some activity
     * to have been created first.
     */
    private static Activity _appActiviy;

    //__android__ appodeal account info
    private static final String appKey = "YOUR_APPODEAL_APP_KEY";

    /**
     * Built on the first showConsentForm call and kept, so later calls only show or reload that
     * same form.
     */
    private ConsentForm consentForm;
    private static boolean consent = false;
    public static final String PREFS_NAME = "settings";
    private static final String CONSENT = "consent";
    /**
     * Toggled by displayInterstitial: it is false right after an interstitial is shown and true
     * again after the next call.
     */
    private boolean showAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Stored before resolveUserConsent because the consent manager and the later loadAppodeal
        // call both read this static field.
        _appActiviy = this;
        resolveUserConsent();
    }


    /**
     * The result arrives through the listener. If the manager says a dialog is needed, ad loading
     * waits until the form closes. Otherwise the current status decides: only PERSONALIZED counts
     * as consent, and UNKNOWN is passed on as false.
     */
    private void resolveUserConsent() {
        final ConsentManager consentManager = ConsentManager.getInstance(_appActiviy);
        consentManager.requestConsentInfoUpdate(
                appKey,
                new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(Consent consent) {
                        //Consent was successfully updated.
                        //You can check actual status via consent.getStatus() method.
                        if (consentManager.shouldShowConsentDialog() == Consent.ShouldShow.TRUE) {
                            showConsentForm();
                        } else {
                            // Returns if the consent has been set to personalized or non-personalized ads.
                            if (consent.getStatus() == Consent.Status.UNKNOWN) {loadAppodeal(false);}
                            else {loadAppodeal(consent.getStatus() == Consent.Status.PERSONALIZED);}
                        }
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(ConsentManagerException errorDescription) {
                        //Consent info update failed.
                        loadAppodeal(false);
                    }
                });
    }

    /**
     * If the form is already loaded it is shown at once. Otherwise load() starts, and
     * onConsentFormLoaded shows the form when it is ready.
     */
    private void showConsentForm() {
        if (consentForm == null) {
            consentForm = new ConsentForm.Builder(this)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            //Consent form was successfully load.
                            consentForm.showAsActivity();
                        }

                        @Override
                        public void onConsentFormOpened() {
                            //Consent form was shown.
                        }

                        @Override
                        public void onConsentFormClosed(Consent consent) {
                            //Consent form was closed.
                            loadAppodeal(consent.getStatus() == Consent.Status.PERSONALIZED);
                        }


                        @Override
                        public void onConsentFormError(ConsentManagerException errorDescription) {
                            //Consent form error.
                            Toast.makeText(
                                    BaseActivity.this,
                                    "Consent form error: " + errorDescription.getReason(),
                                    Toast.LENGTH_SHORT
                            ).show();
                            loadAppodeal(false);
                        }
                    })
                    .build();
        }

        if (consentForm.isLoaded()) {
            consentForm.showAsActivity();
        } else {
            consentForm.load();//the form is shown once it has loaded
        }
    }

    /**
     * Uses the activity stored by onCreate. Each call does three things again: it initializes
     * Appodeal with the shared key and the ad type mask, shows the banner, and registers the
     * interstitial callbacks.
     */
    public static void loadAppodeal(boolean consent){
        _appActiviy.getSharedPreferences("appodeal", Context.MODE_PRIVATE);
        Log.d("Appodeal", "--> Consent: " + consent);

        // bitmask of the ad types to initialize
        int adStrategy = 135;

        Appodeal.initialize(_appActiviy, appKey, adStrategy, new ApdInitializationCallback() {
            @Override
            public void onInitializationFinished(List<ApdInitializationError> errors) {
                // Appodeal SDK initialization finished
            }
        });

        // The banner goes into the view with id appodealBannerView in the stored activity's
        // layout.
        Appodeal.setBannerViewId(R.id.appodealBannerView); //default
        Appodeal.show(_appActiviy, Appodeal.BANNER);

        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {Log.d("Appodeal", "onInterstitialLoaded");}
            @Override
            public void onInterstitialFailedToLoad() {Log.d("Appodeal", "onInterstitialFailedToLoad");}
            @Override
            public void onInterstitialShown() {Log.d("Appodeal", "onInterstitialShown");}
            @Override
            public void onInterstitialClicked() {Log.d("Appodeal", "onInterstitialClicked");}
            @Override
            public void onInterstitialClosed() {Log.d("Appodeal", "onInterstitialClosed"); setFooterAds();}
            @Override
            public void onInterstitialExpired() {Log.d("Appodeal", "onInterstitialExpired");}
            @Override
            public void onInterstitialShowFailed() {Log.d("Appodeal", "onInterstitialShowFailed");}
        });

    }

    /**
     * Points Appodeal at the banner view again and shows the banner on the stored activity. Other
     * code can call it because it is public and static.
     */
    public static void setFooterAds() {
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(_appActiviy, Appodeal.BANNER);
    }

    /**
     * Shows an interstitial only when showAd is true and one is loaded, then clears showAd. A call
     * made while showAd is false only sets it back to true. Example with an ad always loaded:
     * calls 1, 2 and 3 show, skip and show. If nothing is loaded, showAd stays true and the next
     * call tries again.
     */
    public void displayInterstitial() {

        if (showAd){
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                Appodeal.muteVideosIfCallsMuted(true);
                Appodeal.show(_appActiviy, Appodeal.INTERSTITIAL);
                showAd = false;
            }
        } else {
            showAd = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



}
