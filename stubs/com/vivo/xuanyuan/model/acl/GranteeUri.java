// Stand-in for the object-storage client's ACL grantee named by a group URI.
package com.vivo.xuanyuan.model.acl;

public class GranteeUri extends Grantee {
    public static GranteeUri parse(String uri) {
        GranteeUri grantee = new GranteeUri();
        grantee.setIdentifier(uri);
        return grantee;
    }
}
