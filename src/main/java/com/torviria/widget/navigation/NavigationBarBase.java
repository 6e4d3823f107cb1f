/*
 * Declares an empty abstract type that can only be used by subclassing.
 */
package com.torviria.widget.navigation;

public abstract class NavigationBarBase {
}
