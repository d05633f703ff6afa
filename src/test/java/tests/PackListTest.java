package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import com.google.android.material.navigation.NavigationView;
import in.renrator.stickersapp.activities.AboutActivity;
import in.renrator.stickersapp.activities.FavoriteListActivity;
import in.renrator.stickersapp.activities.MainActivity;
import in.renrator.stickersapp.activities.PrivacyActivity;
import in.renrator.stickersapp.activities.StickerPackDetailsActivity;
import mobileads.AdView;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The pack list's rows, drawer and exit dialog, and the screens that the drawer opens. */
public class PackListTest extends Screens {
    @Test
    @Config(qualifiers = "w150dp")
    public void rowsShowPacksOpenDetailsAndTellWhatWhatsAppHas() throws Exception {
        whatsAppAnswers(1);
        MainActivity main = open(MainActivity.class, mainWith(packs()));
        until(() -> main.adapter.maxPreviews == 2 && main.adapter.packs.get(0).isWhitelisted);
        until(() -> main.stickerPackList.findViewHolderForAdapterPosition(0) != null);
        View row = main.stickerPackList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dance Moves\nGoGo Inc\nAdded to WhatsApp\n", texts(row));
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.sticker_pack_previews)).getChildCount());
        assertFalse(row.findViewById(R.id.add_button).isShown());
        row.performClick();
        Intent details = next();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(main.adapter.packs.get(0), details.getParcelableExtra("sticker_pack"));
    }

    @Test
    public void drawerOpensTheOtherScreens() throws Exception {
        MainActivity main = open(MainActivity.class, mainWith(packs()));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        View screen = main.getWindow().getDecorView();
        until(() -> drawn(screen) && main.drawerLayout.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        until(() -> drawn(screen) && !main.drawerLayout.isDrawerOpen(Gravity.START));
        NavigationView navigation = main.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_favorites, R.id.nav_about, R.id.nav_privacy};
        Class<?>[] screens = {FavoriteListActivity.class, AboutActivity.class, PrivacyActivity.class};
        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        assertTrue(navigation.getMenu().findItem(R.id.nav_home).isChecked());
    }

    @Test
    public void exitDialogShowsABannerAndOnlyYesLeaves() throws Exception {
        MainActivity main = open(MainActivity.class, mainWith(packs()));
        for (int button : new int[]{R.id.no_btn, R.id.close_btn, R.id.yes_btn}) {
            main.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup ad = dialog.findViewById(R.id.adContainerView);
            until(ad::isShown);
            assertTrue(ad.getChildAt(0) instanceof AdView);
            dialog.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(button == R.id.yes_btn, main.isFinishing());
        }
    }

    private static void goesBack(Activity screen) {
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutShowsItsTitleAndText() {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("About", about.getSupportActionBar().getTitle());
        assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(R.string.about_text)));
        goesBack(about);
    }

    @Test
    public void privacyRendersThePolicy() {
        PrivacyActivity privacy = open(PrivacyActivity.class, null);
        String policy = privacy.policyText.getText().toString();
        assertTrue(policy.startsWith("Privacy Policy") && policy.contains("Favourites") && !policy.contains("<"));
        goesBack(privacy);
    }
}
