/*
 * Tells an AdComponent its state changed and then updated, through its Action.Listener callback.
 * Static helpers cover ad view lookup, cache access, parser errors and small computations. The
 * constructor ignores its event and value, and the helpers depend neither on each other nor on an
 * instance.
 */
package app.ui.ads

import android.util.SparseArray
import android.view.View
import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView
import com.anythink.core.common.d.t
import com.anythink.core.common.res.b_2
import com.anythink.core.common.v.q
import com.google.android.exoplayer2.ParserException
import java.io.File
import kotlin.jvm.internal.Intrinsics
import component.AdComponent
import event.Action

class ThirdPartyAdHelper(event: AdComponent.Event, value: Int) : Action.Listener<AdComponent> {
    companion object {

        @JvmStatic
        fun putPair(value: Int, parameters: SparseArray<Any?>, valueKey: Int, classKey: Int, clazz: Class<*>?) {
            // Writes value under valueKey and clazz under classKey; if the two keys are equal, the
            // class overwrites the value.
            parameters.put(valueKey, value)
            parameters.put(classKey, clazz)
        }

        @JvmStatic
        fun lerpScaled(
            value: Float,
            start: Float,
            scale: Float,
            offset: Float
        ): Float {
            // With value 5, start 2, scale 3 and offset 1, this gives (5 - 2) * 3 + 1 = 10.
            return (value - start) * scale + offset
        }

        @JvmStatic
        fun checkedLength(
            text: CharSequence?,
            textName: String?,
            function: Function1<*, *>?,
            functionName: String?
        ): Int {
            // Both arguments must be non-null; function is only checked, and the result is the
            // character count of text.
            Intrinsics.checkNotNullParameter(text, textName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return text!!.length
        }

        @JvmStatic
        fun findResourceView(view: ThirdPartyBannerATView, name: String?, type: String?): View? {
            return view.findViewById<View>(q.a(view.context, name, type))
        }

        @JvmStatic
        fun getCacheManager(): b_2 {
            return b_2.a(t.b().g())
        }

        @JvmStatic
        fun concat(prefix: String?, value: Int): String {
            // A null prefix gives "null" followed by the number, so concat(null, 5) returns
            // "null5".
            return prefix + value
        }

        @JvmStatic
        fun malformedContainer(capacity: Int, message: String?, value: Int, cause: Throwable?): ParserException {
            // capacity only sizes the builder. message and value are joined with no separator, so
            // "bad box " and 7 give "bad box 7".
            return ParserException.createForMalformedContainer(
                StringBuilder(capacity).append(message).append(value).toString(),
                cause
            )
        }

        @JvmStatic
        fun builderOf(first: Char): StringBuilder {
            return StringBuilder().append(first)
        }

        @JvmStatic
        fun iterableIterator(
            iterable: Iterable<*>?,
            iterableName: String?,
            function: Function1<*, *>?,
            functionName: String?
        ): Iterator<*> {
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return iterable!!.iterator()
        }

        @JvmStatic
        fun fileExists(name: String): Boolean = File(name).exists()
    }

    override fun invoke(listener: AdComponent) {
        // onStateChanged is always called before onStateUpdated.
        listener.onStateChanged()
        listener.onStateUpdated()
    }
}
