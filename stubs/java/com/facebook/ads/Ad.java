// Stand-in for the Facebook Audience Network SDK's ad interface (com.facebook.ads.Ad), handed to
// listeners.
package com.facebook.ads;

public interface Ad {
}
