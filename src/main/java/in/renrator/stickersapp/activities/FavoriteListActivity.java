/*
 * Lists the packs saved as favorites, with an empty-state view when there are none. onCreate
 * inflates the layout, creates the FavoritesStore and finds the list and empty views. onResume,
 * which always follows onCreate, reads the favorites again, sets the empty view and rebuilds the
 * list through populateList. Because the read happens on every resume, favorites changed on other
 * screens show up when the user returns. A banner is requested on resume and destroyed on pause.
 */
package in.renrator.stickersapp.activities;

import storage.FavoritesStore;

import common.AddPackResultCallback;
import common.PackListLayoutListener;
import common.StickerPackBaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stickers.StickerPacksAdapter;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import app.ads.AdManager;

import java.util.ArrayList;
import java.util.List;

import model.StickerPack;

public class FavoriteListActivity extends StickerPackBaseActivity {

    public LinearLayoutManager layoutManager;

    // Declaring RecyclerView
    public RecyclerView recyclerView;

    public StickerPacksAdapter adapter;

    public ArrayList favoritePacks;
    public FavoritesStore favoritesStore;
    public LinearLayout emptyView;
    public FrameLayout adContainer;

    public FavoriteListActivity() {
        new AddPackResultCallback(this);
    }

    @Override
    public final void onResume(){
        super.onResume();
        AdManager.getInstance().loadBanner(this,adContainer);
        favoritePacks = favoritesStore.getFavorites(this);
        // A null from the store is treated like an empty list: it becomes a new ArrayList and the
        // empty view is shown, so populateList never gets null. Otherwise the empty view shows
        // only at size 0; for example, three favorites hide it.
        if (favoritePacks != null) {
            int visibility = favoritePacks.size() == 0 ? View.VISIBLE: View.GONE;
            emptyView.setVisibility(visibility);
        } else {
            favoritePacks = new ArrayList<>();
            emptyView.setVisibility(View.VISIBLE);
        }
        populateList(favoritePacks);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);
        adContainer = findViewById(R.id.adContainerView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.title_fav));
        }
        favoritesStore = new FavoritesStore();
        recyclerView = findViewById(R.id.favorite_pack_list);
        emptyView= findViewById(R.id.ll_isfav);
    }

    @Override
    public final void onPause(){
    super.onPause();
        AdManager.getInstance().destroyBanner();
}

    /**
     * Each call builds a new adapter and a vertical LinearLayoutManager and registers another
     * PackListLayoutListener on the list's view tree. The cast below needs an ArrayList, and
     * onResume only ever passes one.
     */
    public final void populateList(List favoritePacks) {
        adapter = new StickerPacksAdapter(this, (ArrayList<StickerPack>) favoritePacks);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new PackListLayoutListener(this, 0));
    }
}
