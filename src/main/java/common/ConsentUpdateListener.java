/*
 * Reacts to the consent SDK's status update for the entry screen. Only an UNKNOWN status builds a
 * consent form, stores it on the activity and shows it; any other status does nothing.
 */
package common;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import in.renrator.stickersapp.activities.EntryActivity;

/** EntryActivity's consent-update listener: shows the consent form while no choice is stored. */
public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
  public final EntryActivity entry;

  public ConsentUpdateListener(EntryActivity entry) {
    this.entry = entry;
  }

  @Override
  public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
    if (consentStatus == ConsentStatus.UNKNOWN) {
      entry.consentForm = new ConsentForm(entry);
      entry.consentForm.show();
    }
  }
}
