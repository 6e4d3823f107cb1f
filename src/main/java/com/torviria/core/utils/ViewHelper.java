/*
 * Holds two kinds of helper. The reflection calls (invoke a method, read a field, construct by
 * name) pass failures to LogUtil2.debug and return null. The night-mode switch has View and Canvas
 * aliases that all reach invokeSystemMethod. The remaining flags read the build area constant, the
 * colour mode of VThemeIconUtils and the ROM version.
 */
package com.torviria.core.utils;

import android.graphics.Canvas;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers, and the phone system's night-mode switch of views and canvases: its
 * setNightMode(int) (on View and Canvas) tells the system's forced-dark drawing how to treat the
 * view (0 = draw as given). Stock Android has no such method, so there the call does nothing.
 */
public final class ViewHelper {
    private static final String TAG = "ViewHelper";
    private static final String METHOD_NIGHT_MODE = "setNightMode";
    /** The kit is built for the domestic area (its packages' BuildConfig.FLAVOR_area). */
    private static final String AREA = "demestic";

    private ViewHelper() {
    }

    /** Calls target.name(args); null when the target lacks the method or it fails. */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        if (target == null) {
            return null;
        }
        try {
            // Null types or args become empty arrays, so a no-argument method can be called with
            // nulls. Parameter types must match the declaration exactly, because the lookup does
            // no widening or boxing.
            Method method = findMethod(target.getClass(), name, types == null ? new Class<?>[0] : types);
            method.setAccessible(true);
            // A void method also gives null, so null alone does not signal failure.
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (Exception e) {
            LogUtil2.debug(TAG, "invokeMethod " + name + ": " + e);
            return null;
        }
    }

    public static Object getFieldValue(Object target, String name) {
        if (target == null) {
            return null;
        }
        // Walks from the runtime class up the superclass chain, so a parent's private field is
        // found and the nearest declaration wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                // Any other failure, such as an access refusal, stops the search at once instead
                // of trying the superclass.
                LogUtil2.debug(TAG, "getFieldValue " + name + ": " + e);
                return null;
            }
        }
        return null;
    }

    public static Object newInstance(String className, Class<?>[] types, Object[] args) {
        try {
            // Only public constructors are found, with exact parameter types; an exception thrown
            // by the constructor itself also ends in null.
            return Class.forName(className).getConstructor(types).newInstance(args);
        } catch (Exception e) {
            LogUtil2.debug(TAG, "newInstance " + className + ": " + e);
            return null;
        }
    }

    private static Method findMethod(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                return k.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        // Falls back to the public lookup, which also finds methods inherited from interfaces, and
        // throws NoSuchMethodException when nothing matches.
        return c.getMethod(name, types);
    }

    /** The system's night mode of a view: View.setNightMode(int) of the phone system, where it has one. */
    public static void setNightMode(View view, int mode) {
        // The lookup runs on View.class, so a setNightMode(int) declared only in a subclass is not
        // found; an override of View's own method still runs through virtual dispatch.
        invokeSystemMethod(View.class, view, mode);
    }

    /**
     * This method and the next seven call setNightMode with the same arguments.
     */
    public static void applyNightMode(View view, int mode) {
        setNightMode(view, mode);
    }

    public static void setAutoNightMode(View view, int mode) {
        setNightMode(view, mode);
    }

    public static void applyMode(View view, int mode) {
        setNightMode(view, mode);
    }

    public static void setViewMode(View view, int mode) {
        setNightMode(view, mode);
    }

    public static void initViewState(View view, int mode) {
        setNightMode(view, mode);
    }

    public static void applyViewDrawMode(View view, int mode) {
        setNightMode(view, mode);
    }

    public static void setIntValue(View view, int mode) {
        setNightMode(view, mode);
    }

    public static void p(View view, int mode) {
        setNightMode(view, mode);
    }

    /** The system's night mode of a canvas: Canvas.setNightMode(int) of the phone system, where it has one. */
    public static void applyCanvasDrawMode(Canvas canvas, int mode) {
        invokeSystemMethod(Canvas.class, canvas, mode);
    }

    /** Calls the system class's own setNightMode(int) on the target; nothing where the class lacks it. */
    private static void invokeSystemMethod(Class<?> systemClass, Object target, int mode) {
        if (target == null) {
            return;
        }
        try {
            // The method is looked up anew on every call, with the int primitive as the parameter
            // type; the mode is boxed for invoke.
            systemClass.getMethod(METHOD_NIGHT_MODE, int.class).invoke(target, mode);
        } catch (NoSuchMethodException e) {
            // stock Android: no system night mode
        } catch (Exception e) {
            // Anything else, such as an exception raised inside setNightMode, goes to
            // LogUtil2.debug and is swallowed.
            LogUtil2.debug(TAG, "setNightMode: " + e);
        }
    }

    public static void dispatchDraw(Canvas canvas, int mode) {
        applyCanvasDrawMode(canvas, mode);
    }

    public static void o(Canvas canvas, int mode) {
        applyCanvasDrawMode(canvas, mode);
    }

    public static void setLayerType(View view, int layerType) {
        // Unlike the night-mode calls, this has no null check, so a null view throws; the null
        // Paint leaves the layer with its default paint.
        view.setLayerType(layerType, null);
    }

    public static boolean isOverseasRom() {
        // AREA is a constant holding another value, so this returns false as the class stands.
        return "overseas".equals(AREA);
    }

    /** Colours come from the kit's resources, as no system colour palette is present. */
    public static boolean isUseResourceColor() {
        return !VThemeIconUtils.isSystemColorModeEnable();
    }

    public static boolean isRom14Plus() {
        // Reads the version without a context; 14.0 itself counts, and 13.9 gives false.
        return RomVersionUtils.getRomVersion() >= 14.0f;
    }

    /** The navigation badges sit offset from the icon from ROM 14 on. */
    public static boolean isBadgeOffsetNeeded() {
        return isRom14Plus();
    }
}
