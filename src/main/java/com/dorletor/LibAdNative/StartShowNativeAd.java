/*
 * Static hand-off of the game's listener and the loaded native ad to the native ad activities.
 * InterNativeAd reads both fields, so they are set before such an activity is started.
 */
package com.dorletor.LibAdNative;

import zygame.ipk.ad.ADNativeData;
import zygame.ipk.ad.AdListener;

/**
 * Hands the game's listener and the loaded ad to the native ad screens, which are started by
 * Intent.
 */
public class StartShowNativeAd {
    public static AdListener mAdListener;
    public static ADNativeData addata;
}
