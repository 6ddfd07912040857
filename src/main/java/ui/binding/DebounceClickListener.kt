package ui.binding

import android.view.View

/**
 * 防抖动点击事件监听器
 *
 * @param interval 防抖间隔时间，默认为500毫秒
 * @param callBack 点击事件回调函数
 */
class DebounceClickListener(
    val interval: Int?,
    val callBack: () -> Unit
) : View.OnClickListener {

    // 上次点击时间的记录
    var lastClickTime: Long = 0

    /**
     * 实现 View.OnClickListener 的 onClick 方法
     *
     * @param v 被点击的视图
     */
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // A null interval falls back to 500 ms. Because lastClickTime starts at 0, the first click
        // always passes.
        val time = (interval ?: 500).toLong()
        // 如果当前点击时间与上次点击时间的间隔大于指定的防抖间隔时间
        if (currentTimeMillis - lastClickTime > time) {
            lastClickTime = currentTimeMillis
            // 执行点击事件回调函数
            callBack.invoke()
        }
    }

}
