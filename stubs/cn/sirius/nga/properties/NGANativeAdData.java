// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

import android.view.View;

/**
 * One native ad: a title and a description naming the position id and the ad's index, and an
 * icon at iconUrl.
 */
public class NGANativeAdData {
    /** Where every ad's icon is: the placeholder image icon.png beside this file. */
    public static String iconUrl = NGANativeAdData.class.getResource("icon.png").toString();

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
        return iconUrl;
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
