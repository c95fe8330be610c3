/*
 * Base for an interstitial that is shown either as an ordinary ad or as a native one. The
 * constructor stores the context and listener, makes the context current in RUtils and calls
 * onInit. show() then dispatches on choice: 1 picks the native form, and any other value, 0
 * included, picks the ordinary one.
 */
package com.dorletor.LibAdNative;

import android.content.Context;

import zygame.ipk.ad.AdListener;
import zygame.ipk.general.RUtils;

/**
 * Base of an interstitial ad that shows either an ordinary interstitial or a native one, as
 * choice says (1: native).
 */
public abstract class NativeAndInterstitialAd {
    protected Context mContext;
    protected AdListener mAdListener;
    protected int choice;

    public NativeAndInterstitialAd(Context context) {
        this(context, new AdListener() {
        });
    }

    public NativeAndInterstitialAd(Context context, AdListener adListener) {
        mContext = context;
        mAdListener = adListener;
        RUtils.setContext(context);
        // onInit runs inside this constructor, before any subclass field initialisers. A value a
        // subclass gives in its own field declaration is assigned only afterwards, while choice
        // set in onInit is kept.
        onInit();
    }

    protected abstract void onInit();

    public boolean show() {
        return choice == 1 ? showNativeInterstitialAd() : showInterstitialAd();
    }

    public abstract void destroy();

    protected abstract Boolean showNativeInterstitialAd();

    protected abstract Boolean showInterstitialAd();

    protected abstract void clickNativeInterstitialAd();
}
