/*
 * Fills the grid cells of an album picker, each cell showing an album name and a cover thumbnail
 * that Glide loads over a placeholder and center-crops. It uses the context, inflater, items and
 * size values inherited from GenericAdapter. A holder stored as the view tag means findViewById
 * runs only when a cell is first inflated.
 */
package com.darsh.multipleimageselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.R;
import com.darsh.multipleimageselect.model.Album;

import java.util.ArrayList;

//Album adapter
public class AlbumAdapter extends GenericAdapter<Album> {

    public AlbumAdapter(Context context, ArrayList<Album> albums) {
        super(context, albums);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View holder
        AlbumViewHolder holder;

        // Inflate view and set view holder
        if (convertView == null) {
            // Runs only when no recycled view is offered; the holder found here is then reused
            // through the view's tag.
            convertView = inflater.inflate(R.layout.grid_view_item_album_select, null);
            holder = new AlbumViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view_album_image);
            holder.textView = (TextView) convertView.findViewById(R.id.text_view_album_name);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // Set album name and thumbnail
        holder.imageView.getLayoutParams().width = size;
        // Width and height both take size, so every thumbnail is square.
        holder.imageView.getLayoutParams().height = size;
        holder.textView.setText(items.get(position).name);
        Glide.with(context).load(items.get(position).cover)
                .placeholder(R.drawable.image_placeholder)
                .centerCrop().into(holder.imageView);

        return convertView;
    }

    /**
     * Caches the two child views so later binds skip the lookup by id.
     */
    private static class AlbumViewHolder {
        public ImageView imageView;
        public TextView textView;
    }
}
