/*
 * Empty marker interface that several view contracts here extend as their common base type.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

public interface MvpView {
}
