// Stand-in for the tracker SDK's log-tag rule.
package com.vivo.vcodecommon;

public class RuleUtil {
    public static String genTag(Class<?> cls) {
        return "VCode/" + cls.getSimpleName();
    }
}
