// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * An interstitial: a plain dialog on the request's activity. Closing it reports onCloseAd;
 * cancelAd() takes it off screen without that report.
 */
public class NGAInsertController implements NGAdController {
    private final NGAProperties properties;
    private Dialog dialog;

    NGAInsertController(NGAProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        final Dialog shown = new Dialog(properties.activity);
        shown.setContentView(properties.adView("Interstitial"));
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == shown) {
                    dialog = null;
                    properties.listener.onCloseAd();
                }
            }
        });
        dialog = shown;
        shown.show();
        properties.listener.onShowAd();
    }

    public void cancelAd() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null) {
            shown.dismiss();
        }
    }

    public void closeAd() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
