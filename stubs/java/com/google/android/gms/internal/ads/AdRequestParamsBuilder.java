// Stand-in for the Google Mobile Ads SDK's internal ad request builder (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role):
// testDevices holds the test device ids.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequestParamsBuilder {

    public final List<String> testDevices = new ArrayList<>();
}
