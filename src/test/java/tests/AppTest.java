/*
 * Runs the app's screens under Robolectric, from splash and pack loading through the lists,
 * drawer, exit dialog, details, adding, sharing and favourites, checking what each shows and which
 * screen opens next. The helpers at the top build screens through setup, read packs through the
 * app's content resolver and pop started intents. They wait by mixing real sleeps, which let
 * background loads finish, with main-looper time.
 */
package tests;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.*;
import android.view.animation.AlphaAnimation;
import android.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import common.LoadPacksTask;
import in.renrator.stickersapp.activities.*;
import java.io.*;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import mobileads.AdView;
import model.StickerPack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import stickers.StickerContentProvider;
import storage.FavoritesStore;
import util.StickerUriHelper;

/** The app's screens, each job run as the app's own classes join it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * setup runs create, start, postCreate, resume and visible, so the screen is laid out and shown
   * before any check.
   */
  static <T extends Activity> T open(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * Passes the packs under the extra key that EntryActivity uses when it opens this screen.
   */
  static MainActivity main(ArrayList<StickerPack> packs) {
    return open(MainActivity.class, new Intent().putParcelableArrayListExtra("sticker_pack_list", packs));
  }

  /**
   * Returns the controller so that a test can pause and resume the screen.
   */
  static ActivityController<StickerPackDetailsActivity> details(StickerPack pack) {
    return Robolectric.buildActivity(StickerPackDetailsActivity.class, new Intent().putExtra("sticker_pack", pack)).setup();
  }

  static ArrayList<StickerPack> packs() throws Exception {
    return LoadPacksTask.loadPacks(RuntimeEnvironment.getApplication().getContentResolver());
  }

  /**
   * Pops the oldest intent started since the last call, or null when there is none.
   */
  static Intent next() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** Runs the main looper, letting background tasks work, until the condition holds. */
  static void until(BooleanSupplier condition) throws InterruptedException {
    // At most 300 rounds. Each sleeps 5 ms so background threads can work, then moves the main
    // looper 20 ms on: up to 1.5 s of sleep and 6 s of looper time.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      Thread.sleep(5);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    // Checked once more so that a condition that never held fails here.
    assertTrue(condition.getAsBoolean());
  }

  /** Draws the view as a screen does, which moves animations on. */
  static boolean drawn(View view) {
    // createBitmap throws on a zero width or height, so the view must already be laid out.
    view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    return true;
  }

  /** The texts that a view shows, one a line. */
  public static String texts(View view) {
    // isShown needs every ancestor visible too, so hidden branches add nothing. Texts come depth
    // first, in child order.
    String text = view.isShown() && view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
    for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      text += texts(((ViewGroup) view).getChildAt(i));
    }
    return text;
  }

  static View row(RecyclerView list, int position) throws InterruptedException {
    // Rows are bound on a later layout pass, so the holder may not exist yet.
    until(() -> list.findViewHolderForAdapterPosition(position) != null);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static Menu menu(Activity screen) {
    // AppCompat's window action bar is a Toolbar under this id, and it holds the screen's options
    // items.
    return ((Toolbar) screen.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
  }

  /** The host's part: a stand-in WhatsApp that answers whether a pack is added (1) or not (0). */
  static void whatsAppAnswers(int added) {
    // Registered at the first whitelist-check authority. Every query answers one row whose single
    // result column holds the given value.
    ShadowContentResolver.registerProviderInternal(LoadPacksTask.WHITELIST_CHECKS[0], new StickerContentProvider() {
      @Override
      public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        cursor.addRow(new Object[]{added});
        return cursor;
      }
    });
  }

  @Test
  public void splashFadesInThenOpensEntry() {
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
    assertTrue(splash.get().logoView.getAnimation() instanceof AlphaAnimation);
    splash.start().resume().visible();
    // Three seconds of looper time are expected to cover the splash wait.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(EntryActivity.class.getName(), next().getComponent().getClassName());
    assertTrue(splash.get().isFinishing());
  }

  @Test
  public void entryLoadsPacksThenMainListsThem() throws Exception {
    EntryActivity entry = open(EntryActivity.class, null);
    assertTrue(entry.progressView.isShown());
    until(entry::isFinishing);
    Intent intent = next();
    ArrayList<StickerPack> packs = intent.getParcelableArrayListExtra("sticker_pack_list");
    StickerPack pack = packs.get(0);
    // The first pack has three stickers and is static; the second is animated.
    assertTrue(pack.name.equals("Dance Moves") && pack.stickers.size() == 3 && !pack.animatedStickerPack);
    assertTrue(packs.get(1).animatedStickerPack);
    // totalSize must be the summed byte counts of the tray image and the three stickers in the
    // pack's asset folder 1.
    long size = 0;
    for (String file : new String[]{"tray.png", "01.webp", "02.webp", "03.webp"}) {
      size += entry.getAssets().open("1/" + file).available();
    }
    assertEquals(size, pack.totalSize);
    // With only two packs no banner slot is added, so the adapter's list equals the intent's.
    assertEquals(packs, open(MainActivity.class, intent).adapter.packs);
  }

  /**
   * Serves whatever json holds as the provider's contents, so a test can feed it broken input.
   */
  public static class Contents extends StickerContentProvider {
    static String json;

    @Override
    protected InputStream openContents() {
      return new ByteArrayInputStream(json.getBytes());
    }
  }

  @Test
  public void entryTellsWhyPacksCannotLoad() throws Exception {
    // A truncated document, then a pack whose tray file is absent.
    String[] broken = {"{\"sticker_packs\": [", "{\"sticker_packs\": [{\"identifier\": 1, \"tray_image_file\": \"gone.png\"}]}"};
    for (String json : broken) {
      Contents.json = json;
      // Creating the provider at the app's authority makes the entry screen below read from it.
      Robolectric.buildContentProvider(Contents.class).create(StickerUriHelper.AUTHORITY);
      EntryActivity entry = open(EntryActivity.class, null);
      TextView message = entry.findViewById(R.id.error_message);
      until(message::isShown);
      assertFalse(entry.progressView.isShown() || entry.isFinishing());
      // Only the missing-file case names the path, joined from identifier 1 and the file name.
      assertEquals(json == broken[1], message.getText().toString().contains("1/gone.png"));
    }
  }

  /**
   * A 200dp-wide screen is expected to fit three previews a row.
   */
  @Test
  @Config(qualifiers = "w200dp-h900dp")
  public void rowsShowPacksAndBannerSlotsOpenDetailsAndTellWhatWhatsAppHas() throws Exception {
    whatsAppAnswers(1);
    ArrayList<StickerPack> packs = packs();
    packs.addAll(packs());
    packs.add(packs().get(0));
    MainActivity main = main(packs);
    ArrayList<StickerPack> items = main.adapter.packs;
    // Banner slots are null entries: five packs read pack, pack, slot, pack, pack, slot, pack.
    assertTrue(items.size() == 7 && items.indexOf(null) == 2 && items.lastIndexOf(null) == 5);
    // Waits for the preview count and for the whitelist answer from the provider registered above.
    until(() -> main.adapter.maxPreviews == 3 && items.get(0).isWhitelisted);
    View row = row(main.stickerPackList, 0);
    assertTrue(row(main.stickerPackList, 2) instanceof AdView);
    // Name, publisher, then the added status that the whitelist answer of 1 brings.
    assertEquals("Dance Moves\nGoGo Inc\nAdded to WhatsApp\n", texts(row));
    assertEquals(3, ((ViewGroup) row.findViewById(R.id.sticker_pack_previews)).getChildCount());
    row.performClick();
    assertEquals(items.get(0), next().getParcelableExtra("sticker_pack"));
  }

  @Test
  public void drawerOpensTheOtherScreens() throws Exception {
    MainActivity main = main(packs());
    ((Toolbar) main.findViewById(R.id.toolbar)).getTouchables().get(0).performClick();
    // The click above hit the toolbar's first touchable, its navigation button. Drawing the screen
    // moves the drawer's slide animation on.
    View screen = main.getWindow().getDecorView();
    until(() -> drawn(screen) && main.drawerLayout.isDrawerOpen(Gravity.START));
    main.onBackPressed();
    until(() -> drawn(screen) && !main.drawerLayout.isDrawerOpen(Gravity.START));
    Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    int[] items = {R.id.nav_favorites, R.id.nav_about, R.id.nav_privacy};
    Class<?>[] screens = {FavoriteListActivity.class, AboutActivity.class, PrivacyActivity.class};
    for (int i = 0; i < items.length; i++) {
      drawer.performIdentifierAction(items[i], 0);
      assertEquals(screens[i].getName(), next().getComponent().getClassName());
    }
    // Each item opens its screen while Home stays checked.
    assertTrue(drawer.findItem(R.id.nav_home).isChecked());
  }

  @Test
  public void exitDialogShowsABannerAndOnlyYesLeaves() throws Exception {
    MainActivity main = main(packs());
    // Yes comes last because it finishes the screen.
    for (int button : new int[]{R.id.no_btn, R.id.close_btn, R.id.yes_btn}) {
      main.onBackPressed();
      Dialog dialog = ShadowDialog.getLatestDialog();
      ViewGroup ad = dialog.findViewById(R.id.adContainerView);
      // The dialog's banner loads by a post, so wait for it to show.
      until(ad::isShown);
      assertTrue(ad.getChildAt(0) instanceof AdView);
      dialog.findViewById(button).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(dialog.isShowing());
      assertEquals(button == R.id.yes_btn, main.isFinishing());
    }
  }

  @Test
  public void aboutAndPrivacyShowTheirTextsAndGoBack() {
    AboutActivity about = open(AboutActivity.class, null);
    PrivacyActivity privacy = open(PrivacyActivity.class, null);
    assertEquals("About", about.getSupportActionBar().getTitle());
    assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(R.string.about_text)));
    String policy = privacy.policyText.getText().toString();
    // The policy is expected as rendered text, with no markup left.
    assertTrue(policy.startsWith("Privacy Policy") && policy.contains("Favourites") && !policy.contains("<"));
    for (Activity screen : new Activity[]{about, privacy}) {
      shadowOf(screen).clickMenuItem(android.R.id.home);
      assertTrue(screen.isFinishing());
    }
  }

  @Test
  public void detailsShowThePackAndItsStickers() throws Exception {
    // The first pack is static, so its animation indicator stays hidden.
    assertFalse(details(packs().get(0)).get().findViewById(R.id.sticker_pack_animation_indicator).isShown());
    StickerPack pack = packs().get(1);
    // Nine copies of the first sticker take the second pack from three stickers to twelve.
    for (int i = 0; i < 9; i++) {
      pack.stickers.add(pack.stickers.get(0));
    }
    StickerPackDetailsActivity details = details(pack).get();
    // Formatted the way the screen formats it, so the check holds in any locale.
    String size = Formatter.formatShortFileSize(details, pack.totalSize);
    assertEquals("Party Emoji\n12 Stickers | " + size + "\nAnimated\n", texts((View) details.findViewById(R.id.pack_name).getParent()));
    SimpleDraweeView tray = details.findViewById(R.id.tray_image);
    // Fresco loads the tray in the background; the grid is expected to settle on three columns.
    until(() -> tray.getHierarchy().hasImage() && details.gridLayoutManager.getSpanCount() == 3);
    assertFalse(details.divider.isShown());
    details.stickerList.scrollBy(0, 50);
    assertTrue(details.divider.isShown());
    row(details.stickerList, 5).performClick();
    assertTrue(details.findViewById(R.id.sticker_details_expanded_sticker).isShown());
  }

  @Test
  public void addOffersThePackToWhatsAppAndShowsItsAnswers() throws Exception {
    ActivityController<StickerPackDetailsActivity> controller = details(packs().get(0));
    StickerPackDetailsActivity details = controller.get();
    // With activity checks on, starting an intent that nothing handles throws
    // ActivityNotFoundException, as on a device without WhatsApp.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    details.addButton.performClick();
    assertEquals("WhatsApp is not installed.", ShadowToast.getTextOfLatestToast());
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    details.addButton.performClick();
    Intent add = shadowOf(details).getNextStartedActivityForResult().intent;
    // The intent carries the action, the identifier, the app's provider authority and the pack's
    // name.
    assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK 1 " + StickerUriHelper.AUTHORITY + " Dance Moves",
        add.getAction() + " " + add.getStringExtra("sticker_pack_id") + " "
        + add.getStringExtra("sticker_pack_authority") + " " + add.getStringExtra("sticker_pack_name"));
    MainActivity main = main(packs());
    row(main.stickerPackList, 0).findViewById(R.id.add_button).performClick();
    Intent fromList = shadowOf(main).getNextStartedActivityForResult().intent;
    // A cancelled result carrying validation_error shows that text as a toast.
    shadowOf(main).receiveResult(fromList, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "Tray too big"));
    assertEquals("Tray too big", ShadowToast.getTextOfLatestToast());
    whatsAppAnswers(1);
    // Each resume asks the provider again, so the screen follows the latest answer.
    controller.pause().resume();
    until(() -> details.alreadyAddedText.isShown() && !details.addButton.isShown());
    whatsAppAnswers(0);
    controller.pause().resume();
    until(() -> details.addButton.isShown() && !details.alreadyAddedText.isShown());
  }

  @Test
  public void shareOpensAChooserNamingThePack() throws Exception {
    StickerPackDetailsActivity details = details(packs().get(0)).get();
    menu(details).performIdentifierAction(R.id.action_share, 0);
    Intent chooser = next();
    String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The text names the pack and links to the app's store page by package name.
    assertTrue(text.contains("Dance Moves") && text.contains("details?id=" + details.getPackageName()));
  }

  @Test
  public void favouriteIsKeptShownAndListed() throws Exception {
    StickerPack pack = packs().get(0);
    // Nothing is stored yet, so the empty view shows.
    ActivityController<FavoriteListActivity> favourites = Robolectric.buildActivity(FavoriteListActivity.class).setup();
    assertTrue(favourites.get().emptyView.isShown());
    StickerPackDetailsActivity details = details(pack).get();
    // Drawables from one resource share a constant state, so identity shows which icon is set.
    Object filled = details.getDrawable(R.drawable.ic_favorite_filled).getConstantState();
    menu(details).performIdentifierAction(R.id.action_fav, 0);
    assertSame(filled, menu(details).findItem(R.id.action_fav).getIcon().getConstantState());
    // A new details screen reads the kept favourite and starts with the filled icon.
    assertSame(filled, menu(details(pack).get()).findItem(R.id.action_fav).getIcon().getConstantState());
    favourites.pause().resume();
    assertFalse(favourites.get().emptyView.isShown());
    assertEquals(pack, favourites.get().adapter.packs.get(0));
    menu(details).performIdentifierAction(R.id.action_fav, 0);
    assertNotSame(filled, menu(details).findItem(R.id.action_fav).getIcon().getConstantState());
    // Unfavouriting writes the emptied list back, so the store holds an empty list, not null.
    assertTrue(new FavoritesStore().getFavorites(details).isEmpty());
  }
}
