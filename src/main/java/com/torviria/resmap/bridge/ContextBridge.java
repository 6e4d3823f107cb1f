/*
 * Context wrapper whose only addition, getResMapId, returns its argument, so code that maps ids
 * through it gets the same resources as from the base context.
 */
package com.torviria.resmap.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/** A context whose resource ids are mapped to the version in use; here each id is its own. */
public class ContextBridge extends ContextWrapper {
    public ContextBridge(Context base) {
        super(base);
    }

    public int getResMapId(int id) {
        return id;
    }
}
