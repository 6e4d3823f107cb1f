/*
 * Builds the whole dialog layout in code. A root frame holds a vertical background with the title
 * row, a scroll view (message, description, custom panel) and the button row. Each setter fills a
 * part and shows it only when it has content; setTitle and setIcon share updateTitlePanel, and
 * setButton recomputes the button row. Buttons look up their listener at click time, so setButton
 * works before or after the dialog shows, and every click dismisses the dialog. onDestroy drops
 * the listeners and the caller's view.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.DensityUtils;
import com.torviria.widget.button.VButton;

/**
 * Builds and holds the parts of a VDialog: the title row (icon and title), a scroll view with the
 * message, the description and the caller's view, and a row of negative, neutral and positive
 * buttons. A part with nothing to show is hidden. A button click calls its listener with the
 * button's code and then dismisses the dialog.
 */
public class VController {
    /**
     * The dialog that button listeners receive and that is dismissed after every button click.
     */
    private final DialogInterface mDialog;
    private final FrameLayout mRoot;
    private final LinearLayout mBackground;
    private final LinearLayout mTitlePanel;
    private final ImageView mIconView;
    private final TextView mTitleView;
    private final VCustomScrollView mScrollView;
    private final LinearLayout mScrollContent;
    private final TextView mMessageView;
    private final TextView mDescriptionView;
    private final FrameLayout mCustomPanel;
    private final LinearLayout mButtonPanel;
    private VButton mButtonNegative;
    private VButton mButtonNeutral;
    private VButton mButtonPositive;
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mNeutralListener;
    private DialogInterface.OnClickListener mPositiveListener;
    /**
     * Set once the title row has moved into the scroll view, so the move happens only once.
     */
    private boolean mTitleScrollable;

