package lib.wordbit.learnstatistics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import unnamed.StatisticsItem
import java.util.ArrayList

/**
 * searchItems is kept by reference, so outside changes to the list appear here only after the
 * adapter is notified.
 */
class LearnStatisticsItemAdapter(
    searchItems: ArrayList<StatisticsItem>,
    onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<LearnStatisticsItemViewHolder>() {
    val searchItems = searchItems
    val onItemClick = onItemClick
    override fun getItemCount(): Int {
        return searchItems.size
    }
    /**
     * RecyclerView passes positions below getItemCount, so get stays within the list.
     */
    override fun onBindViewHolder(holder: LearnStatisticsItemViewHolder, position: Int) {
        holder.bindwithView(searchItems.get(position))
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
