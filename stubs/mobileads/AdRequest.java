package mobileads;

import request.RequestBuilder;

/** Stand-in for the ads SDK (not served here): an ad request. */
public final class AdRequest {
  public AdRequest(RequestBuilder builder) {
  }
}
