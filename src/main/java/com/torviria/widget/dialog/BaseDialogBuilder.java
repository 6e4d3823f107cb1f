/*
 * Declares the builder calls both dialog builders share. Each setter returns the builder so calls
 * can chain, and subclasses may narrow the return type to their own class. create builds the
 * Dialog from what was set.
 */
package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * What both dialog builders offer, so a caller can build a kit dialog (VigourDialogBuilder) or a
 * framework AlertDialog (FrameworkDialogBuilder) through one type.
 */
public abstract class BaseDialogBuilder {

    public abstract BaseDialogBuilder setTitle(CharSequence title);

    public abstract BaseDialogBuilder setIcon(int iconId);

    public abstract BaseDialogBuilder setIcon(Drawable icon);

    public abstract BaseDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

    public abstract BaseDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

    public abstract BaseDialogBuilder setOnDialogShowListener(DialogInterface.OnShowListener listener);

    public abstract Dialog create();
}
