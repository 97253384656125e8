package com.example.mylibrary;

/**
 * Base of the screens that host fragment pages (tabs over a ViewPager); the layout, the
 * initView / init / initWidget order and the click routing are those of BaseActivity, and
 * getSupportFragmentManager comes from the support library.
 */
public abstract class FragmentActivity extends BaseActivity {
}
