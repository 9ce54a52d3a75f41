package com.pelterex.pelterex.Helper;

import android.graphics.Bitmap;

/**
 * Hands the tapped league's badge from the league list to the seasons screen.
 */
public class BitmapHelper {
    private static final BitmapHelper instance = new BitmapHelper();
    /**
     * Holds one badge at a time, and each later setBitmap replaces the earlier one.
     */
    private Bitmap bitmap;

    public static BitmapHelper getInstance() {
        return instance;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
