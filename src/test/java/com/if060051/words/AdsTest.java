/*
 * Checks the ad flow through the game screens by counting log lines under the Appodeal tag.
 * Consent is settled on the first start and logged again on each later screen start, and the
 * footer banner is visible. Interstitials show on the first and third wins but not the second.
 */
package com.if060051.words;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ralrero.consent.Consent;
import com.ralrero.consent.ConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counts exact message matches. The log is not cleared within the test, so the counts add up
     * across the whole test.
     */
    private static int logged(String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Appodeal")) {
            if (item.msg.equals(message)) n++;
        }
        return n;
    }

    /**
     * Wins by dragging across every listed word.
     */
    private static void win(GameActivity a) {
        Play.findAll(a.grid, a.matrica, a.zodziai);
    }

    @Test
    public void consentIsResolvedOnceThenTheBannerShowsAndEverySecondWinShowsAnInterstitial() {
        ConsentManager consent = ConsentManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(Consent.ShouldShow.TRUE, consent.shouldShowConsentDialog());
        GameActivity a = Play.start(GameActivity.class);
        assertEquals(Consent.ShouldShow.FALSE, consent.shouldShowConsentDialog());
        assertEquals(1, logged("--> Consent: false"));
        View banner = a.findViewById(R.id.appodealBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The banner is hidden first, so the check after the win shows that closing the
        // interstitial makes it visible again.
        banner.setVisibility(View.GONE);
        win(a);
        assertEquals(1, logged("onInterstitialShown"));
        assertEquals(1, logged("onInterstitialClosed"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A new game and a second win leave the count at 1, and a third win raises it to 2.
        a.pradetiZaidima(null);
        win(a);
        assertEquals(1, logged("onInterstitialShown"));
        a.pradetiZaidima(null);
        win(a);
        assertEquals(2, logged("onInterstitialShown"));

        // A second game screen logs the consent result a second time and shows its own banner.
        HardActivity later = Play.start(HardActivity.class);
        assertEquals(2, logged("--> Consent: false"));
        assertEquals(View.VISIBLE, later.findViewById(R.id.appodealBannerView).getVisibility());
    }
}
