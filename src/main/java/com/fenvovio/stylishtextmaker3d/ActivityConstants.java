package com.fenvovio.stylishtextmaker3d;

/**
 * Request codes of the activities that the editor starts for a result.
 */
public class ActivityConstants {
    public static final int SAVE_CROP = 1990;
}