    public VController(Context context, DialogInterface dialog) {
        mDialog = dialog;
        // 24 dp is the side padding of the title and text rows and also the background's top
        // padding.
        int padding = DensityUtils.dp2px(24);
        mRoot = new FrameLayout(context);
        mBackground = new LinearLayout(context);
        mBackground.setOrientation(LinearLayout.VERTICAL);
        mBackground.setPadding(0, padding, 0, DensityUtils.dp2px(16));
        mRoot.addView(mBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitlePanel = new LinearLayout(context);
        mTitlePanel.setGravity(Gravity.CENTER);
        mTitlePanel.setPadding(padding, 0, padding, DensityUtils.dp2px(12));
        mIconView = new ImageView(context);
        mIconView.setId(android.R.id.icon);
        mIconView.setVisibility(View.GONE);
        int iconSize = DensityUtils.dp2px(32);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        // The icon is 32 dp square and sits 8 dp before the title text.
        iconLp.setMarginEnd(DensityUtils.dp2px(8));
        mTitlePanel.addView(mIconView, iconLp);
        mTitleView = new TextView(context);
        mTitleView.setId(android.R.id.title);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePanel.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until updateTitlePanel finds an icon or title text.
        mTitlePanel.setVisibility(View.GONE);
        mBackground.addView(mTitlePanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mScrollView = new VCustomScrollView(context);
        mScrollContent = new LinearLayout(context);
        mScrollContent.setOrientation(LinearLayout.VERTICAL);
        mMessageView = new TextView(context);
        mMessageView.setId(android.R.id.message);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessageView.setPadding(padding, 0, padding, DensityUtils.dp2px(8));
        // The message and description start hidden; setText shows each one once it has text.
        mMessageView.setVisibility(View.GONE);
        mScrollContent.addView(mMessageView);
        mDescriptionView = new TextView(context);
        mDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mDescriptionView.setPadding(padding, 0, padding, DensityUtils.dp2px(8));
        mDescriptionView.setVisibility(View.GONE);
        mScrollContent.addView(mDescriptionView);
        mCustomPanel = new FrameLayout(context);
        mCustomPanel.setId(android.R.id.custom);
        mCustomPanel.setVisibility(View.GONE);
        mScrollContent.addView(mCustomPanel);
        mScrollView.addView(mScrollContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The scroll view follows its content and shrinks to what the title and buttons leave.
        LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollLp.weight = 1;
        mBackground.addView(mScrollView, scrollLp);

        mButtonPanel = new LinearLayout(context);
        // Buttons sit 16 dp from the sides and 8 dp below the scroll view.
        mButtonPanel.setPadding(DensityUtils.dp2px(16), DensityUtils.dp2px(8), DensityUtils.dp2px(16), 0);
        mButtonPanel.setVisibility(View.GONE);
        // Added in this order, so the row reads negative, neutral, positive from the start side.
        mButtonNegative = addButton(context, android.R.id.button2, DialogInterface.BUTTON_NEGATIVE);
        mButtonNeutral = addButton(context, android.R.id.button3, DialogInterface.BUTTON_NEUTRAL);
        mButtonPositive = addButton(context, android.R.id.button1, DialogInterface.BUTTON_POSITIVE);
        mBackground.addView(mButtonPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private VButton addButton(Context context, int id, final int which) {
        VButton button = new VButton(context);
        button.setId(id);
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so a listener set later by setButton is
                // used, and none is found after onDestroy.
                DialogInterface.OnClickListener listener = getListener(which);
                if (listener != null) {
                    listener.onClick(mDialog, which);
                }
                // The dialog is dismissed after the listener, whether or not one was set.
                mDialog.dismiss();
            }
        });
        // Zero width with weight 1 splits the row equally among the visible buttons; GONE buttons
        // take no share.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        mButtonPanel.addView(button, lp);
        return button;
    }

    private DialogInterface.OnClickListener getListener(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return mPositiveListener;
            case DialogInterface.BUTTON_NEGATIVE:
                return mNegativeListener;
            case DialogInterface.BUTTON_NEUTRAL:
                return mNeutralListener;
            default:
                return null;
        }
    }

    /** The view the dialog's window shows. */
    public View getContentView() {
        return mRoot;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        updateTitlePanel();
    }

    public void setIcon(int iconId) {
        // A resource id of 0 clears the icon, which updateTitlePanel then hides.
        if (iconId != 0) {
            mIconView.setImageResource(iconId);
        } else {
            mIconView.setImageDrawable(null);
        }
        updateTitlePanel();
    }

    public void setIcon(Drawable icon) {
        mIconView.setImageDrawable(icon);
        updateTitlePanel();
    }

    private void updateTitlePanel() {
        // The icon shows only when it has a drawable, and the row shows when it has an icon or
        // non-empty title text.
        boolean hasIcon = mIconView.getDrawable() != null;
        mIconView.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        mTitlePanel.setVisibility(hasIcon || !TextUtils.isEmpty(mTitleView.getText()) ? View.VISIBLE : View.GONE);
    }

    public void setMessage(CharSequence message) {
        setText(mMessageView, message);
    }

    public void setDescription(CharSequence description) {
        setText(mDescriptionView, description);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text hides the view, so clearing a message also removes its space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setView(View view) {
        mCustomPanel.removeAllViews();
        if (view != null) {
            // A view can have only one parent, so it is detached from any earlier parent before
            // being added here.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // MATCH_PARENT width makes the caller's view span the panel.
            mCustomPanel.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Null leaves the panel empty and hidden.
        mCustomPanel.setVisibility(view != null ? View.VISIBLE : View.GONE);
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        VButton button = getButton(whichButton);
        // Only the positive, negative and neutral codes have buttons; any other code throws before
        // anything changes.
        if (button == null) {
            throw new IllegalArgumentException("Button does not exist");
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                mPositiveListener = listener;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mNegativeListener = listener;
                break;
            // Only the neutral code can reach here, since getButton returned a button.
            default:
                mNeutralListener = listener;
                break;
        }
        button.setText(text);
        // Empty text hides the button, but its listener is still stored.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // The row is shown while any of the three buttons is visible and hidden once all are gone.
        boolean anyButton = mButtonPositive.getVisibility() == View.VISIBLE
                || mButtonNegative.getVisibility() == View.VISIBLE
                || mButtonNeutral.getVisibility() == View.VISIBLE;
        mButtonPanel.setVisibility(anyButton ? View.VISIBLE : View.GONE);
    }

    public VButton getButton(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return mButtonPositive;
            case DialogInterface.BUTTON_NEGATIVE:
                return mButtonNegative;
            case DialogInterface.BUTTON_NEUTRAL:
                return mButtonNeutral;
            default:
                return null;
        }
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public View getBackgroundView() {
        return mBackground;
    }

    public VCustomScrollView getTopScrollView() {
        return mScrollView;
    }

    /** Moves the title row into the scroll view, above the message, so a long title scrolls with it. */
    public void setAutoTitleScrollable() {
        // A second call returns early, since the title row is already in the scroll view.
        if (mTitleScrollable) {
            return;
        }
        mTitleScrollable = true;
        mBackground.removeView(mTitlePanel);
        mScrollContent.addView(mTitlePanel, 0);
    }

    /** Drops the listeners and the caller's view, so a dialog left behind holds neither. */
    public void onDestroy() {
        mPositiveListener = null;
        mNegativeListener = null;
        mNeutralListener = null;
        // The other parts stay in place; a button clicked after this only dismisses the dialog.
        mCustomPanel.removeAllViews();
    }
}
