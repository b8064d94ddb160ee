/*
 * Abstract base for one image load. It holds the request, the memory and network policies, an
 * error resource or drawable, a tag, a key and a no-fade flag, and keeps the target only weakly.
 * Subclasses supply both abstract a methods. a_3 wraps the target, keeps a back-pointer to its
 * action, and is registered with the ReferenceQueue picasso.j, which receives it once the target
 * is collected.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * ClassName a_2
 */
abstract class a_2<T> {
  final Picasso a;
  final ah b;
  final WeakReference<T> c;
  final boolean d;
  final int e;
  final int f;
  final int g;
  final Drawable h;
  final String i;
  final Object j;

  boolean l;
  boolean k;

  a_2(Picasso picasso, T target, ah request, int memoryPolicy, int networkPolicy,
                int errorResId, Drawable errorDrawable, String tag, Object key, boolean noFade) {
    this.a = picasso;
    this.b = request;
    this.c =
        target == null ? null : new a_3<>(this, target, picasso.j);
    this.e = memoryPolicy;
    this.f = networkPolicy;
    this.g = errorResId;
    this.d = noFade;
    this.h = errorDrawable;
    this.i = tag;
    // 未指定 key 时以自身作为 key
    this.j = key != null ? key : this;
  }

  abstract void a(Bitmap result, Picasso.c_2 from);

  abstract void a();

  void b() {
    this.l = true;
  }

  ah c() {
    return b;
  }

  T d() {
    return c == null ? null : c.get();
  }

  String e() {
    return i;
  }

  boolean f() {
    return l;
  }

  boolean g() {
    return k;
  }

  int h() {
    return e;
  }

  int i() {
    return f;
  }

  Picasso j() {
    return a;
  }

  Picasso.d k() {
    return b.r;
  }

  Object l() {
    return j;
  }

  static class a_3<M> extends WeakReference<M> {
    final a_2 a;

    public a_3(a_2 action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.a = action;
    }
  }
}
