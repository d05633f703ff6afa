/*
 * Full-screen launch screen. onCreate hides the system bars with sticky immersive flags, fades in
 * the logo with a SplashAnimationListener attached, and schedules an OpenEntryRunnable built with
 * this activity, which is where control leaves this screen.
 */
package in.renrator.stickersapp.activities;

import common.OpenEntryRunnable;
import common.SplashAnimationListener;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    public View splashView;
    public ImageView logoView;
    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashView=findViewById(R.id.splash);
        logoView=findViewById(R.id.img_logo);
        // Sticky immersive mode with HIDE_NAVIGATION and FULLSCREEN lets a swipe show the bars
        // only briefly before they hide again. The LAYOUT flags lay the content out as if the bars
        // were absent, so it does not shift when they appear.
        splashView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animation.setAnimationListener(new SplashAnimationListener());
        logoView.startAnimation(animation);
        // OpenEntryRunnable runs 3000 ms (3 s) later on the looper of the thread running onCreate,
        // independent of the animation.
        new Handler().postDelayed(new OpenEntryRunnable(this), 3000);
    }
}
