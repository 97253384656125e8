package com.ixsara.besthouse.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the home category request: the tiles of the grid, in menu order.
 */
public class HomeTypeResultCode implements Serializable {
    /**
     * List index is the tile's place in the grid, so reordering the list reorders the menu.
     */
    private List<HomeTypeCommand> data;

    public List<HomeTypeCommand> getData() {
        return data;
    }
}
