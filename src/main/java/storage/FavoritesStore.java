package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.StickerPack;

/** The favourite packs, kept as JSON in the app's preferences so that they outlive a restart. */
public class FavoritesStore {
  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
  }

  /** The favourite packs, or null when none was ever stored. */
  public ArrayList<StickerPack> getFavorites(Context context) {
    String json = preferences(context).getString("packs", null);
    return json == null ? null : new Gson().fromJson(json, new TypeToken<ArrayList<StickerPack>>() {}.getType());
  }

  public void setFavorite(Context context, StickerPack pack, boolean favorite) {
    ArrayList<StickerPack> favorites = getFavorites(context);
    if (favorites == null) {
      favorites = new ArrayList<>();
    }
    favorites.remove(pack);
    if (favorite) {
      favorites.add(pack);
    }
    preferences(context).edit().putString("packs", new Gson().toJson(favorites)).apply();
  }
}
