package com.ixsara.besthouse.bean.home;

/**
 * Answer of the financial product types (Config.financialType). Only the type of its entries is
 * named so far (SaveCommand keeps a list of them); the financial screens add their fields.
 */
public class FinancialProductsType {

    public static class DataBean {
    }
}
