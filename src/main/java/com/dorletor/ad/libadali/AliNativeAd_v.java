/*
 * Requests NGA native ads and shows the first one on a StartNativeAd screen. onShowNativeData
 * sends a request for 3 ads using the ALI_APPID and ALI_N_ID meta-data. onReadyAd stores the
 * controller, and loadBitmapData fetches the first ad's icon, copies the icon path, title and
 * description into StartShowNativeAd.addata, then calls showNativeAdGo. Events go to the static
 * StartShowNativeAd.mAdListener, which has to be set before this activity starts. The naController
 * field is the shared flag that the timeout, onResume and the image step check.
 */
package com.dorletor.ad.libadali;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGANativeAdData;
import cn.sirius.nga.properties.NGANativeController;
import cn.sirius.nga.properties.NGANativeListener;
import cn.sirius.nga.properties.NGANativeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.dorletor.LibAdNative.StartNativeAd;
import com.dorletor.LibAdNative.StartShowNativeAd;

import java.util.HashMap;
import java.util.Map;

import zygame.ipk.ad.ADNativeData;
import zygame.ipk.general.BitmapDataHandler;
import zygame.ipk.general.LoadedCallBack;
import zygame.ipk.general.RUtils;

/**
 * Same NGA native ad flow as AliNativeAd, but built on StartNativeAd and reporting exposure on
 * R.id.startcontent. It finishes itself if no ad is ready within 1500 ms, when the ad's icon cannot
 * be read, and on any resume after one has loaded.
 */
public class AliNativeAd_v extends StartNativeAd {
    /**
     * Remains null until the SDK calls onReadyAd; the delayed check and onResume both read it.
     */
    NGANativeController naController = null;
    ADNativeData adData = null;
    /**
     * Holds the displayed ad item so both the image callback and showNativeAdGo work on the same
     * entry.
     */
    NGANativeAdData mAdDataItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onShowNativeData() {
        Log.i("KengSDK", "阿里原生广告开始初始化，当前appid:" + RUtils.getMetaDataKey(AliNativeAd_v.this, "ALI_APPID") + "，当前原生广告位：" + RUtils.getMetaDataKey(AliNativeAd_v.this, "ALI_N_ID"));
        Map<String, Object> param = new HashMap<>();
        // Three ads are requested, but the code only ever reads the one at index 0.
        param.put("key_ad_count", 3);
        param.put("appId", RUtils.getMetaDataKey(AliNativeAd_v.this, "ALI_APPID"));
        param.put("posId", RUtils.getMetaDataKey(AliNativeAd_v.this, "ALI_N_ID"));
        // 构造加载参数
        NGANativeProperties naProperties = new NGANativeProperties(AliNativeAd_v.this, param);
        // 构造加载广告回调
        NGANativeListener naListener = new NGANativeListener() {
            @Override
            public void onShowAd() {
                Log.i("KengSDK", "阿里原生广告展示成功");
                StartShowNativeAd.mAdListener.onShow();
            }

            @Override
            public void onRequestAd() {
                Log.i("KengSDK", "阿里原生广告请求数据");
                // The delayed check runs on the looper of the thread that created this Handler,
                // the one delivering onRequestAd.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (naController == null) {
                            AliNativeAd_v.this.finish();
                        }
                    }
                }, 1500);
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T adController) {
                Log.i("KengSDK", "阿里原生广告加载广告");
                naController = (NGANativeController) adController;
                Log.i("KengSDK", "阿里原生广告输出naController：" + naController);
                loadBitmapData();
            }

            @Override
            public void onErrorAd(int errorCode, String reason) {
                // Not forwarded to the listener; if no controller ever arrives, the delayed check
                // closes the screen.
                Log.i("KengSDK", "阿里原生广告展示失败，错误代码：" + errorCode + "，错误原因：" + reason);
            }

            @Override
            public void onCloseAd() {
                Log.i("KengSDK", "阿里原生广告关闭");
                StartShowNativeAd.mAdListener.onDismissed();
            }

            @Override
            public void onClickAd() {
                Log.i("KengSDK", "阿里原生广告点击");
                StartShowNativeAd.mAdListener.onClick();
            }

            @Override
            public void onAdStatusChanged(NGANativeAdData adItem, int index, Map<String, String> map) {
                Log.i("KengSDK", "阿里原生广告onAdStatusChanged：" + index);
            }
        };
        naProperties.setListener(naListener);
        NGASDKFactory.getNGASDK().loadAd(naProperties);
    }

    private void loadBitmapData() {
        // Skips the download if the activity is already finishing, for example after the 1500 ms
        // check ended it.
        if (naController != null && !isFinishing()) {
            // Throws IndexOutOfBoundsException if the SDK returns an empty list.
            mAdDataItem = naController.getAdList().get(0);
            BitmapDataHandler.loadImage(mAdDataItem.getIconUrl(), new LoadedCallBack() {
                @Override
                public void onError(String reason) {
                    Log.i("KengSDK", "阿里原生广告加载图片资源失败，失败原因：" + reason);
                    // Reports the failure and closes this screen without showing anything.
                    StartShowNativeAd.mAdListener.onError(reason);
                    finish();
                }

                @Override
                public void onComplete(String imagePath) {
                    Log.i("KengSDK", "阿里原生广告资源下载成功");
                    adData = new ADNativeData();
                    adData.imagePath = imagePath;
                    adData.title = mAdDataItem.getTitle();
                    adData.content = mAdDataItem.getDesc();
                    Log.i("KengSDK", "输出imagePath：" + imagePath + "输出title：" + adData.title + "，adData.content：" + adData.content);
                    // Stored in the static field before the base display runs in showNativeAdGo.
                    StartShowNativeAd.addata = adData;
                    showNativeAdGo();
                }
            });
        } else {
            Log.i("KengSDK", "阿里原生广告naController=null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (naController != null) {
            finish();
        }
    }


    private void showNativeAdGo() {
        // Calls super explicitly because the override in this class starts a new SDK request
        // instead of displaying.
        super.onShowNativeData();
        // Exposure is reported on the start-screen container; findViewById returns null if the
        // shown layout lacks R.id.startcontent.
        mAdDataItem.exposure(findViewById(R.id.startcontent));
    }
}
