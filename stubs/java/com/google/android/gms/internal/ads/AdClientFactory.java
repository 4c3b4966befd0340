// Stand-in for the Google Mobile Ads SDK's internal ad client factory (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role). It
// holds nothing the stand-in needs.
package com.google.android.gms.internal.ads;

public class AdClientFactory {
}
