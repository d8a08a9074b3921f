/* Stand-in for the consent manager SDK's error (see com.ralrero.consent.ConsentManager). */
package com.ralrero.consent.exception;

public class ConsentManagerException extends Exception {
    private final String reason;

    public ConsentManagerException(String reason) {
        super(reason);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
