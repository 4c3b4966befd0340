// Stand-in for the Google Mobile Ads SDK's internal holder of shared clients (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role): the
// single instance and its client factory.
package com.google.android.gms.internal.ads;

public class SharedAdClients {

    public static final SharedAdClients instance = new SharedAdClients();

    public final AdClientFactory clientFactory = new AdClientFactory();
}
