/*
 * Sets the fragment's isSeeking flag while the bar is dragged, which stops the position polling.
 * On release it clears the flag, seeks the player and publishes the position.
 */
package musicpreview.callbacks

import android.widget.SeekBar
import com.bririvik.touping.module.main.home.music.preview.MusicPreviewFragment

class ProgressSeekListener(private val fragment: MusicPreviewFragment) : SeekBar.OnSeekBarChangeListener {
    /**
     * Values from the middle of a drag are ignored, and only the release seeks.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.isSeeking = false
        fragment.player.mediaPlayer.seekTo(seekBar.progress)
        // Setting this right away updates progress before the next poll runs.
        fragment.viewModel.progress.value = seekBar.progress
    }
}
