package c.d.a.r;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class a implements Key {
  public static final int d = 0;
  public final Key c_4;
  public final int b;

  public a(int b, Key c_4) {
    this.b = b;
    this.c_4 = c_4;
  }

  /**
   * Digests c_4 first, then b as four big-endian bytes; b = 1 adds 00 00 00 01.
   */
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    this.c_4.updateDiskCacheKey(messageDigest);
    messageDigest.update(ByteBuffer.allocate(4).putInt(this.b).array());
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof a)) {
      return false;
    } else {
      a other = (a) obj;
      return this.b == other.b && this.c_4.equals(other.c_4);
    }
  }

  /**
   * Uses the same two fields as equals, so equal keys hash alike.
   */
  public int hashCode() {
    return Util.hashCode(this.c_4, this.b);
  }
}
