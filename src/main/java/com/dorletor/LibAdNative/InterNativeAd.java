/*
 * Shows one native ad as a full-screen activity. onCreate applies the layout the constructor
 * picked, makes the close button report onDismissed and finish the activity, and then calls
 * onShowNativeData, which reads the ad from StartShowNativeAd. Both static fields there must be
 * set before the activity starts, because the close button and the default display read them
 * without a null check.
 */
package com.dorletor.LibAdNative;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zygame.ipk.ad.ADNativeData;

/**
 * The native interstitial screen: shows StartShowNativeAd.addata, and its close button reports
 * onDismissed and finishes the screen. Subclasses load their ad in onShowNativeData().
 */
public class InterNativeAd extends Activity {
    private final int layout;

    public InterNativeAd() {
        this(R.layout.native_inter);
    }

    /**
     * A subclass passes its own layout. That layout must hold ad_close, and also ad_image,
     * ad_title and ad_content unless onShowNativeData is overridden, since findViewById returns
     * null for a missing id.
     */
    protected InterNativeAd(int layout) {
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartShowNativeAd.mAdListener.onDismissed();
                finish();
            }
        });
        // Called last, after setContentView, so the ad views exist when they are looked up.
        onShowNativeData();
    }

    /**
     * Shows StartShowNativeAd.addata: its image, title and text.
     */
    public void onShowNativeData() {
        // decodeFile gives null for a path it cannot decode, and setImageBitmap(null) then leaves
        // the image empty.
        ADNativeData data = StartShowNativeAd.addata;
        ((ImageView) findViewById(R.id.ad_image)).setImageBitmap(BitmapFactory.decodeFile(data.imagePath));
        ((TextView) findViewById(R.id.ad_title)).setText(data.title);
        ((TextView) findViewById(R.id.ad_content)).setText(data.content);
    }
}
