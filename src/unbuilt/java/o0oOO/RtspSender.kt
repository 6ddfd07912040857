/*
 * Collects RtpFrame objects from two producer methods into one bounded queue, dropping and
 * counting any that arrive while it is full. setSocketsInfo picks the rtpSocket and senderReport
 * objects by protocol, and setDataStream passes them the stream and host. start submits an
 * OooO0o_2 task built from this sender to a single-thread executor, and setVideoInfo chooses the
 * videoPacket type.
 */
package o0oOO

import androidx.core.widget.OooO0o_2
import com.pedro.rtsp.rtsp.Protocol
import java.io.IOException
import java.io.OutputStream
import java.net.UnknownHostException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import o00Oo0o.OooOOO0_2
import o00Oo0o.OooOOOO_2
import o00Oo0o.OooOOO_2
import o00Oo0oO.o00000O
import o00Oo0oO.o00000O0_2
import o00Oo0oO.o00000OO_2
import o00Oo0oO.o00000_2
import o00Oo0oO.o0000Ooo_2
import o00Oo0oO.o0000_2
import o00Oo0oo.o0000O00_2
import o00Oo0oo.o0000O0_2
import o00Oo0oo.o0000oo_2
import o00OoO00.OooOO0_2
import o00OoO00.OooO_2

open class RtspSender(
    private val connectCheckerRtsp: OooOO0_2
) : o0000_2, o00000O0_2 {

    private var videoPacket: o00000O? = null
    private var OooO0OO: o00000_2? = null

    private var rtpSocket: o0000O00_2? = null
    private var senderReport: OooOOO0_2? = null

    @Volatile
    private var running = false

    private var OooO: Long = 0

    private var executor: ExecutorService? = null

    /**
     * Both producer methods share this queue, so their frames wait in one arrival order and a full
     * queue of 6990 rejects frames from either.
     */
    @Volatile
    private var rtpFrameQueue: BlockingQueue<RtpFrame> = LinkedBlockingQueue(6990)

    private val OooOOO0 = OooO_2(connectCheckerRtsp)

    private var OooOOO = true

    /**
     * Each ports array needs index 0 for RTP and index 1 for RTCP. With TCP the ports go unused.
     */
    @Throws(IOException::class)
    fun setSocketsInfo(protocol: Protocol, videoSourcePorts: IntArray, audioSourcePorts: IntArray) {
        // Both indices are read before the protocol is checked, so even for TCP each array needs
        // at least two entries, or an ArrayIndexOutOfBoundsException is thrown.
        val videoRtpPort = videoSourcePorts[0]
        val audioRtpPort = audioSourcePorts[0]
        // Any protocol other than TCP takes o0000O0_2, given the two RTP ports.
        rtpSocket = if (protocol == Protocol.TCP) {
            o0000oo_2()
        } else {
            o0000O0_2(videoRtpPort, audioRtpPort)
        }
        val videoRtcpPort = videoSourcePorts[1]
        val audioRtcpPort = audioSourcePorts[1]
        senderReport = if (protocol == Protocol.TCP) {
            OooOOO_2()
        } else {
            OooOOOO_2(videoRtcpPort, audioRtcpPort)
        }
    }

    private var OooOO0 = 0L
    private var OooOO0O = 0L
    private var OooOO0o = 0L

    override fun OooO00o(rtpFrame: RtpFrame) {
        try {
            // A full queue makes add throw; the frame is dropped and counted in OooOO0o.
            rtpFrameQueue.add(rtpFrame)
        } catch (e: IllegalStateException) {
            OooOO0o++
        }
    }

    override fun OooO0O0(rtpFrame: RtpFrame) {
        try {
            // Same drop-on-full rule, counted separately in OooOO0O.
            rtpFrameQueue.add(rtpFrame)
        } catch (e: IllegalStateException) {
            OooOO0O++
        }
    }

    @Throws(UnknownHostException::class)
    fun setDataStream(outputStream: OutputStream, host: String) {
        // Safe calls make this a no-op until setSocketsInfo has created both senders.
        rtpSocket?.OooO0OO(outputStream, host)
        senderReport?.OooO0Oo(outputStream, host)
    }

    fun start() {
        executor = Executors.newSingleThreadExecutor()
        // The flag is set before the task is submitted, so the task sees it true from its start.
        running = true
        // The task receives this sender and 2, and runs on the executor's one thread rather than
        // on the threads that call the producer methods.
        executor?.execute(OooO0o_2(this, 2))
    }

    fun setVideoInfo(sps: ByteArray, pps: ByteArray, vps: ByteArray?) {
        // A null vps selects o00000OO_2 with sps and pps alone. Any vps, even an empty array,
        // selects o0000Ooo_2 with all three. Both receive this sender.
        videoPacket =
            if (vps == null) o00000OO_2(sps, pps, this)
            else o0000Ooo_2(sps, pps, vps, this)
    }

}
