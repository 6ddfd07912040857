/*
 * Loads membership goods for the app's distribution channel and keeps a repeating 30-minute
 * countdown. The constructor works out the remaining time from a start time kept in preferences.
 * loadGoodList fetches goods by the channel's group id, marks one as selected, then queries a
 * discounted price by the channel's good id. Its callbacks publish the results and report through
 * loadCallback.
 */
package com.bririvik.touping.module.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import converter.TypeToken
import di.ServiceLocator
import app.pay2.AhzyManager
import prefs.getLongPref
import prefs.putPrefApply
import java.util.Calendar

class VipViewModel(app: Application) : AhzyVipViewModel(app) {

    val selectedGoodInfo = MutableLiveData<GoodInfo>()
    /**
     * Receives the discounted-price result fetched by channel good id, not an entry from the goods
     * list.
     */
    val secondGoodInfo = MutableLiveData<GoodInfo>()
    /**
     * Keyed by channel code; loadGoodList requires the current channel to be one of these keys.
     */
    val channelGoodIds = mapOf(
        "huawei" to 1723, "xiaomi" to 1725, "vivo" to 1724, "oppo" to 1674,
        "qq" to 1722, "baidu" to 1722, "test" to 1586
    )
    val channelPlanIds = mapOf(
        "huawei" to 1727, "xiaomi" to 1729, "vivo" to 1728, "oppo" to 1678,
        "qq" to 1726, "baidu" to 1726, "test" to 1607
    )
    // 倒计时控制
    val countDownMillis = MutableLiveData<Long>(0)

    init {
        val key = "vip_count_down_start"
        val startTime = getLongPref(app, key, 0L)
        val duration = 30 * 60 * 1000L // 30分钟

        // With a duration of 1,800,000 ms, 45 minutes after the stored start elapsed is 2,700,000
        // % 1,800,000 = 900,000, which leaves 900,000 ms; the modulo restarts the countdown each
        // period.
        val timeLeft = if (startTime == 0L) {
            // 第一次进入，记录时间
            putPrefApply(app, key, Calendar.getInstance().timeInMillis)
            // The first entry starts just under a full period, at 1,799,999.
            duration - 1
        } else {
            // 计算剩余时间
            // 当前时间 - 开始时间 = 已过时间
            // 剩余 = 总时长 - (已过时间 % 总时长) -> 循环
            val elapsed = (Calendar.getInstance().timeInMillis - startTime) % duration
            duration - elapsed
        }
        countDownMillis.value = timeLeft
    }

    // 按渠道取商品分组 id
    private fun getGoodGroupId(): String {
        // The group ids are parsed from a fixed JSON literal with the injected Moshi instance.
        val groupIds = ServiceLocator.inject(Moshi::class.java).value
            .adapter<Map<String, String>>(object : TypeToken<Map<String, String>>() {}.type)
            .fromJson("{\"test\":\"1734763917277773825\", \"xiaomi\":\"1734764175680430082\", \"oppo\":\"1734764096500359169\", \"vivo\":\"1734764018008154114\", \"huawei\":\"1734764141983391746\", \"baidu\":\"1734764209465548802\", \"qq\":\"1734764055568146433\"}")!!
        // Requires the current channel code to be a key in that map.
        return groupIds[AhzyManager.instance.getChannelCode(context)]!!
    }

    override fun loadGoodList() {
        val coroutine = execute {
            val goodList = AhzyManager.instance.getGoodList(getGoodGroupId(), "BUY_DURATION")
            
            var selectedWrapper: GoodInfoWrap? = null
            val wrapperList = ArrayList<GoodInfoWrap>()
            
            goodList.forEach {
                val wrap = GoodInfoWrap(it)
                // When several goods have the switch on, each is marked selected but only the last
                // one becomes selectedWrapper.
                if (it.selectedSwitch == true) {
                    wrap.select.set(true)
                    selectedWrapper = wrap
                }
                wrapperList.add(wrap)
            }
            this@VipViewModel.goodList = wrapperList

            // Without any switched-on good the first wrapper is selected, so the list must be
            // non-empty here.
            if (selectedWrapper == null) {
                // Default to first if none selected
                selectedWrapper = wrapperList[0]
                wrapperList[0].select.set(true)
            }

            // 使用渠道对应的商品 id 查询
            val actualPriceBean = ServiceLocator.get(AhzyApi::class.java)
                .getGoodDiscountPrice(channelGoodIds[AhzyManager.instance.getChannelCode(context)]!!.toLong())

            selectedWrapper to actualPriceBean
        }
        coroutine.success = coroutine.Callback(null) {
            preSelectGoodInfo.value = it?.first
            it?.first?.let { wrapper ->
                selectedGoodInfo.value = wrapper.goodInfo
            }
            secondGoodInfo.value = it?.second
            loadCallback?.invoke(true)
        }
        // On error, loadCallback gets false and the LiveData keep their previous values.
        coroutine.error = coroutine.Callback(null) {
            loadCallback?.invoke(false)
        }
    }
}
