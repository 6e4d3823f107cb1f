/*
 * A list row layout that pulls the top of the list's selection highlight below its divider child
 * and turns configuration changes into delayed messages for an outside handler. onFinishInflate
 * looks up the child with id item_divider, and adjustListItemSelectionBounds reads it afterwards.
 * sendMsgDelay does nothing until setHandler has supplied a handler.
 */
package com.torviria.widget.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.torviria.core.utils.ViewVersionMarker;

public class VListItemView  extends RelativeLayout implements AbsListView.SelectionBoundsAdjuster{
    private View mDivider;
    private Handler mHandler;

    public VListItemView(Context context) {
        this(context, null);
    }

    public VListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public VListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewVersionMarker.markVersion(this, "5.0.2.2");
    }

    @Override
    public void adjustListItemSelectionBounds(Rect rect) {
        // Before inflation finishes, or when the layout has no item_divider child, the bounds stay
        // unchanged.
        if (mDivider != null) {
            if (mDivider.getVisibility() == VISIBLE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDivider
                        .getLayoutParams();
                // Margins count toward the offset: a 1px divider with 8px top and 8px bottom
                // margins moves rect.top down by 17px. Only the top edge is changed.
                int height = mDivider.getHeight() + lp.topMargin + lp.bottomMargin;
                rect.top += height;
            }
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Queues message 100 after 100 ms and first drops any pending message 100, so a burst of
        // changes yields one message.
        sendMsgDelay(100, true, 100);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mDivider = findViewById(R.id.item_divider);

    }


    public void sendMsgDelay(int msg, boolean removePrevious, long delay) {
        if (mHandler == null) {
            return;
        }
        Message hMsg = mHandler.obtainMessage(msg);
        if (removePrevious) {
            // The obtained message is not queued yet, so this removes only earlier pending
            // messages with the same what.
            mHandler.removeMessages(hMsg.what);
        }
        mHandler.sendMessageDelayed(hMsg, delay);
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }
}
