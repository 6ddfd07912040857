/*
 * Data-binding adapters that turn raw values into view content: a video's first frame via Glide, a
 * prefixed app name, a rebuilt list of device rows that forward clicks, durations as mm:ss or
 * hh:mm:ss, and byte counts as B, KB, MB or GB. Each is stateless, and generated binding code
 * calls it whenever its bound attribute value changes.
 */
package com.bririvik.touping.data.adapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bririvik.touping.databinding.ItemDailogCastBinding
import com.bririvik.touping.module.main.device.DeviceViewModel
import com.bririvik.touping.R
import com.ykbjson.lib.screening.bean.DeviceInfo

import java.util.Formatter
import java.util.Locale

@BindingAdapter("bindVideoOnceImage")
fun bindVideoOnceImage(imageView: ImageView, path: String) {
    // frameOf(0L) asks Glide for the frame at time zero, so the view shows a still from the start
    // of the video, cropped to fill it.
    val requestOptions = RequestOptions.frameOf(0L).centerCrop()

    Glide.with(imageView.context)
        .asBitmap()
        .load(path)
        .apply(requestOptions)
        .into(imageView)
}

/**
 * 影响应用名称
 */
@BindingAdapter(value = ["bindAppName"])
fun bindAppName(view: TextView, name: String) {
    // The bound name comes before the app name string, with no separator added.
    view.text = name + view.context.getString(R.string.app_name)
}

/**
 * 动态多设备集合添加item的DataBinding类
 */
@BindingAdapter("bindDialogDeviceList", "bindDeviceClickListener")
fun bindDialogDeviceList(
    linearLayout: LinearLayout,
    deviceList: List<DeviceInfo>?,
    clickListener: DeviceViewModel.DeviceClickListener?
) {
    // Clearing first stops rows from piling up on each rebind; a null list leaves the layout
    // empty.
    linearLayout.removeAllViews()
    deviceList?.forEach { device ->
        // 再逐个添加新的子View
        val itemBinding: ItemDailogCastBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(linearLayout.context),
                com.bririvik.touping.R.layout.item_dailog_cast, linearLayout, false
            )

        // Each row captures its own device, so a click reports that device; a null listener makes
        // clicks do nothing.
        itemBinding.viewModel = device
        itemBinding.deviceItem.setOnClickListener {
            clickListener?.onDeviceClick(device)
        }

        // The row was inflated with attachToRoot false so it gets the parent's layout params, and
        // it is attached here.
        linearLayout.addView(itemBinding.root)
    }
}

@BindingAdapter("bindDuration")
fun bindDuration(textView: TextView, duration: Long?) {
    // Null counts as 0, and minutes are not capped at 60: 125000 ms gives 2 and 5, shown as
    // "02:05", and 3600000 ms shows "60:00".
    val minute = (duration ?: 0) / 60000
    val second = ((duration ?: 0) % 60000) / 1000
    val showMinute = if (minute < 10) "0$minute" else "$minute"
    val showSecond = if (second < 10) "0$second" else "$second"
    textView.text = "$showMinute:$showSecond"
}

@BindingAdapter("bindDuration2")
fun bindDuration2(textView: TextView, duration: Long?) {
    val formatBuilder = StringBuilder()
    val formatter = Formatter(formatBuilder, Locale.getDefault())
    // Null counts as 0; 3725000 ms gives 3725 seconds, shown as "01:02:05".
    val totalSeconds = (duration?: 0) / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    // The formatter appends to formatBuilder, so it is emptied before formatting.
    formatBuilder.setLength(0)
    textView.text =
        formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
}

@BindingAdapter("bindFileSize")
fun bindFileSize(textView: TextView, size: Long) {
    // 计算文件的大小，直接对字节长度除1024得到k的个数，k/1024得到M的个数，M/1024得到G的个数
    val bytes = size.toDouble()
    // Small sizes print the raw double, so 500 shows as "500.0B".
    if (bytes < 1024.0) {
        textView.text = "${bytes}B"
        return
    }
    val kb = bytes / 1024.0
    if (kb < 1024) {
        // Rounds to two decimals, so 1536 bytes gives "1.5KB", since Double printing drops
        // trailing zeros.
        val s = "${Math.round(kb * 100) / 100.0}KB"
        textView.text = s
        return
    }
    val m = kb / 1024.0
    if (m < 1024) {
        val s = "${Math.round(m * 100) / 100.0}MB"
        textView.text = s
        return
    }
    // 如果大G的个数不是整数，最多保留两位点小数
    val s = "${Math.round((m / 1024) * 100) / 100.0}GB"
    textView.text = s
}
