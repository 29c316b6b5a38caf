/*
 * Offers one shared pool, created when InstanceHolder is first used, whose public buffers list
 * starts empty and any caller can change.
 */
package app.resources;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayPool {
  public static class InstanceHolder {
    public static final ByteArrayPool instance = new ByteArrayPool((ByteArrayPoolTag)null);
  }
  
  public List<byte[]> buffers = new ArrayList<>();

  public ByteArrayPool(ByteArrayPoolTag tag) {}
}
