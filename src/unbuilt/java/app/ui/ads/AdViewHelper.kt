/*
 * Tells an AdComponent about a load error through onLoadError. Static helpers build a two-entry
 * map, read a discount price that must be non-null and find views on a RedPacketPage by resource
 * id. Others apply a function to an eg query result, append to StringBuilders and iterate with
 * null checks. The constructor's event, config, session, error and flag are not kept, and the
 * helpers share no state.
 */
package app.ui.ads

import android.util.SparseArray
import android.view.View
import com.welsalia.common.data.bean.GoodInfo
import com.anythink.basead.ui.component.emdcardimprove.RedPacketPage
import com.anythink.core.common.v.q
import com.bytedance.sdk.openadsdk.cn.eg
import java.io.IOException
import java.util.function.Function
import kotlin.jvm.internal.Intrinsics
import kotlin.sequences.Sequence
import component.AdComponent
import session.Config
import session.Session
import event.Action

class AdViewHelper(
    event: AdComponent.Event,
    config: Config,
    session: Session,
    error: IOException,
    flag: Boolean
) : Action.Listener<AdComponent> {
    override fun invoke(listener: AdComponent) {
        listener.onLoadError()
    }

    companion object {

        @JvmStatic
        fun mapOfPairs(
            firstKey: String?,
            firstValue: String?,
            secondKey: String?,
            secondValue: String?
        ) : kotlin.collections.HashMap<String?, String?> {
            // If both keys are equal, including both null, the second pair overwrites the first
            // and the map has one entry.
            return hashMapOf(firstKey to firstValue, secondKey to secondValue)
        }

        @JvmStatic
        fun getDiscountPrice(goodInfo: GoodInfo): Double {
            // A null discount price throws NullPointerException instead of falling back to a
            // default.
            return goodInfo.discountPrice!!
        }

        @JvmStatic
        fun findResourceView(page: RedPacketPage, className: String?, operator: String?): View? {
            // findViewById returns null when the page's hierarchy has no view with the id that q.a
            // gave back.
            val resId = q.a(page.context, className, operator)
            return page.findViewById<View>(resId)
        }

        @JvmStatic
        fun applyQuery(type: Int, clazz: Class<*>, func: Function<in SparseArray<*>, *>): Any? {
            // Same query chain as PlaybackStates.querySparseArray, but its result goes straight to
            // func, and whatever func returns is passed back.
            return func.apply(eg.t().t(type).t(clazz).er())
        }

        @JvmStatic
        fun appendLongAndText(builder: StringBuilder, value: Long, suffix: String?): String {
            // Changes the caller's builder and returns all of its contents, not only the part just
            // appended.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun appendMessage(error: Throwable, builder: StringBuilder): String {
            // A null message is appended as "null".
            builder.append(error.message)
            return builder.toString()
        }

        @JvmStatic
        fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            // Any list already under key is replaced, not reused, and the new empty list is
            // returned so the caller fills the one stored in the map.
            map[key] = list
            return list
        }

        @JvmStatic
        fun sequenceIterator(
            sequence: Sequence<*>?,
            sequenceName: String?,
            function: Function1<*, *>?,
            functionName: String?
        ): Iterator<*> {
            // Both checks throw before iteration starts when an argument is null, and the name
            // strings are used in the error. function is only checked, never called.
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence!!.iterator()
        }

        @JvmStatic
        fun appendIntAndTexts(builder: StringBuilder, value: Int, first: String?, second: String?) {
            builder.append(value)
            builder.append(first)
            builder.append(second)
        }
    }
}
