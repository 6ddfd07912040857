/*
 * After a one-second delay, copies the player's position into the view model's progress every
 * second. The loop has no exit condition, so only coroutine cancellation stops it.
 */
package musicpreview.callbacks

import com.bririvik.touping.module.main.home.music.preview.MusicPreviewFragment
import kotlinx.coroutines.delay

suspend fun MusicPreviewFragment.pollPlaybackPosition() {
    delay(1000)
    while (true) {
        // Skip updates while the user is dragging the seek bar
        if (!isSeeking) {
            viewModel.progress.value = player.mediaPlayer.currentPosition
        }
        delay(1000)
    }
}

/**
 * 在协程中轮询播放进度
 */
class PlaybackPositionPoller(
    private val fragment: MusicPreviewFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, so the loop runs in whatever coroutine invokes this.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.pollPlaybackPosition()
    }
}
