// Stand-in for the upgrade library's device identifier supplier.
package com.vivo.upgradelibrary.common.bean;

public abstract class Identifier {
    public abstract String getVaid();
}
