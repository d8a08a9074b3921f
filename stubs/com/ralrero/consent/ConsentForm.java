/*
 * Stand-in for the consent manager SDK's form (see ConsentManager). It shows no screen: loading
 * succeeds at once, and showing it opens and closes it with a non-personalized answer, which the
 * manager keeps.
 */
package com.ralrero.consent;

import android.content.Context;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private boolean loaded;

    private ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        loaded = true;
        listener.onConsentFormLoaded();
    }

    public void showAsActivity() {
        listener.onConsentFormOpened();
        Consent consent = new Consent(Consent.Status.NON_PERSONALIZED);
        ConsentManager.getInstance(context).setConsent(consent);
        listener.onConsentFormClosed(consent);
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, listener);
        }
    }
}
