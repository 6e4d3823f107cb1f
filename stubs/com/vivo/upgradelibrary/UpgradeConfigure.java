// Stand-in for the upgrade library's query configuration (flag bits of the query).
package com.vivo.upgradelibrary;

public class UpgradeConfigure {
    public final int flags;

    private UpgradeConfigure(int flags) {
        this.flags = flags;
    }

    public static UpgradeConfigure getConfigure(int flags) {
        return new UpgradeConfigure(flags);
    }
}
