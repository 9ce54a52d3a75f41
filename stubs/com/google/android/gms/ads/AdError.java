package com.google.android.gms.ads;

/** Stand-in for the ad service's SDK, which no registry here serves: an error with its message. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
