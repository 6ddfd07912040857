/*
 * Builds the request packet that carries the device ID from the CrashReporter singleton and a
 * per-device sequence number. CrashReporter.init must have run so that appContext is available to
 * the counter store.
 */
package app.util;

import android.content.Context;

import app.crash.CrashReporter;

import app.packet.ByteArrayHolder;
import app.packet.PacketBuilder;
import app.packet.StringBody;

import app.stat.StatReporter;

import request.Request;

public class RequestFactory {


    /**
     * Builds an "NP" packet with the device ID and a sequence number;
     * falls back to an "EX" packet on failure.
     */
    public static Request createRequest() {
        try {
            long currentTime = System.currentTimeMillis();
            // Get device ID as body
            StringBody body = new StringBody(CrashReporter.getInstance().getDeviceId());
            Context context = CrashReporter.getInstance().appContext;
            // Get next sequence number
            long seq;
            synchronized (StatReporter.CounterLock.class) {
                // The counter is incremented under a class-level lock, so concurrent callers never
                // get the same number.
                seq = StatReporter.CounterStore.incrementCounter(context, "alipay_cashier_ap_seq_v");
            }
            // The sequence is narrowed to a short. A counter of 70000 is sent as 4464 (70000 -
            // 65536), and values above 32767 wrap into that range or become negative.
            return PacketBuilder.build("NP", currentTime, body, (short) seq, new ByteArrayHolder());
        } catch (Exception e) {
            try {
                // The fallback packet has zero time, an empty body and sequence 0. If building
                // even that fails, the caller gets null.
                return PacketBuilder.build("EX", 0L, new StringBody(""), (short) 0, new ByteArrayHolder());
            } catch (Exception ex) {
                return null;
            }
        }
    }
}
