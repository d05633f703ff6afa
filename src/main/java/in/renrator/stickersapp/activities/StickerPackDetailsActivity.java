/*
 * Detail screen for one sticker pack, passed in the intent under "sticker_pack". onCreate fills
 * the header with the name, sticker count and size, tray image and animated marker. It also checks
 * whether the pack is a favorite and sets up the sticker grid with a StickerImageAdapter plus
 * layout and scroll listeners. onCreateOptionsMenu uses that favorite flag to pick the favorite
 * icon. Share and favorite both go through AdManager.showInterstitial, with an action object that
 * holds the work. onResume starts a LoadPacksTask for this pack and requests a banner; onPause
 * cancels the task and destroys the banner.
 */
package in.renrator.stickersapp.activities;

import storage.FavoritesStore;

import common.AddPackClickListener;
import common.DividerScrollListener;
import common.FavoriteToggleAction;
import common.LoadPacksTask;
import common.SharePackAction;
import common.StickerGridLayoutListener;
import common.StickerPackBaseActivity;

import android.os.Bundle;
import android.text.Html;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stickers.StickerImageAdapter;

import model.StickerPack;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.ads.AdManager;

import util.StickerUriHelper;

import java.util.ArrayList;

/**
 * The detailed Activity of a specific sticker pack
 */
public class StickerPackDetailsActivity extends StickerPackBaseActivity {

  public RecyclerView stickerList;
  public GridLayoutManager gridLayoutManager;
  public StickerImageAdapter stickerAdapter;
  public int stickerIndex;

  // Add to WhatsApp button
  public View addButton;
  public View alreadyAddedText;
  public StickerPack stickerPack;
  public View divider;
  public LoadPacksTask loadTask;
  public boolean favorite;
  public FavoritesStore favoritesStore;
  public FrameLayout adContainer;
  public AdManager adManager;

  @Override
  public final void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sticker_pack_details);
    adContainer = findViewById(R.id.adContainerView);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(getResources().getString(R.string.title_sticker_details));
    }

    favoritesStore = new FavoritesStore();
    adManager=AdManager.getInstance();
    // The extra is required: without it stickerPack is null and the access to its name below
    // throws.
    stickerPack = getIntent().getParcelableExtra("sticker_pack");

    TextView packName = findViewById(R.id.pack_name);
    TextView stickerSize = findViewById(R.id.sticker_size);
    ImageView trayImage = findViewById(R.id.tray_image);
    TextView readyToUse=findViewById(R.id.ready_to_use);
    SimpleDraweeView expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);
    ArrayList favorites = favoritesStore.getFavorites(this);
    // Membership uses the list's contains, so it depends on how StickerPack defines equality; a
    // null favorites list counts as not favorite. The flag is set only here, in onCreate.
    if (favorites != null && favorites.contains(stickerPack)){
      favorite = true;
    }
    else
      favorite = false;
    addButton = findViewById(R.id.add_to_whatsapp_button);
    alreadyAddedText = findViewById(R.id.already_added_text);
    gridLayoutManager = new GridLayoutManager(this, 1);
    stickerList = findViewById(R.id.sticker_list);
    stickerList.setLayoutManager(gridLayoutManager);
    // layoutListener and scrollListener are field initializers, which run when the instance is
    // constructed, so both are non-null here even though they are declared at the end of the
    // class.
    stickerList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    stickerList.addOnScrollListener(scrollListener);
    divider = findViewById(R.id.divider);
    // stickerAdapter is null on every fresh onCreate, so the adapter is built and attached here,
    // using pixel sizes read from dimension resources.
    if (stickerAdapter == null) {
      stickerAdapter = new StickerImageAdapter(
              getLayoutInflater(),
              getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
              getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
              stickerPack,
              expandedStickerView
      );
      stickerList.setAdapter(stickerAdapter);
    }
    packName.setText(stickerPack.name);
    // For a pack of 30 stickers this reads "30 Stickers | " followed by totalSize formatted as a
    // short file size by Formatter.
    stickerSize.setText(stickerPack.stickers.size() + " Stickers" + " | " + Formatter.formatShortFileSize(this, stickerPack.totalSize));
    readyToUse.setText(Html.fromHtml(String.valueOf(getText(R.string.ready_to_use))));
    trayImage.setImageURI(StickerUriHelper.buildStickerUri(stickerPack.identifier, stickerPack.trayImageFile));
    addButton.setOnClickListener(new AddPackClickListener(this));
    findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);

  }

  @Override
  public final void onResume() {
    super.onResume();
    loadTask = new LoadPacksTask(this);
    loadTask.execute(stickerPack);
    adManager.loadBanner(this,adContainer);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.toolbar, menu);
    if (favorite) {
      // getItem(1) is the second item inflated from R.menu.toolbar, so the icon lands on the
      // favorite action only if that item comes second.
      menu.getItem(1).setIcon(R.drawable.ic_favorite_filled);
    } else {
      menu.getItem(1).setIcon(R.drawable.ic_favorite_border);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final boolean onOptionsItemSelected( MenuItem item) {
    boolean result;
    // Both actions need a pack, and without one the item falls through to the superclass. True is
    // returned at once, whatever showInterstitial later does with the action.
    if (item.getItemId() == R.id.action_share && stickerPack != null) {
      adManager.showInterstitial(this,new SharePackAction(this));
      result = true;
    }
    else if (item.getItemId() == R.id.action_fav && stickerPack != null) {
      adManager.showInterstitial(this,new FavoriteToggleAction(this, item));
      result = true;
    }
    else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  public final void onPause() {
    super.onPause();
    // onResume makes a new task each time, so each pause cancels the task started by the most
    // recent resume.
    if (loadTask != null && !loadTask.isCancelled()) {
      loadTask.cancel(true);
    }
    adManager.destroyBanner();
  }

  public final StickerGridLayoutListener layoutListener = new StickerGridLayoutListener(this);

  public final DividerScrollListener scrollListener = new DividerScrollListener(this);


}
