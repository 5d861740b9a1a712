package com.google.android.gms.internal;

/**
 * Stand-in for the Google Mobile Ads internal exception zzakm: the JavaScript engine could not be
 * built.
 */
public class zzakm extends Exception {
    public zzakm(Throwable cause) {
        super(cause);
    }
}
