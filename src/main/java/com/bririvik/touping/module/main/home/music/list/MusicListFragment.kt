/*
 * Shows a list of MediaResourceEntity rows loaded by MusicListViewModel and bound through a common
 * adapter with the item_music layout. Tapping a row's cast control starts a device search when
 * CastController has no device, and otherwise casts the item's path. Any other child click opens
 * MusicPreviewFragment with the item as the "media_resource" argument. The fragment's arguments go
 * to the view model, whose isHistory flag decides whether the toolbar is shown.
 */
package com.bririvik.touping.module.main.home.music.list

import adapters.createCommonAdapter
import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.databinding.FragmentBaseListBinding
import com.bririvik.touping.module.main.home.MediaResourceListBaseFragment
import com.bririvik.touping.module.main.home.music.preview.MusicPreviewFragment
import musiclist.handlers.CastResultAction
import musiclist.handlers.ListLoadedAction
import musiclist.handlers.MusicListClickListener
import app.launcher.FragmentLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.screen.CastController

class MusicListFragment : MediaResourceListBaseFragment() {

    /**
     * The fragment's arguments bundle is handed to the view model constructor, so "is_history"
     * must be set there before the fragment is created.
     */
    override val viewModel: MusicListViewModel by viewModel { parametersOf(arguments) }

    override val adapter: CommonAdapter<MediaResourceEntity> =
        createCommonAdapter(BR.viewModel, R.layout.item_music, BR.onItemClickListener)

    override fun onItemChildClick(itemView: View, view: View, item: MediaResourceEntity, position: Int) {
        when (view.id) {
            R.id.fl_screen_casting -> {
                // 投屏
                if (CastController.deviceInfo.get() == null) {
                    CastController.searchDevices(ListLoadedAction(this))
                } else {
                    // The loading message is shown before the cast starts; CastResultAction is
                    // given this fragment and the item.
                    viewModel.showLoading("投屏中...")
                    CastController.castMedia(
                        item.path,
                        3,
                        CastResultAction(this, item)
                    )
                }
            }
            else -> {
                FragmentLauncher(this).apply {
                    putArgs("media_resource", item)
                    startFragment(MusicPreviewFragment::class.java)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        viewModel.loadData()
        // The toolbar is only supported outside history mode.
        binding.isSupportToolbar = !viewModel.isHistory
        binding.title.text = "投屏音乐"
        binding.back.setOnClickListener(MusicListClickListener(this))
    }
}
