/*
 * Opens a single fragment, named by its class, under an AppTitleBar whose text comes from the
 * intent. createIntent packs the title, the fragment's class name and its arguments into extras.
 * onCreate reads them back, sets the title and, only on a fresh start, creates the fragment and
 * adds it to the container.
 */
package com.elvotec.zona.commponent.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.views.AppTitleBar;

/**
 * Shows one fragment under a title bar.
 */
public class TitleBarFragmentActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "commponent_title";
    private static final String EXTRA_FRAGMENT = "commponent_fragment";
    private static final String EXTRA_ARGUMENTS = "commponent_arguments";

    /**
     * The intent that opens fragmentClass, created with arguments, under the title.
     */
    public static Intent createIntent(Context context, String title, Bundle arguments,
                                      Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, TitleBarFragmentActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // The class travels as its name, because an intent extra cannot hold a Class; onCreate
        // rebuilds the fragment from this name with Fragment.instantiate.
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        intent.putExtra(EXTRA_ARGUMENTS, arguments);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commponent_title_bar_fragment);
        AppTitleBar titleBar = findViewById(R.id.commponent_title_bar);
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // On recreation the fragment manager restores the earlier fragment by itself, so adding
        // one here as well would put a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.commponent_fragment_container, fragment)
                    .commit();
        }
    }
}
