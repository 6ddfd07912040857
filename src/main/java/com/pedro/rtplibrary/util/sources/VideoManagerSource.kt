/*
 * Lists video source choices: two camera options, the screen, or disabled.
 */
package com.pedro.rtplibrary.util.sources

enum class `VideoManager$Source` {
    CAMERA1, CAMERA2, SCREEN, DISABLED
}
