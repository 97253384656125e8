/*
 * Holds two integer error codes, 6101 and 4103, as public constants.
 */
package com.elvotec.zona.baselib.network;

public class ConstantCode {
    public static final int EOOR_NEED_LOGIN = 6101;
    public static final int ERROR_COMMON_TOKEN = 4103;
}
