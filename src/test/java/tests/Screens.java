package tests;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AdManager;
import common.LoadPacksTask;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import model.StickerPack;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import stickers.StickerContentProvider;

/** What the tests share: the app's packs, waiting for its tasks and reading its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    @Before
    public void newAdManager() {
        AdManager.instance = null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent mainWith(ArrayList<StickerPack> packs) {
        return new Intent().putParcelableArrayListExtra("sticker_pack_list", packs);
    }

    static ArrayList<StickerPack> packs() throws Exception {
        return LoadPacksTask.loadPacks(RuntimeEnvironment.getApplication().getContentResolver());
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, letting background tasks work, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Draws the view as a screen would, which moves its animations on; always true. */
    static boolean drawn(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The texts that a view shows, one a line. */
    static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        String text = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += texts(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    /** A stand-in WhatsApp, the host's part: answers whether a pack is added (1) or not (0). */
    static void whatsAppAnswers(int added) {
        ShadowContentResolver.registerProviderInternal(LoadPacksTask.WHITELIST_CHECKS[0], new StickerContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
                cursor.addRow(new Object[]{added});
                return cursor;
            }
        });
    }
}
