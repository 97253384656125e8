/*
 * Shows the names from the home_cities array resource as a list, hands the tapped name back to the
 * caller and closes.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

/**
 * 选择城市: lists the cities the home page can show; a tap returns the city's name as "city" with
 * result code 2 (what FragmentHome reads). Back returns nothing.
 */
@ViewInjectLayout(R.layout.activity_choose_city)
public class ChooseCityActivity extends HouseActivity {

    /** The result code FragmentHome takes as a chosen city. */
    public static final int RESULT_CITY = 2;

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private ListView cityList;
    /**
     * Kept so that the click handler reads the name at the same position the adapter shows.
     */
    private String[] cities;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                // There is no setResult here, so the caller gets RESULT_CANCELED with null data,
                // which is not RESULT_CITY.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        cityList = $(R.id.city_list);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, getString(R.string.home_choose_city), toolbar);
        cities = getResources().getStringArray(R.array.home_cities);
        // With this ArrayAdapter constructor, R.layout.item must be a TextView, because the
        // adapter writes each city's string into that view.
        cityList.setAdapter(new ArrayAdapter<>(this, R.layout.item, cities));
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("city", cities[position]);
                // Set before finish so the result goes back with the closing activity; tapping
                // position 0 returns cities[0] as "city" under code 2.
                setResult(RESULT_CITY, data);
                finish();
            }
        });
    }
}
