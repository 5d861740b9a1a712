package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest: the request handed to loadAd, made by its Builder.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
