/*
 * Stand-in for the consent manager SDK, which no package registry serves: only the members that
 * BaseActivity calls. It asks no server. The status is UNKNOWN until the consent form closes, is
 * kept in the app's own preferences, and is answered at once through the listener.
 */
package com.ralrero.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentManager {
    private static final String PREFS_NAME = "consent_manager";
    private static final String STATUS = "status";

    private final SharedPreferences preferences;

    private ConsentManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ConsentManager getInstance(Context context) {
        return new ConsentManager(context.getApplicationContext());
    }

    public void requestConsentInfoUpdate(String appKey, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsent());
    }

    public Consent.ShouldShow shouldShowConsentDialog() {
        return getConsent().getStatus() == Consent.Status.UNKNOWN ? Consent.ShouldShow.TRUE : Consent.ShouldShow.FALSE;
    }

    Consent getConsent() {
        return new Consent(Consent.Status.valueOf(preferences.getString(STATUS, Consent.Status.UNKNOWN.name())));
    }

    void setConsent(Consent consent) {
        preferences.edit().putString(STATUS, consent.getStatus().name()).apply();
    }
}
