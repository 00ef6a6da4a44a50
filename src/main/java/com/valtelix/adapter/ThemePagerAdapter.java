/*
 * Supplies one page per theme image to a ViewPager. Tapping a page's image vibrates briefly,
 * writes a one-letter code for that page under PrefKeys.colorKey in the PrefKeys.prefsName
 * preferences, and shows a toast. The page index is the only link between the image shown and the
 * code stored.
 */
package com.valtelix.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.d.PrefKeys;
import com.secretdiaryappfree.R;

/**
 * Pager adapter showing the available theme images; clicking one stores the
 * chosen theme in the preferences.
 */
public class ThemePagerAdapter extends PagerAdapter {
    // Declare Variables
    Context context;
    LayoutInflater inflater;
    /**
     * Only storage between clicks: each click replaces it with a fresh editor.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    /**
     * Order matters: indexes 0 to 5 here match the codes a to f written in the click handler.
     * Reordering or adding drawables needs a matching change there.
     */
    int[] themeDrawables = {R.drawable.theme3, R.drawable.theme5, R.drawable.theme7, R.drawable.theme9, R.drawable.theme14, R.drawable.theme16};

    public ThemePagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = context.getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return themeDrawables.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the inflated page view itself, so an
        // identity comparison pairs page and key. The cast assumes pager_item's root is a
        // LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        imageView.setImageResource(themeDrawables[position]);
        // The page is added to the container and then returned as its own key.
        container.addView(itemView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefsEditor = prefs.edit();
                Log.e("TAG", "This page was clicked: " + position);
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 100 milliseconds, which requires the VIBRATE permission.
                vibrator.vibrate(100);
                // At most one branch matches. For example, tapping the fourth page (position 3)
                // stores d. commit writes synchronously before the toast is shown.
                if (position == 0) {
                    prefsEditor.putString(PrefKeys.colorKey, "a");
                    prefsEditor.commit();
                    Toast.makeText(context, R.string.pgchng, Toast.LENGTH_LONG).show();
                }
                if (position == 1) {
                    prefsEditor.putString(PrefKeys.colorKey, "b");
                    prefsEditor.commit();
                    Toast.makeText(context, R.string.pgchng, Toast.LENGTH_LONG).show();
                }
                if (position == 2) {
                    prefsEditor.putString(PrefKeys.colorKey, "c");
                    prefsEditor.commit();
                    Toast.makeText(context, R.string.pgchng, Toast.LENGTH_LONG).show();
                }
                if (position == 3) {
                    prefsEditor.putString(PrefKeys.colorKey, "d");
                    prefsEditor.commit();
                    Toast.makeText(context, R.string.pgchng, Toast.LENGTH_LONG).show();
                }
                if (position == 4) {
                    prefsEditor.putString(PrefKeys.colorKey, "e");
                    prefsEditor.commit();
                    Toast.makeText(context, R.string.pgchng, Toast.LENGTH_LONG).show();
                }
                if (position == 5) {
                    prefsEditor.putString(PrefKeys.colorKey, "f");
                    prefsEditor.commit();
                    Toast.makeText(context, R.string.pgchng, Toast.LENGTH_LONG).show();
                }
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned as the key.
        container.removeView((LinearLayout) object);

    }
}
