/*
 * Startup screen that hides its action bar, asks the consent library for an update through a
 * ConsentUpdateListener bound to this activity, and starts a LoadPacksTask given this activity and
 * no pack arguments. The task is cancelled if the activity is destroyed while it is still live.
 */
package in.renrator.stickersapp.activities;

import android.os.Bundle;
import android.view.View;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import common.BaseActivity;
import common.ConsentUpdateListener;
import common.LoadPacksTask;

/**
 * Entry activity to start loading sticker packs
 */
public class EntryActivity extends BaseActivity {
    // present the progress bar view while loading the sticker packs.
    public View progressView;

    public LoadPacksTask loadTask;
    public ConsentForm consentForm;
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        // Zero for both the enter and exit animation makes the switch into this screen instant.
        overridePendingTransition(0, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));
        progressView = findViewById(R.id.entry_activity_progress);
        loadTask = new LoadPacksTask(this);
        loadTask.execute();
    }

    /**
     * Cancel the loading task when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before loadTask was assigned, and
        // isCancelled() skips a task that is already cancelled.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }
}
