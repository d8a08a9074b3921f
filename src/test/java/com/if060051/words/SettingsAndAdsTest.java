package com.if060051.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.ralrero.consent.Consent;
import com.ralrero.consent.ConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAdsTest {
    @Test
    public void soundOffCapitalsOffAndTheChosenBackgroundReachTheGame() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("sound", false).putBoolean("ABC", false).putInt("background", R.drawable.background3).commit();
        MediumActivity a = Play.start(MediumActivity.class);
        for (char[] column : a.matrica) {
            for (char c : column) assertTrue("lower case " + c, Character.isLowerCase(c));
        }
        assertEquals(a.zodziai[0].toLowerCase(), a.word1.getText().toString());
        assertEquals(R.drawable.background3,
                shadowOf(a.findViewById(R.id.game_layout).getBackground()).getCreatedFromResId());

        int[] at = Play.locate(a.matrica, a.zodziai[0]);
        Play.touch(a.grid, MotionEvent.ACTION_DOWN, 10, at[0], at[1]);
        Play.touch(a.grid, MotionEvent.ACTION_MOVE, 10, at[2], at[3]);
        assertFalse(a.grid.click_sound.isPlaying());
        Play.touch(a.grid, MotionEvent.ACTION_UP, 10, at[2], at[3]);
        assertEquals(1, a.grid.rasta);
        assertFalse(a.grid.atspejo_sound.isPlaying());
    }

    private static int logged(String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Appodeal")) {
            if (item.msg.equals(message)) n++;
        }
        return n;
    }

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

        banner.setVisibility(View.GONE);
        win(a);
        assertEquals(1, logged("onInterstitialShown"));
        assertEquals(1, logged("onInterstitialClosed"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        a.pradetiZaidima(null);
        win(a);
        assertEquals(1, logged("onInterstitialShown"));
        a.pradetiZaidima(null);
        win(a);
        assertEquals(2, logged("onInterstitialShown"));

        HardActivity later = Play.start(HardActivity.class);
        assertEquals(2, logged("--> Consent: false"));
        assertEquals(View.VISIBLE, later.findViewById(R.id.appodealBannerView).getVisibility());
    }
}
