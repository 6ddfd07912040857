/*
 * Base for the media list pages, built on MYBaseListFragment with the shared list layout and
 * MediaResourceEntity items. Subclasses pass the found devices and a selection callback to
 * showDeviceDialog, which shows them in a full-width bottom dialog. Tapping a row dismisses the
 * dialog before the callback runs, and the close button only dismisses.
 */
package com.bririvik.touping.module.main.home

import android.app.Dialog
import android.view.Gravity
import android.view.View
import com.bririvik.touping.R
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.databinding.DialogVideoCastBinding
import com.bririvik.touping.databinding.FragmentBaseListBinding
import com.bririvik.touping.module.base.MYBaseListFragment
import com.bririvik.touping.module.base.MYBaseListViewModel
import com.bririvik.touping.module.main.device.DeviceViewModel
import com.rainy.dialog.CommonBindDialog
import com.ykbjson.lib.screening.bean.DeviceInfo

/**
 * 媒体列表页（视频、图片、音乐）的基类：列表布局自带标题栏，投屏前可弹出设备选择框
 */
abstract class MediaResourceListBaseFragment :
    MYBaseListFragment<FragmentBaseListBinding, MYBaseListViewModel<MediaResourceEntity>, MediaResourceEntity>() {

    override fun shouldShowToolbar(): Boolean = false

    /**
     * 设备选择框：点击设备后关闭并回调 [onSelect]
     */
    fun showDeviceDialog(list: List<DeviceInfo>, onSelect: (DeviceInfo) -> Unit) {
        val dialog = CommonBindDialog<DialogVideoCastBinding>()
        dialog.layoutId = R.layout.dialog_video_cast
        dialog.isFullWidth = true
        dialog.gravity = Gravity.BOTTOM
        dialog.bindView { binding: DialogVideoCastBinding, shownDialog: Dialog ->
            binding.viewModel = list
            binding.onClickClose = View.OnClickListener { shownDialog.dismiss() }
            binding.onDeviceClickListener = object : DeviceViewModel.DeviceClickListener {
                override fun onDeviceClick(deviceInfo: DeviceInfo) {
                    shownDialog.dismiss()
                    onSelect(deviceInfo)
                }
            }
            // Pushes the list and listeners into the dialog's views at once instead of waiting for
            // the next frame.
            binding.executePendingBindings()
        }
        dialog.show(this)
    }

    fun showDeviceList(list: List<DeviceInfo>, onSelect: (DeviceInfo) -> Unit) = showDeviceDialog(list, onSelect)

    /**
     * Goes through onBackPressed, so a subclass override of that method also applies here.
     */
    fun onBackClick() = onBackPressed()
}
