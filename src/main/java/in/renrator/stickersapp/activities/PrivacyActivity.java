/*
 * Shows the privacy policy, read from an asset file and rendered as HTML in a TextView, with a
 * banner ad requested in onCreate and on every resume and destroyed on pause. Up navigation acts
 * like back.
 */
package in.renrator.stickersapp.activities;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

public class PrivacyActivity extends AppCompatActivity {
    public TextView policyText;
    public FrameLayout adContainer;
    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        policyText=findViewById(R.id.textview_privacy_policy);
        adContainer = findViewById(R.id.adContainerView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.title_privacy));
        }

        AdManager.getInstance().loadBanner(this,adContainer);
        String privacy;
        try {
            AssetManager am = this.getAssets();
            // The whole asset is read into one byte array sized by available() and decoded with
            // the platform default charset; Html.fromHtml then turns its markup into styled text.
            InputStream is = am.open("privarcypolicy.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            privacy = new String(buffer);
        }
        catch (IOException e)
        {
            // An IOException, such as from a missing asset, is rethrown unchecked, so onCreate
            // fails rather than showing an empty policy.
            throw new RuntimeException(e);
        }
        policyText.setText(Html.fromHtml(privacy));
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
