/*
 * Forwards each MediaCodec event, on the encoder's handler thread, to the owning BaseEncoder. An
 * IllegalStateException while filling input or handling output, as well as any codec error, leads
 * to restart when restartOnError is true.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * Callback class for handling MediaCodec events.
 */
public class CodecCallback extends MediaCodec.Callback {
  public final BaseEncoder encoder;

  public CodecCallback(BaseEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int inBufferId) {
    // on input means the byte buffer of the codec are available
    try {
      encoder.feedInputBuffer(mediaCodec, inBufferId);
    } catch (IllegalStateException e) {
      BaseEncoder.restartIfEnabled(encoder);
    }
  }

  @Override
  public void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int outBufferId,
      @NonNull MediaCodec.BufferInfo info) {
    try {
      // The output buffer is processed first, then sent, and is released back to the codec only
      // after both return.
      ByteBuffer byteBuffer = mediaCodec.getOutputBuffer(outBufferId);
      encoder.processOutputBuffer(byteBuffer, info);
      encoder.sendOutputBuffer(byteBuffer, info);
      mediaCodec.releaseOutputBuffer(outBufferId, false);
    } catch (IllegalStateException e) {
      if (encoder.restartOnError) {
        encoder.restart();
      }
    }

  }

  @Override
  public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException e) {
    BaseEncoder.restartIfEnabled(encoder);
  }

  @Override
  public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {
    // Format changes pass straight to the encoder's OutputFormatListener method.
    encoder.onFormatChanged(mediaCodec, mediaFormat);
  }
}
