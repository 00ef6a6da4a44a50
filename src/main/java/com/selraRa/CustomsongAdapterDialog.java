/*
 * Adapter for a list of song names whose rows, when tapped, play the song at the same position in
 * the parallel songpath list. One static MediaPlayer is shared by every instance and handed in
 * through the constructor. Each tap releases whatever player is held and builds a new one from the
 * path parsed as a Uri. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.selraRa;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.secretdiaryappfree.R;

import java.util.List;

public class CustomsongAdapterDialog extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Static, so the constructor's argument replaces the player for all adapters, and each click
	 * swaps in a fresh instance.
	 */
	public static MediaPlayer mp;
	private View myView;
	private List<String> list;
	/**
	 * Read with the same index as list, so it must hold at least as many entries as list has rows.
	 */
	List<String> songpath;

	public CustomsongAdapterDialog(Context context, List<String> list,
			MediaPlayer mp, List<String> songpath) {

		this.context = context;
		this.list = list;
		CustomsongAdapterDialog.mp = mp;
		this.songpath = songpath;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		myView = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			myView = inflater.inflate(R.layout.song_list_item, null);
			holder.songtext = (TextView) myView.findViewById(R.id.songtext);

			// The holder is stored as the tag so a recycled row reuses its TextView instead of
			// calling findViewById again.
			myView.setTag(holder);

		} else {
			holder = (ViewHolder) myView.getTag();
		}

		holder.songtext.setText(list.get(position));

		

		// Set on every bind, because a recycled row must capture the position it now shows.
		holder.songtext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// MediaPlayer.create returns null when the Uri cannot be opened; errors from that
				// or from start are caught and printed here.
				try {

					if (mp != null && mp.isPlaying()) {

						mp.stop();
						mp.release();
						
						mp = MediaPlayer.create(context,
								Uri.parse(songpath.get(position)));
						
						Log.e("Click", songpath.get(position)+"on position"+position);
						mp.start();
					} else {

						// A player that exists but is paused or stopped is released before it is
						// replaced.
						if (mp != null) mp.release();
						mp = MediaPlayer.create(context,
								Uri.parse(songpath.get(position)));
					}
					Log.e("Click", songpath.get(position)+"on position"+position);
					mp.start();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		return myView;
	}

	private class ViewHolder {

		TextView songtext;
	}
}
