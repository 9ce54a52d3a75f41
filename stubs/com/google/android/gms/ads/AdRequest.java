package com.google.android.gms.ads;

/** Stand-in for the ad service's SDK, which no registry here serves: a request for an ad; it carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
