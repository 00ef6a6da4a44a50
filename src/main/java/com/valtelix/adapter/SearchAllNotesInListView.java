/*
 * Lists every diary entry and narrows the list as the user types, keeping entries whose date text
 * contains the typed string. onStart loads entries from DiaryDatabase into notes and copies them
 * into allNotes. The text watcher then rebuilds notes from allNotes and installs a fresh adapter.
 * Tapping a row opens AddNoteActivity with that row's date. Both listeners read notes, which is
 * only assigned in onStart, after onCreate has attached them.
 */
package com.valtelix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.d.DiaryEntry;
import com.d.PrefKeys;
import com.c.a.DiaryDatabase;
import com.secretdiaryappfree.R;
import com.zalnerix.AddNoteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Same search-by-date list as ShowAllNotesInListView; opens entries with the PrefKeys.dateKey extra.
 */
public class SearchAllNotesInListView extends Activity {
    private EditText searchEditText;
    private ListView resultsListView;
    /**
     * allNotes is the unfiltered copy and notes is the visible subset. They must stay separate
     * lists, because filtering clears notes in place and refills it from allNotes.
     */
    private List<DiaryEntry> allNotes, notes;
    private NoteListAdapter adapter;

    private DiaryDatabase noteDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_listview_items);
        allNotes = new ArrayList<>();
        searchEditText = (EditText) findViewById(R.id.edit_text);
        resultsListView = (ListView) findViewById(R.id.list_view);
        resultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchAllNotesInListView.this, AddNoteActivity.class);
                // position indexes notes, the same list the current adapter shows, so the date
                // sent belongs to the tapped row.
                intent.putExtra(PrefKeys.dateKey, notes.get(position).getDate());
                startActivity(intent);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().length() != 0) {
                    notes.clear();
                    for (int i = 0; i < allNotes.size(); i++) {
                        // Matching is a case-sensitive substring test on the date string, so
                        // typing 12 keeps any entry whose date contains 12 anywhere.
                        if (allNotes.get(i).getDate().contains(s.toString())) {
                            notes.add(allNotes.get(i));
                        }
                    }
                    // Setting a new adapter over the refilled notes list makes the list view
                    // redraw every row.
                    adapter = new NoteListAdapter(SearchAllNotesInListView.this, notes);
                    adapter.notifyDataSetChanged();
                    resultsListView.setAdapter(adapter);
                } else {
                    notes.clear();
                    notes.addAll(allNotes);
                    adapter = new NoteListAdapter(SearchAllNotesInListView.this, notes);
                    adapter.notifyDataSetChanged();
                    resultsListView.setAdapter(adapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStart() {
        // Reloads from the database each time the activity becomes visible, so entries changed in
        // AddNoteActivity appear on return. The search text is not reapplied here, so the full
        // list shows.
        allNotes.clear();
        noteDatabase = new DiaryDatabase(this);
        notes = noteDatabase.getAllEntries();
        allNotes.addAll(notes);
        adapter = new NoteListAdapter(this, notes);
        resultsListView.setAdapter(adapter);
        super.onStart();
    }
}
