package c.d.a.q.j;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.d.a.n.m_2;

/**
 * Generic over the resource type R, which b receives as non-null with an optional transition.
 */
public interface h_2<R> extends m_2 {
  void a(@NonNull g_2 cb);

  void b(@NonNull R resource, @Nullable c.d.a.q.k.b<? super R> transition);

  void c(@Nullable Drawable drawable);

  void e(@Nullable Drawable drawable);

  @Nullable
  c.d.a.q.c_2 f();

  void g(@Nullable Drawable drawable);

  void h(@NonNull g_2 cb);

  void i(@Nullable c.d.a.q.c_2 request);
}
