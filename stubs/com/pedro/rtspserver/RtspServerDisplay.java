/*
 * Stand-in for pedroSG94 RTSP-Server (com.pedro.rtspserver.RtspServerDisplay): an RTSP server that
 * streams the screen. This stand-in captures and encodes nothing: startStream opens the server port
 * on this device (a ServerSocket that accepts each client and closes it at once),
 * getEndPointConnection names it as rtsp://<device ip>:<port>/, and stopStream closes the port.
 */
package com.pedro.rtspserver;

import android.content.Context;
import android.content.Intent;

import com.pedro.rtsp.rtsp.VideoCodec;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

import connectcheck.RtspConnectChecker;

public class RtspServerDisplay {
    private final RtspConnectChecker connectChecker;
    private final int port;
    private ServerSocket serverSocket;

    /**
     * context and useOpengl are ignored: the library captures and draws the screen with them, but
     * nothing is captured here.
     */
    public RtspServerDisplay(Context context, boolean useOpengl, RtspConnectChecker connectChecker, int port) {
        this.connectChecker = connectChecker;
        this.port = port;
    }

    /** The screen-capture grant; nothing is captured, so it is not used. */
    public void setIntentResult(int resultCode, Intent data) {
    }

    /** Nothing is encoded, so the codec is not used. */
    public void setVideoCodec(VideoCodec videoCodec) {
    }

    /**
     * This and the two audio prepare methods always return true and ignore their arguments; the
     * library sets up encoders in them and returns false when that fails.
     */
    public boolean prepareVideo(int width, int height, int fps, int bitrate, int rotation, int dpi) {
        return true;
    }

    public boolean prepareAudio() {
        return true;
    }

    public boolean prepareInternalAudio() {
        return true;
    }

    public synchronized void startStream() {
        if (isStreaming()) {
            return;
        }
        ServerSocket socket;
        try {
            socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(port));
        } catch (IOException e) {
            connectChecker.onConnectionFailedRtsp("Server creation failed: " + e.getMessage());
            return;
        }
        serverSocket = socket;
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    // No stream to serve: the client is let go at once.
                } catch (IOException e) {
                    // The port was closed by stopStream, or the client went away.
                }
            }
        }, "RtspServerDisplay:" + port);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized void stopStream() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // Closing is all that is left to do.
        }
        serverSocket = null;
    }

    public synchronized boolean isStreaming() {
        return serverSocket != null && !serverSocket.isClosed();
    }

    public String getEndPointConnection() {
        return "rtsp://" + localIpAddress() + ":" + port + "/";
    }

    /** The first IPv4 address of an interface that is up and not loopback, else 127.0.0.1. */
    private static String localIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "127.0.0.1";
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
            // No interface list: fall back to this device itself.
        }
        return "127.0.0.1";
    }
}
