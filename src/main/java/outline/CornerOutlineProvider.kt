/*
 * Supplies a 16 dp rounded-rectangle outline sized to the view.
 */
package outline

import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A rounded-rectangle outline over the whole view, so a card clipped to it keeps its rows inside
 * the rounded corners.
 */
class CornerOutlineProvider : ViewOutlineProvider() {
    /**
     * The radius is 16 dp converted for the screen, for example 48 px at density 3, and the
     * rectangle spans the view's current width and height.
     */
    override fun getOutline(view: View, outline: Outline) {
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, view.resources.displayMetrics)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
