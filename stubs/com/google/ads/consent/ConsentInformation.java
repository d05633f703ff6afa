package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK (no consent service here): keeps the user's consent status in the
 * app's preferences, UNKNOWN until chosen, and answers an update request with it.
 */
public final class ConsentInformation {
  private final SharedPreferences preferences;

  private ConsentInformation(Context context) {
    preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
  }

  public static ConsentInformation getInstance(Context context) {
    return new ConsentInformation(context.getApplicationContext());
  }

  public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
  }

  public ConsentStatus getConsentStatus() {
    return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
  }

  public void setConsentStatus(ConsentStatus status) {
    preferences.edit().putString("status", status.name()).apply();
  }
}
