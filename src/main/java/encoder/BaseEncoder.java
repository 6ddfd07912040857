/*
 * Drives an Android MediaCodec in asynchronous mode: createCallback starts a named HandlerThread
 * and registers a CodecCallback, so codec events run on that thread. Input buffers are filled from
 * chunks the subclass returns from getInputChunk, and output buffers pass to processOutputBuffer
 * and then sendOutputBuffer. createCallback needs codec to be set already, and startEncoder relies
 * on prepareEncoder(true) to leave codec configured before start. The static startTimeUs is shared
 * by every encoder instance, so their timestamps use one common base.
 */
package encoder;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public abstract class BaseEncoder implements OutputFormatListener {

  public String tag = "BaseEncoder";
  public MediaCodec codec;
  public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
  /**
   * Set once by the first startEncoder call and cleared only by stop(true), so a stop(false) keeps
   * the base for the next start.
   */
  public static long startTimeUs = 0;
  public HandlerThread handlerThread;
  public Handler handler;
  /**
   * Bounded to 80 chunks; stop swaps in a fresh queue of the same size.
   */
  public BlockingQueue<DataChunk> inputQueue = new ArrayBlockingQueue<>(80);
  /**
   * Volatile so threads other than the one calling start or stop see the change.
   */
  public volatile boolean running = false;
  public boolean autoRestart = true;

  public long offset = 0;
  public boolean restartOnError = true;

  public void createCallback() {
    handlerThread = new HandlerThread(tag);
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
    codec.setCallback(new CodecCallback(this), handler);
  }

  public void feedInputBuffer(@NonNull MediaCodec mediaCodec, int inBufferId){
    ByteBuffer byteBuffer = mediaCodec.getInputBuffer(inBufferId);
    try {
      DataChunk data;
      // Blocks the callback thread, polling again each time getInputChunk returns null.
      do {
        data = getInputChunk();
      } while (data == null);

      ((Buffer) byteBuffer).clear();
      // Treats limit as the end index in data. With limit 1000, 800 bytes free and offset 100, min
      // gives 800 and the next line gives 700 bytes copied from index 100; a negative result is
      // clamped to 0.
      int size = Math.min(data.limit, byteBuffer.remaining());
      size = Math.max(0, size - data.offset);
      byteBuffer.put(data.data, data.offset, size);
      // The subclass derives the presentation time from the chunk and the shared base; the flags
      // are 0.
      mediaCodec.queueInputBuffer(inBufferId, 0, size, calculatePts(data, startTimeUs), 0);
    } catch (InterruptedException e) {
      // Restores the interrupt flag; the buffer is then left unqueued.
      Thread.currentThread().interrupt();
    } catch (NullPointerException | IndexOutOfBoundsException e) {
    }
  }

  public abstract long calculatePts(DataChunk data, long startTimeUs);

  public abstract DataChunk getInputChunk() throws InterruptedException;

  public abstract void processOutputBuffer(@NonNull ByteBuffer byteBuffer, @NonNull MediaCodec.BufferInfo bufferInfo);

  public abstract void sendOutputBuffer(@NonNull ByteBuffer byteBuffer, @NonNull MediaCodec.BufferInfo bufferInfo);

  public static void restartIfEnabled(BaseEncoder baseEncoder) {
    if (baseEncoder.restartOnError) {
      baseEncoder.restart();
    }
  }

  public abstract void prepareEncoder(boolean reset);

  public void startEncoder() {
    // Only the first start after a reset records the base time, in microseconds.
    if (startTimeUs == 0) {
      startTimeUs = System.nanoTime() / 1000;
    }
    prepareEncoder(true);

    codec.start();
    running = true;
  }

  public abstract void restart();


  /**
   * Sets running to false and interrupts the looper thread first, so a blocked getInputChunk can
   * wake. It then quits the looper, flushes the codec and waits up to 500 ms for the thread,
   * before the codec is stopped and released.
   */
  public void stop(boolean reset) {
    if (reset) {
      startTimeUs = 0L;
    }
    running = false;
    resetState();
    if (handlerThread != null) {
      if (handlerThread.getLooper() != null) {
        if (handlerThread.getLooper().getThread() != null) {
          handlerThread.getLooper().getThread().interrupt();
        }
        handlerThread.getLooper().quit();
      }
      handlerThread.quit();
      if (codec != null) {
        try {
          codec.flush();
        } catch (IllegalStateException e) {
          // flush could be called when stopping and stopped
        }
      }
      try {
        handlerThread.getLooper().getThread().join(500L);
      } catch (Exception ignore) {
      }
    }
    // The old queue is cleared in case something still references it, then replaced.
    inputQueue.clear();
    inputQueue = new ArrayBlockingQueue<>(80);
    try {
      if (codec != null) {
        codec.stop();
        codec.release();
        codec = null;
      }
    } catch (IllegalStateException | NullPointerException ignore) {
      codec = null;
    }
    // After this, codec is null, so a new prepareEncoder must run before the next start.
    this.offset = 0;
  }

  public abstract void resetState();

}
