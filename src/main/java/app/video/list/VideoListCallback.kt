/*
 * Receives the list of discovered devices and shows it in the fragment's device dialog.
 * DeviceSelectAction handles the device the user picks.
 */
package app.video.list

import com.bririvik.touping.module.main.home.video.list.VideoListFragment
import com.ykbjson.lib.screening.bean.DeviceInfo

class VideoListCallback(
    private val fragment: VideoListFragment
) : (List<DeviceInfo>) -> Unit {

    override fun invoke(deviceList: List<DeviceInfo>) {
        fragment.showDeviceDialog(deviceList, DeviceSelectAction(fragment))
    }
}
