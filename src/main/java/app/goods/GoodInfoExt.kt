package app.goods

import com.welsalia.common.data.bean.GoodInfo

/**
 * 支付宝续费价格（服务端给出的优惠价）
 */
fun GoodInfo.getDiscountPrice(): Double = discountPrice!!
