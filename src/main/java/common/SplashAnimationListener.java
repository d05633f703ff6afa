package common;

import android.view.animation.Animation;

/**
 * Listens to the splash logo's fade-in; the splash times the next screen itself, so the fade-in
 * asks for nothing more.
 */
public final class SplashAnimationListener implements Animation.AnimationListener {
  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}
