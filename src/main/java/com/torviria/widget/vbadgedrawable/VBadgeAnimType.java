/*
 * Source-retained int annotation that limits badge animation arguments to the two constants below.
 * Lint checks it while building, and nothing of it remains at run time.
 */
package com.torviria.widget.vbadgedrawable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** How a badge appears and goes: at once, or with the scale-and-fade mark animation. */
@IntDef({VBadgeAnimType.NONE, VBadgeAnimType.MARK})
@Retention(RetentionPolicy.SOURCE)
public @interface VBadgeAnimType {
    int NONE = 0;
    int MARK = 1;
}
