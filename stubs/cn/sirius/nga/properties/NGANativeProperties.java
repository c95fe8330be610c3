// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

import android.app.Activity;

import java.util.Map;

/**
 * A native ad request: "appId", "posId" and "key_ad_count" (how many ads, one where absent).
 */
public class NGANativeProperties extends NGAProperties {
    final int adCount;

    public NGANativeProperties(Activity activity, Map<String, Object> param) {
        super(activity, (String) param.get("appId"), (String) param.get("posId"), null);
        Object count = param.get("key_ad_count");
        adCount = count == null ? 1 : ((Number) count).intValue();
    }

    @Override
    public NGAdController createController() {
        return new NGANativeController(this);
    }
}
