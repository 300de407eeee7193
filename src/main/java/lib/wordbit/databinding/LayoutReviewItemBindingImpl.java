/*
 * Fills a review row's three text views from a ReviewHolderItem and uses dirty flags to rebind
 * only after a change. The constructor maps 11 views into slots that are passed by position to
 * LayoutReviewItemBinding, then invalidates everything. setHolderItem, also reached through
 * setVariable with BR.holderItem, stores the item, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings takes the flags and clears them under the
 * lock, then writes the texts if either bit was set.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

import unnamed.BR;
import unnamed.ReviewHolderItem;

/**
 * Binds the holder item's word, meaning and date into layout_review_item.
 */
public class LayoutReviewItemBindingImpl extends LayoutReviewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views take slots 1 to 11 in the constructor's order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_favorite, 1);
        sViewsWithIds.put(R.id.btn_learned, 2);
        sViewsWithIds.put(R.id.btn_uncertain, 3);
        sViewsWithIds.put(R.id.btn_unknown, 4);
        sViewsWithIds.put(R.id.container_btn_study, 5);
        sViewsWithIds.put(R.id.cover_mean, 6);
        sViewsWithIds.put(R.id.cover_word, 7);
        sViewsWithIds.put(R.id.image_next, 8);
        sViewsWithIds.put(R.id.text_date, 9);
        sViewsWithIds.put(R.id.text_mean, 10);
        sViewsWithIds.put(R.id.text_word, 11);
    }

    public LayoutReviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the 11 mapped views plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        setRootTag(root);
        // Queues the first pass so the text views get filled even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit, separate from setHolderItem's 0x1. Assigning
                // it drops a pending 0x1, which does no harm because executeBindings tests both
                // bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.holderItem == variableId) {
            // A value of another type fails here with ClassCastException.
            setHolderItem((ReviewHolderItem) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolderItem(@Nullable ReviewHolderItem HolderItem) {
        // The field is stored before the flag is raised, so the pass that follows reads the new
        // item.
        this.mHolderItem = HolderItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together means a setHolderItem call made after this point
        // raises the flag again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewHolderItem holderItem = mHolderItem;
        // 0x3 covers both bits. After only setHolderItem the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the texts are rewritten. After only invalidateAll, 0x2 passes the test the
        // same way.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item sets each text to null, which clears the views rather than leaving the
            // previous row's values.
            textWord.setText(holderItem == null ? null : holderItem.getWord());
            textMean.setText(holderItem == null ? null : holderItem.getMean());
            textDate.setText(holderItem == null ? null : holderItem.getDate());
        }
    }
    /**
     * Starts with all bits set, so the binding reports pending before any flag has been written.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
