// Stand-in for the object-storage client's bucket ACL answer: owner and entries.
package com.vivo.xuanyuan.model.acl;

import com.vivo.xuanyuan.model.Owner;

public class AccessControlPolicy {
    private AccessControlList accessControlList;
    private Owner owner;

    public void setAccessControlList(AccessControlList accessControlList) {
        this.accessControlList = accessControlList;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }
}
