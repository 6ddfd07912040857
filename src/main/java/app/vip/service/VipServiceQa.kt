package app.vip.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable question and answer of a category, with an optional drawable.
 */
@Parcelize
data class VipServiceQa(
    val category: String,
    val q: String,
    val a: String,
    val drawable: String?
) : Parcelable {
    /**
     * Output is labelled AhzyVipServiceQa, not this class's own name.
     */
    override fun toString(): String = "AhzyVipServiceQa(category=$category, q=$q, a=$a, drawable=$drawable)"
}
