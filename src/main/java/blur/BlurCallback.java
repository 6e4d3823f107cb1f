/*
 * BlurUtils' first applyBlur overload calls it once, before returning, with its outcome.
 */
package blur;

/** Told whether the background blur of a view took effect. */
public interface BlurCallback {
    void isBlurSuccess(boolean success);
}
