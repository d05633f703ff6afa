package b7;

import android.content.Intent;

import in.renrator.stickersapp.activities.EntryActivity;
import in.renrator.stickersapp.activities.SplashActivity;

/** Mode 3: after the splash, opens EntryActivity and closes the splash. */
public final class z_2 implements Runnable {
  public final SplashActivity activity;

  public z_2(int mode, SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.startActivity(new Intent(activity, EntryActivity.class));
    activity.finish();
  }
}
