/*
 * Setters only record values in fields and return the builder; no dialog exists until
 * createDialog, which makes a new VDialog from the current fields on every call. A value set twice
 * keeps the later one. A field still null at creation is either skipped or passed on as null,
 * depending on the field.
 */
package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Builds a VDialog from what was set: title, icon, message, description, view, the three buttons,
 * and the cancel and show listeners.
 */
public class VigourDialogBuilder extends BaseDialogBuilder {

    protected final Context mContext;
    protected final int mThemeResId;
    private CharSequence mTitle;
    /**
     * The icon is held either as a resource id or as a drawable; each icon setter clears the
     * other, and an id of 0 means no id.
     */
    private int mIconId;
    private Drawable mIcon;
    private CharSequence mMessage;
    private CharSequence mDescription;
    private View mView;
    private CharSequence mPositiveText;
    private DialogInterface.OnClickListener mPositiveListener;
    private CharSequence mNegativeText;
    private DialogInterface.OnClickListener mNegativeListener;
    private CharSequence mNeutralText;
    private DialogInterface.OnClickListener mNeutralListener;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DialogInterface.OnShowListener mOnShowListener;

    /**
     * The theme id is stored unresolved; VDialog turns 0 and below into the default dialog theme.
     */
    public VigourDialogBuilder(Context context, int themeResId) {
        mContext = context;
        mThemeResId = themeResId;
    }

    @Override
    public VigourDialogBuilder setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    @Override
    public VigourDialogBuilder setIcon(int iconId) {
        mIconId = iconId;
        mIcon = null;
        return this;
    }

    @Override
    public VigourDialogBuilder setIcon(Drawable icon) {
        mIcon = icon;
        mIconId = 0;
        return this;
    }

    public VigourDialogBuilder setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public VigourDialogBuilder setDescription(CharSequence description) {
        mDescription = description;
        return this;
    }

    public VigourDialogBuilder setView(View view) {
        mView = view;
        return this;
    }

    @Override
    public VigourDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    @Override
    public VigourDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public VigourDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mNeutralText = text;
        mNeutralListener = listener;
        return this;
    }

    public VigourDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }

    @Override
    public VigourDialogBuilder setOnDialogShowListener(DialogInterface.OnShowListener listener) {
        mOnShowListener = listener;
        return this;
    }

    @Override
    public Dialog create() {
        return createDialog();
    }

    public Dialog show() {
        Dialog dialog = create();
        dialog.show();
        return dialog;
    }

    protected VDialog createDialog() {
        VDialog dialog = new VDialog(mContext, mThemeResId);
        // A null title is skipped, so the dialog's setTitle is never called with null.
        if (mTitle != null) {
            dialog.setTitle(mTitle);
        }
        // The drawable is tried first. After setIcon(drawable) the id is 0, and after setIcon(id)
        // the drawable is null, so at most one branch runs.
        if (mIcon != null) {
            dialog.setIcon(mIcon);
        } else if (mIconId != 0) {
            dialog.setIcon(mIconId);
        }
        // Unlike the title and buttons, the message, description and view are passed on even when
        // null.
        dialog.setMessage(mMessage);
        dialog.setDescription(mDescription);
        dialog.setView(mView);
        // A button is added only when its text is set: setPositiveButton(null, listener) gives no
        // positive button and drops the listener. A text with a null listener still adds the
        // button.
        if (mPositiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveText, mPositiveListener);
        }
        if (mNegativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
        }
        if (mNeutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralText, mNeutralListener);
        }
        // These go through VDialog's overrides, which wrap them with DialogLeakTool before Dialog
        // stores them.
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
        if (mOnShowListener != null) {
            dialog.setOnShowListener(mOnShowListener);
        }
        return dialog;
    }
}
