package com.ixsara.besthouse.adapter.abouthome.financialProducts;

/**
 * One product type chip on the reservation screen: its title, whether it is chosen, and the type
 * id sent as finance_type_id.
 */
public class ProductsTypeChooseBean {

    private String name;
    private boolean flag;
    private String id;

    public ProductsTypeChooseBean(String name, boolean flag, String id) {
        this.name = name;
        this.flag = flag;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * The chosen state can change in place, so a chip can be toggled; name and id stay as built.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }
}
