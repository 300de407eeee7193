/*
 * Builds a review popup listing up to three items: one random item from level 2, one from level 1
 * and one random favorite, each looked up by id through ItemRepository. onCreateView inflates the
 * binding, then onViewCreated fills the list and the learned-count texts, so binding must exist
 * before either fill method runs. When no item is found, the list is hidden and the empty view is
 * shown instead. Rows come from a RecyclerView adapter over a fixed list. The start button
 * finishes the host activity and hands the context to ActivityTracker.ActivityHolder.closeAll.
 */
package lib.wordbit.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import lib.wordbit.R
import lib.wordbit.data.CategoryItem2
import lib.wordbit.data.Item2
import lib.wordbit.databinding.PopupReviewItemBinding
import lib.wordbit.databinding.PopupSlideMainBinding

import unnamed.ActivityTracker
import unnamed.AppLog
import unnamed.ColorPalette
import unnamed.FavoriteStore
import unnamed.ItemRepository
import unnamed.LearnSettings
import unnamed.RandomSource
import unnamed.TextFormatter
import unnamed.Translator

class ReviewDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PopupSlideMainBinding

    /**
     * Locks on the dialog instance, as getRandomItem does, so the two draws never run at the same
     * time; returns null for an empty favorite list or when findItem yields nothing.
     */
    @Synchronized
    fun getFavoriteRandomItem(): CategoryItem2? {
        val favList = FavoriteStore.favoriteIds()
        var item: CategoryItem2? = null
        // An empty favorite list returns null without drawing an index, so nextInt is never
        // called with zero.
        if (favList.size>0) {
            val randIdx = RandomSource.nextInt(favList.size)
            // The drawn index is used directly, so nextInt(n) must give a value from 0 to n-1; a
            // null stored id throws here.
            val randId = favList[randIdx]!!
            item = ItemRepository.findItem(randId)
        }
        return item

    }

    @Synchronized
    fun getRandomItem(level: Int): CategoryItem2? {
        val list = FavoriteStore.idsByLevel(level)
        var item: CategoryItem2? = null
        if (list.size>0) {
            val randIdx = RandomSource.nextInt(list.size)
            val randId = list[randIdx]!!
            item = ItemRepository.findItem(randId)
        }
        return item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        this.binding = PopupSlideMainBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fill methods read binding, which onCreateView has set by this point.
        setReviewContents()
        setCountText()
        binding.btnStart.setOnClickListener {
            activity?.finish()
            // The safe call skips closeAll when the dialog is no longer attached to a context.
            context?.let { ActivityTracker.ActivityHolder.closeAll(it) }
        }
    }

    /**
     * 학습한 단어 수 표시
     */
    fun setCountText() {
        val todayCount = LearnSettings.todayLearnedCount()
        // The count goes through toInt() before toString(), so the text shows an integer form,
        // e.g. 12 shows as "12".
        binding.todayCount.setText(todayCount.toInt().toString())
        binding.yesterdayCount.setText(LearnSettings.yesterdayCount())
    }

    /**
     * 리뷰 연습 문제 목록 설정
     */
    fun setReviewContents() {
        val list: ArrayList<CategoryItem2> = ArrayList()

        // Insertion order fixes row order (level 2, level 1, favorite); nothing removes
        // duplicates, so one item drawn twice appears twice.
        var item: CategoryItem2? = getRandomItem(2)
        if (item != null) list.add(item)

        item = getRandomItem(1)
        if (item != null) list.add(item)

        // 즐겨찾기 추천
        item = getFavoriteRandomItem()
        if (item != null) list.add(item)
        AppLog.debug( "JDOE", "REVIEW CONTENTS :: " + list.size )
        // Exactly one of the list and the empty view stays visible.
        if (list.size>0) {
            binding.listField.setAdapter(ItemAdapter(list))
            binding.listField.setVisibility(View.VISIBLE)
            binding.empty.setVisibility(View.GONE)
        }
        else {
            binding.listField.setVisibility(View.GONE)
            binding.empty.setVisibility(View.VISIBLE)
        }
    }

    class ItemViewHolder(val itemBinding: PopupReviewItemBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot())

    /**
     * Keeps the list it is given; nothing here changes the list or notifies the adapter
     * afterwards.
     */
    class ItemAdapter(val list: ArrayList<CategoryItem2>) :
        RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val categoryItem: CategoryItem2 = list[position]
            // If getItem() or its content is null, nothing is set for that row.
            val sentence = categoryItem.getItem()?.getContent()
            if (sentence != null) {
                AppLog.debug( "JDOE", "POPUP ITEM :: " + categoryItem.getItem().getTitle() )
                holder.itemBinding.textMainContent.setText(Translator.highlight(sentence, true))
                holder.itemBinding.textMainContent.setTextColor(ColorPalette.mainTextColor())
                // Word items format their meaning through TextFormatter.formatMeaning; every other
                // data type shows the meaning unchanged.
                if (categoryItem.getItem().dataType() === Item2.DataType.WORD) {
                    holder.itemBinding.textMean.setText(TextFormatter.formatMeaning(categoryItem.getItem().getMeaning()))
                } else {
                    holder.itemBinding.textMean.setText(categoryItem.getItem().getMeaning())
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding: PopupReviewItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.popup_review_item,
                parent,
                false
            )
            return ItemViewHolder(binding)
        }
    }
}
