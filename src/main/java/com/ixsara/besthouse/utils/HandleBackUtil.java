package com.ixsara.besthouse.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ixsara.besthouse.view.interfaces.HandleBackInterface;

import java.util.List;

/**
 * Hands a back press down the fragment tree: the topmost visible fragment that implements
 * HandleBackInterface gets it first, then the manager's back stack is popped.
 */
public class HandleBackUtil {

    /** For a fragment: its child fragments get the press. */
    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    /** For an activity: its fragments get the press; false means the activity should go back. */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // The loop walks from the last fragment added downwards, so the one on top is asked first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            // Hidden fragments and fragments whose user-visible hint is false, such as off-screen
            // pager pages, are skipped. A fragment returning false passes the press on.
            if (child != null && child.isVisible() && child.getUserVisibleHint()
                    && child instanceof HandleBackInterface
                    && ((HandleBackInterface) child).onBackPressed()) {
                return true;
            }
        }
        // The back stack is popped only when no fragment took the press.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
