// Stand-in for the tracker SDK's string helper.
package com.vivo.vcodecommon;

public class StringUtil {
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
