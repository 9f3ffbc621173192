/*
 * Declares a public class with no fields or methods.
 */
package com.lormezo.yw.util;

public class LocationUtil {
}
