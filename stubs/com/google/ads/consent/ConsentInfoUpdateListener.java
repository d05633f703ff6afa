package com.google.ads.consent;

/** Stand-in for the consent SDK (not served here): told the consent status after a request. */
public interface ConsentInfoUpdateListener {
  void onConsentInfoUpdated(ConsentStatus consentStatus);
}
