// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * What an ad request asks for and who hears of it.
 */
public abstract class NGAProperties {
    public final Activity activity;
    public final String appId;
    public final String posId;
    public final ViewGroup container;
    public NGAdListener listener;

    NGAProperties(Activity activity, String appId, String posId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    public abstract NGAdController createController();

    /** A plain view showing word and the position id that reports a tap as a click. */
    TextView adView(String word) {
        TextView view = new TextView(activity);
        view.setText(word + " " + posId);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.YELLOW);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickAd();
            }
        });
        return view;
    }
}
