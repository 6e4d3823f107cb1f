/*
 * Adds nothing to Material; the radius passes straight through.
 */
package blur;

/** The blurred background of a popup, with rounded corners of the given radius. */
public class VBlurMaterial extends Material {
    public VBlurMaterial(float radius) {
        super(radius);
    }
}
