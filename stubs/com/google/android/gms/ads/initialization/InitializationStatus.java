package com.google.android.gms.ads.initialization;

/** Stand-in for the ad service's SDK, which no registry here serves: the state of initialization. */
public interface InitializationStatus {
}
