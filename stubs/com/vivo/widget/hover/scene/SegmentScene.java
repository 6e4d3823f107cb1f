/*
 * Stand-in for the phone system's hover-effect SDK: the highlight of one segment of a segmented
 * bar (a navigation tab).
 */
package com.vivo.widget.hover.scene;

import com.vivo.widget.hover.base.Scene;

public class SegmentScene extends Scene {
}
