/*
 * Holds a byte array with the range to read from it, plus timestamp, key-frame and mode metadata.
 */
package encoder;

public class DataChunk {
  // data to be transferred
  public byte[] data;
  public int offset;
  /**
   * The end index used by feedInputBuffer; the second constructor covers the whole array.
   */
  public int limit;
  public boolean keyFrame;
  public int mode = 17;
  public int timestamp;
  public DataChunk(byte[] data, int offset, int limit) {
    this.data = data;
    this.offset = offset;
    this.limit = limit;
  }

  public  DataChunk(byte[] data, int timestamp, boolean isKeyFrame, int mode) {
    this.data = data;
    this.timestamp = timestamp;
    this.keyFrame = isKeyFrame;
    this.mode = mode;
    this.offset = 0;
    this.limit = data.length;
  }

}
