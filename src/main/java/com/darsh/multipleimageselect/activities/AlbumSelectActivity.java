/*
 * Queries MediaStore for all images, newest first, and keeps one Album per bucket name. When an
 * album is tapped it queries again for that bucket's images. The same grid then swaps from the
 * album adapter to an image adapter and gets a new click listener, so the first tap picks an album
 * and later taps toggle images. The selected list grows and shrinks with each toggle, and the
 * screen returns as soon as its size equals limit.
 */
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.darsh.multipleimageselect.adapter.AlbumAdapter;
import com.darsh.multipleimageselect.adapter.ImageAdapter;
import com.darsh.multipleimageselect.model.Album;
import com.darsh.multipleimageselect.model.Image;
import com.secretdiaryappfree.R;

import java.util.ArrayList;

/**
 * Picks up to extra "limit" images of the device: first its albums, then a tapped album's images;
 * a tap selects an image, and once "limit" are selected they go back as extra "images".
 */
public class AlbumSelectActivity extends Activity {
    /**
     * Column order matters: both queries read index 0 as the bucket name and index 1 as the file
     * path.
     */
    private static final String[] projection = { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
    private GridView gridView;
    private ArrayList<Album> albums = new ArrayList<Album>();
    private ArrayList<Image> images = new ArrayList<Image>();
    private ArrayList<Image> selected = new ArrayList<Image>();
    private ImageAdapter imageAdapter;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);
        // Without the extra only one image is picked, so the first tap that selects an image
        // returns at once.
        limit = getIntent().getIntExtra("limit", 1);
        gridView = (GridView) findViewById(R.id.grid_view);

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        ArrayList<String> names = new ArrayList<String>();
        // The query may return null, hence the guard in both the loop and the close.
        while (cursor != null && cursor.moveToNext()) {
            // Rows arrive newest first, so the first row seen for a bucket name supplies its
            // cover: the album's most recent image.
            if (!names.contains(cursor.getString(0))) {
                names.add(cursor.getString(0));
                albums.add(new Album(cursor.getString(0), cursor.getString(1)));
            }
        }
        if (cursor != null) cursor.close();
        gridView.setAdapter(new AlbumAdapter(this, albums));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(albums.get(position).name);
            }
        });
    }

    private void showAlbum(String name) {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[] { name }, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            images.add(new Image(cursor.getString(1)));
        }
        if (cursor != null) cursor.close();
        imageAdapter = new ImageAdapter(this, images);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Image image = images.get(position);
                image.isSelected = !image.isSelected;
                // Deselecting removes the same Image object that was added earlier.
                if (image.isSelected) selected.add(image); else selected.remove(image);
                imageAdapter.notifyDataSetChanged();
                // Equality, not >=, ends the pick: with limit 3, the third selecting tap sends all
                // three back, each with isSelected true.
                if (selected.size() == limit) {
                    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", selected));
                    finish();
                }
            }
        });
    }
}
