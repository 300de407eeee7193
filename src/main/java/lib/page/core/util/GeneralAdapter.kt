package lib.page.core.util

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter for data-bound rows. The view type of a row is its layout id, which
 * viewHolderProvider gets back to build the holder.
 */
class GeneralAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val viewHolderProvider: (Int, ViewGroup) -> GeneralViewHolder,
    private val layoutResIdProvider: (T) -> Int,
) : ListAdapter<T, GeneralViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int = layoutResIdProvider(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder =
        viewHolderProvider(viewType, parent)

    override fun onBindViewHolder(holder: GeneralViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
