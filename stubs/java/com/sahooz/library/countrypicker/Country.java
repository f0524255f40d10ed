// Stand-in for the country picker library: a country and its calling code, loaded from a list shipped in res/raw.
package com.sahooz.library.countrypicker;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A country with its calling code, read from the list in res/raw/countrypicker_countries.json.
 * The list of the last loaded language is kept in memory.
 */
public class Country {

    private static ArrayList<Country> sCache;
    private static Language sCacheLanguage;

    /** International calling code, e.g. 86. */
    public int code;
    /** Name in the language the list was loaded in. */
    public String name;
    /** ISO 3166 country code, e.g. "CN". */
    public String locale;

    public Country(int code, String name, String locale) {
        this.code = code;
        this.name = name;
        this.locale = locale;
    }

    /**
     * Returns the countries with names in the given language. The file is read again only when
     * the language differs from the cached one.
     */
    public static synchronized ArrayList<Country> load(Context context, Language language)
            throws IOException, JSONException {
        if (sCache == null || sCacheLanguage != language) {
            JSONArray array = new JSONArray(readRaw(context, R.raw.countrypicker_countries));
            ArrayList<Country> countries = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                countries.add(new Country(item.getInt("code"), item.getString(language.nameKey),
                        item.getString("locale")));
            }
            sCache = countries;
            sCacheLanguage = language;
        }
        return new ArrayList<>(sCache);
    }

    /** The language of the cached list, or null when nothing has been loaded yet. */
    static synchronized Language loadedLanguage() {
        return sCacheLanguage;
    }

    /** Reads a country written by {@link #toJson()}; null when the text is missing or has no code. */
    public static Country fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getInt("code"), object.optString("name"),
                    object.optString("locale"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("name", name);
            object.put("locale", locale);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number, and neither occurs here.
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    private static String readRaw(Context context, int id) throws IOException {
        StringBuilder text = new StringBuilder();
        try (InputStream in = context.getResources().openRawResource(id);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
        }
        return text.toString();
    }
}
