package client;

/** Stand-in for the ads SDK (not served here): an ad error with one optional cause. */
public class AdErrorInfo {
  public final int code;
  public final String message;
  public final String domain;
  public final AdErrorInfo cause;

  public AdErrorInfo(int code, String message, String domain, AdErrorInfo cause, Object responseInfo) {
    this.code = code;
    this.message = message;
    this.domain = domain;
    this.cause = cause;
  }
}
