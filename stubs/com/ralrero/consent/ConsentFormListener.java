/* Stand-in for the consent manager SDK's form listener (see ConsentManager). */
package com.ralrero.consent;

import com.ralrero.consent.exception.ConsentManagerException;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(Consent consent);

    void onConsentFormError(ConsentManagerException exception);
}
