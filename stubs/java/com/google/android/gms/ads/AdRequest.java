// Stand-in for the Google Mobile Ads SDK's ad request and its builder
// (com.google.android.gms.ads.AdRequest and AdRequest.Builder). A request carries nothing the
// stand-in uses.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
