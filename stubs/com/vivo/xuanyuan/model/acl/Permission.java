// Stand-in for the object-storage client's ACL permission names.
package com.vivo.xuanyuan.model.acl;

public enum Permission {
    FULL_CONTROL, READ, WRITE, READ_ACP, WRITE_ACP;

    public static Permission getInstance(String name) {
        for (Permission p : values()) {
            if (p.name().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }
}
