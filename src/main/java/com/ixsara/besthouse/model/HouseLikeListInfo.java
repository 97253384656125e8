/*
 * Declares an empty model class with no fields or methods.
 */
package com.ixsara.besthouse.model;

public class HouseLikeListInfo  {

}
