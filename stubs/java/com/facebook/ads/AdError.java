// Stand-in for the Facebook Audience Network SDK's error (com.facebook.ads.AdError): a code and a
// message.
package com.facebook.ads;

public class AdError {

    /**
     * The error every stand-in load answers with: no ad to fill the request.
     */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
