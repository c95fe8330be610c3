// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAProperties;

/**
 * Answers an ad request like an ad service in test mode: later, on the main looper, with a ready
 * controller when both the app id and the position id are given, else with an error naming what
 * is missing.
 */
public class NGASDK {
    private static final int ERROR_MISSING_ID = 1001;

    public void loadAd(final NGAProperties properties) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                properties.listener.onRequestAd();
                if (TextUtils.isEmpty(properties.appId)) {
                    properties.listener.onErrorAd(ERROR_MISSING_ID, "no app id");
                } else if (TextUtils.isEmpty(properties.posId)) {
                    properties.listener.onErrorAd(ERROR_MISSING_ID, "no position id");
                } else {
                    properties.listener.onReadyAd(properties.createController());
                }
            }
        });
    }
}
