/*
 * Requests NGA native ads and shows the first one as an interstitial screen. onShowNativeData
 * sends the request with meta-data ids. onReadyAd keeps the controller, and loadBitmapData
 * downloads the first ad's icon, fills an ADNativeData and stores it in StartShowNativeAd.addata.
 * showNativeAdGo then runs the base display and reports exposure on R.id.intercontent. All events
 * go to the static StartShowNativeAd.mAdListener, and naController serves as the "loaded" flag
 * read by the timeout, onResume and loadBitmapData.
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

import com.dorletor.LibAdNative.InterNativeAd;
import com.dorletor.LibAdNative.StartShowNativeAd;

import java.util.HashMap;
import java.util.Map;

import zygame.ipk.ad.ADNativeData;
import zygame.ipk.general.BitmapDataHandler;
import zygame.ipk.general.LoadedCallBack;
import zygame.ipk.general.RUtils;

/**
 * Activity that shows an NGA native ad as an interstitial. It finishes itself 1500 ms after the
 * request if no ad arrived, when the ad's icon cannot be read, and on any resume after an ad has
 * loaded.
 */
public class AliNativeAd extends InterNativeAd {
    /**
     * Set only in onReadyAd; while it is null the 1500 ms check closes the activity.
     */
    NGANativeController naController = null;
    ADNativeData adData = null;
    /**
     * The first ad in the list; kept so the image callback can read its title and description and
     * showNativeAdGo can report its exposure.
     */
    NGANativeAdData mAdDataItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onShowNativeData() {
        Log.i("KengSDK", "阿里原生广告开始初始化，当前appid:" + RUtils.getMetaDataKey(AliNativeAd.this, "ALI_APPID") + "，当前原生广告位：" + RUtils.getMetaDataKey(AliNativeAd.this, "ALI_N_ID"));
        Map<String, Object> param = new HashMap<>();
        // Asks for 3 ads, but only index 0 is ever displayed.
        param.put("key_ad_count", 3);
        param.put("appId", RUtils.getMetaDataKey(AliNativeAd.this, "ALI_APPID"));
        param.put("posId", RUtils.getMetaDataKey(AliNativeAd.this, "ALI_N_ID"));
        // 构造加载参数
        NGANativeProperties naProperties = new NGANativeProperties(AliNativeAd.this, param);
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
                // new Handler() binds to the looper of the thread that delivers onRequestAd, and
                // the delayed check runs there.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (naController == null) {
                            AliNativeAd.this.finish();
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
                // Errors are only logged; closing is left to the 1500 ms check started in
                // onRequestAd.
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
        // Skips the download when the activity is already finishing, for example after the timeout
        // fired.
        if (naController != null && !isFinishing()) {
            // An empty ad list makes get(0) throw IndexOutOfBoundsException.
            mAdDataItem = naController.getAdList().get(0);
            BitmapDataHandler.loadImage(mAdDataItem.getIconUrl(), new LoadedCallBack() {
                @Override
                public void onError(String reason) {
                    Log.i("KengSDK", "阿里原生广告加载图片资源失败，失败原因：" + reason);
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
                    // Published before showNativeAdGo runs the base display.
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
        // Calls the base version directly because this class overrides onShowNativeData with the
        // request logic; calling the override would start another load.
        super.onShowNativeData();
        // findViewById returns null if the displayed layout has no R.id.intercontent.
        mAdDataItem.exposure(findViewById(R.id.intercontent));

    }
}
