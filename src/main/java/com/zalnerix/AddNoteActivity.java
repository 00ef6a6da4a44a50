/*
 * Opens the diary page for the date in its Intent and fills the fields from the database when a
 * page for that date exists. Save and delete act on that same date. applySettings then styles both
 * text fields from three preference files and picks the page background from a fourth.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.c.a.DiaryDatabase;
import com.d.PrefKeys;
import com.secretdiaryappfree.R;

import java.util.List;

/**
 * The diary page of one date: shows the saved title and text, saves or deletes them, and shows
 * them in the font, colour, size and page background chosen in the settings.
 */
public class AddNoteActivity extends Activity {
    /** Page backgrounds for the theme codes "a" to "f", in ThemePagerAdapter's order. */
    private static final int[] themeDrawables = {R.drawable.theme3, R.drawable.theme5, R.drawable.theme7, R.drawable.theme9, R.drawable.theme14, R.drawable.theme16};

    private String date;
    private String imagePath;
    private EditText titleField, textField;
    private DiaryDatabase noteDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        date = getIntent().getStringExtra(PrefKeys.dateKey);
        titleField = (EditText) findViewById(R.id.note_title);
        textField = (EditText) findViewById(R.id.note_text);
        ((TextView) findViewById(R.id.note_date)).setText(date);

        noteDb = new DiaryDatabase(this);
        // An empty list means there is no page for this date: the fields stay blank and imagePath
        // stays null, which is what save then stores.
        List<String> entry = noteDb.getEntryByDate(date);
        if (!entry.isEmpty()) {
            // The title, text and image path are read from positions 1, 2 and 4 of the list.
            titleField.setText(entry.get(1));
            textField.setText(entry.get(2));
            imagePath = entry.get(4);
        }
        applySettings();

        ((Button) findViewById(R.id.save_note)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving again for the same date replaces its page rather than adding a second
                // one, as the page test checks.
                noteDb.saveEntry(AddNoteActivity.this, titleField.getText().toString(), textField.getText().toString(), date, imagePath);
            }
        });
        ((Button) findViewById(R.id.delete_note)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteDb.deleteEntry(date);
                // The screen closes as soon as the entry is removed.
                finish();
            }
        });
    }

    private void applySettings() {
        String font = getSharedPreferences(PrefKeys.textFontKey, Context.MODE_PRIVATE).getString(PrefKeys.fontTextKey, null);
        int color = getSharedPreferences(PrefKeys.textColorKey, Context.MODE_PRIVATE).getInt(PrefKeys.textColorPref, Color.BLACK);
        int size = getSharedPreferences(PrefKeys.textSizeKey, Context.MODE_PRIVATE).getInt(PrefKeys.sizeSeekbarKey, 20);
        for (EditText field : new EditText[] { titleField, textField }) {
            // With no stored font the default typeface stays; a name such as "Paranoid" loads
            // assets/fonts/Paranoid.ttf.
            if (font != null) {
                field.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + font + ".ttf"));
            }
            field.setTextColor(color);
            // The int size is taken in scaled pixels and is 20 when none is stored.
            field.setTextSize(size);
        }

        SharedPreferences pagePrefs = getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE);
        String page = pagePrefs.getString(PrefKeys.colorKey, "");
        View pageView = findViewById(R.id.note_page);
        // The value "janedoe" means a picture file whose path is stored under imagePathPref.
        if (page.equals("janedoe")) {
            pageView.setBackground(Drawable.createFromPath(pagePrefs.getString(PrefKeys.imagePathPref, "")));
        } else if (page.length() == 1 && page.charAt(0) >= 'a' && page.charAt(0) <= 'f') {
            pageView.setBackgroundResource(themeDrawables[page.charAt(0) - 'a']);
        }
    }
}
