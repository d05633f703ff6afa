/*
 * Home screen that shows the sticker packs from its launching intent in a vertical list, with a
 * navigation drawer and ads. onCreate reads the packs, builds a display list with null slots mixed
 * in, and wires up the toolbar, drawer and list. onResume starts a LoadPacksTask over the original
 * packs and requests a banner; onPause cancels that task and destroys the banner. Back closes an
 * open drawer first and otherwise opens an exit dialog with its own banner. The AdManager
 * singleton is shared with other screens, and this activity writes its cause and adObject fields.
 */
package in.renrator.stickersapp.activities;

import common.AddPackResultCallback;
import common.DialogButtonListener;
import common.DrawerMenuClickListener;
import common.ExitConfirmListener;
import common.ExitDialogDismissListener;
import common.LoadPacksTask;
import common.PackListLayoutListener;
import common.StickerPackBaseActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stickers.StickerPacksAdapter;


import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import com.google.android.material.navigation.NavigationView;

import app.ads.AdManager;
import app.ads.BannerAdListener;

import java.util.ArrayList;

import model.StickerPack;

import mobileads.AdRequest;
import mobileads.AdSize;
import mobileads.AdView;

import request.RequestBuilder;

/**
 * Main activity showing the list of sticker packs.
 */
public class MainActivity extends StickerPackBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

  public LinearLayoutManager layoutManager;
  public RecyclerView stickerPackList;
  public StickerPacksAdapter adapter;
  public LoadPacksTask loadTask;
  public ArrayList stickerPacks;
  public DrawerLayout drawerLayout;
  public FrameLayout adContainer;
  public AdManager adManager;

  public MainActivity() {
    new AddPackResultCallback(this);
  }

  @Override
  public final void onBackPressed() {
    // An open drawer takes the back press, so the exit dialog appears only once the drawer is
    // shut.
    if (drawerLayout.isDrawerOpen(Gravity.START)){
      drawerLayout.closeDrawers();
    }
    else
    {      Dialog dialog = new Dialog(this);
      dialog.setContentView(R.layout.exit_dialog);
      ImageView closeButton=dialog.findViewById(R.id.close_btn);
      Button noButton = dialog.findViewById(R.id.no_btn);
      Button yesButton = dialog.findViewById(R.id.yes_btn);
      // This local belongs to the dialog's layout and shadows the activity's adContainer field.
      FrameLayout adContainer=dialog.findViewById(R.id.adContainerView);
      // Load a banner ad into the exit dialog
      adContainer.setVisibility(View.GONE);
      AdView bannerView = new AdView(this);
      // The new AdView is stored in the shared AdManager's cause field and set up through it, so
      // AdManager still refers to the dialog banner after this method returns.
      adManager.cause = bannerView;
      bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      AdRequest adRequest = new AdRequest(new RequestBuilder());
      ((AdView) adManager.cause).setAdSize(AdSize.DEFAULT);
      ((AdView) adManager.cause).setAdListener(new BannerAdListener(adManager, adContainer, 1));
      ((AdView) adManager.cause).loadAd(adRequest);
      dialog.show();
      // With touches outside and back both disabled, the dialog ends only through its buttons:
      // close and no share DialogButtonListener, and yes gets ExitConfirmListener.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      dialog.getWindow().getAttributes().width= ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().getAttributes().height=ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      closeButton.setOnClickListener(new DialogButtonListener(dialog));
      noButton.setOnClickListener(new DialogButtonListener(dialog));
      yesButton.setOnClickListener(new ExitConfirmListener(this, dialog));
      dialog.setOnDismissListener(new ExitDialogDismissListener(this));
    }
  }
  @Override
  public final void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    adManager=AdManager.getInstance();
    adManager.loadInterstitial(this);
    Toolbar toolbar = findViewById(R.id.toolbar);
    // Use the toolbar as the support action bar
    setSupportActionBar(toolbar);
    adContainer = findViewById(R.id.adContainerView);
    drawerLayout = findViewById(R.id.drawer_layout);
    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    // Attach the drawer toggle to the drawer layout; the menu icon below stands in for its indicator.
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(toggle);
    // Because the toggle's own indicator is disabled, the toolbar shows menu_icon and sends its
    // clicks to DrawerMenuClickListener; the toggle still hears drawer events through
    // addDrawerListener.
    toggle.setDrawerIndicatorEnabled(false);
    toolbar.setNavigationIcon(R.drawable.menu_icon);
    toolbar.setNavigationOnClickListener(new DrawerMenuClickListener(this));
    // Bring the toggle in line with the current drawer state
    toggle.syncState();
    navigationView.getMenu().findItem(R.id.nav_home).setChecked(true);
    toolbar.setTitle(getResources().getString(R.string.app_name));
    stickerPackList = findViewById(R.id.sticker_pack_list);
    // The intent must carry this list under "sticker_pack_list"; if the extra is missing, this
    // returns null and the size() call below throws.
    stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
    // Insert a null item before every second pack after the first two
    ArrayList displayedPacks = new ArrayList<>();
    // For packs A to E (indices 0 to 4), nulls go in at i = 2 and i = 4, giving A, B, null, C, D,
    // null, E, so the adapter sees 7 items for 5 packs; an empty input gives an empty list.
    for (int i = 0; i < stickerPacks.size(); i++) {
      if (i % 2 == 0 && i != 0) displayedPacks.add(null);
      displayedPacks.add(stickerPacks.get(i));
    }
    adapter = new StickerPacksAdapter(this, displayedPacks);
    stickerPackList.setAdapter(adapter);
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    stickerPackList.setLayoutManager(layoutManager);

    stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(new PackListLayoutListener(this, 1));
  }
  @Override
  public final void onDestroy() {
    // Clears the shared AdManager's adObject before teardown, so the singleton stops referring to
    // whatever was stored there.
    if (adManager.adObject != null) {
      adManager.adObject = null;
    }
    super.onDestroy();
  }
  @Override
  public final void onResume() {
    super.onResume();
    // A new task is made on each resume and given the original packs without null slots; the typed
    // array passed to toArray makes the StickerPack[] cast hold.
    loadTask = new LoadPacksTask(this);
    loadTask.execute((StickerPack[]) stickerPacks.toArray(new StickerPack[0]));
    adManager.loadBanner(this,adContainer);
  }
  /**
   * In onPause handle actions
   */
  @Override
  public final void onPause() {
    super.onPause();
    if (loadTask != null && !loadTask.isCancelled()) {
      loadTask.cancel(true);
    }
    adManager.destroyBanner();
  }

  /**
   * The drawer's items: Home only closes the drawer and stays checked, the others open their screen.
   */
  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Favorites, About and Privacy each start their activity on top of this one, and every branch,
    // Home included, then closes the drawer.
    if (id == R.id.nav_favorites) {
      startActivity(new Intent(this, FavoriteListActivity.class));
    } else if (id == R.id.nav_about) {
      startActivity(new Intent(this, AboutActivity.class));
    } else if (id == R.id.nav_privacy) {
      startActivity(new Intent(this, PrivacyActivity.class));
    }
    drawerLayout.closeDrawers();
    return id == R.id.nav_home;
  }
}
