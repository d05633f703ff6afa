package fullscreen;

/** Stand-in for the ads SDK (not served here): what a full-screen ad reports while it shows. */
public abstract class ContentCallback {
  /** The kind is the caller's own tag; the stand-in keeps no use for it. */
  public ContentCallback(int kind) {
  }

  public void onShown() {
  }

  public void onDismissed() {
  }

  public void onFailedToShow() {
  }
}
