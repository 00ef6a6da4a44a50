/*
 * Downloads a JSON array from the given URL on a loader background thread and turns each element
 * whose status is true into a GiftItem. loadInBackground delegates to fetchGifts. fetchGifts
 * resets the list, reads the whole response as UTF-8 text, then has parseGifts append the enabled
 * items. Any network or JSON failure makes the result null instead of a partial list.
 */
package com.zalvovio;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.io.BufferedInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftLoader extends AsyncTaskLoader<Object> {

	private String url = null;
	private String responseText = null;
	private List<GiftItem> gifts;
	public GiftLoader(Context context, String url) {
		super(context);
		this.url = url;
		  gifts = new ArrayList<GiftItem>();
	}
	
	/**
	 * Each enabled element must have app_name, app_url, short_desc and image_url, or getString
	 * throws and the whole fetch yields null.
	 */
	private void parseGifts(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		
		for(int i =0 ; i< array.length(); i++) {
			GiftItem item = new GiftItem();
			JSONObject object = array.getJSONObject(i);
			// getBoolean throws when status is missing. Example:
			// [{"status":true,...},{"status":false}] yields one item.
			Boolean giftsEnable = object.getBoolean("status");
			if(giftsEnable) {
				item.setAppName(object.getString("app_name"));
				item.setAppUrl(object.getString("app_url"));
				item.setShortDesc(object.getString("short_desc"));
				item.setImageUrl(object.getString("image_url"));
				gifts.add(item);
			}	
		}
	}

	@Override
	public Object loadInBackground() {
		// The result is typed Object, so callers must cast it to List<GiftItem> and check for
		// null.
		return fetchGifts();
	}
	
	public List<GiftItem> fetchGifts() {
		
	 HttpURLConnection urlConnection = null;
	 // A fresh list for each fetch keeps items from piling up across repeated loads.
	 gifts = new ArrayList<GiftItem>();
      try
      {
          StringBuilder result = new StringBuilder();

          URL obj = new URL(url);
          urlConnection = (HttpURLConnection)obj.openConnection();
          // Only a 60-second read timeout is set here.
          urlConnection.setReadTimeout(60000);
          // read the response
          Reader in = new InputStreamReader(new BufferedInputStream(urlConnection.getInputStream()), "UTF-8");

          int c;

          // Reads the UTF-8 text character by character.
          while((c=in.read()) != -1)
              result.append((char) c);

          // The raw text is also kept in a field, not just passed on.
          responseText = result.toString();
          
          parseGifts(responseText);
      }
      catch (Exception e)
      {
          e.printStackTrace();
          // Items parsed before the error are thrown away with the list.
          gifts = null;
      }
      finally
      {
          if (urlConnection != null)
              urlConnection.disconnect();
      }
	 return gifts; 
	 
	}

}
