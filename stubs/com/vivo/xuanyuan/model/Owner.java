// Stand-in for the object-storage client's bucket owner (read from an ACL answer).
package com.vivo.xuanyuan.model;

public class Owner {
    private String id;
    private String displayName;

    public void setId(String id) {
        this.id = id;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "Owner{" + id + ", " + displayName + "}";
    }
}
