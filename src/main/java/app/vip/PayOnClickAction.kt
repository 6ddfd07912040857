/*
 * Click handler for buying a membership good. If PayManager already reports VIP it only opens the
 * VIP dialog. Otherwise it shows loading, refreshes the view model, turns a generic Alipay or
 * WeChat choice into a concrete provider channel, works out a price and hands the purchase to one
 * PayManager method chosen by that channel. The constructor's reducedSwitch picks between two
 * paths: a discounted one that may subtract reducedPrice and reports through
 * ShowPurchaseResultCallback with isVip true, and a plain one that never subtracts and reports
 * through VipFragmentResultLambda with isVip false.
 */
package app.vip

import app.goods.getDiscountPrice
import app.pay2.PayManager
import androidx.viewbinding.ViewBinding
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import java.math.BigDecimal

/**
 * reducedSwitch is checked with == true, so null behaves like false; it is separate from
 * goodInfo.reducedSwitch, and both must be true before reducedPrice is subtracted.
 */
internal class PayOnClickAction(
    private val fragment: AhzyVipFragment<ViewBinding, AhzyVipViewModel>,
    private val reducedSwitch: Boolean?,
    private val goodInfo: GoodInfo,
) : () -> Unit {
    override fun invoke() {
        // Users already reported as VIP never reach the view model, so no loading indicator is
        // shown and no purchase starts.
        if (PayManager.isVip(fragment.requireContext())) {
            fragment.showVipDialog()
        } else {
            // apply makes the view model the receiver, so showLoading, refreshData, payChannel and
            // isAvailable below all resolve on fragment.viewModel.
            fragment.viewModel.apply {
                showLoading()
                refreshData()
                // 动态选择可用的支付渠道
                var payChannel = payChannel.value!!
                // payChannel.value is asserted non-null, so an unset selection throws before any
                // purchase. Only ALIPAY and WEPAY are remapped; every other channel is used as it
                // is.
                if (payChannel == PayChannel.ALIPAY) {
                    // 优先使用富友支付宝，否则使用汇付支付宝
                    if (isAvailable(PayChannel.FUIOU_ALIPAY)) {
                        // Fuiou is checked first, so when both providers are available Fuiou wins.
                        payChannel = PayChannel.FUIOU_ALIPAY
                    } else if (isAvailable(PayChannel.HUIFU_ALIPAY)) {
                        // Example: FUIOU_ALIPAY unavailable and HUIFU_ALIPAY available gives
                        // HUIFU_ALIPAY, later paid with payWithPrice. With neither available the
                        // channel stays ALIPAY and falls to the payByChannel branch.
                        payChannel = PayChannel.HUIFU_ALIPAY
                    }
                } else if (payChannel == PayChannel.WEPAY) {
                    // 优先使用富友微信，否则使用汇付微信
                    if (isAvailable(PayChannel.FUIOU_WEPAY)) {
                        payChannel = PayChannel.FUIOU_WEPAY
                    } else if (isAvailable(PayChannel.HUIFU_WEPAY)) {
                        // Same fallback for WeChat: with neither provider available WEPAY is kept
                        // and routed to payByChannel.
                        payChannel = PayChannel.HUIFU_WEPAY
                    }
                }
                // 选完支付渠道后，判断是否开启优惠开关
                if (reducedSwitch == true) {
                    // 开启优惠
                    val act = fragment.requireActivity()
                    val id = goodInfo.id
                    // A null good name falls back to the fixed member-good label; the name is
                    // passed to every purchase call except payByChannel, which takes the channel
                    // in that position.
                    val app = goodInfo.name ?: "会员商品"
                    val isVip = true
                    // Discounted path: purchases pass isVip = true with ShowPurchaseResultCallback. The
                    // plain path below passes false with VipFragmentResultLambda.
                    val adPlaying: ShowPurchaseResultCallback? = ShowPurchaseResultCallback(fragment)
                    // All five arms apply the same rule: Alipay renewal goods take
                    // getDiscountPrice(); otherwise goodInfo.reducedSwitch == true subtracts
                    // reducedPrice (null counts as 0.0) from realPrice; otherwise realPrice is
                    // used unchanged. Renewal wins even when reducedSwitch is set.
                    val discountPrice = when (payChannel) {
                        PayChannel.FUIOU_ALIPAY -> {
                            when {
                                // 富友支付宝优惠
                                goodInfo.isAlipayRenewal -> {
                                    // 支付宝续费价格
                                    goodInfo.getDiscountPrice()
                                }

                                goodInfo.reducedSwitch == true -> {
                                    // 扣减优惠金额
                                    BigDecimal(goodInfo.realPrice.toString())
                                        .subtract(BigDecimal((goodInfo.reducedPrice ?: 0.0).toString()))
                                        .toDouble()
                                }

                                else -> {
                                    goodInfo.realPrice
                                }
                            }
                        }

                        PayChannel.FUIOU_WEPAY -> {
                            when {
                                // 富友微信优惠
                                goodInfo.isAlipayRenewal -> {
                                    // 支付宝续费价格
                                    goodInfo.getDiscountPrice()
                                }

                                // Same arithmetic as the Fuiou Alipay arm.
                                goodInfo.reducedSwitch == true -> {
                                    // 扣减优惠金额
                                    BigDecimal(goodInfo.realPrice.toString())
                                        .subtract(BigDecimal((goodInfo.reducedPrice ?: 0.0).toString()))
                                        .toDouble()
                                }

                                else -> {
                                    goodInfo.realPrice
                                }
                            }
                        }

                        PayChannel.HUIFU_ALIPAY -> {
                            when {
                                // 汇付支付宝优惠
                                goodInfo.isAlipayRenewal -> {
                                    // 支付宝续费价格
                                    goodInfo.getDiscountPrice()
                                }

                                // Same arithmetic as the Fuiou Alipay arm.
                                goodInfo.reducedSwitch == true -> {
                                    // 扣减优惠金额
                                    BigDecimal(goodInfo.realPrice.toString())
                                        .subtract(BigDecimal((goodInfo.reducedPrice ?: 0.0).toString()))
                                        .toDouble()
                                }

                                else -> {
                                    goodInfo.realPrice
                                }
                            }
                        }

                        PayChannel.HUIFU_WEPAY -> {
                            when {
                                // 汇付微信优惠
                                goodInfo.isAlipayRenewal -> {
                                    // 支付宝续费价格
                                    goodInfo.getDiscountPrice()
                                }

                                // Same arithmetic as the Fuiou Alipay arm.
                                goodInfo.reducedSwitch == true -> {
                                    // 扣减优惠金额
                                    BigDecimal(goodInfo.realPrice.toString())
                                        .subtract(BigDecimal((goodInfo.reducedPrice ?: 0.0).toString()))
                                        .toDouble()
                                }

                                else -> {
                                    goodInfo.realPrice
                                }
                            }
                        }

                        else -> {
                            // Reached by ALIPAY or WEPAY left unmapped and by any other channel;
                            // the price rule is the same as in the named arms.
                            if (goodInfo.isAlipayRenewal) {
                                // 支付宝续费价格
                                goodInfo.getDiscountPrice()
                            } else if (goodInfo.reducedSwitch == true) {
                                // 扣减优惠金额
                                BigDecimal(goodInfo.realPrice.toString())
                                    .subtract(BigDecimal((goodInfo.reducedPrice ?: 0.0).toString()))
                                    .toDouble()
                            } else {
                                goodInfo.realPrice
                            }
                        }
                    }
                    // These are plain aliases; dispatch uses the locally resolved channel, and the
                    // view model's stored payChannel value is not changed.
                    val paymentChannel = payChannel
                    val callback = adPlaying

                    // 按支付渠道发起购买
                    when (paymentChannel) {
                        // Each resolved channel maps to one PayManager entry point; all receive
                        // the same discountPrice, isVip true, a null fourth argument and the
                        // ShowPurchaseResultCallback.
                        PayChannel.FUIOU_ALIPAY -> {
                            // 富友支付宝购买
                            PayManager.purchaseGood(
                                act,
                                app,
                                id,
                                discountPrice,
                                isVip,
                                null,
                                callback
                            )
                        }

                        PayChannel.FUIOU_WEPAY -> {
                            // 富友微信购买
                            PayManager.purchaseGoodDirect(
                                act,
                                app,
                                id,
                                discountPrice,
                                isVip,
                                null,
                                callback
                            )
                        }

                        PayChannel.HUIFU_ALIPAY -> {
                            // 汇付支付宝购买
                            PayManager.payWithPrice(
                                act,
                                app,
                                id,
                                discountPrice,
                                isVip,
                                null,
                                callback
                            )
                        }

                        PayChannel.HUIFU_WEPAY -> {
                            // 汇付微信购买
                            PayManager.payWithRedirect(
                                act,
                                app,
                                id,
                                discountPrice, isVip, null, callback
                            )
                        }

                        else -> {
                            // 其他支付渠道购买
                            PayManager.payByChannel(
                                act,
                                paymentChannel,
                                id,
                                discountPrice, isVip, null, callback
                            )
                        }
                    }
                } else {
                    // 未开启优惠，不扣减优惠金额

                    // 按支付渠道发起购买
                    val act = fragment.requireActivity()
                    val id = goodInfo.id
                    val app = goodInfo.name ?: "会员商品"
                    val isVip = false
                    val payCallback = VipFragmentResultLambda(fragment)
                    val paymentChannel = payChannel

                    when (paymentChannel) {
                        PayChannel.FUIOU_ALIPAY -> {
                            // Without the caller's switch reducedPrice is never subtracted: the
                            // reducedSwitch branch and the else branch both yield realPrice, so
                            // only Alipay renewal goods get a different figure, from
                            // getDiscountPrice().
                            val price = if (goodInfo.isAlipayRenewal) {
                                // 支付宝续费价格
                                goodInfo.getDiscountPrice()
                            } else if (goodInfo.reducedSwitch == true) {
                                goodInfo.realPrice
                            } else {
                                goodInfo.realPrice
                            }
                            // 富友支付宝购买
                            PayManager.purchaseGood(
                                act,
                                app,
                                id,
                                price,
                                isVip,
                                null,
                                payCallback
                            )
                        }

                        PayChannel.FUIOU_WEPAY -> {
                            // Same price rule as the Fuiou Alipay branch above.
                            val price = if (goodInfo.isAlipayRenewal) {
                                // 支付宝续费价格
                                goodInfo.getDiscountPrice()
                            } else if (goodInfo.reducedSwitch == true) {
                                goodInfo.realPrice
                            } else {
                                goodInfo.realPrice
                            }
                            // 富友微信购买
                            PayManager.purchaseGoodDirect(
                                act,
                                app,
                                id,
                                price,
                                isVip,
                                null,
                                payCallback
                            )
                        }

                        PayChannel.HUIFU_ALIPAY -> {
                            // Same price rule as the Fuiou Alipay branch above.
                            val price = if (goodInfo.isAlipayRenewal) {
                                // 支付宝续费价格
                                goodInfo.getDiscountPrice()
                            } else if (goodInfo.reducedSwitch == true) {
                                goodInfo.realPrice
                            } else {
                                goodInfo.realPrice
                            }
                            // 汇付支付宝购买
                            PayManager.payWithPrice(
                                act,
                                app,
                                id,
                                price,
                                isVip,
                                null,
                                payCallback
                            )
                        }

                        PayChannel.HUIFU_WEPAY -> {
                            // Same price rule as the Fuiou Alipay branch above.
                            val price = if (goodInfo.isAlipayRenewal) {
                                // 支付宝续费价格
                                goodInfo.getDiscountPrice()
                            } else if (goodInfo.reducedSwitch == true) {
                                goodInfo.realPrice
                            } else {
                                goodInfo.realPrice
                            }
                            // 汇付微信购买
                            PayManager.payWithRedirect(
                                act,
                                app,
                                id,
                                price,
                                isVip,
                                null,
                                payCallback
                            )
                        }

                        else -> {
                            // 其他支付渠道购买
                            val price = if (goodInfo.isAlipayRenewal) {
                                // 支付宝续费价格
                                goodInfo.getDiscountPrice()
                            } else if (goodInfo.reducedSwitch == true) {
                                goodInfo.realPrice
                            } else {
                                goodInfo.realPrice
                            }
                            // Unmapped ALIPAY or WEPAY and any other channel land here, with the
                            // channel passed where the other calls pass the good name.
                            PayManager.payByChannel(
                                act,
                                paymentChannel,
                                id,
                                price,
                                isVip,
                                null,
                                payCallback
                            )
                        }
                    }
                }
            }
        }
    }
}
