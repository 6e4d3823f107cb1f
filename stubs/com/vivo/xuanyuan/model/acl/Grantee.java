// Stand-in for the object-storage client's ACL grantee (by e-mail, id or group URI).
package com.vivo.xuanyuan.model.acl;

public abstract class Grantee {
    protected String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
