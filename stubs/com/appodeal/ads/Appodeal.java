/*
 * Stand-in for the Appodeal ads SDK, which no package registry serves: only the members that
 * BaseActivity calls. It fetches and shows no ads. The banner "shows" by making the view named by
 * setBannerViewId visible on the given screen; an interstitial "shows" and closes at once through
 * its callbacks.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;

import java.util.Collections;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 4;

    private static int initializedTypes;
    private static int bannerViewId;
    private static InterstitialCallbacks interstitialCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes, ApdInitializationCallback callback) {
        initializedTypes |= adTypes;
        callback.onInitializationFinished(Collections.<ApdInitializationError>emptyList());
    }

    public static void setBannerViewId(int viewId) {
        bannerViewId = viewId;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean isLoaded(int adType) {
        return (initializedTypes & adType) == adType;
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static boolean show(Activity activity, int adType) {
        if (!isLoaded(adType)) {
            return false;
        }
        if (adType == BANNER) {
            View banner = activity.findViewById(bannerViewId);
            if (banner == null) {
                return false;
            }
            banner.setVisibility(View.VISIBLE);
            return true;
        }
        if (interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShown();
            interstitialCallbacks.onInterstitialClosed();
        }
        return true;
    }
}
