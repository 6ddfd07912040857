// PLACEHOLDER (backend branch only): a minimal copy so that this branch compiles and runs its tests. Owner: the SDK stand-ins helper (AndroidAutoSize).
package me.jessyan.autosize

import me.jessyan.autosize.external.ExternalAdaptManager

class AutoSizeConfig private constructor() {
    val externalAdaptManager = ExternalAdaptManager()

    companion object {
        private val INSTANCE = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
