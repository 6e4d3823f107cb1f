/*
 * Maps animator resource names to fixed integer identifiers, exposed as static compile-time
 * constants for direct lookup.
 */
package androidx.fragment;

public final class R$animator {
  public static final int fragment_close_enter = 0x7f02001a;
  public static final int fragment_close_exit = 0x7f02001b;
  public static final int fragment_fade_enter = 0x7f02001c;
  public static final int fragment_fade_exit = 0x7f02001d;
  public static final int fragment_open_enter = 0x7f02001e;
  public static final int fragment_open_exit = 0x7f02001f;

  /**
   * The private constructor keeps this constants holder from being instantiated.
   */
  private R$animator() {}
}
