package c.d.a.r;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class d_2 implements Key {
  public final Object b;

  public d_2(@NonNull Object b) {
    // Null is rejected here, so later calls never see a null b.
    this.b = Objects.requireNonNull(b, "Argument must not be null");
  }

  /**
   * The digest comes from b.toString(), while equals and hashCode delegate to b itself.
   */
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(this.b.toString().getBytes(Key.CHARSET));
  }

  public boolean equals(Object o) {
    if (o instanceof d_2) {
      d_2 objectKey = (d_2) o;
      return this.b.equals(objectKey.b);
    } else {
      return false;
    }
  }

  public int hashCode() {
    return this.b.hashCode();
  }

  public String toString() {
    return "ObjectKey{object=" + this.b + '}';
  }
}
