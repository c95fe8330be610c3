// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ads: as many as the request asked for.
 */
public class NGANativeController implements NGAdController {
    private final List<NGANativeAdData> ads = new ArrayList<>();

    NGANativeController(NGANativeProperties properties) {
        for (int i = 0; i < properties.adCount; i++) {
            ads.add(new NGANativeAdData(properties, i));
        }
    }

    public List<NGANativeAdData> getAdList() {
        return ads;
    }
}
