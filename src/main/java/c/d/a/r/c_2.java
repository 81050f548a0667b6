package c.d.a.r;

import androidx.annotation.NonNull;

import c.d.a.m.m_2;

import java.security.MessageDigest;

/**
 * Shared singleton whose b writes nothing, so it adds no bytes to a digest.
 */
public final class c_2 implements m_2 {
  public static final c_2 b = new c_2();

  public void b(@NonNull MessageDigest messageDigest) {
  }

  public String toString() {
    return "EmptySignature";
  }
}
