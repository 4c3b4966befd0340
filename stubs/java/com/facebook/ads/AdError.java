// Stand-in for the Facebook Audience Network SDK's error (com.facebook.ads.AdError): a message.
package com.facebook.ads;

public class AdError {

    /**
     * The error every stand-in load answers with: no ad to fill the request.
     */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
