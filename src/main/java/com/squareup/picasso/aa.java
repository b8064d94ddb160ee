/*
 * Handles requests whose URI scheme is http or https. It passes the URI and request.c to d.a, then
 * wraps the response as a bitmap or stream result. The result is marked DISK when response.c is
 * true and NETWORK otherwise. Null responses and null streams yield null.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * ClassName aa
 * ak子类之处理网路请求并处理结果的
 */
class aa extends ak {
  private static final String b = "http"; 
  private static final String c = "https";
  

  private final r d;
  private final am e;
  
  public aa(r downloader, am stats) {
    this.d = downloader;
    this.e = stats;
  }

  @Override public boolean a(ah data) {
    String scheme = data.d_3.getScheme();
    // A null scheme fails both equals checks, so the method returns false.
    return (b.equals(scheme) || c.equals(scheme));
  }

  @Override public ak.a_2 a(ah request, int networkPolicy) throws IOException {
    r.a_2 response = d.a(request.d_3, request.c);
    if (response == null) {
      return null;
    }

    Picasso.c_2 loadedFrom = response.c ? Picasso.c_2.DISK : Picasso.c_2.NETWORK;

    Bitmap bitmap = response.b();
    // A ready bitmap takes precedence; the stream is read only when no bitmap is present.
    if (bitmap != null) {
      return new ak.a_2(bitmap, loadedFrom);
    }

    InputStream is = response.a();
    if (is == null) {
      return null;
    }
    // A disk response with zero content length is rejected.
    if (loadedFrom == Picasso.c_2.DISK && response.c() == 0) {
      at.a(is);
      throw new a_2("Received response with 0 content-length header.");
    }
    // Only network responses with a positive length are passed to e.a; lengths of zero or below
    // are skipped.
    if (loadedFrom == Picasso.c_2.NETWORK && response.c() > 0) {
      e.a(response.c());
    }
    return new ak.a_2(is, loadedFrom);
  }

  @Override boolean a(boolean wifiConnected,
      NetworkInfo networkInfo) {
    // A null NetworkInfo is treated as usable.
    return (networkInfo == null || networkInfo.isConnected());
  }

  @Override boolean b() {
    return true;
  }

  @Override
  int a() {
    return a;
  }

  static final int a = 2;
  
  static class a_2 extends IOException {
    public a_2(String message) {
      super(message);
    }
  }
}
