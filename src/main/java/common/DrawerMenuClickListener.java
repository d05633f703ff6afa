package common;

import android.view.Gravity;
import android.view.View;

import in.renrator.stickersapp.activities.MainActivity;

/** The toolbar's menu icon, opening the drawer, or closing it when open. */
public final class DrawerMenuClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public DrawerMenuClickListener(MainActivity activity) {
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
