// Stand-in for the object-storage client's list of ACL entries.
package com.vivo.xuanyuan.model.acl;

import java.util.ArrayList;
import java.util.List;

public class AccessControlList {
    private final List<Grant> grants = new ArrayList<>();

    public void addGrant(Grant grant) {
        grants.add(grant);
    }
}
