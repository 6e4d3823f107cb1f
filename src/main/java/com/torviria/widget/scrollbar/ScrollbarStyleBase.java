/*
 * Empty abstract base type that declares nothing, so subclasses define all behavior.
 */
package com.torviria.widget.scrollbar;

public abstract class ScrollbarStyleBase {
}
