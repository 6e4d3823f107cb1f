/*
 * Cuts the links that let a dialog outlive its activity. checkLifecycle finds the owning Activity
 * and tears down at once if that activity is already finishing or destroyed. Otherwise, on Android
 * 10 and later, it registers a per-activity callback that runs the same teardown when the activity
 * is destroyed. Teardown dismisses the dialog, destroys the VController of a VDialog, clears the
 * HookListener wrappers held in the dialog's stored messages and empties its listener handler.
 * Listeners must be passed through the doHook factories for that message release to find anything
 * to clear.
 */
package com.torviria.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torviria.core.utils.LogUtil2;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

class DialogLeakTool {
    private final Dialog dialog;
    /**
     * Keyed by the name of a field of android.app.Dialog and shared by every instance, so a field
     * that resolves is looked up by reflection only once.
     */
    private static final Map<String/* 字段名 */, Field> sCachedField = new HashMap<>();//记录dialog已反射的字段，后续复用，避免反复创建开销
    private static final String TAG = "DialogLifecycle";

    public DialogLeakTool(Dialog dialog){
        this.dialog = dialog;
    }
    
    /**
     * Runs dismiss, listener release and handler clearing in that sequence. releaseMsg may skip
     * its step when the leak check is disabled, while the other two steps always run.
     */
    private void callDestroy() {
        LogUtil2.info(TAG, "callDestroy(), for-release");
        dismiss();

        releaseMsg();//释放mDismissMessage/mCancelMessage/mShowMessage

        clearHandler();
    }


    //移除mListenersHandler消息队列中的所有消息
    private void clearHandler() {
        try {
            // If reflection could not find the field, getField returns null and the method returns
            // without clearing anything.
            Field f = getField("mListenersHandler");
            if (f == null || dialog == null) {
                return;
            }
            f.setAccessible(true);
            Handler mHandler = (Handler) f.get(dialog);
            if (mHandler != null) {
                // A null token removes every pending callback and message of that handler,
                // including listener messages that were already posted.
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (IllegalAccessException e) {
            LogUtil2.e(TAG, "getListenerHandler(), failed.", e);
        }
        LogUtil2.info(TAG, "clearHandler(), for-release");
    }

    private void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            LogUtil2.info(TAG, "dismiss(), for-release");
        }
        //config destroy
        final VController alert = this.dialog instanceof VDialog ? ((VDialog) this.dialog).mAlert : null;
        if (alert != null) {
            alert.onDestroy();
        }
    }

    /**
     * Wraps a caller's listener so the Dialog's stored messages hold this object rather than the
     * listener itself. clear() drops the wrapper's reference to the real listener, after which
     * every callback does nothing.
     */
    public static class HookListener
            implements Dialog.OnDismissListener, Dialog.OnCancelListener, Dialog.OnShowListener {

        private Object mBase;

        public HookListener(Object base) {
            setDetachable(base);
        }

        public void setDetachable(Object base) {
            mBase = base;
        }

        public void clear(){
            mBase = null;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // One wrapper type serves all three listener interfaces. Each callback forwards only
            // when the wrapped object implements that interface.
            if (mBase instanceof Dialog.OnDismissListener) {
                ((Dialog.OnDismissListener) mBase).onDismiss(dialog);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mBase instanceof Dialog.OnCancelListener) {
                ((Dialog.OnCancelListener) mBase).onCancel(dialog);
            }
        }

        @Override
        public void onShow(DialogInterface dialog) {
            if (mBase instanceof Dialog.OnShowListener) {
                ((Dialog.OnShowListener) mBase).onShow(dialog);
            }
        }
    }
    /**
     * A null listener stays null instead of getting an empty wrapper.
     */
    public static Dialog.OnDismissListener doHook(Dialog.OnDismissListener obj) {
        return obj == null ? null : new HookListener(obj);
    }

    public static Dialog.OnCancelListener doHook(Dialog.OnCancelListener obj) {
        return obj == null ? null : new HookListener(obj);
    }

    public static Dialog.OnShowListener doHook(Dialog.OnShowListener obj) {
        return obj == null ? null : new HookListener(obj);
    }

    /**
     * The lookup uses Dialog.class itself, so fields declared only in subclasses are not found. On
     * NoSuchFieldException, null is stored and returned, and callers treat null as nothing to do.
     */
    private static Field getField(String name) {
        Field field = sCachedField.get(name);
        if (field == null) {
            try {
                field = Dialog.class.getDeclaredField(name);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                LogUtil2.e(TAG, "getField(), failed.", e);
            }
            sCachedField.put(name, field);
        }

        return field;
    }

    private static Message getMessage(Dialog dialog, String name) {
        Message msg = null;
        try {
            Field field = getField(name);
            if (field != null && dialog != null) {
                msg = (Message) field.get(dialog);
            }
        } catch (IllegalAccessException e) {
            LogUtil2.e(TAG, "getMessage(), failed.", e);
        }
        return msg;
    }

