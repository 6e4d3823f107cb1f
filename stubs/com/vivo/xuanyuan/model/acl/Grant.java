// Stand-in for the object-storage client's ACL entry: a grantee and its permission.
package com.vivo.xuanyuan.model.acl;

public class Grant {
    private Grantee grantee;
    private Permission permission;

    public void setGrantee(Grantee grantee) {
        this.grantee = grantee;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }
}
