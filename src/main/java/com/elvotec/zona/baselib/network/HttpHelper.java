/*
 * Empty public class; it declares no fields, constructors or methods.
 */
package com.elvotec.zona.baselib.network;

public class HttpHelper {
}
