/*
 * Sends every click on the attached view to the fragment's onViewClick, whichever view was
 * clicked.
 */
package app.photo.list

import android.view.View
import com.bririvik.touping.module.main.home.photo.list.PhotoListFragment

class PhotoListClickListener(
    private val fragment: PhotoListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onViewClick()
    }
}
