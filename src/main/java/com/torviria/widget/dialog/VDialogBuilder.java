/*
 * Narrows every setter of VigourDialogBuilder to return VDialogBuilder, so a chain of calls keeps
 * this type. It adds overloads taking string resource ids, each resolved with mContext.getText and
 * passed to this class's text overload. create() and show() return VDialog rather than Dialog,
 * built by the parent's createDialog.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The builder the screens use: VDialogBuilder(context, style) where style is a theme resource or
 * the codes -1 and -2, which take the default dialog theme. Texts are given as string resources
 * or as text; create() gives the VDialog, show() creates and shows it.
 */
public class VDialogBuilder extends VigourDialogBuilder {

    public VDialogBuilder(Context context, int style) {
        super(context, style);
    }

    @Override
    public VDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    public VDialogBuilder setTitle(int titleId) {
        // getText resolves the id against the builder's context when the setter is called, not at
        // create(); an unknown id throws Resources.NotFoundException.
        return setTitle(mContext.getText(titleId));
    }

    @Override
    public VDialogBuilder setIcon(int iconId) {
        super.setIcon(iconId);
        return this;
    }

    @Override
    public VDialogBuilder setIcon(Drawable icon) {
        super.setIcon(icon);
        return this;
    }

    @Override
    public VDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    public VDialogBuilder setMessage(int messageId) {
        return setMessage(mContext.getText(messageId));
    }

    /** The message shown first under the title. */
    public VDialogBuilder setVigourMessageFirst(int messageId) {
        // Stores the same field as setMessage, so whichever of the two is called last gives the
        // message.
        return setMessage(mContext.getText(messageId));
    }

    /** The smaller description under the message. */
    public VDialogBuilder setVigourDescriptionMessage(int descriptionId) {
        // Goes straight to the parent, as this class has no text overload of setDescription.
        super.setDescription(mContext.getText(descriptionId));
        return this;
    }

    @Override
    public VDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public VDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    public VDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(mContext.getText(textId), listener);
    }

    @Override
    public VDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    public VDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(mContext.getText(textId), listener);
    }

    @Override
    public VDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }

    public VDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        return setNeutralButton(mContext.getText(textId), listener);
    }

    @Override
    public VDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        return this;
    }

    @Override
    public VDialogBuilder setOnDialogShowListener(DialogInterface.OnShowListener listener) {
        super.setOnDialogShowListener(listener);
        return this;
    }

    @Override
    public VDialog create() {
        // Each call builds a new VDialog from the values stored so far, so the builder can be
        // changed and used again.
        return createDialog();
    }

    @Override
    public VDialog show() {
        // Calls create(), so every show() gives a different dialog; keep the returned one to
        // dismiss it later.
        VDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
