/*
 * Holds one statistics row's views; bindwithView shows the item's translated title and meaning and
 * makes a tap on the row pass the item's id to onItemClick.
 */
package lib.wordbit.learnstatistics

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import unnamed.StatisticsItem
import unnamed.Translator

class LearnStatisticsItemViewHolder(itemView: View, onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
    var root: ConstraintLayout = itemView.findViewById(R.id.layout_statistics_recycler)
    var title: TextView = itemView.findViewById(R.id.text_statistics_recycler_title)
    var mean: TextView = itemView.findViewById(R.id.text_statistics_recycler_mean)
    val onItemClick = onItemClick
    fun bindwithView(data: StatisticsItem) {
        title.setText(Translator.translate(data.title()))
        mean.setText(Translator.translate(data.mean()))
        // The listener is set again on each bind, so a recycled row reports the id of the item it
        // currently shows.
        root.setOnClickListener {
            onItemClick(data.id())
        }
    }
}
