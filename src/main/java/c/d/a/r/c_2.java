package c.d.a.r;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Shared singleton whose b writes nothing, so it adds no bytes to a digest.
 */
public final class c_2 implements Key {
  public static final c_2 b = new c_2();

  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
  }

  public String toString() {
    return "EmptySignature";
  }
}
