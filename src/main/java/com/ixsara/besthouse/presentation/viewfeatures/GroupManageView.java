/*
 * Empty view contract; implementing it requires no methods.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

public interface GroupManageView {

}
