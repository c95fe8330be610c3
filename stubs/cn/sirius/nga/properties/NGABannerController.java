// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

import android.view.View;

/**
 * A banner: one plain view in the request's container.
 */
public class NGABannerController implements NGAdController {
    private final NGAProperties properties;
    private final View view;

    NGABannerController(NGAProperties properties) {
        this.properties = properties;
        view = properties.adView("Banner");
    }

    public void showAd() {
        properties.container.removeView(view);
        properties.container.addView(view);
        properties.listener.onShowAd();
    }

    public void closeAd() {
        properties.container.removeView(view);
        properties.listener.onCloseAd();
    }
}
