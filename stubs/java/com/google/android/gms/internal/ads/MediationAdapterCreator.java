// Stand-in for the Google Mobile Ads SDK's internal mediation adapter creator (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role). There
// are no adapters.
package com.google.android.gms.internal.ads;

public class MediationAdapterCreator {
}
