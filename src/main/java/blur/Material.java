/*
 * Holds one radius, fixed at construction and never changed.
 */
package blur;

/** What a blurred background is made of: here its corner radius. */
public class Material {
    private final float mRadius;

    public Material(float radius) {
        mRadius = radius;
    }

    public float getRadius() {
        return mRadius;
    }
}
