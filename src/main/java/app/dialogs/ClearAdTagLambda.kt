/*
 * Stateless function object that clears StoreAdvertisingAdIncome's current tag each time it is
 * invoked.
 */
package app.dialogs

import com.welsalia.common.data.bean.StoreAdvertisingAdIncome

/** 清除当前广告标签（无捕获） */
object ClearAdTagLambda : () -> Unit {
    override fun invoke() {
        StoreAdvertisingAdIncome.clearCurrentTag()
    }
}
