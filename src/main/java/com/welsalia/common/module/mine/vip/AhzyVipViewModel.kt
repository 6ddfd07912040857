/*
 * Shared state for membership screens: the loaded goods, the preselected good, the pay channels on
 * offer and the chosen one. The chosen channel starts as ALIPAY; payChannel, setOPayChannel and
 * selectPayChannel all read or write the same LiveData.
 */
package com.welsalia.common.module.mine.vip

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.pay2.AhzyManager
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.base.AhzyViewModel

/**
 * 会员页 ViewModel 基类：商品、选中的商品、可用与选中的支付方式
 */
open class AhzyVipViewModel(app: Application) : AhzyViewModel(app) {

    var goodList: List<GoodInfoWrap>? = null

    val preSelectGoodInfo = MutableLiveData<GoodInfoWrap?>()

    /** 已进入最终购买步骤 */
    var finalPurchasing = false

    fun showFinalPurchasing() {
        // Nothing in this class sets the flag back to false.
        finalPurchasing = true
    }

    /** 商品加载结果 */
    var loadCallback: ((Boolean) -> Unit)? = null

    /** 可用的支付方式 */
    val oPayChannelEnableList = ObservableArrayList<PayChannel>().apply {
        // isAvailable is true for exactly these two channels unless a subclass changes the list.
        add(PayChannel.WEPAY)
        add(PayChannel.ALIPAY)
    }

    /** 选中的支付方式 */
    val oPayChannel = MutableLiveData(PayChannel.ALIPAY)

    val payChannel: MutableLiveData<PayChannel> get() = oPayChannel

    fun setOPayChannel(channel: PayChannel) {
        oPayChannel.value = channel
    }

    fun selectPayChannel(channel: PayChannel) = setOPayChannel(channel)

    /** 该支付方式是否可用 */
    fun isAvailable(channel: PayChannel): Boolean = oPayChannelEnableList.contains(channel)

    /** 从服务端刷新当前用户（会员状态） */
    fun refreshData() {
        // Runs in the view model's scope; the fetched user is not stored in this class.
        launch { AhzyManager.fetchUserInfo(app) }
    }

    /** 加载商品 */
    open fun loadGoodList() {
    }
}
