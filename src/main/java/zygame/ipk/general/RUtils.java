/*
 * Static holder of the context most recently given by an ad base class constructor, plus a reader
 * for a single application meta-data value.
 */
package zygame.ipk.general;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The application's meta-data and the context of the latest ad object.
 */
public class RUtils {
    /**
     * Shared by every ad object. Each BannerAd or NativeAndInterstitialAd constructor replaces it,
     * so it holds the latest context only.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * The value of key in the application's meta-data as text (a number as its digits), or null
     * where the key is absent.
     */
    public static String getMetaDataKey(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle or a missing key both give null. Bundle.get returns the
            // value boxed, so String.valueOf turns an int such as 1001 into "1001".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
