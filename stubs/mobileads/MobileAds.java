package mobileads;

import android.content.Context;

import initialization.CompletionListener;

/** Stand-in for the ads SDK's initializer (no ad service here): reports completion at once. */
public final class MobileAds {
  public static void initialize(Context context, CompletionListener listener) {
    listener.onComplete();
  }
}
