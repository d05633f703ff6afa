package com.google.android.gms.internal.ads;

import android.os.Looper;

import handler.LooperHandler;

/** Stand-in for the ads SDK (not served here): its shared main-thread handler. */
public final class qr {
  public static final LooperHandler b = new LooperHandler(Looper.getMainLooper());
}
