package c.d.a.q.j;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * Generic over the resource type R, which b receives as non-null with an optional transition.
 */
public interface h_2<R> extends LifecycleListener {
  void a(@NonNull SizeReadyCallback cb);

  void b(@NonNull R resource, @Nullable Transition<? super R> transition);

  void c(@Nullable Drawable drawable);

  void e(@Nullable Drawable drawable);

  @Nullable
  Request f();

  void g(@Nullable Drawable drawable);

  void h(@NonNull SizeReadyCallback cb);

  void i(@Nullable Request request);
}
