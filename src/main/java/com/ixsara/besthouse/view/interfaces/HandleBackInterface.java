package com.ixsara.besthouse.view.interfaces;

/**
 * A fragment that may consume the back key before its activity does.
 */
public interface HandleBackInterface {

    /** True when the press was handled here and must go no further. */
    boolean onBackPressed();
}
