/*
 * Wraps a data-bound row for a RecyclerView: create inflates the layout and binds the shared view
 * model, and bind swaps in each item.
 */
package lib.page.core.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import unnamed.BR

/**
 * Holds one data-bound row: the view model goes into the row's "vm" variable once, each item
 * into "data".
 */
class GeneralViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any?) {
        binding.setVariable(BR.data, item)
        // Runs the bindings now rather than on the next frame, so the row shows the new item
        // before RecyclerView measures it.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, layoutRes: Int, viewModel: ViewModel): GeneralViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), layoutRes, parent, false
            )
            binding.setVariable(BR.vm, viewModel)
            return GeneralViewHolder(binding)
        }
    }
}
