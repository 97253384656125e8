/*
 * Holds three string prefixes as public constants, each one ending in an underscore.
 */
package com.elvotec.zona.baselib.network.encrypt;

public class EncryConstant {
    public static final String JSON_PARAMS = "json_params_";
    public static final String JSON_PARAMS_ENCTRY = "json_params_enctry_";
    public static final String PREFIX_ENCTRY = "prefix_enctry_";
}
