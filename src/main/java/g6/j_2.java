package g6;

/** An enum constant with its own numeric code. */
public interface j_2 {
  int a();
}
