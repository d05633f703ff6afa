/*
 * Drives AdManager under Robolectric through banner sizing and hiding, the interstitial's
 * every-third-request rule and its reload, the consent dialog, and error printing and conversion.
 * It also covers the shared looper and checks three notification enum numbers. Loads and consent
 * answers arrive as main-looper posts, so each check waits with until before reading results.
 */
package tests;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tests.AppTest.*;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import app.ads.*;
import client.AdErrorInfo;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.encoders.proto.ProtoEnum;
import in.renrator.stickersapp.activities.AboutActivity;
import in.renrator.stickersapp.activities.EntryActivity;
import interstitial.InterstitialAd;
import mobileads.AdView;
import notification.types.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** AdManager's jobs through the ad and consent stand-ins, and the notification codes. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  /**
   * At Robolectric's default density of 1, AdView sizes its label as AdSize times density. So
   * 700x87 pixels means a 700 by 87 dp size on this 700dp-wide screen.
   */
  @Test
  @Config(qualifiers = "w700dp-h900dp")
  public void bannerShowsOnceLoadedAtTheAdaptiveSize() throws Exception {
    ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
    ViewGroup container = controller.get().adContainer;
    AdManager.getInstance().loadBanner(controller.get(), controller.get().adContainer);
    assertFalse(container.isShown());
    until(container::isShown);
    AdView banner = (AdView) container.getChildAt(0);
    ViewGroup.LayoutParams size = banner.getChildAt(0).getLayoutParams();
    assertEquals("700x87", size.width + "x" + size.height);
    // Pausing is expected to empty the banner.
    controller.pause();
    assertEquals(0, banner.getChildCount());
    // A failure report, even one with a null error, hides the container again.
    new BannerAdListener(AdManager.getInstance(), controller.get().adContainer, 0).onAdFailedToLoad(null);
    assertFalse(container.isShown());
  }

  @Test
  public void interstitialShowsOnEveryThirdRequest() throws Exception {
    // Cleared so MainActivity gets a fresh AdManager, not one that an earlier test used.
    AdManager.instance = null;
    var main = main(packs());
    AdManager ads = main.adManager;
    until(() -> ads.adObject instanceof InterstitialAd);
    Object loaded = ads.adObject;
    int[] finished = {0};
    AdCallback action = () -> finished[0]++;
    // The first two requests run the action and keep the ad. The third shows it, and show reports
    // shown and then dismissed at once, so right after it the action has run and the slot is
    // empty.
    ads.showInterstitial(main, action);
    ads.showInterstitial(main, action);
    assertTrue(finished[0] == 2 && ads.adObject == loaded);
    ads.showInterstitial(main, action);
    assertTrue(finished[0] == 3 && ads.adObject == null);
    until(() -> ads.adObject != loaded && ads.adObject != null);
    // With no ad and code 2 the action still runs, and a load follows.
    ads.adObject = null;
    ads.code = 2;
    ads.showInterstitial(main, action);
    assertEquals(4, finished[0]);
    until(() -> ads.adObject != null);
    ads.code = 1;
    // A failed load resets code to 0 and leaves no ad.
    new InterstitialLoadCallback(ads, new ClearAdListener(ads)).onFailedToLoad(null);
    assertTrue(ads.code == 0 && ads.adObject == null);
  }

  @Test
  public void consentFormShowsUntilAChoiceIsKept() {
    // Fresh preferences give UNKNOWN, so a form is made.
    EntryActivity entry = open(EntryActivity.class, null);
    assertNotNull(entry.consentForm);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // The negative button keeps non-personalised; idling runs what the click posted.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(entry).getConsentStatus());
    // Once a choice is kept, the next entry screen makes no form.
    assertNull(open(EntryActivity.class, null).consentForm);
  }

  @Test
  public void adErrorPrintsAsJsonAndConvertsOneLevelOfCause() throws Exception {
    // An error three levels deep, built with and without a cause.
    AdManager error = new AdManager(1, "outer", "d1", new AdManager(2, "inner", "d2", new AdManager(3, "deepest", "d3")));
    JSONObject cause = new JSONObject(error.toString()).getJSONObject("Cause");
    assertEquals("d2 deepest null", cause.getString("Domain") + " " + cause.getJSONObject("Cause").getString("Message")
        + " " + cause.getJSONObject("Cause").getString("Cause"));
    assertTrue(error.toString().startsWith("{\n  \"Code\": 1,"));
    AdErrorInfo info = error.toAdError();
    // toAdError keeps one level of cause and drops the next.
    assertTrue(info.code == 1 && "inner".equals(info.cause.message) && info.cause.cause == null);
  }

  @Test
  public void sharedLooperStartsOnceAndCountsItsUsers() {
    AdManager provider = new AdManager(2);
    Looper looper = provider.acquireLooper();
    // A second acquire returns the same looper, and code reads 2 afterwards.
    assertSame(looper, provider.acquireLooper());
    assertEquals("LooperProvider", looper.getThread().getName());
    assertEquals(2, provider.code);
    looper.quit();
  }

  @Test
  public void notificationCodesAreTheirOwn() {
    ProtoEnum[] constants = {DeviceOs.IOS, NotificationEventType.MESSAGE_OPEN, NotificationMessageType.DISPLAY_NOTIFICATION};
    assertEquals("2 2 3", constants[0].getNumber() + " " + constants[1].getNumber() + " " + constants[2].getNumber());
  }
}
