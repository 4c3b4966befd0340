// Stand-in for the Google Mobile Ads SDK's media content of an ad
// (com.google.android.gms.ads.MediaContent), for a MediaView.
package com.google.android.gms.ads;

public interface MediaContent {
}
