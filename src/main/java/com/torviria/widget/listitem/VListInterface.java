/*
 * Declares what a list item exposes to its screens: getters for its icon, badge, title, subtitle,
 * summary, arrow and custom widget views, and setters for texts, colour resources, the end widget,
 * margins, padding, dividers, corners and card style. The four heading methods at the end have
 * empty default bodies, so a plain item implements only the rest, and calling them on a plain item
 * does nothing.
 */
package com.torviria.widget.listitem;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * What a list item offers its screens: texts and their colours, the end widget (none, arrow,
 * switch or a custom view), margins, padding, dividers and card corners.
 */
public interface VListInterface {
    ImageView getIconView();

    ImageView getBadgeView();

    TextView getTitleView();

    TextView getSubtitleView();

    TextView getSummaryView();

    ImageView getArrowView();

    View getCustomWidget();

    boolean highlightBackgroundInternal();

    boolean isLayoutRtl();

    void disableUIModeChange(boolean disableUIModeChange);

    void enableCustomWidgetAlpha(boolean enableAlpha);

    void increasePaddingTop(int height);

    void increasePaddingBottom(int height);

    void setCardStyle(int cardStyle);

    /**
     * The four flags pick which corners take the radius, in the order left-top, right-top,
     * right-bottom, left-bottom, going clockwise from left-top.
     */
    void setCornerRadius(float radius, boolean leftTopCorner, boolean rightTopCorner, boolean rightBottomCorner, boolean leftBottomCorner);

    void setDividerLineColor(int colorId);

    void setFollowFillet(boolean enable);

    void setFollowSystemColor(boolean followSystemColor);

    void setMarginStart(int start);

    void setMarginEnd(int end);

    void setMarginStartAndEnd(int margin);

    void setTitle(CharSequence title);

    void setTitleAndColor(CharSequence title, ColorStateList listItemThirdTitleColor);

    void setSummary(CharSequence summary);

    void setTitleColorResId(int titleColorResId);

    void setSubTitleColorResId(int subTitleColorResId);

    void setSummaryColorResId(int summaryColorResId);

    void setWidgetType(int widgetType);

    /**
     * The three overloads take the same widget type, plus either an int customLayout or a View;
     * which types read the second argument is left to the implementation.
     */
    void setWidgetType(int widgetType, int customLayout);

    void setWidgetType(int widgetType, View customView);

    void showDividerLine(boolean show, boolean halfLeft);

    /** Gives the item the press highlight background of a plain list. */
    void showListItemSelector();

    /** Gives the item the press highlight background of a card, with the item's corners. */
    void showCardListItemSelector();

    /** Shows or hides the loading indicator of a heading; plain items have none. */
    default void setLoadingVisible(boolean loading) {
    }

    /** Sets the text of a heading's text widget; plain items have none. */
    default void setTextWidgetStr(String text) {
    }

    /** Sets the text colours of a heading's text widget; plain items have none. */
    default void setTextWidgetColor(ColorStateList colors) {
    }

    /** Sets the colours of a heading's blue arrow (null: the theme colour); plain items have none. */
    default void setArrowBlueWidgetColor(ColorStateList colors) {
    }
}
