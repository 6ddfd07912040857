/*
 * Moves a PlaylistPlayer to its next URL when playback completes, wrapping from the last entry to
 * the first, and replays the media when the list holds one entry.
 */
package app.screen

import android.media.MediaPlayer
import android.net.Uri

/**
 * 播放完成后切换到下一首（最后一首之后回到第一首）的监听器；列表只有一首时直接重新播放
 */
class CompletionListener(private val player: PlaylistPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // With 3 URLs, index 2 gives 0 and index 1 gives 2.
        val next = if (player.currentIndex == player.urls.size - 1) 0 else player.currentIndex + 1
        if (next != player.currentIndex) {
            player.currentIndex = next
            mp.reset()
            mp.setDataSource(player.context, Uri.parse(player.urls[player.currentIndex]))
            // Once preparation finishes, PlaylistPlayer's prepared listener starts the track.
            mp.prepareAsync()
        } else {
            mp.start()
        }
    }
}
