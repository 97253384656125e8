/*
 * Base for the app's fragments: back presses are passed to HandleBackUtil with this fragment, and
 * init simply forwards to init2, where each subclass does its setup alongside getFragment and
 * getKey.
 */
package com.ixsara.besthouse.fragment;

import com.example.mylibrary.Fragment.BaseFragment;
import com.ixsara.besthouse.utils.HandleBackUtil;
import com.ixsara.besthouse.view.interfaces.HandleBackInterface;

public abstract class HouseFragment extends BaseFragment implements HandleBackInterface {

    @Override
    public boolean onBackPressed() {
        return HandleBackUtil.handleBackPress(this);
    }

    public abstract HouseFragment getFragment();
    public abstract String getKey();
    public abstract void init2();

    @Override
    public void init() {
        init2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
