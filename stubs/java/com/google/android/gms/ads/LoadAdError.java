// Stand-in for the Google Mobile Ads SDK's load error (com.google.android.gms.ads.LoadAdError),
// handed to an ad listener when a load fails.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
