/*
 * Receives the discovered devices, lists them in the fragment's device dialog and handles a pick.
 * A picked device is connected through CastController. If a different device is already recorded,
 * the code first disconnects and clears the record, then connects. Otherwise it connects directly,
 * as long as the device is non-null. A successful connect stores the device in
 * CastController.deviceInfo. When the "ad_clicn_device_full" switch is on, the app is not auditing
 * and the user is not VIP, an interstitial ad is shown first and the connection runs from its
 * callback.
 */
package musiclist.handlers

import ads.InterstitialAdHelper
import app.download.AdSwitchConfig
import app.pay2.AhzyManager
import app.screen.CastController
import com.anythink.core.api.ATAdInfo
import com.bririvik.touping.module.main.home.music.list.MusicListFragment
import com.ykbjson.lib.screening.bean.DeviceInfo
import prefs.ToastUtils

/**
 * ListLoadedAction - 设备列表回调
 */
class ListLoadedAction(
    private val fragment: MusicListFragment
) : (List<DeviceInfo>) -> kotlin.Unit {
    override fun invoke(devices: List<DeviceInfo>) {
        // 将设备 list 传到 dialog
        with(fragment) {
        showDeviceDialog(list = devices) { deviceInfo ->
            //  点击之前判断是否连接过--
            val mActivity = this.requireActivity()
            // 提取连接逻辑到局部函数，方便广告回调调用
            val connectAction: (ATAdInfo?) -> Unit = action@{ _ ->
                if (CastController.deviceInfo.get() != null && CastController.deviceInfo.get()?.device != deviceInfo.device) {
                    //  断开连接
                    CastController.instance.disconnect {
                        // If the disconnect fails, the old record stays in place and no connect is
                        // tried.
                        if (it) {
                            CastController.deviceInfo.set(null)
                            CastController.instance.connectDevice(deviceInfo) {
                                if (it) {
                                    ToastUtils.showToast(mActivity, "连接成功")
                                    //  更新最新连接设备
                                    CastController.deviceInfo.set(deviceInfo)
                                } else {
                                    ToastUtils.showToast(mActivity, "连接失败")
                                }
                            }
                        }
                    }
                } else {
                    // When device is null, nothing happens and no toast is shown.
                    if (deviceInfo.device != null) {
                        CastController.instance.connectDevice(deviceInfo) {
                            if (it) {
                                ToastUtils.showToast(mActivity, "连接成功")
                                //  更新最新连接设备
                                CastController.deviceInfo.set(deviceInfo)
                            } else {
                                ToastUtils.showToast(mActivity, "连接失败")
                            }
                        }
                    }
                }
            }

            if (AdSwitchConfig.isOperationEnabled("ad_clicn_device_full") && !AdSwitchConfig.isAuditing() && !AhzyManager.instance.isVip(mActivity)) {
                InterstitialAdHelper.showInterstitialAd(
                    mActivity,
                    "YOUR_PLACEMENT_ID",
                    "ad_clicn_device_full",
                    callback = {
                        connectAction(null)
                    }
                )
                // Returning here stops a second connect; in this case connectAction runs only from
                // the ad callback.
                return@showDeviceDialog
            }

            connectAction(null)
        }
    }
}
}
