package com.bririvik.touping.module.main.home.video.preview

import android.net.Uri
import android.os.Bundle

import androidx.core.view.OooO00o_2

import extractor.ExtractorSet
import params.ArgumentsHelper
import app.player.setup.PlayerHolder
import source.ProgressiveSource
import storeowner.StoreOwner
import util.AppConstants
import util.PreconditionChecks
import viewmodels.resolveViewModel

import com.google.android.exoplayer2.drm.OooO0o_2
import com.google.android.exoplayer2.o00O0O_2
import com.google.android.exoplayer2.o00Oo0_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.common.collect.ImmutableList
import com.bririvik.touping.databinding.FragmentVideoPreviewBinding
import com.bririvik.touping.module.base.MYBaseFragment

import java.util.Collections

import kotlin.LazyThreadSafetyMode

class VideoPreviewFragment : MYBaseFragment<FragmentVideoPreviewBinding, VideoPreviewViewModel>() {

    override val mViewModel: VideoPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, null, { StoreOwner(viewModelStore) }, VideoPreviewViewModel::class, {
            ArgumentsHelper.toParameters(arguments)
        }) as VideoPreviewViewModel
    }

    /**
     * Touching this in onDestroy creates the player if it was never used, then releases it at
     * once.
     */
    private val playerHolder: PlayerHolder by lazy { PlayerHolder(requireContext()) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        titleBar?.OooOOO0(mViewModel.displayName)

        val videoPlayer: PlayerView = mViewBinding.videoPlayer
        val uri = Uri.parse(mViewModel.mPathOrUri)
        videoPlayer.setPlayer(playerHolder.player)
        val dataSourceFactory = playerHolder.mDataSourceFactory
        val extractorsFactory = OooO00o_2(ExtractorSet(), 3)
        val drmSessionManagerProvider = com.google.android.exoplayer2.drm.OooO00o_2()
        val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.OooO00o_2()

        // Media item for the uri, without clipping, drm or live settings
        val clippingBuilder = o00O0O_2.OooO0OO_2.OooO00o_2()
        var playbackProperties: o00O0O_2.OooOOO0_2? = null
        val drmBuilder = o00O0O_2.OooO_2.OooO00o_2(null)
        val liveBuilder = o00O0O_2.OooOO0_2.OooO00o_2()
        // The drm builder may hold its second field only when its first is set.
        PreconditionChecks.checkState(drmBuilder.OooO0O0 == null || drmBuilder.OooO00o != null)
        if (uri != null) {
            val drmConfiguration = if (drmBuilder.OooO00o != null) o00O0O_2.OooO_2(drmBuilder, null) else null
            playbackProperties = o00O0O_2.OooOOO0_2(uri, null, drmConfiguration, null, Collections.emptyList(), null, ImmutableList.of(), null, null)
        }
        val clippingProperties = clippingBuilder.OooO00o()
        val liveConfiguration = o00O0O_2.OooOO0_2(liveBuilder, null)
        val mediaMetadata = o00Oo0_2.Oooo0oO
        val mediaItem = o00O0O_2("", clippingProperties, playbackProperties, liveConfiguration, mediaMetadata, null)

        // Drm session manager for the item, cached by the provider per drm configuration
        val itemDrmConfiguration = playbackProperties!!.OooO0OO
        // API 18 is the first level with platform DRM; below it, or without a drm configuration,
        // the shared default manager is used.
        val drmSessionManager: OooO0o_2 = if (itemDrmConfiguration != null && AppConstants.sdkInt >= 18) {
            // The lock keeps the cached configuration and its manager in step; a new manager is
            // built only when the configuration differs from the cached one.
            synchronized(drmSessionManagerProvider.OooO00o_5) {
                if (!AppConstants.areEqual(itemDrmConfiguration, drmSessionManagerProvider.OooO0O0)) {
                    drmSessionManagerProvider.OooO0O0 = itemDrmConfiguration
                    drmSessionManagerProvider.OooO0OO = drmSessionManagerProvider.OooO00o(itemDrmConfiguration)
                }
                drmSessionManagerProvider.OooO0OO!!
            }
        } else {
            OooO0o_2.OooO00o
        }

        val mediaSource = ProgressiveSource(mediaItem, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, 1048576, null)
        playerHolder.player.OooOooo(mediaSource)
        // Repeat mode 2 is ExoPlayer's repeat-all, so the preview loops.
        playerHolder.player.setRepeatMode(2)
        playerHolder.player.OooO0oo(true)
        // The media source is set before prepare so preparation loads this item.
        playerHolder.player.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player must not be used again.
        playerHolder.player.stop()
        playerHolder.player.release()
    }

    override fun shouldPadStatusBar(): Boolean {
        return false
    }
}
