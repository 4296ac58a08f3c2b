// Stand-in for the ads library's AdSize: no ad server is here (see README).
package com.google.android.gms.ads;

/**
 * The size of an ad view in dp. FULL_WIDTH as a width means the parent's width.
 */
public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    /** Screen-wide, with a height that the screen decides. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
