package model;

/** One sticker of a pack: its image file in the pack's folder. */
public class Sticker {
  public final String imageFileName;

  public Sticker(String imageFileName) {
    this.imageFileName = imageFileName;
  }
}
