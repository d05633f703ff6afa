package request;

/** Stand-in for the ads SDK (not served here): builds an ad request; the stand-in asks for nothing. */
public final class RequestBuilder {
}
