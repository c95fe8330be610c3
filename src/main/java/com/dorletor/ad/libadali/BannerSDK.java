/*
 * Shows an NGA banner ad in its own window, placed at the bottom centre over the activity. onInit
 * builds one listener and calls loadAd. loadAd replaces any earlier container window and asks the
 * SDK to load into the new container. onReadyAd stores the controller that show needs. When show
 * finds no controller it reloads and returns false, and onCloseAd clears the controller and hides
 * the container, so the following show call reloads. destroy detaches the window and closes the
 * controller.
 */
package com.dorletor.ad.libadali;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import zygame.ipk.ad.AdListener;
import zygame.ipk.ad.BannerAd;
import zygame.ipk.general.RUtils;

public class BannerSDK extends BannerAd {
    /**
     * Replaced on every loadAd call; the SDK gets it as the view where the banner is placed.
     */
    private RelativeLayout _mContainer;
    private NGABannerController mController;
    private NGABannerProperties mProperties;
    private NGABannerListener listener;
    /**
     * Holds the activity's WindowManager after the first load; destroy sets it to null.
     */
    private ViewManager mWindowManager;


    public BannerSDK(Context context) {
        super(context);
    }

    public BannerSDK(Context context, AdListener adListener) {
        super(context, adListener);
    }


    /**
     * 初始化
     */
    @Override
    protected void onInit() {
        // The base init runs first, then the listener is created before loadAd attaches it.
        super.onInit();
        Log.i("KengSDK", "阿里横幅广告开始初始化");

        listener = new NGABannerListener() {

            @Override
            public void onShowAd() {
                // 广告展示成功
                Log.i("KengSDK", "阿里横幅广告展示成功");
                mAdListener.onShow();
            }

            @Override
            public void onRequestAd() {
                // 三方SDK请求数据
                Log.i("KengSDK", "阿里横幅广告请求数据");
                mAdListener.onDataResuest();
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                // 三方SDK广告加载完成
                Log.i("KengSDK", "阿里横幅广告加载");
                mController = (NGABannerController) controller;
            }

            @Override
            public void onErrorAd(int errorCode, String reason) {
                // 错误回调
                Log.i("KengSDK", "阿里横幅广告展示失败，错误代码：" + errorCode + "，错误原因：" + reason);
                mAdListener.onError(reason);
            }

            @Override
            public void onCloseAd() {
                // 广告关闭
                Log.i("KengSDK", "阿里横幅广告关闭");
                mAdListener.onDismissed();
                mController = null;
                // The container is hidden rather than removed, so show can make it visible again
                // once a reload has produced a controller.
                _mContainer.setVisibility(View.GONE);

            }

            @Override
            public void onClickAd() {
                Log.i("KengSDK", "阿里横幅广告开点击");
                mAdListener.onClick();
            }
        };
        loadAd((Activity) mContext);
    }

    public void loadAd(Activity activity) {
        Log.i("KengSDK", "输出_mContainer：" + _mContainer);
        // Removes the previous container from its window first, so repeated loads do not stack
        // banner windows.
        if (_mContainer != null && _mContainer.getParent() != null) {
            mWindowManager.removeView(_mContainer);
        }
        _mContainer = new RelativeLayout(activity);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // FLAG_NOT_FOCUSABLE keeps key input focus in the activity's own window, not in this
        // banner window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(_mContainer, layoutParams);
        Log.i("KengSDK", "输出_mContainer2 ：" + _mContainer);
        // Uses ALI_APPID and ALI_B_ID from the meta-data; the cast in onInit and show means
        // mContext must be an Activity.
        mProperties = new NGABannerProperties(activity, RUtils.getMetaDataKey(mContext, "ALI_APPID"), RUtils.getMetaDataKey(mContext, "ALI_B_ID"), _mContainer);
        mProperties.setListener(listener);
        NGASDKFactory.getNGASDK().loadAd(mProperties);
        _mContainer.removeAllViews();
    }

    /**
     * 关闭广告方法
     */
    @Override
    public void close() {
        // Only empties the container; the window, its visibility and the controller stay as they
        // are.
        _mContainer.removeAllViews();

    }

    /***
     * 展示广告
     * @return true:广告展示成功，false：广告展示失败
     */
    @Override
    public boolean show() {
        boolean shown = false;
        // With no stored controller, the call returns false and starts a reload; a later show
        // succeeds after onReadyAd.
        if (mController != null) {
            Log.i("KengSDK", "---1----");
            _mContainer.setVisibility(View.VISIBLE);
            mController.showAd();
            shown = true;
        } else {
            Log.i("KengSDK", "---2----");
            loadAd((Activity) mContext);
        }
        return shown;
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {

        // Detaches the current container window; clearing mWindowManager makes a second destroy
        // skip this step.
        if (mWindowManager != null) {
            mWindowManager.removeView(_mContainer);
            mWindowManager = null;
        }
        // The SDK controller is closed only if a load has finished and has not been closed since.
        if (mController != null) {
            // 展示-销毁
            mController.closeAd();
            mController = null;
        }

    }
}
