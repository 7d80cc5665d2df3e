/*
 * Declares an empty final class with no fields or methods.
 */
package com.elvodex.swipeconflict;

public final class AppResources {
}
