/*
 * Base for a banner ad. The constructor stores the context and listener, makes the context current
 * in RUtils and then calls onInit, so a subclass sets up its ad there. The one-argument
 * constructor uses a listener that ignores every event.
 */
package zygame.ipk.ad;

import android.content.Context;

import zygame.ipk.general.RUtils;

/**
 * Base of a banner ad: keeps the context and the listener, makes the context the current one and
 * calls onInit().
 */
public abstract class BannerAd {
    protected Context mContext;
    protected AdListener mAdListener;

    public BannerAd(Context context) {
        this(context, new AdListener() {
        });
    }

    public BannerAd(Context context, AdListener adListener) {
        mContext = context;
        mAdListener = adListener;
        RUtils.setContext(context);
        onInit();
    }

    /**
     * Called from the base constructor, before subclass fields are initialised; it does nothing by
     * default.
     */
    protected void onInit() {
    }

    public abstract boolean show();

    public abstract void close();

    public abstract void destroy();
}
