package musiclist.handlers

import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.main.home.music.list.MusicListFragment
import kotlinx.coroutines.launch
import prefs.ToastUtils

/**
 * CastResultAction - 投屏结果回调
 */
class CastResultAction(
    private val fragment: MusicListFragment,
    private val item: MediaResourceEntity
) : (Boolean) -> kotlin.Unit {
    override fun invoke(p1: Boolean) {
        with(fragment) {
        // Loading ends on either outcome.
        viewModel.hideLoading()
        ToastUtils.showToast(this, if (p1) "投屏成功" else "投屏失败")
        if (p1) {
            // 更新数据库

            launch {
                // Only a successful cast is persisted, in a coroutine launched from the fragment.
                item.insertOrUpdate()
            }
        }
    }
}
}
