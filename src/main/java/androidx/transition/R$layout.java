/*
 * Maps layout resource names to fixed integer identifiers as static constants that callers read
 * directly, with no state or behavior.
 */
package androidx.transition;

public final class R$layout {
  public static final int notification_action = 0x7f0c009d;
  public static final int notification_action_tombstone = 0x7f0c009e;
  public static final int notification_template_custom_big = 0x7f0c009f;
  public static final int notification_template_icon_group = 0x7f0c00a0;
  public static final int notification_template_part_chronometer = 0x7f0c00a1;
  public static final int notification_template_part_time = 0x7f0c00a2;

  /**
   * The private constructor prevents instances, so only the static fields are used.
   */
  private R$layout() {}
}
