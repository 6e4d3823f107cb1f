/*
 * Forwards title, icon and button calls to an AlertDialog.Builder made with the resolved theme. A
 * caller therefore sees the same chainable setters as with the kit's dialog builder. The show
 * listener is kept aside and attached to the dialog in create.
 */
package com.torviria.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/** Builds a framework AlertDialog, for the styles before the kit's own dialog. */
public class FrameworkDialogBuilder extends BaseDialogBuilder {

    private final AlertDialog.Builder mBuilder;
    /**
     * Kept here because the show listener is set on the built Dialog, not through
     * AlertDialog.Builder. Null leaves no listener.
     */
    private DialogInterface.OnShowListener mOnShowListener;

    /** A theme of 0 or below takes the context's alert dialog theme. */
    public FrameworkDialogBuilder(Context context, int themeResId) {
        mBuilder = new AlertDialog.Builder(context, VDialog.resolveDialogTheme(context, themeResId));
    }

    @Override
    public FrameworkDialogBuilder setTitle(CharSequence title) {
        mBuilder.setTitle(title);
        return this;
    }

    @Override
    public FrameworkDialogBuilder setIcon(int iconId) {
        mBuilder.setIcon(iconId);
        return this;
    }

    @Override
    public FrameworkDialogBuilder setIcon(Drawable icon) {
        mBuilder.setIcon(icon);
        return this;
    }

    @Override
    public FrameworkDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public FrameworkDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public FrameworkDialogBuilder setOnDialogShowListener(DialogInterface.OnShowListener listener) {
        mOnShowListener = listener;
        return this;
    }

    @Override
    public AlertDialog create() {
        // Each call builds a new dialog from the builder's current settings, and each dialog gets
        // the same show listener.
        AlertDialog dialog = mBuilder.create();
        dialog.setOnShowListener(mOnShowListener);
        return dialog;
    }
}
