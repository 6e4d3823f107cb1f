// Stand-in for the object-storage client's ACL grantee named by id.
package com.vivo.xuanyuan.model.acl;

public class GranteeId extends Grantee {
}
