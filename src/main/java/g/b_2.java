package g;

import android.view.Gravity;
import android.view.View;

import in.renrator.stickersapp.activities.MainActivity;

/** Mode 5: the toolbar's menu icon, opening the drawer, or closing it when open. */
public final class b_2 implements View.OnClickListener {
  public final MainActivity activity;

  public b_2(int mode, MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
      activity.drawerLayout.closeDrawers();
    } else {
      activity.drawerLayout.openDrawer(Gravity.START);
    }
  }
}
