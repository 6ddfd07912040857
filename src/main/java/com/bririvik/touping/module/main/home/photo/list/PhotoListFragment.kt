package com.bririvik.touping.module.main.home.photo.list

import adapters.createCommonAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.bririvik.touping.R
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.main.home.MediaResourceListBaseFragment
import com.bririvik.touping.module.main.home.photo.preview.PhotoPreviewFragment
import app.launcher.FragmentLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.screen.CastController

class PhotoListFragment : MediaResourceListBaseFragment() {

    /**
     * The arguments bundle is handed to PhotoListViewModel, which reads "is_history" from it.
     */
    private val viewModel: PhotoListViewModel by viewModel { parametersOf(arguments) }

    private val adapter: CommonAdapter<MediaResourceEntity> =
        createCommonAdapter(16, R.layout.fragment_menu_photo_item, 11)

    override fun getViewModel(): PhotoListViewModel {
        return viewModel
    }

    override fun getAdapter(): CommonAdapter<MediaResourceEntity> {
        return adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this@PhotoListFragment
        viewModel.loadData()
        // The toolbar shows only outside history mode.
        binding.isSupportToolbar = !viewModel.isHistory
        binding.title.text = "投屏照片"
        binding.back.setOnClickListener { requireActivity().onBackPressed() }

        if(viewModel.isHistory){
        }
    }

    override fun onItemChildClick(
        itemView: View,
        view: View,
        item: MediaResourceEntity,
        position: Int
    ) {
        if (view.id == R.id.itemCasting) {
            // No connected device yet: search for one first
            if (CastController.deviceInfo.get() == null) {
                // Once the device search finishes, the list is reloaded.
                CastController.searchDevices { viewModel.loadData() }
            } else {
                viewModel.showLoading("投屏中...")
                // The preview opens only from the cast callback, so it follows a cast request
                // rather than a tap alone.
                CastController.castMedia(item.path, 1) {
                    val launcher = FragmentLauncher(this)
                    // The key "media_resource" must match the one PhotoPreviewViewModel reads.
                    launcher.putExtra("media_resource", item)
                    launcher.startFragment(PhotoPreviewFragment::class.java)
                }
            }
        } else {
            val launcher = FragmentLauncher(this)
            launcher.putExtra("media_resource", item)
            launcher.startFragment(PhotoPreviewFragment::class.java)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): Fragment {
            val fragment = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                PhotoListFragment::class.java.name
            )
            val bundle = Bundle()
            // Setting this makes the list load saved database entries instead of media queried
            // from the device.
            bundle.putBoolean("is_history", true)
            fragment.arguments = bundle
            return fragment
        }
    }
}
