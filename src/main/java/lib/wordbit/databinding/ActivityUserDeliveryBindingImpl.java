/*
 * Builds the user delivery binding. A static table gives each of 27 view ids a slot, mapBindings
 * walks the root and fills a 28-slot array, and the private constructor casts the slots into the
 * parent's fields. The included layout at slot 10 is wrapped in a new
 * LayoutUserDeliveryBindingImpl that shares this binding component. With no variables and no
 * observed fields, the only state is mDirtyFlags. invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the instance lock.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * Slot numbers here follow the parent's field order, so the constructor reads bindings[1] through
 * bindings[27] in sequence.
 */
public class ActivityUserDeliveryBindingImpl extends ActivityUserDeliveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null even though slot 10 is an include: the include is found by its id like any other
        // view and wrapped by hand in the constructor.
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids start at 1. Slot 27 is the highest, which is why
        // the array below has 28 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_add, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_delivery_setting, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
        sViewsWithIds.put(R.id.btn_show_list, 5);
        sViewsWithIds.put(R.id.field_add_emoji_guide, 6);
        sViewsWithIds.put(R.id.field_click_emoji_guide, 7);
        sViewsWithIds.put(R.id.field_delivery_setting_guide, 8);
        sViewsWithIds.put(R.id.field_edit, 9);
        sViewsWithIds.put(R.id.field_empty_item, 10);
        sViewsWithIds.put(R.id.field_expand_continue, 11);
        sViewsWithIds.put(R.id.field_expand_done, 12);
        sViewsWithIds.put(R.id.field_extra_buttons, 13);
        sViewsWithIds.put(R.id.img_continue, 14);
        sViewsWithIds.put(R.id.img_done, 15);
        sViewsWithIds.put(R.id.img_shuffle, 16);
        sViewsWithIds.put(R.id.rc_done_view, 17);
        sViewsWithIds.put(R.id.rc_view, 18);
        sViewsWithIds.put(R.id.text_click_emoji_comment, 19);
        sViewsWithIds.put(R.id.text_click_emoji_guide, 20);
        sViewsWithIds.put(R.id.text_continue, 21);
        sViewsWithIds.put(R.id.text_done, 22);
        sViewsWithIds.put(R.id.text_emoji_guide, 23);
        sViewsWithIds.put(R.id.text_empty_comment, 24);
        sViewsWithIds.put(R.id.text_finger_up, 25);
        sViewsWithIds.put(R.id.text_title, 26);
        sViewsWithIds.put(R.id.text_user_delivery, 27);
    }

    public ActivityUserDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so every view is collected in one walk
        // of the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityUserDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is cast to Button and bindings[16] to TextView, matching btnDone and
        // imgShuffle in the parent; a change to either view's class in the layout shows up here as
        // a ClassCastException. The include's root at slot 10 gets a fresh
        // LayoutUserDeliveryBindingImpl with the same binding component, rather than a static bind
        // call.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , new LayoutUserDeliveryBindingImpl(bindingComponent, (View) bindings[10])
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        // Tags the root so that this binding can be looked up again from the view.
        setRootTag(root);
        // Marks the layout dirty so that a rebind is queued right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for all pending work, since there is no variable to give a bit of
                // its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on the binding, the same lock that invalidateAll and executeBindings use, so the
        // read sees their latest write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The binding pass only clears the flag; there are no expressions to push into the
            // views.
            mDirtyFlags = 0;
        }

    }
    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 1; executeBindings
     * later resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
