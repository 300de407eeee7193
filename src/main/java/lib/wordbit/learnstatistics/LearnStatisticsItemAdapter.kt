package lib.wordbit.learnstatistics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import unnamed.StatisticsItem
import java.util.ArrayList

/**
 * items is kept by reference, so outside changes to the list appear here only after the
 * adapter is notified.
 */
class LearnStatisticsItemAdapter(
    val items: ArrayList<StatisticsItem>,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<LearnStatisticsItemViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * RecyclerView passes positions below getItemCount, so get stays within the list.
     */
    override fun onBindViewHolder(holder: LearnStatisticsItemViewHolder, position: Int) {
        holder.bindwithView(items.get(position))
    }
    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent still
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnStatisticsItemViewHolder {
        return LearnStatisticsItemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_statisitc_recycler, parent, false),
            onItemClick)
    }
}