    // 释放mDismissMessage/mCancelMessage/mShowMessage
    private static void releaseMsg(Dialog dialog, String field) {
        Message msg = getMessage(dialog, field);
        if (msg != null) {
            // Only wrappers created by doHook are cleared; a listener set without the hook leaves
            // msg.obj untouched.
            Object obj = msg.obj;
            if (obj instanceof HookListener) {
                ((HookListener) obj).clear();
                LogUtil2.debug(TAG, "releaseMsg(), name:" + field);
            }
        }
    }

    private void releaseMsg() {
        // When VDialogUtils.isLeakToolCheckEnable() returns false, the stored messages keep their
        // listeners.
        if(!VDialogUtils.isLeakToolCheckEnable()){
           return;
        }

        releaseMsg(dialog, "mDismissMessage");
        releaseMsg(dialog, "mCancelMessage");
        releaseMsg(dialog, "mShowMessage");

        LogUtil2.info(TAG, "releaseMsg(), for-release");
    }

    private String getObjKey(Object obj) {
        // A hash code of 255 gives a key ending in "@ff"; a null object maps to the empty string.
        return obj != null ? obj.getClass().getName() + '@' + Integer.toHexString(obj.hashCode()) : "";
    }

    /**
     * Walks down the getBaseContext chain until it reaches an Activity. Each wrapper visited is
     * recorded in objKeys, and a repeated key stops the walk with null, so a chain that loops back
     * on itself cannot recurse forever. A base context that is neither an Activity nor a
     * ContextWrapper also ends the walk with null.
     */
    private Activity getActivity(ContextWrapper contextWrapper, Set<String> objKeys) {
        Context context = contextWrapper.getBaseContext();
        if (context instanceof Activity) {
            return  (Activity)context;
        }

        String objKey = getObjKey(contextWrapper);
        if (objKeys.contains(objKey)) {
            return null;
        }
        objKeys.add(objKey);

        if (context instanceof ContextWrapper) {
            return getActivity((ContextWrapper)context, objKeys);
        }else {
            return null;
        }
    }

    private Activity getOwnerActivity() {
        // The owner set with setOwnerActivity wins; otherwise the owner is derived from the
        // dialog's context, unwrapping ContextWrapper layers.
        Activity activity = this.dialog.getOwnerActivity();
        if (activity != null) {
            return activity;
        }

        Context context = this.dialog.getContext();
        if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return getActivity((ContextWrapper) context, new HashSet<String>());
        }

        return null;
    }

    public void checkLifecycle() {
        Activity activity = getOwnerActivity();
        if(activity == null){
            return;
        }
        // When the activity is already finishing or destroyed, teardown runs right away instead of
        // waiting for a callback.
        if (activity.isFinishing() || activity.isDestroyed()) {
            callDestroy();
            return;
        }
        // Activity.registerActivityLifecycleCallbacks exists only from Android 10, so older
        // versions get no deferred teardown.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//使用ActivityLifecycleCallbacks兼容Android 10.0及以上
            return;
        }
        ActivityLifecycle activityLifecycle;
        int viewId = R.id.torviria_dialog_lifecycle_listener;
        // The callback is stored as a tag on the decor view, so every dialog of the same activity
        // shares one registered ActivityLifecycle instead of registering its own.
        Object tag = activity.getWindow().getDecorView().getTag(viewId);
        if (!(tag instanceof ActivityLifecycle)) {
            activityLifecycle = new ActivityLifecycle();
            activity.getWindow().getDecorView().setTag(viewId, activityLifecycle);
            activity.registerActivityLifecycleCallbacks(activityLifecycle);
        } else {
            activityLifecycle = (ActivityLifecycle)tag;
        }

        // Adding the same tool twice has no effect because the set holds each listener once.
        activityLifecycle.addLifecycleListener(this.listener);
    }
    //生命周期监听
    private final LifecycleListener listener = new LifecycleListener() {
        @Override
        public void onDestroy() {
            callDestroy();
        }
    };
    //生命周期接口
    public interface LifecycleListener {
        void onDestroy();
    }
    public static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        private final Set<LifecycleListener> collections;
        private ActivityLifecycle() {
            // Backed by a WeakHashMap, so a listener whose DialogLeakTool has been collected drops
            // out of the set without explicit removal.
            collections = Collections.newSetFromMap(new WeakHashMap<>());
        }
        public void addLifecycleListener(LifecycleListener listener) {
            collections.add(listener);
        }
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }
        @Override
        public void onActivityDestroyed(Activity activity) {
            // Each dialog still in the set gets its teardown when the activity is destroyed, and
            // the set is not emptied afterwards.
            for (LifecycleListener listener : collections) {
                if (listener != null) {
                    listener.onDestroy();
                }
            }
        }
        @Override
        public void onActivityPaused(Activity activity) {
        }
        @Override
        public void onActivityResumed(Activity activity) {
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
        @Override
        public void onActivityStarted(Activity activity) {
        }
        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
