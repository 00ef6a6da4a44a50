/*
 * Shows each GiftItem as a list row with its app name, its short description and an image that
 * Universal Image Loader loads from its URL. The constructor gets the loader singleton,
 * initializes it with the default configuration and obtains a LayoutInflater. getView inflates
 * list_item only when no view is offered for reuse, and stores a holder in the tag so that later
 * binds only set text and start the image load.
 */
package com.zalvovio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

	private Context context;
	private List<GiftItem> items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Holds the view most recently passed in or inflated by getView, which also returns it.
	 */
	private View convertView = null;

	public GiftAdapter(List<GiftItem> items, Context context) {
		this.items = items;
		this.context = context;
		// getInstance returns a process-wide loader, so this init sets up the same object for
		// every adapter.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
		// The id is the position itself, so it follows the row's place in the list rather than the
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder;
		this.convertView = convertView;

		if (this.convertView == null) {
			holder = new GiftViewHolder();
			this.convertView = inflater.inflate(R.layout.list_item,
					null);
			holder.titleView = (TextView) this.convertView
					.findViewById(R.id.app_name);
			holder.descView = (TextView) this.convertView
					.findViewById(R.id.app_desc);
			holder.imageView = (ImageView) this.convertView
					.findViewById(R.id.image);
			this.convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) this.convertView.getTag();
		}

		holder.titleView.setText(items.get(position).getAppName());
		holder.descView.setText(items.get(position).getShortDesc());
		// Starts loading the image for this URL into the holder's ImageView.
		imageLoader
				.displayImage(items.get(position).getImageUrl(), holder.imageView);

		return this.convertView;
	}

	/**
	 * Inner class holding the three row views found at inflation.
	 */
	private class GiftViewHolder {
		TextView titleView;
		TextView descView;
		ImageView imageView;
	}
}
