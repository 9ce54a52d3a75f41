package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad service's SDK, which no registry here serves: a banner that shows only the layout's placeholder background. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, while the SDK fetches a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
