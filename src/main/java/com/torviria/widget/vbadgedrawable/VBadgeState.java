/*
 * Resolves and holds the settings a badge is drawn with: radii, padding, insets, colors, gravity,
 * offsets, number text, character limit, visibility, alpha and number locale. The constructor
 * fills currentState field by field, taking each value from the caller's State when it is set,
 * else from attributes in the badge XML resource or theme style, else from a resource default. It
 * keeps the caller's State as overridingState. Getters read only currentState, and most setters
 * write both states so that overridingState records what the caller chose. The value -2, and the
 * number string "-2", mark a field as not set.
 */
package com.torviria.widget.vbadgedrawable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.ValueUtils;
import com.torviria.widget.vbadgedrawable.drawable.VDrawableUtils;

import java.util.Locale;

public final class VBadgeState {
    /**
     * Root tag name passed to VDrawableUtils.parseDrawableXml when the badge XML resource is
     * parsed for its attributes.
     */
    private static final String BADGE_RESOURCE_TAG = "VBadge";
    private static final int DEFAULT_MAX_BADGE_CHARACTER_COUNT = 4;
    /**
     * Fully resolved values. Every getter reads from here, and the constructor never leaves any of
     * its boxed fields null.
     */
    private final State currentState;
    /**
     * The State the caller passed in, or a fresh one if it passed null. It is the same object, not
     * a copy, so setters also change the caller's instance.
     */
    private final State overridingState;

    /**
     * Stays -1 until the constructor reads it from RomVersionUtils. It is then passed on when the
     * merged background and text colors are chosen.
     */
    private float mRomVersion = -1;

