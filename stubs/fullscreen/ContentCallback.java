package fullscreen;

/** Stand-in for the ads SDK (not served here): what a full-screen ad reports while it shows. */
public abstract class ContentCallback {
  public void onShown() {
  }

  public void onDismissed() {
  }

  public void onFailedToShow() {
  }
}
