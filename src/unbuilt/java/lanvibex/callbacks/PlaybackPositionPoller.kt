package lanvibex.callbacks

import com.bririvik.touping.module.main.home.music.preview.LanviBexFragment
import kotlinx.coroutines.delay

/**
 * Loops until its coroutine is cancelled at a delay; first read comes after one second.
 */
suspend fun LanviBexFragment.pollPlaybackPosition() {
    delay(1000)
    while (true) {
        // Skip updates while the user is dragging the seek bar
        if (!isPrepared) {
            viewModel.progress.value = player.mediaPlayer.currentPosition
        }
        delay(1000)
    }
}