    /**
     * badgeResId selects a badge XML resource, and 0 means none. defStyleAttr and defStyleRes are
     * the theme attribute and style used when reading attributes. state may be null.
     */
    public VBadgeState(Context context, int badgeResId, int defStyleAttr, int defStyleRes,
                State state) {
        this.currentState = new State();
        // A fresh State has alpha 255, number "-2", maxCharacterCount -2 and null boxed fields, so
        // each field then falls through to XML or default values.
        state = state == null ? new State() : state;
        // A non-zero argument replaces the state's own id. With 0, the state's own badgeResId
        // still picks the XML read at the typed-array step.
        if (badgeResId != 0) {
            state.badgeResId = badgeResId;
        }
        // Takes the argument even when it is 0, so getBadgeResId can return 0 while attributes
        // came from the state's id.
        this.currentState.badgeResId = badgeResId;
        this.mRomVersion = RomVersionUtils.getRomVersion(context);
        TypedArray generateTypedArray = generateTypedArray(context, state.badgeResId, defStyleAttr, defStyleRes);
        Resources resources = context.getResources();
        // These five dimensions come only from the typed array or resource defaults. The values
        // the given state carries for them are never read.
        this.currentState.badgeRadius = generateTypedArray.getDimensionPixelSize(R.styleable.VBadge_vbadgeRadius, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_radius_default_rom13_5));
        this.currentState.badgeWidePadding = generateTypedArray.getDimensionPixelSize(R.styleable.VBadge_vbadgeWidePadding, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_long_text_horizontal_padding_default_rom13_5));
        this.currentState.badgeWithTextRadius = generateTypedArray.getDimensionPixelSize(R.styleable.VBadge_vbadgeWithTextRadius, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_with_text_radius_default_rom13_5));
        this.currentState.badgeInset = generateTypedArray.getDimensionPixelSize(R.styleable.VBadge_vbadgeInset, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_edge_horizontal_offset_default_rom13_5));
        this.currentState.badgeTextInset = generateTypedArray.getDimensionPixelSize(R.styleable.VBadge_vbadgeTextInset, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_edge_horizontal_offset_default_text_rom13_5));
        boolean visible = false;
        // OR of both sources. A state value of false cannot switch off an XML value of 1.
        this.currentState.isBadgeOuterAnchorView = state.isBadgeOuterAnchorView
                || generateTypedArray.getInt(R.styleable.VBadge_vbadgeOuterAnchorView, 0) == 1;
        // -2 becomes fully opaque 255. Any other value, including out-of-range ones, is kept as
        // given.
        this.currentState.alpha = state.alpha == -2 ? 255 : state.alpha;
        State current = this.currentState;
        // A null isVisible counts as visible. Only an explicit FALSE hides the badge.
        if (state.isVisible == null || state.isVisible.booleanValue()) {
            visible = true;
        }
        current.isVisible = Boolean.valueOf(visible);
        // -2 defers to the XML attribute, which defaults to 4 characters.
        this.currentState.maxCharacterCount = state.maxCharacterCount == -2 ? generateTypedArray.getInt(R.styleable.VBadge_vbadgeMaxCharacterCount, 4) : state.maxCharacterCount;
        // A number already set in the state wins. Otherwise an XML integer such as 7 becomes "7",
        // and without one the field stays "-2", meaning no number or text.
        if (!ValueUtils.isEqual(state.number, String.valueOf(-2))) {
            this.currentState.number = state.number;
        } else {
            if (generateTypedArray.hasValue(R.styleable.VBadge_vbadgeNumber)) {
                this.currentState.number = String.valueOf(generateTypedArray.getInt(R.styleable.VBadge_vbadgeNumber, 0));
            } else {
                this.currentState.number = String.valueOf(-2);
            }
        }
        // Computed with the argument badgeResId, not the state's. A null result skips this source:
        // index 0 holds the background color and index 1 the text color.
        int[] romMergeColor_BgTextColor = VBadgeDrawableUtils.romMergeColor_BgTextColor(context, mRomVersion, badgeResId);
        // Priority for each color: state, then XML attribute, then merged colors, then the
        // resource default.
        if (state.backgroundColor != null) {
            this.currentState.backgroundColor = state.backgroundColor;
        } else if (generateTypedArray.hasValue(R.styleable.VBadge_vbadgeBackgroundColor)) {
            this.currentState.backgroundColor = generateTypedArray.getColor(R.styleable.VBadge_vbadgeBackgroundColor, DrawableUtils.getColor(context, R.color.torviria_badgedrawable_colortype_red_rom13_5));
        } else if (romMergeColor_BgTextColor != null) {
            this.currentState.backgroundColor = romMergeColor_BgTextColor[0];
        } else {
            this.currentState.backgroundColor = DrawableUtils.getColor(context, R.color.torviria_badgedrawable_colortype_red_rom13_5);
        }

        if (state.badgeTextColor != null) {
            this.currentState.badgeTextColor = state.badgeTextColor;
        } else if (generateTypedArray.hasValue(R.styleable.VBadge_vbadgeTextColor)) {
            this.currentState.badgeTextColor = generateTypedArray.getColor(R.styleable.VBadge_vbadgeTextColor, DrawableUtils.getColor(context, R.color.torviria_badgedrawable_textcolor_rom13_5));
        } else if (romMergeColor_BgTextColor != null) {
            this.currentState.badgeTextColor = romMergeColor_BgTextColor[1];
        } else {
            this.currentState.badgeTextColor = DrawableUtils.getColor(context, R.color.torviria_badgedrawable_textcolor_rom13_5);
        }
        // A null gravity falls back to the XML attribute, which defaults to 8388661.
        this.currentState.badgeGravity = state.badgeGravity == null ? generateTypedArray.getInt(R.styleable.VBadge_vbadgeGravity, 8388661) : state.badgeGravity.intValue();
        this.currentState.horizontalOffsetWithoutText = state.horizontalOffsetWithoutText == null ? generateTypedArray.getDimensionPixelOffset(R.styleable.VBadge_vbadgeHorizontalOffset, 0) : state.horizontalOffsetWithoutText.intValue();
        this.currentState.verticalOffsetWithoutText = state.verticalOffsetWithoutText == null ? generateTypedArray.getDimensionPixelOffset(R.styleable.VBadge_vbadgeVerticalOffset, 0) : state.verticalOffsetWithoutText.intValue();
        // The with-text offsets default to the without-text offsets resolved just above, so those
        // two lines must run first. For example, an XML horizontal offset of 6px with no with-text
        // attribute gives 6 for both.
        this.currentState.horizontalOffsetWithText = state.horizontalOffsetWithText == null ? generateTypedArray.getDimensionPixelOffset(R.styleable.VBadge_vbadgeHorizontalOffsetWithText, this.currentState.horizontalOffsetWithoutText.intValue()) : state.horizontalOffsetWithText.intValue();
        this.currentState.verticalOffsetWithText = state.verticalOffsetWithText == null ? generateTypedArray.getDimensionPixelOffset(R.styleable.VBadge_vbadgeVerticalOffsetWithText, this.currentState.verticalOffsetWithoutText.intValue()) : state.verticalOffsetWithText.intValue();
        // Additional offsets never come from XML. A null value becomes 0.
        this.currentState.additionalHorizontalOffset = state.additionalHorizontalOffset == null ? 0 : state.additionalHorizontalOffset.intValue();
        this.currentState.additionalVerticalOffset = state.additionalVerticalOffset == null ? 0 : state.additionalVerticalOffset.intValue();
        // Recycled after the last attribute read. The locale step that follows does not need the
        // array.
        generateTypedArray.recycle();
        // A null locale becomes the default FORMAT locale at construction time only.
        if (state.numberLocale == null) {
            this.currentState.numberLocale = Locale.getDefault(Locale.Category.FORMAT);
        } else {
            this.currentState.numberLocale = state.numberLocale;
        }
        this.overridingState = state;
    }

    /**
     * Builds the attribute source for the constructor. With a non-zero id, the badge XML is parsed
     * into an AttributeSet and its declared style is used. Otherwise the set is null, and
     * VThemeEnforcement resolves against defStyleAttr and defStyleRes alone.
     */
    private TypedArray generateTypedArray(Context context, int badgeResId, int defStyleAttr, int defStyleRes) {
        AttributeSet attributeSet;
        int styleAttribute = 0;
        if (badgeResId != 0) {
            attributeSet = VDrawableUtils.parseDrawableXml(context, badgeResId, BADGE_RESOURCE_TAG);
            styleAttribute = attributeSet.getStyleAttribute();
        } else {
            attributeSet = null;
        }
        // Fall back to the given style resource when the badge XML declares no style
        if (styleAttribute == 0) {
            styleAttribute = defStyleRes;
        }
        return VThemeEnforcement.obtainStyledAttributes(context, attributeSet, R.styleable.VBadge, defStyleAttr, styleAttribute);
    }

    /**
     * Writes "-2" to both states. After that, isSetNumberOrText is false, and getInset and the
     * total offsets switch to their no-text values.
     */
    public void clearNumber() {
        setNumber(String.valueOf(-2));
    }

    public int getAdditionalHorizontalOffset() {
        return this.currentState.additionalHorizontalOffset;
    }

    public int getAdditionalVerticalOffset() {
        return this.currentState.additionalVerticalOffset;
    }

    public int getAlpha() {
        return this.currentState.alpha;
    }

    public int getBackgroundColor() {
        return this.currentState.backgroundColor;
    }

    /**
     * Goes through ValueUtils.getOrDefault with 8388661 as the fallback for the boxed gravity.
     */
    public int getBadgeGravity() {
        return ValueUtils.getOrDefault(this.currentState.badgeGravity, 8388661);
    }

    public float getBadgeInset() {
        return this.currentState.badgeInset;
    }

    public float getBadgeRadius() {
        return this.currentState.badgeRadius;
    }

    public int getBadgeResId() {
        return this.currentState.badgeResId;
    }

    public int getBadgeTextColor() {
        return this.currentState.badgeTextColor;
    }

    public float getBadgeTextInset() {
        return this.currentState.badgeTextInset;
    }

    public int getBadgeType() {
        return this.currentState.badgeType;
    }

    public float getBadgeWidePadding() {
        return this.currentState.badgeWidePadding;
    }

    public float getBadgeWithTextRadius() {
        return this.currentState.badgeWithTextRadius;
    }

    public int getHorizontalOffsetWithText() {
        return this.currentState.horizontalOffsetWithText;
    }

    public int getHorizontalOffsetWithoutText() {
        return this.currentState.horizontalOffsetWithoutText;
    }

    /**
     * Chooses the text inset when a number or text is set, and the plain inset otherwise. The int
     * cast drops any fraction, so 4.7 becomes 4.
     */
    public int getInset() {
        return isSetNumberOrText() ? (int) this.currentState.badgeTextInset : (int) this.currentState.badgeInset;
    }

    public int getMaxCharacterCount() {
        return this.currentState.maxCharacterCount;
    }

    public String getNumber() {
        return this.currentState.number;
    }

    public Locale getNumberLocale() {
        return this.currentState.numberLocale;
    }

    public State getOverridingState() {
        return this.overridingState;
    }

    public float getRomVersion() {
        return this.mRomVersion;
    }

    public float getScale() {
        return this.currentState.scale;
    }

    /**
     * Base offset for the current content plus the additional offset. For example, with text set,
     * a with-text offset of 6 and an additional offset of 2 give 8.
     */
    public int getTotalHorizontalOffsetForState() {
        return (isSetNumberOrText() ? getHorizontalOffsetWithText() : getHorizontalOffsetWithoutText()) + getAdditionalHorizontalOffset();
    }

    public int getTotalVerticalOffsetForState() {
        return (isSetNumberOrText() ? getVerticalOffsetWithText() : getVerticalOffsetWithoutText()) + getAdditionalVerticalOffset();
    }

    public int getVerticalOffsetWithText() {
        return this.currentState.verticalOffsetWithText;
    }

    public int getVerticalOffsetWithoutText() {
        return this.currentState.verticalOffsetWithoutText;
    }

    public boolean isBadgeOuterAnchorView() {
        // Reads currentState, which holds the given state's value or else the XML value. After
        // setBadgeOuterAnchorView both states hold the same value.
        return this.currentState.isBadgeOuterAnchorView;
    }

    /**
     * The unset marker "-2" counts as an integer. Otherwise the text must parse with
     * Integer.parseInt, so "12" gives true and "NEW" gives false. Any throwable, such as a
     * NumberFormatException, gives false.
     */
    public boolean isNumberInt() {
        if (ValueUtils.isEqual(this.currentState.number, String.valueOf(-2))) {
            return true;
        }
        try {
            Integer.parseInt(this.currentState.number);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Any number value other than the "-2" marker counts as set, whether it is numeric or free
     * text.
     */
    public boolean isSetNumberOrText() {
        return !ValueUtils.isEqual(this.currentState.number, String.valueOf(-2));
    }

    /**
     * Unboxing is safe after construction because the constructor and setVisible always store a
     * non-null Boolean.
     */
    public boolean isVisible() {
        return this.currentState.isVisible.booleanValue();
    }

    /**
     * Like most setters here, this writes the same value into overridingState and currentState, so
     * both stay in step.
     */
    public void setAdditionalHorizontalOffset(int offset) {
        this.overridingState.additionalHorizontalOffset = offset;
        this.currentState.additionalHorizontalOffset = offset;
    }

    public void setAdditionalVerticalOffset(int offset) {
        this.overridingState.additionalVerticalOffset = offset;
        this.currentState.additionalVerticalOffset = offset;
    }

    public void setAlpha(int alpha) {
        this.overridingState.alpha = alpha;
        this.currentState.alpha = alpha;
    }

    public void setBackgroundColor(int color) {
        this.overridingState.backgroundColor = color;
        this.currentState.backgroundColor = color;
    }

    public void setBadgeGravity(int gravity) {
        this.overridingState.badgeGravity = gravity;
        this.currentState.badgeGravity = gravity;
    }

    /**
     * Changes only currentState. overridingState keeps its old inset, and the constructor does not
     * read it in any case.
     */
    public void setBadgeInset(float inset) {
        this.currentState.badgeInset = inset;
    }

    public void setBadgeOuterAnchorView(boolean outerAnchorView) {
        this.overridingState.isBadgeOuterAnchorView = outerAnchorView;
        this.currentState.isBadgeOuterAnchorView = outerAnchorView;
    }

    public void setBadgeTextColor(int color) {
        this.overridingState.badgeTextColor = color;
        this.currentState.badgeTextColor = color;
    }

    /**
     * Changes only currentState, like setBadgeInset.
     */
    public void setBadgeTextInset(float inset) {
        this.currentState.badgeTextInset = inset;
    }

    /**
     * Changes only currentState. The constructor never copies badgeType from a given state, so a
     * new instance starts at 1.
     */
    public void setBadgeType(int type) {
        this.currentState.badgeType = type;
    }

    public void setHorizontalOffsetWithText(int offset) {
        this.overridingState.horizontalOffsetWithText = offset;
        this.currentState.horizontalOffsetWithText = offset;
    }

    public void setHorizontalOffsetWithoutText(int offset) {
        this.overridingState.horizontalOffsetWithoutText = offset;
        this.currentState.horizontalOffsetWithoutText = offset;
    }

    /**
     * Passing -2 stores the marker, so a later constructor given this state reads the XML value,
     * or 4, again.
     */
    public void setMaxCharacterCount(int count) {
        this.overridingState.maxCharacterCount = count;
        this.currentState.maxCharacterCount = count;
    }

    /**
     * Any string is stored as given. Passing "-2" is the same as clearNumber.
     */
    public void setNumber(String number) {
        this.overridingState.number = number;
        this.currentState.number = number;
    }

    /**
     * A null locale is stored as is. The default-locale fallback applies only inside the
     * constructor.
     */
    public void setNumberLocale(Locale locale) {
        this.overridingState.numberLocale = locale;
        this.currentState.numberLocale = locale;
    }

    /**
     * The constructor does not copy scale from a given state, so a new instance always starts at
     * 1.
     */
    public void setScale(float scale) {
        this.overridingState.scale = scale;
        this.currentState.scale = scale;
    }

    public void setVerticalOffsetWithText(int offset) {
        this.overridingState.verticalOffsetWithText = offset;
        this.currentState.verticalOffsetWithText = offset;
    }

    public void setVerticalOffsetWithoutText(int offset) {
        this.overridingState.verticalOffsetWithoutText = offset;
        this.currentState.verticalOffsetWithoutText = offset;
    }

    public void setVisible(boolean visible) {
        this.overridingState.isVisible = Boolean.valueOf(visible);
        this.currentState.isVisible = Boolean.valueOf(visible);
    }

    /**
     * Parcelable carrier for badge settings. Boxed fields left null and ints left at -2 mean "not
     * given" to the VBadgeState constructor.
     */
    public static final class State implements Parcelable {
        /**
         * Rebuilds a State through the Parcel constructor, which reads fields in the order
         * writeToParcel wrote them.
         */
        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel parcel) {
                return new State(parcel);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
        public static final int NOT_SET = -2;
        /**
         * Same text as String.valueOf(NOT_SET), the form the outer class compares the number
         * against.
         */
        public static final String NOT_SET_STR = "-2";
        private float scale = 1f;

        private int alpha = 255;
        private boolean isBadgeOuterAnchorView = false;
        /**
         * Starts unset, so a new badge shows no number or text until one is given.
         */
        private String number = NOT_SET_STR;
        private int maxCharacterCount = -2;
        private int badgeType = 1;
        private Integer badgeGravity;
        private Boolean isVisible = Boolean.TRUE;
        private float badgeRadius;
        private float badgeWithTextRadius;
        private float badgeWidePadding;
        private float badgeInset;
        private float badgeTextInset;
        private int badgeResId;
        private Integer backgroundColor;
        private Integer badgeTextColor;
        private Integer horizontalOffsetWithoutText;
        private Integer verticalOffsetWithoutText;
        private Integer horizontalOffsetWithText;
        private Integer verticalOffsetWithText;
        private Integer additionalHorizontalOffset;
        private Integer additionalVerticalOffset;
        private Locale numberLocale;

        public State() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Any change to one must be
         * mirrored in the other. Boxed fields go through readSerializable, so a null written out
         * comes back as null.
         */
        public State(Parcel in) {
            this.badgeResId = in.readInt();
            this.backgroundColor = (Integer) in.readSerializable();
            this.badgeTextColor = (Integer) in.readSerializable();
            this.alpha = in.readInt();
            this.number = in.readString();
            this.maxCharacterCount = in.readInt();
            this.badgeType = in.readInt();
            this.badgeGravity = (Integer) in.readSerializable();
            this.horizontalOffsetWithoutText = (Integer) in.readSerializable();
            this.verticalOffsetWithoutText = (Integer) in.readSerializable();
            this.horizontalOffsetWithText = (Integer) in.readSerializable();
            this.verticalOffsetWithText = (Integer) in.readSerializable();
            this.additionalHorizontalOffset = (Integer) in.readSerializable();
            this.additionalVerticalOffset = (Integer) in.readSerializable();
            this.isVisible = (Boolean) in.readSerializable();
            this.numberLocale = (Locale) in.readSerializable();
            // Written as a boxed Boolean by writeSerializable and unboxed here. It is never null
            // because the source field is a primitive.
            this.isBadgeOuterAnchorView = (Boolean) in.readSerializable();
            this.badgeRadius = in.readFloat();
            this.badgeWithTextRadius = in.readFloat();
            this.badgeWidePadding = in.readFloat();
            this.badgeInset = in.readFloat();
            this.badgeTextInset = in.readFloat();
        }

        /**
         * No file descriptors are written, so there are no special contents flags.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The only accessor on State. The outer constructor reads the other fields directly.
         */
        public int getBadgeResId() {
            return badgeResId;
        }

        /**
         * The dimension floats are written, but the outer constructor does not read them back from
         * a given state. Field order must match State(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.badgeResId);
            dest.writeSerializable(this.backgroundColor);
            dest.writeSerializable(this.badgeTextColor);
            dest.writeInt(this.alpha);
            dest.writeString(this.number);
            dest.writeInt(this.maxCharacterCount);
            dest.writeInt(this.badgeType);
            dest.writeSerializable(this.badgeGravity);
            dest.writeSerializable(this.horizontalOffsetWithoutText);
            dest.writeSerializable(this.verticalOffsetWithoutText);
            dest.writeSerializable(this.horizontalOffsetWithText);
            dest.writeSerializable(this.verticalOffsetWithText);
            dest.writeSerializable(this.additionalHorizontalOffset);
            dest.writeSerializable(this.additionalVerticalOffset);
            dest.writeSerializable(this.isVisible);
            dest.writeSerializable(this.numberLocale);
            dest.writeSerializable(this.isBadgeOuterAnchorView);
            dest.writeFloat(this.badgeRadius);
            dest.writeFloat(this.badgeWithTextRadius);
            dest.writeFloat(this.badgeWidePadding);
            dest.writeFloat(this.badgeInset);
            dest.writeFloat(this.badgeTextInset);
        }
    }
}
