/*
 * Tracks one attribute's resource ID as a default ID plus an optional caller-set ID, with a flag
 * deciding which one getMergeId returns. setUsersetId stores the ID and raises the flag.
 * resetUserSet lowers the flag on several instances, so they fall back to defaultId while keeping
 * usersetId.
 */
package com.torviria.widget.edittext;

import android.content.Context;

public class VAttrInfo {
    public Context mContext;
    /**
     * 标识是否已通过 setUsersetId 设置资源 ID，设置后 getMergeId 返回 usersetId
     */
    public boolean userSet;
    public int defaultId = -1;
    public int usersetId = -1;

    public VAttrInfo(Context context) {
        this.mContext = context;
    }

    public static void resetUserSet(VAttrInfo... infos) {
        if(infos==null || infos.length==0) {
            return;
        }
        for(VAttrInfo info : infos){
            info.userSet = false;
        }
    }

    public void copy(VAttrInfo info) {
        if (info == this) {
            return;
        }
        mContext = info.mContext;
        userSet = info.userSet;
        defaultId = info.defaultId;
        usersetId = info.usersetId;
    }

    public int getMergeId() {
        if (userSet) return usersetId;
        return defaultId;
    }

    public boolean hasUserSet() {
        return userSet;
    }

    /**
     * Here -1 means no default was assigned. So this stays false until defaultId is set, even when
     * no user ID exists.
     */
    public boolean useDefault() {
        return !hasUserSet() && defaultId != -1;
    }

    public void setUsersetId(int usersetId) {
        this.usersetId = usersetId;
        this.userSet = true;
    }
}
