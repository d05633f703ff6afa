package in.renrator.stickersapp.activities;

import common.DialogButtonListener;
import common.ExitConfirmListener;
import common.ExitDialogDismissListener;
import common.LoadPacksTask;
import common.PackListLayoutListener;
import common.StickerPackBaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stickers.StickerPacksAdapter;

import c7.a_2;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import com.google.android.material.navigation.NavigationView;

import app.ads.AdManager;
import app.ads.BannerAdListener;

import g.b_2;
import g.d1_2;
import g.n0_2;
import g.z0_2;

import java.util.ArrayList;

import model.StickerPack;

import u4.e_2;
import u4.h_2;

/**
 * Main activity showing the list of sticker packs.
 */
public class MainActivity extends StickerPackBaseActivity implements a_2 {

  public LinearLayoutManager layoutManager;
  public RecyclerView stickerPackList;
  public StickerPacksAdapter adapter;
  public LoadPacksTask loadTask;
  public ArrayList stickerPacks;
  public DrawerLayout drawerLayout;
  public FrameLayout adContainer;
  public AdManager adManager;

  public MainActivity() {
    // The object is not stored; only its constructor runs.
    new o0.b_2(10, this);
  }

  @Override
  public final void onBackPressed() {
    View drawerView = drawerLayout.e(Gravity.START);
    // An open start drawer is closed first; the exit dialog appears only when it is already
    // closed.
    if (drawerView != null ? DrawerLayout.n(drawerView) : false){
      drawerLayout.c();
    }
    else
    {      Dialog dialog = new Dialog(this);
      dialog.setContentView(R.layout.exit_dialog);
      ImageView closeButton=dialog.findViewById(R.id.close_btn);
      Button noButton = dialog.findViewById(R.id.no_btn);
      Button yesButton = dialog.findViewById(R.id.yes_btn);
      FrameLayout adContainer=dialog.findViewById(R.id.adContainerView);
      // Load a banner ad into the exit dialog
      adContainer.setVisibility(View.GONE);
      h_2 bannerView = new h_2(this);
      // Stored on the shared AdManager, replacing any banner it already held.
      adManager.bannerView = bannerView;
      bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      e_2 adRequest = new e_2(new j8.c_2(19));
      ((h_2) adManager.bannerView).setAdSize(u4.f_2.j);
      ((h_2) adManager.bannerView).setAdListener(new BannerAdListener(adManager, adContainer, 1));
      ((h_2) adManager.bannerView).b(adRequest);
      dialog.show();
      // Outside taps and back do nothing, so only the buttons and their listeners close the
      // dialog.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      // Window size and background are set after show().
      dialog.getWindow().getAttributes().width= ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().getAttributes().height=ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      closeButton.setOnClickListener(new DialogButtonListener(dialog, 0));
      noButton.setOnClickListener(new DialogButtonListener(dialog, 1));
      yesButton.setOnClickListener(new ExitConfirmListener(this, dialog));
      dialog.setOnDismissListener(new ExitDialogDismissListener(this));
    }
  }
  @Override
  public final void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // The interstitial is loaded once per creation and cleared again in onDestroy.
    adManager=AdManager.getInstance();
    adManager.loadInterstitial(this);
    Toolbar toolbar = findViewById(R.id.toolbar);
    // Use the toolbar as the support action bar
    n0_2 delegate = (n0_2) m();
    if (delegate.y instanceof Activity) {
      delegate.E();
      d9.h_2 oldActionBar = delegate.D;
      if (oldActionBar instanceof d1_2) {
        // Throws if the existing bar is a d1_2, as the message explains, instead of replacing it.
        throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
      }
      delegate.E = null;
      // On the first setup there is no old bar to release.
      if (oldActionBar != null) {
        oldActionBar.M();
      }
      delegate.D = null;
      // A missing toolbar clears delegate.B.q instead of installing a toolbar bar.
      if (toolbar != null) {
        Object host = delegate.y;
        z0_2 toolbarActionBar = new z0_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.F, delegate.B);
        delegate.D = toolbarActionBar;
        delegate.B.q = toolbarActionBar.M;
        toolbar.setBackInvokedCallbackEnabled(true);
      } else {
        delegate.B.q = null;
      }
      delegate.c();
    }
    adContainer = findViewById(R.id.adContainerView);
    drawerLayout = findViewById(R.id.drawer_layout);
    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    // Attach the drawer toggle to the drawer layout
    g.f_2 toggle = new g.f_2(this, drawerLayout, toolbar);
    // The listener list is created lazily, so it must exist before the toggle is added.
    if (drawerLayout.I == null) {
      drawerLayout.I = new ArrayList<>();
    }
    drawerLayout.I.add(toggle);
    g.c_2 toggleDelegate = toggle.a;
    if (toggle.e) {
      if (!toggle.h && !toggleDelegate.c()) {
        Log.w("ActionBarDrawerToggle",
                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
        // Setting h ensures this warning is logged at most once.
        toggle.h = true;
      }
      toggleDelegate.b(toggle.d, 0);
      toggle.e = false;
    }
    toolbar.setNavigationIcon(R.drawable.menu_icon);
    toolbar.setNavigationOnClickListener(new b_2(5, this));
    // Bring the toggle in line with the current drawer state
    DrawerLayout toggleDrawer = toggle.b;
    View startDrawer = toggleDrawer.e(Gravity.START);
    // Sets the toggle to 1.0 when the start drawer is open and 0.0 otherwise.
    toggle.a((startDrawer != null ? DrawerLayout.n(startDrawer) : false) ? 1.0F : 0.0F);
    if (toggle.e) {
      View openDrawer = toggleDrawer.e(Gravity.START);
      int description = (openDrawer != null ? DrawerLayout.n(openDrawer) : false) ? toggle.g : toggle.f;
      if (!toggle.h && !toggleDelegate.c()) {
        Log.w("ActionBarDrawerToggle",
                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
        toggle.h = true;
      }
      toggleDelegate.b(toggle.c, description);
    }
    navigationView.getMenu().findItem(R.id.nav_home).setChecked(true);
    toolbar.setTitle(getResources().getString(R.string.app_name));
    stickerPackList = findViewById(R.id.sticker_pack_list);
    // The caller must supply this extra; if it is missing, the result is null and the loop below
    // throws.
    stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
    // Insert a null item before every second pack after the first two
    ArrayList displayedPacks = new ArrayList<>();
    // A null entry goes before every even index after 0. For example, packs A B C D E become A B
    // null C D null E, so 5 packs give 7 items. Zero packs give an empty list and one pack gets no
    // null. The adapter has to accept null items.
    for (int i = 0; i < stickerPacks.size(); i++) {
      if (i % 2 == 0 && i != 0) displayedPacks.add(null);
      displayedPacks.add((StickerPack) stickerPacks.get(i));
    }
    adapter = new StickerPacksAdapter(this, displayedPacks);
    stickerPackList.setAdapter(adapter);
    layoutManager = new LinearLayoutManager(1);
    ((LinearLayoutManager) layoutManager).Z0(LinearLayoutManager.VERTICAL);
    stickerPackList.setLayoutManager(layoutManager);

    stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(new PackListLayoutListener(this, 1));
  }
  @Override
  public final void onDestroy() {
    // Cleared before super.onDestroy() so the shared AdManager no longer holds this interstitial.
    if (adManager.interstitialAd != null) {
      adManager.interstitialAd = null;
    }
    super.onDestroy();
  }
  @Override
  public final void onResume() {
    super.onResume();
    loadTask = new LoadPacksTask(this);
    // Passes the original packs, not the null-padded list. A new task starts on every resume and
    // onPause cancels it.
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

}
