/*
 * Start-screen form of the native ad activity; it differs only in using the native_start layout.
 */
package com.dorletor.LibAdNative;

/**
 * The native start screen: the native interstitial screen in its own layout.
 */
public class StartNativeAd extends InterNativeAd {
    public StartNativeAd() {
        super(R.layout.native_start);
    }
}
