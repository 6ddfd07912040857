package lanvibex.callbacks

import com.bririvik.touping.module.main.home.music.preview.LanviBexFragment

/**
 * Maps the flag onto the player: false pauses, true starts playback.
 */
class PlaybackToggleLambda(private val fragment: LanviBexFragment) : (Boolean) -> Unit {
    override fun invoke(isPlaying: Boolean) {
        if (!isPlaying) fragment.player.mediaPlayer.pause() else fragment.player.mediaPlayer.start()
    }
}
