/*
 * Binds each entry of a list the activity owns to an item_running_energy_efficiency row and opens
 * RunningEfficiencyHistoryActivity with the run on a tap. The adapter keeps that same list object,
 * so the activity has to notify the adapter after each append before the new rows appear.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bean.RunningEnergyData
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.activity.RunningEfficiencyHistoryActivity
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.utils.DateUtils2

/**
 * The run records list: one row a stored run (its date, distance and time, and score). The
 * activity appends each loaded page to the list it hands in. A tap opens the run's detail.
 */
class RunningEfficiencyRecordAdapter(
    private val context: Context,
    private val items: List<Any>
) : RecyclerView.Adapter<RunningEfficiencyRecordAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tv_item_running_date)
        val distanceDuration: TextView = view.findViewById(R.id.tv_item_running_distance_duration)
        val score: TextView = view.findViewById(R.id.tv_item_running_fraction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_running_energy_efficiency, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every entry must be a RunningEnergyData; any other object in the list throws
        // ClassCastException here.
        val run = items[position] as RunningEnergyData
        // startTime is already in milliseconds; the pattern gives a four-digit year, the month,
        // the day and a 24-hour time.
        holder.date.text = DateUtils2.formatDate(run.startTime, "yyyy/MM/dd HH:mm")
        // In RunningEnergyData, duration holds metres and energy holds seconds, so the distance
        // goes to formatRatio together with 1000, and the time goes to formatSeconds.
        holder.distanceDuration.text = context.getString(
            R.string.running_summary, AppUtil.formatRatio(run.duration, 1000), AppUtil.formatSeconds(run.energy)
        )
        holder.score.text = run.efficiencyScore.toString()
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, RunningEfficiencyHistoryActivity::class.java).putExtra("key", run))
        }
    }

    override fun getItemCount(): Int = items.size
}
