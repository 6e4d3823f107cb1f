/*
 * The banner library passes each list entry to onBindView, which sets it as a drawable resource id
 * on the page's image view.
 */
package adapter

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Shows one drawable a page in the measurement and calibration banners.
 */
class BannerAdapter2(images: List<Int>) : BannerImageAdapter<Int>(images) {

    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
        holder.imageView.setImageResource(data)
    }
}
