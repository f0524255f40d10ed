// Stand-in for the country picker library: the screen that lists the countries and returns the one tapped.
package com.sahooz.library.countrypicker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Lists the countries with their calling codes and, on a tap, finishes with RESULT_OK and the
 * chosen country's JSON (as read by {@link Country#fromJson(String)}) in the String extra "country".
 */
public class PickActivity extends AppCompatActivity {

    private static final String TAG = "PickActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.countrypicker_activity_pick);

        // Names come in the language the app last loaded; before any load, in the device's.
        Language language = Country.loadedLanguage();
        if (language == null) {
            language = "zh".equals(Locale.getDefault().getLanguage())
                    ? Language.SIMPLIFIED_CHINESE : Language.ENGLISH;
        }
        final List<Country> countries;
        try {
            countries = Country.load(this, language);
        } catch (IOException | JSONException e) {
            Log.e(TAG, "country list unreadable", e);
            finish();
            return;
        }

        // The list here is plain, with no search field or letter index, unlike the library's
        // picker screen, which offers both.
        ListView list = findViewById(R.id.countrypicker_list);
        list.setAdapter(new CountryAdapter(countries));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("country", countries.get(position).toJson());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private static class CountryAdapter extends BaseAdapter {

        private final List<Country> countries;

        CountryAdapter(List<Country> countries) {
            this.countries = countries;
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Country getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.countrypicker_item, parent, false);
            }
            Country country = getItem(position);
            ((TextView) row.findViewById(R.id.countrypicker_name)).setText(country.name);
            ((TextView) row.findViewById(R.id.countrypicker_code)).setText("+" + country.code);
            return row;
        }
    }
}
