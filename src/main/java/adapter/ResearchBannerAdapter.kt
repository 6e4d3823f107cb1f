/*
 * Feeds the server's questionnaire items to the banner library, which creates each holder from
 * questionnaire_item_layout and then binds that item's title and click. A null list becomes an
 * empty one, so the banner shows no pages rather than failing.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.activity.WebViewActivity
import com.youth.banner.adapter.BannerAdapter
import health.research.SettingsModel

/**
 * The study page's questionnaire banner: one page a questionnaire the research server lists for
 * the study. A tap opens the questionnaire in WebViewActivity's questionnaire mode.
 */
class ResearchBannerAdapter(
    private val context: Context,
    items: List<SettingsModel.SettingItem>?
) : BannerAdapter<SettingsModel.SettingItem, ResearchBannerAdapter.Holder>(items ?: emptyList()) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.questionnaire_title)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.questionnaire_item_layout, parent, false))

    override fun onBindView(holder: Holder, data: SettingsModel.SettingItem, position: Int, size: Int) {
        holder.title.text = data.title
        // The listener is replaced on every bind, so a reused holder opens the questionnaire it
        // currently shows; the item's url travels in the H5Type extra, and the boolean flag marks
        // the page as a questionnaire.
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra("H5Type", data.url)
                    .putExtra("is_questionnaire_type", true)
            )
        }
    }
}
