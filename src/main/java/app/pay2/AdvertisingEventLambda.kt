/*
 * Suspending callable passing each StoreAdvertisingEventOp to
 * AhzyManager.instance.uploadAdUpEvent.
 */
package app.pay2

import com.welsalia.common.data.bean.StoreAdvertisingEventOp

class AdvertisingEventLambda {
    suspend operator fun invoke(op: StoreAdvertisingEventOp) {
        AhzyManager.instance.uploadAdUpEvent(op)
    }
}
