/*
 * Bundles an RTSP method with its CSeq, status code and text.
 */
package rtsp.command

import com.pedro.rtsp.rtsp.commands.Method

data class RtspCommand(val method: Method, val cSeq: Int, val status: Int, val text: String) {
    override fun toString() = "Command(method=$method, cSeq=$cSeq, status=$status, text=$text)"
}
