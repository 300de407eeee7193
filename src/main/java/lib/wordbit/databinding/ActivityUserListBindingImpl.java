/*
 * Builds the user list binding by finding the layout's 22 id-bearing views and handing them to the
 * abstract parent. sViewsWithIds gives each resource id a slot from 1 to 22. mapBindings walks the
 * tree under root and fills a 23-slot array, and the private constructor casts each slot to its
 * view type. The layout has no variables, so the dirty flag only records that a first pass is
 * pending. executeBindings clears that flag and writes nothing to the views.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

public class ActivityUserListBindingImpl extends ActivityUserListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included layout here needs its own binding.
        sIncludes = null;
        // Each slot number must match the index the private constructor casts. For example,
        // R.id.rc_view goes to slot 16, is cast to RecyclerView, and becomes rcView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_add, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_delete, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
        sViewsWithIds.put(R.id.field_expand_continue, 5);
        sViewsWithIds.put(R.id.field_expand_done, 6);
        sViewsWithIds.put(R.id.field_no_item, 7);
        sViewsWithIds.put(R.id.field_rc_continue, 8);
        sViewsWithIds.put(R.id.field_rc_done, 9);
        sViewsWithIds.put(R.id.field_sort, 10);
        sViewsWithIds.put(R.id.img_continue, 11);
        sViewsWithIds.put(R.id.img_expand, 12);
        sViewsWithIds.put(R.id.img_title, 13);
        sViewsWithIds.put(R.id.layout_setting_title, 14);
        sViewsWithIds.put(R.id.rc_done_view, 15);
        sViewsWithIds.put(R.id.rc_view, 16);
        sViewsWithIds.put(R.id.spinner_user, 17);
        sViewsWithIds.put(R.id.text_continue, 18);
        sViewsWithIds.put(R.id.text_continue_no_item, 19);
        sViewsWithIds.put(R.id.text_done_no_item, 20);
        sViewsWithIds.put(R.id.text_expand, 21);
        sViewsWithIds.put(R.id.text_title, 22);
    }

    public ActivityUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 mapped views plus slot 0, which is left for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Schedules the first binding pass as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, because there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later rather than at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since this binding holds no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }

    }
    /**
     * Starts with all bits set, so the binding reads as pending even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
