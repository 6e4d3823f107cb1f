// Stand-in for the object-storage client's ACL grantee named by email.
package com.vivo.xuanyuan.model.acl;

public class GranteeEmail extends Grantee {
}
