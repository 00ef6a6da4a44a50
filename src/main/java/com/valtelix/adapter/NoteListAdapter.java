/*
 * Binds a list of diary entries to list rows. Each row inflates show_list_item and fills its date
 * and description text views from one entry. getView reuses a recycled row when the list passes
 * one in, and finds that row's views through a holder stored as its tag.
 */
package com.valtelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.d.DiaryEntry;
import com.secretdiaryappfree.R;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {
    private Context context;
    private List<DiaryEntry> items;
    private LayoutInflater inflater;
    /**
     * Holds only the row being built in the current getView call. It is overwritten on every call
     * and used nowhere else.
     */
    private View cachedView;

    public NoteListAdapter(Context context, List<DiaryEntry> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the row's place in the list rather than
        // the entry itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiaryEntry entry = items.get(position);
        ViewHolder holder;
        cachedView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            cachedView = inflater.inflate(R.layout.show_list_item, null);
            holder.dateView = (TextView) cachedView.findViewById(R.id.date_edited);
            holder.descriptionView = (TextView) cachedView.findViewById(R.id.description_edited);
            cachedView.setTag(holder);
        } else {
            // A recycled row carries a holder, because every row this adapter inflates has one set
            // as its tag before it is returned.
            holder = (ViewHolder) cachedView.getTag();
        }
        holder.dateView.setText(entry.getDate());
        holder.descriptionView.setText(entry.getDescription());
        return cachedView;
    }

    private class ViewHolder {
        TextView descriptionView, dateView;
    }
}
