// Stand-in for the Facebook Audience Network SDK's banner size (com.facebook.ads.AdSize).
package com.facebook.ads;

public class AdSize {

    /**
     * A full-width banner 50 dp high (-1: as wide as its parent).
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
