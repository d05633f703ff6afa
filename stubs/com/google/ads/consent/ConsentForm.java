package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the consent SDK's form (no consent service here): a plain choice of personalised
 * or non-personalised ads, kept through ConsentInformation.
 */
public final class ConsentForm {
  private final Context context;

  public ConsentForm(Context context) {
    this.context = context;
  }

  public void show() {
    ConsentInformation information = ConsentInformation.getInstance(context);
    new AlertDialog.Builder(context)
        .setMessage("Show ads personalised to you?")
        .setCancelable(false)
        .setPositiveButton("Personalised", (dialog, which) -> information.setConsentStatus(ConsentStatus.PERSONALIZED))
        .setNegativeButton("Non-personalised", (dialog, which) -> information.setConsentStatus(ConsentStatus.NON_PERSONALIZED))
        .show();
  }
}
