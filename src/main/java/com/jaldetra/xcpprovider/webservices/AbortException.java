/*
 * Checked exception that carries two strings, a residual text and a logged reason, which are set
 * once in the constructor and only read back through the getters.
 */
package com.jaldetra.xcpprovider.webservices;

public class AbortException extends Exception {

    private String residualText;
    private String loggedReason;

    public AbortException(String pResidualText, String pLoggedReason) {
        this.residualText = pResidualText;
        this.loggedReason = pLoggedReason;
    }

    public String getResidualText() {
        return this.residualText;
    }

    public String getLoggedReason() {
        return this.loggedReason;
    }

}
