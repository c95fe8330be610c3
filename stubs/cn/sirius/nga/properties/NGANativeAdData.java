// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

import android.view.View;

/**
 * One native ad: a title and a description naming the position id and the ad's index, and an
 * icon that is the placeholder image icon.png beside this file.
 */
public class NGANativeAdData {
    private final NGAProperties properties;
    private final int index;

    NGANativeAdData(NGAProperties properties, int index) {
        this.properties = properties;
        this.index = index;
    }

    public String getTitle() {
        return "Ad " + index + " of " + properties.posId;
    }

    public String getDesc() {
        return "Description of ad " + index + " of " + properties.posId;
    }

    public String getIconUrl() {
        return NGANativeAdData.class.getResource("icon.png").toString();
    }

    /** Reports the ad as shown in view, and a tap on view as a click. */
    public void exposure(View view) {
        properties.listener.onShowAd();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                properties.listener.onClickAd();
            }
        });
    }
}
