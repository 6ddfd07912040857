/*
 * Gives ExoPlayer a MediaDrm for a scheme UUID and returns a DummyExoMediaDrm when the framework
 * one cannot be built. It also acts as a drop listener that opens the VIP service Q&A fragment for
 * the dropped item. As an Action.Listener it fires two configuration callbacks in a fixed order.
 * The secondary constructor discards its arguments. The companion groups unrelated static helpers
 * for ranges, list insertion, layout params and StringBuilder appends, and several of them change
 * the builder or view passed in as well as returning a value.
 */
package app.media.util

import ads.DropListener
import app.launcher.FragmentLauncher
import app.vip.service.VipServiceQa
import android.media.UnsupportedSchemeException
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welsalia.common.module.mine.vip.service.qa.AhzyVipServiceQaFragment
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import component.AdComponent
import config.SessionConfig
import event.Action
import java.util.ArrayList
import java.util.UUID
import kotlin.collections.IntIterator
import kotlin.ranges.IntRange

class DrmHelper() : DropListener<VipServiceQa>, Action.Listener<AdComponent>,
    ExoMediaDrm.Provider {

    constructor(event: AdComponent.Event, config: SessionConfig) : this()

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            // The inner try turns failures into UnsupportedDrmException with a reason code: 1 for
            // UnsupportedSchemeException and 2 for any other Exception. The outer catch then turns
            // both into the dummy, so neither code reaches the caller.
            return try {
                FrameworkMediaDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(1, e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(2, e)
            }
        } catch (e: UnsupportedDrmException) {
            // Falls back to a no-op DRM when the scheme cannot be instantiated
            StringBuilder(uuid.toString().length + 53)
            return DummyExoMediaDrm()
        }
    }

    override fun onDrop(itemView: View, view: View, item: VipServiceQa, position: Int) {
        // The launcher takes the dropped item view's context, and item is stored under
        // "ahzy_vip_service_qa" before the fragment starts. view and position are not used.
        FragmentLauncher(itemView.context).apply {
            putArgs("ahzy_vip_service_qa", item)
        }.startFragment(AhzyVipServiceQaFragment::class.java)
    }

    override fun invoke(listener: AdComponent) {
        // onSessionConfigured is always called before onSessionConfigChanged.
        listener.onSessionConfigured()
        listener.onSessionConfigChanged()
    }

    companion object {
        /**
         * DEFAULT_INSTANCE and FALLBACK_INSTANCE are both built with the no-arg constructor and
         * hold no state, so they behave the same.
         */
        @JvmField
        val DEFAULT_INSTANCE = DrmHelper()

        @JvmField
        val FALLBACK_INSTANCE = DrmHelper()

        @JvmStatic
        fun rangeIterator(start: Int, end: Int): IntIterator {
            // Both ends are included: rangeIterator(2, 4) yields 2, 3, 4, and a start greater than
            // end yields nothing.
            return IntRange(start, end).iterator()
        }

        @JvmStatic
        fun addAndSum(value: Int, list: ArrayList<in Int>, first: Int, second: Int): Int {
            // The insertion and the sum are independent, so the returned sum ignores value, and
            // Int addition wraps on overflow.
            list.add(value)
            return first + second
        }

        @JvmStatic
        fun layoutParamsWithId(view: TextView, id: Int, width: Int, height: Int): LinearLayout.LayoutParams {
            // Setting the id changes the given view; the returned params are new and are not
            // attached to it.
            view.id = id
            return LinearLayout.LayoutParams(width, height)
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
            // Changes the caller's builder and returns all of its contents: a builder holding "x="
            // with 5 and ';' returns "x=5;".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun concatInt(prefix: String, value: Int): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendLongAndChar(builder: StringBuilder, value: Long, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun joinAll(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            // Null arguments are appended as "null". The builder returned is new, unlike
            // appendAll, which writes into the caller's builder.
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }
    }
}
