/*
 * Shared string and number constants for the channel. ACTION_NOTIFICATION_RECEIVER and
 * PERMISSION_NOTIFICATION tie the broadcast sender to the broadcast receivers, Action values name
 * RPC actions, and ProcessDataType gives the type codes that message handlers switch on.
 */
package com.vivo.health.ixreTroSdk;

import annotations.KeepName;

@KeepName
public class Constant {
    public static final String ACTION_NOTIFICATION_RECEIVER = "action_rpc_to_notify";
    public static final long DEFAULT_TIMEOUT = 5000;
    public static final int MODEL_VERSION = 1;
    /**
     * Required both to send and to receive the notification broadcasts and the startBind
     * broadcast.
     */
    public static final String PERMISSION_NOTIFICATION = "com.vivo.ixretro.notify";

    @KeepName
    public static class Action {
        public static final String ACTION_DEVICE_BUSINESS_DATA = "ACTION_DEVICE_BUSINESS_DATA";
        public static final String ACTION_DEVICE_BUSINESS_VERSION = "ACTION_DEVICE_BUSINESS_VERSION";
        public static final String ACTION_DEVICE_DYNAMIC = "ACTION_DEVICE_DYNAMIC";
        public static final String ACTION_DEVICE_INFO = "ACTION_DEVICE_INFO";
        public static final String ACTION_FEED_BACK_START = "action_feedback_start";
        public static final String ACTION_FILE_URI = "action_file_uri";
        public static final String ACTION_PULL_UP_WATCH = "action_pull_up_watch";
        public static final String ACTION_THIRD_REGIST = "ACTION_THIRD_REGIST";
    }

    @KeepName
    public static class KEY {
        public static final String APP_ID = "appId";
    }

    /**
     * These codes match the 0, 1 and 2 checks in ChannelCore.onPermissionPassSure and
     * DataDispatchTask.run.
     */
    @KeepName
    public static class ProcessDataType {
        public static final int Notification = 2;
        public static final int Request = 0;
        public static final int Response = 1;
    }
}
