/*
 * Stand-in for pedroSG94 RTSP-Server / rtmp-rtsp-stream-client-java (com.pedro.rtsp.rtsp.VideoCodec):
 * the video codec a stream is announced with.
 */
package com.pedro.rtsp.rtsp;

public enum VideoCodec {
    H264, H265
}
