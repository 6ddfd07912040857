/*
 * Stand-in for pedroSG94 RTSP-Server's connect checker (ConnectCheckerRtsp, renamed in this app):
 * told how the RTSP server's clients come and go.
 */
package connectcheck;

public interface RtspConnectChecker {
    void onConnectionSuccessRtsp();

    void onConnectionFailedRtsp(String reason);

    void onNewBitrateRtsp(long bitrate);

    void onDisconnectRtsp();
}
