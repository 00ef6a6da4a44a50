/*
 * Shows all diary entries in a list that narrows as the user types, keeping entries whose date
 * contains the typed text. Tapping an entry opens AddNoteActivity with its date. Entries are
 * loaded in onStart. The text watcher filters in place and sets a new NoteListAdapter over the
 * result.
 */
package com.zalnerix;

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
import com.valtelix.adapter.NoteListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowAllNotesInListView extends Activity {
    private EditText searchEditText;
    /**
     * notes is the list returned by getAllEntries, cleared and refilled by each search. allNotes
     * is a separate copy that the filter reads from, so entries are not lost between searches.
     */
    private List<DiaryEntry> allNotes, notes;
    private NoteListAdapter adapter;
    private ListView notesListView;
    private DiaryDatabase noteDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showall_list);
        allNotes = new ArrayList<>();
        searchEditText = (EditText) findViewById(R.id.edit_text);
        notesListView = (ListView) findViewById(R.id.list_view);

        notesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShowAllNotesInListView.this, AddNoteActivity.class);
                // Sends the date of the row at this position in the currently filtered list, under
                // the key PrefKeys.dateKey.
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
                // A null or empty query restores every entry. Any other text keeps only entries
                // whose date contains it, compared case-sensitively.
                if (s != null && s.toString().length() != 0) {
                    notes.clear();
                    for (int i = 0; i < allNotes.size(); i++) {
                        if (allNotes.get(i).getDate().contains(s.toString())) {
                            notes.add(allNotes.get(i));
                        }
                    }
                    adapter = new NoteListAdapter(ShowAllNotesInListView.this, notes);
                    adapter.notifyDataSetChanged();
                    notesListView.setAdapter(adapter);
                } else {
                    notes.clear();
                    notes.addAll(allNotes);
                    adapter = new NoteListAdapter(ShowAllNotesInListView.this, notes);
                    adapter.notifyDataSetChanged();
                    notesListView.setAdapter(adapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStart() {
        // allNotes is emptied first so that returning to the activity does not append a second
        // copy of the entries.
        allNotes.clear();
        noteDatabase = new DiaryDatabase(this);
        notes = noteDatabase.getAllEntries();
        allNotes.addAll(notes);
        adapter = new NoteListAdapter(this, notes);
        // The adapter is set before super.onStart, so the list is populated by the time the
        // activity becomes visible.
        notesListView.setAdapter(adapter);
        super.onStart();
    }
}
