/*
 * Plays one local audio file as a preview and keeps the play state and seek bar in step with it.
 * The view model, built from the fragment's arguments, supplies the path and the title, and the
 * lazy PlaylistPlayer plays the path. The isPlaying observer, the seek bar listener and a
 * coroutine poller all act on this fragment. onDestroy stops and releases the player.
 */
package com.bririvik.touping.module.main.home.music.preview

import android.os.Bundle
import musicpreview.callbacks.FunctionObserver
import musicpreview.callbacks.PlaybackPositionPoller
import musicpreview.callbacks.PlaybackToggleLambda
import musicpreview.callbacks.ProgressSeekListener
import com.bririvik.touping.databinding.FragmentMusicPreviewBinding
import com.bririvik.touping.module.base.MYBaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import prefs.ToastUtils
import app.screen.PlaylistPlayer

class MusicPreviewFragment :
    MYBaseFragment<FragmentMusicPreviewBinding, MusicPreviewViewModel>() {

    /**
     * Koin passes the arguments bundle on to MusicPreviewViewModel's bundle parameter.
     */
    override val viewModel: MusicPreviewViewModel by viewModel { parametersOf(arguments) }

    override fun shouldPadStatusBar() = false

    /**
     * Created on first access, which needs an attached context.
     */
    val player by lazy {
        PlaylistPlayer(requireContext())
    }

    var isSeeking = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        topBar?.setTitle(viewModel.displayName)
        // A missing path throws on the !! assertion, and runCatching turns that and any playback
        // error into a toast and a pop.
        runCatching {
            player.playList(listOf(viewModel.path!!))
        }.onFailure {
            ToastUtils.showToast(this, "资源加载失败")
            pop()
        }

        // Set before observing so the observer's first delivery sees the playing state.
        viewModel.isPlaying.value = true
        viewModel.isPlaying.observe(
            viewLifecycleOwner,
            FunctionObserver(PlaybackToggleLambda(this@MusicPreviewFragment))
        )

        binding.seekBar.setOnSeekBarChangeListener(ProgressSeekListener(this))
        // runs in the fragment's own coroutine scope
        launch(block = PlaybackPositionPoller(this))
    }

    override fun onDestroy() {
        // Reading the lazy property here creates the player if it was never used before.
        val player = player
        // Stop comes before release, and the player must not be used after release.
        player.mediaPlayer.stop()
        player.mediaPlayer.release()
        super.onDestroy()
    }
}
