/*
 * The applyBlur overload that takes a material mode calls it once, before returning.
 */
package blur;

/** Told whether the background blur of a popup took effect. */
public interface BlurSuccessCallback {
    void isBlurSuccess(boolean success);
}
