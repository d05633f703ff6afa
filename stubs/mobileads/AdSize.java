package mobileads;

/** Stand-in for the ads SDK (not served here): a banner size in dp. */
public final class AdSize {
  public static final AdSize DEFAULT = new AdSize(320, 50);
  public static final AdSize INVALID = new AdSize(-1, -1);

  public final int width;
  public final int height;
  public boolean adaptive;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
