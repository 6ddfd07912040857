/*
 * Maps a boolean play state onto the fragment's media player: true starts playback and false
 * pauses it.
 */
package musicpreview.callbacks

import com.bririvik.touping.module.main.home.music.preview.MusicPreviewFragment

class PlaybackToggleLambda(private val fragment: MusicPreviewFragment) : (Boolean) -> Unit {
    override fun invoke(isPlaying: Boolean) {
        if (!isPlaying) fragment.player.mediaPlayer.pause() else fragment.player.mediaPlayer.start()
    }
}
