/*
 * Guesses whether a body buffer holds text by sampling its start without consuming it.
 */
package interceptors

import java.io.EOFException
import okio.Buffer

object BodyUtils {
    /**
     * 前 64 个码点里没有控制字符（空白除外）就当作纯文本
     */
    fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Copies at most 64 bytes; an empty buffer copies none, so the loop ends at once and
            // the result is true.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            // Only the first 16 code points of the copy are checked.
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            // A multi-byte character cut off by the 64-byte limit makes readUtf8CodePoint throw,
            // and that counts as not text.
            return false
        }
    }
}
