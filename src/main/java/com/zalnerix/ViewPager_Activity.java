package com.zalnerix;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.secretdiaryappfree.R;
import com.valtelix.adapter.ThemePagerAdapter;

/**
 * Pages through the diary page themes; a tap on one stores it (see ThemePagerAdapter).
 */
public class ViewPager_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold a ViewPager with the id pager; the adapter gets this activity.
        setContentView(R.layout.activity_view_pager);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new ThemePagerAdapter(this));
    }
}
