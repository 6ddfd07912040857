/*
 * Reports a value change to an AdComponent through its Action.Listener callback. Static helpers
 * map state codes to names, do range arithmetic, build layout params and views, append hex text
 * and read boolean flags. The constructor's event and value are not stored, and the helpers keep
 * no shared state.
 */
package app.media.util

import android.content.Context
import android.util.SparseArray
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.cn.eg
import kotlin.jvm.internal.Intrinsics
import kotlin.ranges.IntRange
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import ordinal.Ordinals
import component.AdComponent
import event.Action

class PlaybackStates(event: AdComponent.Event, value: Int) : Action.Listener<AdComponent> {

    companion object {
        @JvmStatic
        fun getTrackTypes(): IntArray {
            return Ordinals.values(3)
        }

        @JvmStatic
        fun stateName(value: Int): String {
            // Only codes 1 to 3 have names. Any other code, including 0 and negatives, maps to the
            // literal string "null", not a null reference, so a null check will not catch it.
            return when (value) {
                1 -> "INITIALIZE"
                2 -> "SWITCH_TO_SOURCE_SERVICE"
                3 -> "DECODE_DATA"
                else -> "null"
            }
        }

        @JvmStatic
        fun endPlus(range: IntRange, offset: Int): Int {
            // Uses only the inclusive end: 1..5 with offset 2 gives 7. The start is ignored, so an
            // empty range such as 5..1 still returns 1 plus offset.
            return range.endInclusive + offset
        }

        @JvmStatic
        fun querySparseArray(type: Int, clazz: Class<*>): SparseArray<*> {
            return eg.t().t(type).t(clazz).er()
        }

        @JvmStatic
        fun layoutParamsWithRule(width: Int, height: Int, verb: Int): RelativeLayout.LayoutParams {
            val params = RelativeLayout.LayoutParams(width, height)
            // The one-argument addRule is for verbs that need no anchor view.
            params.addRule(verb)
            return params
        }

        @JvmStatic
        fun appendHex(value: Int, builder: StringBuilder): String {
            // toHexString treats value as unsigned, writes lowercase and adds no prefix: 255
            // appends "ff" and -1 appends "ffffffff".
            builder.append(Integer.toHexString(value))
            return builder.toString()
        }

        @JvmStatic
        fun textViewWithId(context: Context, id: Int): TextView {
            val view = TextView(context)
            view.id = id
            return view
        }

        @JvmStatic
        fun appendAround(builder: StringBuilder, first: String?, separator: Char, second: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
        }

        @JvmStatic
        fun getFlag(field: Flags.BooleanFlagField, flags: Int, message: String?): Boolean {
            val value = field.get(flags)
            // get returns a Boolean that this check guards, throwing with message if it is null,
            // before it is unboxed for the return.
            Intrinsics.checkNotNullExpressionValue(value, message)
            return value
        }
    }

    override fun invoke(listener: AdComponent) {
        listener.onValueChanged()
    }
}
