package app.vip

import com.welsalia.common.net.AhzyApi
import di.ServiceLocator

/**
 * Calls [AhzyApi.getVipService] and returns its result.
 */
suspend fun requestVipService() = ServiceLocator.get(AhzyApi::class.java).getVipService()
