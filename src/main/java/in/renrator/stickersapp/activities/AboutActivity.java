/*
 * Shows the about screen with a banner ad. onCreate inflates the layout, titles the action bar and
 * turns on its up arrow, then asks for a banner in adContainer; onPause destroys the banner and
 * onResume asks for it again, so each return to the screen gets a new one.
 */
package in.renrator.stickersapp.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        adContainer = findViewById(R.id.adContainerView);
        // Title setup is skipped when getSupportActionBar() returns null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.title_about));
        }
        AdManager.getInstance().loadBanner(this,adContainer);
    }

    @Override
    public final void onResume(){
        super.onResume();
        AdManager.getInstance().loadBanner(this,adContainer);
    }

    @Override
    public final void onPause(){
        super.onPause();
        AdManager.getInstance().destroyBanner();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
