package com.google.android.gms.ads.initialization;

/** Stand-in for the ad service's SDK, which no registry here serves: told when initialization completes. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
