/*
 * Builds Lottie drawables for toolbar menu items from an asset path and rescales them when the
 * landscape style changes. setLottieDrawable returns an empty drawable at once and fills it when
 * the asset finishes loading asynchronously. When the item already shows the same asset, the new
 * drawable carries over the old one's progress and running state. updateLottieDrawableLandstyle
 * resizes an existing drawable in place.
 */
package com.torviria.widget.toolbar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.view.VMenuItemView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.torviria.core.utils.StringUtils;

public class VToolBarLottieDrawableUtils {
    /**
     * lottie的drawable需要在加载完成后设置给VToolbar工具栏形成动画效果。
     *
     * @param menuItemView
     * @param url          这个lottiedrawable需要的json文件
     * @param canuseLandStyle
     * @return 新建的LottieDrawable，参数无效时返回null
     */
    public static LottieDrawable setLottieDrawable(final VMenuItemView menuItemView, final String url, final boolean canuseLandStyle) {
        if (menuItemView == null || StringUtils.isEmpty(url)) {
            return null;
        }

        float finalToDrawableProgress = 0;
        boolean finalToDrawableRuning = false;

        Drawable icon = menuItemView.getIcon();
        // Progress and running state carry over only when the current icon is a Lottie drawable
        // whose icon name equals this url; otherwise the new one starts at 0 and stopped.
        if ((icon instanceof LottieDrawable)
                && !StringUtils.isEmpty(menuItemView.getItemData().getIconName())
                && TextUtils.equals(url, menuItemView.getItemData().getIconName())) {
            LottieDrawable oldDrawable = (LottieDrawable) icon;
            finalToDrawableProgress = oldDrawable.getProgress();
            finalToDrawableRuning = oldDrawable.isRunning();
        }

        final LottieDrawable lottieDrawable = new LottieDrawable();
        final float finalToDrawableProgress1 = finalToDrawableProgress;
        final boolean finalToDrawableRuning1 = finalToDrawableRuning;
        // Sized now so the item has dimensions before loading finishes, and sized again in
        // onResult once the composition is set.
        menuItemView.applyIconSize(lottieDrawable, canuseLandStyle);
        LottieCompositionFactory.fromAsset(menuItemView.getContext(), url)
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        int w = composition.getBounds().width();
                        int h = composition.getBounds().height();
                        int maxIconSize = menuItemView.getMaxIconSize(menuItemView.canUseLandStyle(), w, h);
                        // Scaling keeps the aspect ratio by taking the smaller factor: a 48x24
                        // composition with a max size of 24 gives factors 0.5 and 1.0, so scale
                        // 0.5 and 24x12. A composition that already fits keeps its default scale.
                        float scaleWidth = (float) maxIconSize / (float) w;
                        float scaleHeight = (float) maxIconSize / (float) h;
                        // 只有超出图标尺寸时才缩放
                        if (w > maxIconSize || h > maxIconSize) {
                            lottieDrawable.setScale(Math.min(scaleWidth, scaleHeight));
                        }

                        lottieDrawable.setComposition(composition);
                        lottieDrawable.setRepeatCount(30);
                        // Restoring the old progress keeps a replaced animation from jumping back
                        // to its first frame.
                        lottieDrawable.setProgress(finalToDrawableProgress1);
                        menuItemView.applyIconSize(lottieDrawable, canuseLandStyle);
                        // Started only when the previous drawable was running, so a stopped icon
                        // stays still.
                        if (finalToDrawableRuning1 && !lottieDrawable.isRunning()) {
                            lottieDrawable.start();
                        }
                    }
                });
        return lottieDrawable;
    }

    /**
     * 横竖屏适应。不需要重新加载lottiedrawable.
     *
     * @param menuItemView
     * @param url          这个lottiedrawable需要的json文件
     * @param canuseLandStyle
     */
    public static void updateLottieDrawableLandstyle(final VMenuItemView menuItemView, final String url, final boolean canuseLandStyle) {
        if (!(menuItemView.getIcon() instanceof LottieDrawable)) {
            setLottieDrawable(menuItemView, url, canuseLandStyle);
            return;
        }
        LottieDrawable lottieDrawable = (LottieDrawable) menuItemView.getIcon();

        // Uses the drawable's current bounds rather than reloading the composition. If it already
        // fits the max size, its earlier scale is left as it was.
        int w = lottieDrawable.getBounds().width();
        int h = lottieDrawable.getBounds().height();
        int maxIconSize = menuItemView.getMaxIconSize(menuItemView.canUseLandStyle(), w, h);
        float scaleWidth = (float) maxIconSize / (float) w;
        float scaleHeight = (float) maxIconSize / (float) h;
        if (w > maxIconSize || h > maxIconSize) {
            lottieDrawable.setScale(Math.min(scaleWidth, scaleHeight));
        }
        menuItemView.applyIconSize(lottieDrawable, canuseLandStyle);
    }

}
