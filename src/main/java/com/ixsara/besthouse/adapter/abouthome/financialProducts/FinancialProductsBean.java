/*
 * Serializable type with one private title field and no accessors.
 */
package com.ixsara.besthouse.adapter.abouthome.financialProducts;

import java.io.Serializable;

public class FinancialProductsBean implements Serializable{

    private String Title;

}
