package initialization;

/** Stand-in for the ads SDK (not served here): told when the SDK has started. */
public interface CompletionListener {
  void onComplete();
}
