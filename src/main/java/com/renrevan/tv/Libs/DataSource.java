/*
 * Fetches JSON lists from the server named by R.string.server_url and parses them with Gson into
 * model lists. It also keeps a JSON list of chItem in the "kanallar" preferences under "external".
 * Every list method builds a path, URI-encoding its id, and goes through get, which blocks on
 * GetSource, so callers run it off the main thread. Each saved-channel method reads the whole
 * list, changes it and writes it back; channels are matched by name only.
 */
package com.renrevan.tv.Libs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renrevan.tv.Models.akisItem;
import com.renrevan.tv.Models.anaItem;
import com.renrevan.tv.Models.chItem;
import com.renrevan.tv.Models.selectionItem;
import com.renrevan.tv.Models.tumAkisItem;
import com.renrevan.tv.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's data: lists from its server, their strings still encrypted, and the favourite
 * channels kept on the device.
 */
public class DataSource {

    Gson gson = new Gson();

    public List<anaItem> ana_list(Context ctx) {
        return get(ctx, "ana", new TypeToken<List<anaItem>>() {}.getType());
    }

    /**
     * Uri.encode keeps an id with spaces or "&" as one query value; for example, "a b" is sent as
     * "a%20b".
     */
    public List<selectionItem> selection_list(Context ctx, String cat_id) {
        return get(ctx, "selection?cat_id=" + Uri.encode(cat_id), new TypeToken<List<selectionItem>>() {}.getType());
    }

    public List<chItem> ch_list(Context ctx, String cat_id) {
        return get(ctx, "ch?cat_id=" + Uri.encode(cat_id), new TypeToken<List<chItem>>() {}.getType());
    }

    public List<akisItem> akis_list(Context ctx, String ch_id) {
        return get(ctx, "akis?ch_id=" + Uri.encode(ch_id), new TypeToken<List<akisItem>>() {}.getType());
    }

    public List<tumAkisItem> tum_akis_list(Context ctx) {
        return get(ctx, "tum_akis", new TypeToken<List<tumAkisItem>>() {}.getType());
    }

    /**
     * A failed request gives an empty list, as the screens loop over the result.
     */
    private <T> List<T> get(Context ctx, String path, Type type) {
        try {
            // server_url and path are joined as plain strings, so server_url must end with "/".
            // Passing empty referer and ua makes GetSource add neither header. An empty body can
            // parse to null rather than a list.
            return gson.fromJson(new GetSource().run(ctx.getString(R.string.server_url) + path, "", ""), type);
        } catch (IOException | JsonParseException e) {
            return new ArrayList<>();
        }
    }

    private SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("kanallar", Context.MODE_PRIVATE);
    }

    /**
     * Null until a channel has ever been saved.
     */
    public List<chItem> getExternalChannels(Context ctx) {
        // Each call parses a fresh list from the stored JSON, so edits to it stay local until save
        // writes them.
        return gson.fromJson(prefs(ctx).getString("external", null), new TypeToken<List<chItem>>() {}.getType());
    }

    private void save(Context ctx, List<chItem> list) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // string in memory.
        prefs(ctx).edit().putString("external", gson.toJson(list)).apply();
    }

    /**
     * Appends without checking names, so the same name can be stored twice; searchExternalChannels
     * can check first.
     */
    public void addExternalChannels(Context ctx, chItem item) {
        List<chItem> list = getExternalChannels(ctx);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(item);
        save(ctx, list);
    }

    public void removeExternalChannels(Context ctx, String name) {
        List<chItem> list = getExternalChannels(ctx);
        if (list != null) {
            // Walks backwards so that removing index i leaves the indexes still to visit
            // unchanged. Every entry with that name goes; for example, two entries named "X" are
            // both removed.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getName().equals(name)) {
                    list.remove(i);
                }
            }
            save(ctx, list);
        }
    }

    /**
     * True if any saved channel has item's name; other fields are not compared.
     */
    public boolean searchExternalChannels(Context ctx, chItem item) {
        List<chItem> list = getExternalChannels(ctx);
        if (list != null) {
            for (chItem c : list) {
                if (c.getName().equals(item.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
