package c.d.a.r;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The app-version signature key of each package name, made once per process.
 */
public final class b {
  public static final ConcurrentMap<String, Key> a = new ConcurrentHashMap<>();
}
