/*
 * Moves from the splash to the entry screen: it starts EntryActivity and then finishes the splash,
 * so Back does not return to it.
 */
package common;

import android.content.Intent;

import in.renrator.stickersapp.activities.EntryActivity;
import in.renrator.stickersapp.activities.SplashActivity;

/** After the splash, opens EntryActivity and closes the splash. */
public final class OpenEntryRunnable implements Runnable {
  public final SplashActivity activity;

  public OpenEntryRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.startActivity(new Intent(activity, EntryActivity.class));
    activity.finish();
  }
}
