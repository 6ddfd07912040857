/*
 * Pairs a device's display name with its identity string.
 */
package com.bririvik.touping.data.bean

data class DeviceHistoryInfo(val name: String, val deviceIdentity: String)
