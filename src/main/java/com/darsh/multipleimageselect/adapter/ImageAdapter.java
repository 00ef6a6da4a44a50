/*
 * Fills the grid cells of an image picker. Each cell has a thumbnail, loaded by Glide, and an
 * overlay view that marks selection. It uses the context, inflater, items and size values from
 * GenericAdapter. Recycled cells carry a holder in their tag, and every bind resets the selection
 * state, so a reused cell never keeps the mark of another image.
 */
package com.darsh.multipleimageselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.R;
import com.darsh.multipleimageselect.model.Image;

import java.util.ArrayList;

// Adapter for image thumbnails
public class ImageAdapter extends GenericAdapter<Image> {

    public ImageAdapter(Context context, ArrayList<Image> images) {
        super(context, images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View holder
        ImageViewHolder holder;
        // Points to whichever view is returned, either the newly inflated one or the recycled
        // convertView.
        View v;

        // Inflate view and set view holder
        if (convertView == null) {
            v = inflater.inflate(R.layout.grid_view_item_image_select, null);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) v.findViewById(R.id.image_view_image_select);
            holder.alphaView = v.findViewById(R.id.view_alpha);
            v.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
            v = convertView;
        }

        // Size the thumbnail and its overlay
        holder.imageView.getLayoutParams().width = size;
        holder.imageView.getLayoutParams().height = size;
        // The overlay gets the same size as the thumbnail so it covers it exactly.
        holder.alphaView.getLayoutParams().width = size;
        holder.alphaView.getLayoutParams().height = size;
        
        // Set selected or not
        if (items.get(position).isSelected) {
            // Marks a picked image with a half-transparent overlay and the check drawable as
            // foreground. The cast requires the layout's root view to be a FrameLayout.
            holder.alphaView.setAlpha(.5f);
            ((FrameLayout) v).setForeground(context.getResources().getDrawable(R.drawable.ic_done_white));
        } else {
            // Clears both marks, because a recycled cell may still show a previous selection.
            holder.alphaView.setAlpha(0f);
            ((FrameLayout) v).setForeground(null);
        }

        // Set image
        Glide.with(context).load(items.get(position).path)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.imageView);

        // Unlike the album grid, the image is not center-cropped.
        return v;
    }

    private static class ImageViewHolder {
        public ImageView imageView;
        public View alphaView;
    }
}
