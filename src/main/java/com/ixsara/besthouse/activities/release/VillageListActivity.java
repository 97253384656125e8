/*
 * The activity's type comes from the launching intent. onResume, and every edit of the search
 * field, call load, which asks housingList for matching villages. The reply replaces both villages
 * and the adapter's rows in the same order. An item click reads villages at the clicked row's
 * position, so the two lists must stay the same length and order.
 */
package com.ixsara.besthouse.activities.release;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.elvotec.zona.baselib.event.EventBus;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.release.bean.VillageBean;
import com.ixsara.besthouse.activities.release.bean.VillageData;
import com.ixsara.besthouse.activities.release.event.VillageSelectEvent;
import com.ixsara.besthouse.net.CommonServiceFactory;

import java.util.ArrayList;

/**
 * Picks a village (estate) from housingList, searched by name. The pick is posted as a
 * VillageSelectEvent carrying the launcher's type (VillageSelectEvent.TYPE_*), then the screen
 * closes. The title bar's right button adds a new village.
 */
public class VillageListActivity extends BaseActivity {

    /**
     * This is the page size sent to housingList; the offset is always 0, so at most the first 50
     * matches are shown.
     */
    private static final int LIMIT = 50;

    /**
     * type is passed back unchanged inside each VillageSelectEvent.
     */
    private int type;
    /**
     * This list holds the full beans parallel to the adapter's title strings; index i in one
     * matches row i in the other.
     */
    private final ArrayList<VillageBean> villages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * The type extra sent here is read back in onCreate.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, VillageListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_list);
        // When the extra is missing, TYPE_RELEASE_SECOND is used.
        type = getIntent().getIntExtra("type", VillageSelectEvent.TYPE_RELEASE_SECOND);
        AppTitleBar titleBar = (AppTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("选择小区");
        // The list is not refreshed on this click; onResume reloads it after the add screen
        // closes.
        titleBar.setRightBar("添加小区", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddVillageActivity.launch(VillageListActivity.this);
            }
        });
        ListView listView = (ListView) findViewById(R.id.village_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for villages only because load fills the adapter in the same
                // order right after filling villages.
                VillageBean village = villages.get(position);
                // The id is sent as a string, and the event carries the caller's type.
                EventBus.getDefault().post(new VillageSelectEvent(type, String.valueOf(village.getId()), village.getTitle()));
                finish();
            }
        });
        EditText searchEt = (EditText) findViewById(R.id.village_search_et);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including one that deletes characters, sends a new request with the
                // trimmed text.
                load(s.toString().trim());
            }
        });
    }

    /**
     * onResume also runs right after onCreate, so the first load happens here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so a village just added appears.
        load(((EditText) findViewById(R.id.village_search_et)).getText().toString().trim());
    }

    /**
     * The callback replaces all rows. A null data or null list leaves both villages and the
     * adapter empty rather than showing the old rows.
     */
    private void load(String title) {
        sendRequest(CommonServiceFactory.getInstance().commonService().housingList(title, LIMIT, 0), result -> {
            VillageData data = result.data;
            villages.clear();
            if (data != null && data.getList() != null) {
                villages.addAll(data.getList());
            }
            // The adapter is cleared and refilled after villages, which keeps the index pairing
            // used by the click handler.
            adapter.clear();
            for (VillageBean village : villages) {
                adapter.add(village.getTitle());
            }
        });
    }
}
