package com.google.ads.consent;

/** Stand-in for the consent SDK (not served here): the user's choice of ads. */
public enum ConsentStatus {
  UNKNOWN, PERSONALIZED, NON_PERSONALIZED
}
