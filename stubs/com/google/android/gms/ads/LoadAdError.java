package com.google.android.gms.ads;

/** Stand-in for the ad service's SDK, which no registry here serves: an ad that could not be loaded. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
