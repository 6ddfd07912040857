/*
 * Acts both as an ExoPlayer MediaCodecSelector and as an Action.Listener. As a selector it hands
 * decoder lookup straight to MediaCodecUtil. As a listener it calls onSessionLoaded on the
 * AdComponent it is given. The secondary constructor ignores its event, config and session
 * arguments, so every instance behaves like INSTANCE. The companion holds separate static helpers
 * for UInt arithmetic, view creation, string building and FqName child lookup, and these share no
 * state with the instance.
 */
package app.media.util

import android.content.Context
import android.widget.LinearLayout
import com.bytedance.msdk.t.gs.h
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import component.AdComponent
import session.Config
import session.Session
import event.Action

class CodecQuery() : Action.Listener<AdComponent>, MediaCodecSelector {

    constructor(event: AdComponent.Event, config: Config, session: Session) : this()

    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        // All three flags pass through unchanged, so the list and its order come from
        // MediaCodecUtil, with no filtering or fallback here.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }

    companion object {
        @JvmField
        val INSTANCE = CodecQuery()

        @JvmStatic
        fun plusInt(value: UInt?, amount: Int): UInt {
            // A null value throws NullPointerException. toUInt keeps the bits of a negative
            // amount, so plusInt(5u, -1) adds 4294967295u and wraps to 4u.
            return value!! + amount.toUInt()
        }

        @JvmStatic
        fun linearLayoutWithId(context: Context, id: Int): LinearLayout {
            val layout = LinearLayout(context)
            layout.id = id
            return layout
        }

        @JvmStatic
        fun joinWith(prefix: String?, value: Int, suffix: String?): String {
            // A null prefix or suffix shows up as the text "null", so joinWith(null, 3, "x")
            // returns "null3x".
            return "$prefix$value$suffix"
        }

        @JvmStatic
        fun childName(name: String, parent: FqName, message: String?): FqName {
            val child = parent.child(Name.identifier(name))
            // Throws if child is null, using message to describe the expression; otherwise child
            // is returned as is.
            Intrinsics.checkNotNullExpressionValue(child, message)
            return child
        }

        @JvmStatic
        fun builderOf(text: String?): StringBuilder {
            // append(null) adds the four characters "null", so a null text still gives a non-empty
            // builder.
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun appendAndLog(builder: StringBuilder, text: String?, tag: String?) {
            // The caller's builder is changed in place first, so h.t receives everything in it,
            // not only text.
            builder.append(text)
            h.t(tag, builder.toString())
        }

        @JvmStatic
        fun concatAround(prefix: String, value: Int, suffix: String?): String {
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }
    }

    override fun invoke(listener: AdComponent) {
        listener.onSessionLoaded()
    }
}
