/*
 * A single callback, invoked by CodecCallback when the codec's output format changes.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

public interface OutputFormatListener {

  void onFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat format);
}
