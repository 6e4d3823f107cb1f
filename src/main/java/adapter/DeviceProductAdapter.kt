/*
 * Binds each supported device in the list to a row inflated from item_support_device. It loads the
 * row's icon through Glide, turns the device's supportTypes JSON into study titles and, on a tap,
 * opens DeviceDetailsActivity with the device. The adapter keeps the list it is given and never
 * changes it.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.activity.DeviceDetailsActivity
import health.research.SupportDevicesResponse

/**
 * The device tab's list of the products the studies support, as the research server lists them:
 * a row a product (its picture, name and the studies it supports). A tap opens its details.
 */
class DeviceProductAdapter(
    private val context: Context,
    private val items: List<SupportDevicesResponse.SupportDevice>
) : RecyclerView.Adapter<DeviceProductAdapter.Holder>() {

    /**
     * Looks up the three row views once per holder, so binding doesn't search the layout again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.item_support_device_img)
        val name: TextView = view.findViewById(R.id.item_support_device_name)
        val message: TextView = view.findViewById(R.id.item_support_device_message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_support_device, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = items[position]
        Glide.with(context).load(device.iconUrl).into(holder.image)
        holder.name.text = device.name
        // The study types are MeasureType ordinals: blood, heart, running.
        val titles = intArrayOf(R.string.research_card_title_blood, R.string.research_card_title_heart, R.string.research_card_title_run)
        // supportTypes is a JSON integer array held as a string; null yields no titles, and a
        // string that isn't such an array makes Gson throw.
        val types = device.supportTypes?.let { Gson().fromJson(it, Array<Int>::class.java) } ?: emptyArray()
        // Codes outside 0..2 are dropped: for example "[0,2,5]" gives the blood title and the
        // running title joined by " / ".
        holder.message.text = types.filter { it in titles.indices }.joinToString(" / ") { context.getString(titles[it]) }
        // The listener is set again on every bind, so a recycled row opens the device it now
        // shows.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, DeviceDetailsActivity::class.java).putExtra("deviceInfo", device))
        }
    }

    override fun getItemCount(): Int = items.size
}
