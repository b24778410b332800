/*
 * Declares a class with no fields or methods, so it carries no behaviour.
 */
package com.android.ruitong.utils;

public class Fastblur {
}
