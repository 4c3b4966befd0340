// Stand-in for the Google Mobile Ads SDK's internal task that makes an ad loader builder (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdLoaderBuilderTask {

    public AdLoaderBuilderTask(AdClientFactory clientFactory, Context context, String unitId, MediationAdapterCreator adapterCreator) {
    }

    /**
     * Makes the loader builder for the ad unit.
     */
    public Object create(Context context, boolean remote) {
        return new AdLoaderBuilder();
    }
}
