/*
 * Shows a rounded card of three agreement rows and opens the matching document page in
 * WebViewActivity when a row is tapped. initViews styles the rows and registers the fragment
 * itself as their click listener. onClick chooses the document by the clicked view's id and passes
 * its address in a Bundle under the "H5Type" key. initData is left empty.
 */
package com.vivo.health.healthresearch.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.torviria.core.utils.DensityUtils
import com.torviria.widget.listitem.VListContent
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.activity.WebViewActivity
import outline.CornerOutlineProvider

class AgreementFragment: BaseFragment(), View.OnClickListener {
    override fun initData(context: Context) {

    }

    override fun initViews(view: View) {
        val cardView : ViewGroup = view.findViewById(R.id.protocol_card)
        // The outline provider supplies the corner shape, and clipToOutline makes the card cut its
        // child rows to that shape instead of drawing them past the corners.
        cardView.outlineProvider = CornerOutlineProvider()
        cardView.clipToOutline = true

        val userProtocol : VListContent = view.findViewById(R.id.item_user_agreement)
        userProtocol.apply {
            setOnClickListener(this@AgreementFragment)
            // Only the first row gets 4dp of extra top padding, and only the last row gets extra
            // bottom padding, so the inner rows keep their default spacing.
            increasePaddingTop(DensityUtils.dp2px(4f))
            setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.list_content_margin))
            // The first two rows enable their divider lines; the last row never calls
            // showDividerLine.
            showDividerLine(true,true)
        }
        val privacyProtocol : VListContent = view.findViewById(R.id.item_privacy_rule)
        privacyProtocol.apply {
            setOnClickListener(this@AgreementFragment)
            setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.list_content_margin))
            showDividerLine(true,true)
        }
        val personalProtocol : VListContent = view.findViewById(R.id.item_personal_info)
        personalProtocol.apply {
            setOnClickListener(this@AgreementFragment)
            setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.list_content_margin))
            increasePaddingBottom(DensityUtils.dp2px(4f))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_agreement
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens. The three
        // branches build the same kind of intent and differ only in the document address.
        when (v?.id) {
            R.id.item_user_agreement ->{
                val intent = Intent(context, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("H5Type", "https://health-docs.example/doc/research/user-agreement.html")
                intent.putExtras(bundle)
                // context is null while the fragment is detached, and the safe call then skips the
                // launch.
                context?.startActivity(intent)
            }
            R.id.item_privacy_rule ->{
                val intent = Intent(context, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("H5Type", "https://health-docs.example/doc/research/privacy-policy.html")
                intent.putExtras(bundle)
                context?.startActivity(intent)
            }
            R.id.item_personal_info ->{
                val intent = Intent(context, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("H5Type", "https://health-docs.example/doc/research/personal-information.html")
                intent.putExtras(bundle)
                context?.startActivity(intent)
            }
        }
    }
}
