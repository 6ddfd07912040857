/*
 * Lists audio source choices; INTERNAL is annotated as requiring Android Q.
 */
package com.pedro.rtplibrary.util.sources

import android.os.Build
import androidx.annotation.RequiresApi

enum class `AudioManager$Source` {
    MICROPHONE, DISABLED, @RequiresApi(Build.VERSION_CODES.Q) INTERNAL
}
