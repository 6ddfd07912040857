/*
 * Holds a frame's byte buffer with its timestamp, length, ports and channel. Because a data class
 * would compare the array by reference, equals and hashCode are overridden to use the buffer's
 * contents, so two frames with equal bytes and fields are equal and hash alike.
 */
package o0oOO

import o00OoO00.OooOOO0_2

data class RtpFrame(
    val buffer: ByteArray,
    val timeStamp: Long,
    val length: Int,
    val rtpPort: Int,
    val rtcpPort: Int,
    val channelIdentifier: Int
) {
    /**
     * True only when channelIdentifier equals OooOOO0_2.OooO0Oo.
     */
    fun OooO00o(): Boolean = channelIdentifier == OooOOO0_2.OooO0Oo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An object of any other class, including a subclass, is never equal.
        if (javaClass != other?.javaClass) return false

        other as RtpFrame

        if (!buffer.contentEquals(other.buffer)) return false
        if (timeStamp != other.timeStamp) return false
        if (length != other.length) return false
        if (rtpPort != other.rtpPort) return false
        if (rtcpPort != other.rtcpPort) return false
        return channelIdentifier == other.channelIdentifier
    }

    override fun hashCode(): Int {
        var result = buffer.contentHashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + length
        result = 31 * result + rtpPort
        result = 31 * result + rtcpPort
        result = 31 * result + channelIdentifier
        return result
    }
}
