/*
 * Wraps the NGA SDK's interstitial ad in the NativeAndInterstitialAd base and relays each SDK
 * callback to mAdListener. onInit builds one listener and starts a load. onReadyAd then stores the
 * controller that showInterstitialAd needs, while onCloseAd and destroy clear it, so the next show
 * call starts a fresh LoadAd. showNativeInterstitialAd instead passes mAdListener to
 * StartShowNativeAd through a static field and launches the AliNativeAd activity, so native ad
 * events reach the same listener.
 */
package com.dorletor.ad.libadali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.dorletor.LibAdNative.NativeAndInterstitialAd;
import com.dorletor.LibAdNative.StartShowNativeAd;

import zygame.ipk.ad.AdListener;
import zygame.ipk.general.RUtils;

public class ALiAd extends NativeAndInterstitialAd {
    /**
     * Non-null only between onReadyAd and a close or destroy; showInterstitialAd uses it to decide
     * between showing and reloading.
     */
    private NGAInsertController mController;
    private NGAInsertProperties mProperties;
    private NGASDK ngaSdk;
    /**
     * Created once in onInit and reused by every LoadAd call, so each reload reports to the same
     * callbacks.
     */
    private NGAInsertListener listener;

    public ALiAd(Context context) {
        super(context);
    }

    public ALiAd(Context context, AdListener adListener) {
        super(context, adListener);
    }

    /**
     * 初始化
     */
    @Override
    protected void onInit() {

        Log.i("KengSDK", "阿里插屏广告初始化");
        // choice is inherited; the ChoiseShowInterAd meta-data must be an integer string,
        // otherwise Integer.valueOf throws NumberFormatException during init.
        choice = Integer.valueOf(RUtils.getMetaDataKey(mContext, "ChoiseShowInterAd"));
        listener = new NGAInsertListener() {
            @Override
            public void onShowAd() {
                Log.i("KengSDK", "阿里插屏广告展示");
                mAdListener.onShow();
            }

            @Override
            public void onRequestAd() {
                Log.i("KengSDK", "阿里插屏广告准备完毕");
                mAdListener.onDataResuest();
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                Log.i("KengSDK", "阿里插屏广告加载完成，输出mController" + mController);
                // onRequestAd also calls onDataResuest, so a single successful load can report it
                // twice.
                mAdListener.onDataResuest();
                mController = (NGAInsertController) controller;
            }

            @Override
            public void onErrorAd(int errorCode, String errorMessage) {
                Log.i("KengSDK", "阿里插屏广告展示错误，错误代码：" + errorCode + "，错误原因" + errorMessage);
                mAdListener.onError(errorMessage);
                // An error is reported as onError followed by onDismissed, so callers see the ad
                // end as if it had been closed.
                mAdListener.onDismissed();
            }

            @Override
            public void onCloseAd() {
                // Dropping the spent controller makes the next showInterstitialAd reload instead
                // of showing a closed ad.
                mController = null;
                mAdListener.onDismissed();
            }

            @Override
            public void onClickAd() {
                mAdListener.onClick();
            }
        };
        // Must run after listener is assigned, because LoadAd attaches it to the new properties.
        LoadAd();
    }

    /**
     * loadAd()方法
     */
    public void LoadAd() {
        // Casts mContext to Activity, so a non-Activity context fails with ClassCastException
        // here; ids come from the ALI_APPID and ALI_IKEY meta-data.
        mProperties = new NGAInsertProperties((Activity) mContext,
                RUtils.getMetaDataKey(RUtils.getContext(), "ALI_APPID"),
                RUtils.getMetaDataKey(RUtils.getContext(), "ALI_IKEY"),
                null);
        mProperties.setListener(listener);
        ngaSdk = NGASDKFactory.getNGASDK();
        // The load is asynchronous; mController changes only when onReadyAd fires, so the log
        // below still shows the previous value.
        ngaSdk.loadAd(mProperties);
        Log.i("KengSDK", "输出调用LoadAd()后的mController：" + mController);

    }

    /**
     * 展示广告
     */
    @Override
    public boolean show() {


        return super.show();
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        // With no ready ad this does nothing; otherwise the controller is cancelled, closed and
        // released.
        if (mController != null) {
            mController.cancelAd();
            mController.closeAd();
            mController = null;
        }
    }

    /**
     * 展示原生插屏
     */
    @Override
    protected Boolean showNativeInterstitialAd() {
        // Static handoff: AliNativeAd reports through StartShowNativeAd.mAdListener, so it has to
        // be set before the activity starts.
        StartShowNativeAd.mAdListener = mAdListener;
        Intent intent = new Intent(RUtils.getContext(), AliNativeAd.class);
        RUtils.getContext().startActivity(intent);
        Log.i("KengSDK", "阿里展示原生插屏失败");
        // Returns true once the activity is launched, before any ad has loaded; later outcomes
        // arrive through the listener.
        return true;
    }

    /**
     * 普通插屏广告
     */

    @Override
    protected Boolean showInterstitialAd() {
        Boolean shown = false;
        if (mController != null) {
            Log.i("KengSDK", "阿里插屏广告展示成功");
            mController.showAd();
            shown = true;
        } else {
            Log.i("KengSDK", "阿里插屏广告展示失败，输出mController：" + mController);
            // On a miss this returns false and reloads; a later call succeeds once onReadyAd has
            // stored a controller.
            LoadAd();
        }

        return shown;
    }

    /**
     * 点击原生插屏
     */
    @Override
    protected void clickNativeInterstitialAd() {

    }


}
