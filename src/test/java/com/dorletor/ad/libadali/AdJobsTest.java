/*
 * Robolectric tests that drive the banner, interstitial and native ad classes against the NGA SDK
 * classes. setUp builds a real activity and installs a meta-data bundle with the ad ids. Each test
 * may change that bundle before creating an ad, then runs the main looper so that callbacks the
 * SDK posts are delivered. Each test checks the AdListener events recorded in heard, together with
 * the windows, dialogs and activities that result. The native screen tests go through the static
 * fields of StartShowNativeAd, and through BitmapDataHandler, which downloads the icon on a real
 * thread; that is why they poll with waitToHear.
 */
package com.dorletor.ad.libadali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sirius.nga.properties.NGANativeAdData;

import com.dorletor.LibAdNative.StartShowNativeAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import zygame.ipk.ad.AdListener;
import zygame.ipk.general.BitmapDataHandler;
import zygame.ipk.general.LoadedCallBack;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * Events in arrival order. Tests compare whole lists, so both order and repeats matter.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Records each event under a short name. onClick is not overridden, so clicks never appear in
     * heard.
     */
    private final AdListener listener = new AdListener() {
        @Override
        public void onShow() {
            heard.add("show");
        }

        @Override
        public void onDataResuest() {
            heard.add("request");
        }

        @Override
        public void onError(String reason) {
            heard.add("error");
        }

        @Override
        public void onDismissed() {
            heard.add("dismissed");
        }
    };
    private Activity activity;
    /**
     * The very bundle installed in the package info, kept so a test can change or remove a key
     * before it constructs an ad.
     */
    private Bundle metaData;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        metaData = new Bundle();
        metaData.putString("ALI_APPID", "app1");
        metaData.putInt("ALI_B_ID", 1001);
        metaData.putString("ALI_IKEY", "inter1");
        metaData.putString("ALI_N_ID", "native1");
        metaData.putInt("ChoiseShowInterAd", 0);
        // Puts the bundle into the shadow package manager's application info, where
        // getApplicationInfo with GET_META_DATA returns it. ALI_B_ID is stored as an int, and the
        // banner test expects it back as the text "1001".
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /**
     * Runs every task already due on the paused main looper; this is how posted SDK callbacks such
     * as onReadyAd arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the listener hears event, for work done on another thread. */
    private void waitToHear(String event) throws InterruptedException {
        // Gives up quietly after 500 rounds of 10 ms, about 5 seconds. A missing event then shows
        // up as a failed assertion that follows, rather than as a hang.
        for (int i = 0; i < 500 && !heard.contains(event); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The windows that the banner added: those at the bottom centre. */
    private List<ViewGroup> bannerWindows() {
        List<ViewGroup> windows = new ArrayList<>();
        // Robolectric's window manager shadow keeps every view added through addView, which is how
        // the test finds the banner windows.
        ShadowWindowManagerImpl manager = Shadow.extract(activity.getSystemService(WindowManager.class));
        for (View view : manager.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).gravity
                    == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
                windows.add((ViewGroup) view);
            }
        }
        return windows;
    }

    @Test
    public void bannerShowsOnceLoadedThenClosesAndDestroys() {
        BannerSDK banner = new BannerSDK(activity, listener);
        // The load is posted, so show() succeeds only after the looper has run it.
        idle();
        assertTrue(banner.show());
        ViewGroup window = bannerWindows().get(0);
        assertEquals(1, bannerWindows().size());
        // The SDK's banner view reads "Banner " plus the position id, so the int 1001 from the
        // meta-data arrives as text.
        assertEquals("Banner 1001", ((TextView) window.getChildAt(0)).getText().toString());
        assertEquals(List.of("request", "show"), heard);
        banner.close();
        // close() empties the window but leaves it in place; destroy() must then remove it and
        // report dismissed.
        assertEquals(0, window.getChildCount());
        banner.destroy();
        assertEquals("dismissed", heard.get(heard.size() - 1));
        assertTrue(bannerWindows().isEmpty());
    }

    @Test
    public void bannerShowBeforeLoadReloadsInOneWindow() {
        BannerSDK banner = new BannerSDK(activity, listener);
        // With no ad loaded yet, show() answers false but still has to leave a load pending.
        assertFalse(banner.show());
        idle();
        // After that load there is still exactly one window, not one per request.
        assertEquals(1, bannerWindows().size());
        assertTrue(banner.show());
    }

    @Test
    public void bannerWithoutPositionReportsError() {
        metaData.remove("ALI_B_ID");
        new BannerSDK(activity, listener);
        idle();
        // The SDK posts onRequestAd before it checks the ids, so request always comes before
        // error.
        assertEquals(List.of("request", "error"), heard);
    }

    @Test
    public void interstitialShowsOnceLoadedAndReloadsAfterClose() {
        ALiAd ad = new ALiAd(activity, listener);
        assertFalse(ad.show());
        idle();
        assertTrue(ad.show());
        assertTrue(heard.contains("show"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing the dialog has to report dismissed and start a new load, so the next show()
        // fails until the looper runs again.
        dialog.dismiss();
        idle();
        assertEquals("dismissed", heard.get(heard.size() - 1));
        assertFalse(ad.show());
        idle();
        assertTrue(ad.show());
        ad.destroy();
        idle();
        // destroy() is expected to take down the dialog that is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialWithoutKeyReportsErrorAndDismissal() {
        metaData.remove("ALI_IKEY");
        new ALiAd(activity, listener);
        idle();
        // Unlike the banner, a failed interstitial load also ends with dismissed.
        assertEquals(List.of("request", "error", "dismissed"), heard);
    }

    /** Starts the activity that the game's activity asked for and waits until its ad is shown. */
    private ActivityController<? extends Activity> startNativeScreen(Class<? extends Activity> type)
            throws InterruptedException {
        // Takes the Intent that the ad recorded on the shadow activity, checks its target and then
        // launches that activity, because Robolectric does not start activities by itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        waitToHear("show");
        return screen;
    }

    /**
     * Checks that the first ad of position native1 is shown inside the given container, and that
     * the icon was decoded into a bitmap 16 pixels wide.
     */
    private static void assertShowsAd(Activity screen, int content) {
        View view = screen.findViewById(content);
        assertEquals("Ad 0 of native1", ((TextView) view.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Description of ad 0 of native1",
                ((TextView) view.findViewById(R.id.ad_content)).getText().toString());
        ImageView image = view.findViewById(R.id.ad_image);
        assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void nativeInterstitialShowsAdAndClosesOnButton() throws InterruptedException {
        // With ChoiseShowInterAd set to 1, show() is expected to open AliNativeAd instead of a
        // dialog.
        metaData.putInt("ChoiseShowInterAd", 1);
        assertTrue(new ALiAd(activity, listener).show());
        // The listener has to be handed over through the static field before the activity starts,
        // since the screen reports to it.
        assertSame(listener, StartShowNativeAd.mAdListener);
        Activity screen = startNativeScreen(AliNativeAd.class).get();
        assertShowsAd(screen, R.id.intercontent);
        assertTrue(heard.contains("show"));
        screen.findViewById(R.id.ad_close).performClick();
        assertEquals("dismissed", heard.get(heard.size() - 1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nativeInterstitialWithoutAdFinishesAfterTimeout() {
        // Without a native position id no ad arrives. The screen is expected to finish by itself
        // 1500 ms after creation: it is still open at 1400 ms and finishing after 100 ms more.
        metaData.remove("ALI_N_ID");
        StartShowNativeAd.mAdListener = listener;
        Activity screen = Robolectric.buildActivity(AliNativeAd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nativeStartScreenShowsAdAndFinishesOnResume() throws InterruptedException {
        StartShowNativeAd.mAdListener = listener;
        // Started directly, the way a game would open the start screen; the listener was set just
        // before.
        activity.startActivity(new Intent(activity, AliNativeAd_v.class));
        ActivityController<? extends Activity> screen = startNativeScreen(AliNativeAd_v.class);
        assertShowsAd(screen.get(), R.id.startcontent);
        assertFalse(screen.get().isFinishing());
        // A pause followed by a resume is expected to finish the start screen.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void nativeScreensReportErrorAndFinishWhenIconCannotBeRead() throws InterruptedException {
        String iconUrl = NGANativeAdData.iconUrl;
        // Points every ad's icon at a missing file. The finally block restores it, because the
        // field is static and later tests in the same JVM need the real icon.
        NGANativeAdData.iconUrl = "file:/no/such/icon.png";
        StartShowNativeAd.mAdListener = listener;
        try {
            for (Class<? extends Activity> type : List.of(AliNativeAd.class, AliNativeAd_v.class)) {
                // heard is cleared for each screen, so each screen must report exactly one error.
                heard.clear();
                Activity screen = Robolectric.buildActivity(type).setup().get();
                waitToHear("error");
                assertEquals(List.of("error"), heard);
                assertTrue(screen.isFinishing());
            }
        } finally {
            NGANativeAdData.iconUrl = iconUrl;
        }
    }

    @Test
    public void imageThatCannotBeReadReportsError() throws InterruptedException {
        // A file URL that does not exist fails when opened, so only onError is expected.
        BitmapDataHandler.loadImage("file:/no/such/image.png", new LoadedCallBack() {
            @Override
            public void onError(String reason) {
                heard.add("error");
            }

            @Override
            public void onComplete(String path) {
                heard.add("complete");
            }
        });
        waitToHear("error");
        assertEquals(List.of("error"), heard);
    }
}
