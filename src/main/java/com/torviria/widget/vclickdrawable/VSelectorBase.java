/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.torviria.widget.vclickdrawable;

public abstract class VSelectorBase {
}
