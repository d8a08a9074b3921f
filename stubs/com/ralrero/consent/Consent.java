/* Stand-in for the consent manager SDK, which no package registry serves (see ConsentManager). */
package com.ralrero.consent;

public class Consent {
    public enum Status { UNKNOWN, PERSONALIZED, NON_PERSONALIZED }

    public enum ShouldShow { TRUE, FALSE }

    private final Status status;

    Consent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
