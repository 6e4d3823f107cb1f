/*
 * Keeps all visible content in a VController: the setters forward to the controller, and onCreate
 * installs the controller's view, so values set before the first show are in place when the dialog
 * appears. The theme is resolved inside the superclass call, so the controller is built on the
 * themed context. The cancel, dismiss and show listeners are wrapped by DialogLeakTool before
 * Dialog stores them, and show() starts the tool's lifecycle check.
 */
package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.torviria.widget.button.VButton;

/**
 * The kit's alert dialog: a title with an optional icon, a message, a view of the caller's, and
 * positive, negative and neutral buttons (VButton), laid out by its VController. While shown it
 * follows its Activity through DialogLeakTool, which dismisses it and lets go of its listeners
 * when the Activity is destroyed.
 */
public class VDialog extends Dialog {

    final VController mAlert;
    /** Kept here: the Activity's lifecycle callbacks hold its listener only weakly. */
    private final DialogLeakTool mLeakTool;

    /**
     * A theme of 0 or below (callers pass the style codes -1 and -2) names no theme resource: the
     * context's alert dialog theme is used.
     */
    public VDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        mAlert = new VController(getContext(), this);
        mLeakTool = new DialogLeakTool(this);
    }

    /**
     * Static because it runs inside the super(...) call, before any field exists. A positive id is
     * returned as is. Otherwise the context theme's alertDialogTheme attribute is used, and if
     * that attribute is missing or resolves to 0, the platform's light Material alert theme is
     * used. So -1 or -2 on a theme without the attribute ends at
     * Theme_Material_Light_Dialog_Alert, and the result is never 0.
     */
    static int resolveDialogTheme(Context context, int themeResId) {
        if (themeResId > 0) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true) && outValue.resourceId != 0) {
            return outValue.resourceId;
        }
        return android.R.style.Theme_Material_Light_Dialog_Alert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mAlert.getContentView());
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show(), so tracking begins only once the window is showing.
        mLeakTool.checkLifecycle();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The superclass call sets the window's title; the controller sets the text the layout
        // shows.
        super.setTitle(title);
        mAlert.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        mAlert.setMessage(message);
    }

    public void setDescription(CharSequence description) {
        mAlert.setDescription(description);
    }

    public void setIcon(int iconId) {
        mAlert.setIcon(iconId);
    }

    public void setIcon(Drawable icon) {
        mAlert.setIcon(icon);
    }

    public void setView(View view) {
        mAlert.setView(view);
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        mAlert.setButton(whichButton, text, listener);
    }

    public VButton getButton(int whichButton) {
        return mAlert.getButton(whichButton);
    }

    public TextView getTitleView() {
        return mAlert.getTitleView();
    }

    public View getBackgroundView() {
        return mAlert.getBackgroundView();
    }

    public VCustomScrollView getTopScrollView() {
        return mAlert.getTopScrollView();
    }

    public void setAutoTitleScrollable() {
        mAlert.setAutoTitleScrollable();
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(DialogLeakTool.doHook(listener));
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(DialogLeakTool.doHook(listener));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(DialogLeakTool.doHook(listener));
    }
}
