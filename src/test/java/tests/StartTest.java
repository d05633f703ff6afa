package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import in.renrator.stickersapp.activities.EntryActivity;
import in.renrator.stickersapp.activities.MainActivity;
import in.renrator.stickersapp.activities.SplashActivity;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import model.StickerPack;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stickers.StickerContentProvider;
import util.StickerUriHelper;

/** The app's first path: splash, entry, main list. */
public class StartTest extends Screens {
    @Test
    public void splashFadesInThenOpensEntry() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        assertTrue(splash.logoView.getAnimation() instanceof AlphaAnimation);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(EntryActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void entryLoadsPacksThenMainListsThem() throws Exception {
        EntryActivity entry = open(EntryActivity.class, null);
        assertEquals(View.VISIBLE, entry.progressView.getVisibility());
        until(entry::isFinishing);
        Intent intent = next();
        ArrayList<StickerPack> packs = intent.getParcelableArrayListExtra("sticker_pack_list");
        StickerPack pack = packs.get(0);
        assertEquals("Dance Moves", pack.name);
        assertEquals(3, pack.stickers.size());
        assertTrue(!pack.animatedStickerPack && packs.get(1).animatedStickerPack);
        long size = 0;
        for (String file : new String[]{"tray.png", "01.webp", "02.webp", "03.webp"}) {
            size += entry.getAssets().openFd("1/" + file).getLength();
        }
        assertEquals(size, pack.totalSize);
        MainActivity main = open(MainActivity.class, intent);
        assertEquals(packs, main.adapter.packs);
    }

    @Test
    public void mainPutsAnAdSlotBeforeEverySecondPackAfterTwo() throws Exception {
        ArrayList<StickerPack> packs = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            packs.add(new StickerPack("p" + i, "Pack " + i, "GoGo Inc", "tray.png", false));
        }
        MainActivity main = open(MainActivity.class, mainWith(packs));
        ArrayList<StickerPack> items = main.adapter.packs;
        assertEquals(7, items.size());
        assertTrue(items.get(2) == null && items.get(5) == null && items.get(6) == packs.get(4));
        until(() -> main.stickerPackList.findViewHolderForAdapterPosition(2) != null);
        assertTrue(main.stickerPackList.findViewHolderForAdapterPosition(2).itemView instanceof mobileads.AdView);
    }

    public static class Contents extends StickerContentProvider {
        static String json;

        @Override
        protected InputStream openContents() {
            return new ByteArrayInputStream(json.getBytes());
        }
    }

    @Test
    public void entryTellsWhyPacksCannotLoad() throws Exception {
        String[] broken = {"{\"sticker_packs\": [", "{\"sticker_packs\": [{\"identifier\": \"1\", \"tray_image_file\": \"gone.png\"}]}"};
        for (String json : broken) {
            Contents.json = json;
            Robolectric.buildContentProvider(Contents.class).create(StickerUriHelper.AUTHORITY);
            EntryActivity entry = open(EntryActivity.class, null);
            TextView message = entry.findViewById(R.id.error_message);
            until(message::isShown);
            assertEquals(View.GONE, entry.progressView.getVisibility());
            assertFalse(entry.isFinishing());
            assertEquals(json == broken[1], message.getText().toString().contains("1/gone.png"));
        }
        assertNull(next());
    }
}
