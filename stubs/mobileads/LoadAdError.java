package mobileads;

import client.AdErrorInfo;

/** Stand-in for the ads SDK (not served here): why an ad did not load. */
public final class LoadAdError extends AdErrorInfo {
  public LoadAdError(int code, String message) {
    super(code, message, "mobileads", null, null);
  }
}
