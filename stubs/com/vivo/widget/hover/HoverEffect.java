/*
 * Stand-in for the phone system's hover-effect SDK (com.vivo.widget.hover.HoverEffect), which
 * highlights views under a mouse or stylus pointer on pads. It keeps the hover targets the widgets
 * register; there is no pointer highlight to draw here.
 */
package com.vivo.widget.hover;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.widget.hover.base.Scene;

import java.util.ArrayList;
import java.util.List;

public class HoverEffect {
    /** A registered target: a view and the highlight shape for it. */
    public static final class Target {
        public final View view;
        public final Scene scene;
        public final int widthDp;
        public final int heightDp;
        public final int radiusDp;

        Target(View view, Scene scene, int widthDp, int heightDp, int radiusDp) {
            this.view = view;
            this.scene = scene;
            this.widthDp = widthDp;
            this.heightDp = heightDp;
            this.radiusDp = radiusDp;
        }
    }

    private final View mRoot;
    private final List<Target> mTargets = new ArrayList<>();

    public HoverEffect(View root) {
        mRoot = root;
    }

    /** Registers each child of the group as a target of the given size and corner radius (dp). */
    public void addHoverTargets(ViewGroup group, Scene scene, int widthDp, int heightDp, int radiusDp) {
        clearTargetsByParent(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            mTargets.add(new Target(group.getChildAt(i), scene, widthDp, heightDp, radiusDp));
        }
    }

    public void clearTargetsByParent(View parent) {
        mTargets.removeIf(t -> t.view.getParent() == parent);
    }
}
