package com.elvotec.zona.commponent.views;

/**
 * Told when the back button of an AppTitleBar is pressed.
 */
public interface OnBackStackListener {
    /**
     * Returns true when the press is handled; false lets the title bar go back in its activity.
     */
    boolean onBackStack();
}
