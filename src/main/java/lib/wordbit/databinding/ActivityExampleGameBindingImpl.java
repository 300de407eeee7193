/*
 * Resolves the example game layout into the binding's fields in one pass. The static table maps
 * each view id to a slot, mapBindings fills a 28-element array by walking the view tree, and the
 * private constructor casts each slot to its field's type. After construction the binding marks
 * itself dirty and asks for a rebind. executeBindings only clears that mark, since no expressions
 * are bound. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * This layout declares no variables, so this class maps views to fields and does nothing more. The
 * included ad layout is bound as a plain view binding of its root.
 */
public class ActivityExampleGameBindingImpl extends ActivityExampleGameBinding  {

    /**
     * Null because the include is reached through its id in sViewsWithIds, as a plain view in slot
     * 19, not through an included-layouts table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (the coordinator layout), which has no field.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 27 without gaps, and each must match the bindings index read in the
        // private constructor; for example, title is slot 1 and arrives as the last constructor
        // argument, bindings[1].
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.text_progress, 3);
        sViewsWithIds.put(R.id.layout_button_difficulty, 4);
        sViewsWithIds.put(R.id.icon_difficulty_easy, 5);
        sViewsWithIds.put(R.id.icon_difficulty_normal, 6);
        sViewsWithIds.put(R.id.icon_difficulty_hard, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.text_todo, 9);
        sViewsWithIds.put(R.id.text_quiz_mean, 10);
        sViewsWithIds.put(R.id.btn_tts, 11);
        sViewsWithIds.put(R.id.btn_change_mode, 12);
        sViewsWithIds.put(R.id.text_answer, 13);
        sViewsWithIds.put(R.id.img_remove, 14);
        sViewsWithIds.put(R.id.btn_hint, 15);
        sViewsWithIds.put(R.id.ordering_view, 16);
        sViewsWithIds.put(R.id.btn_done, 17);
        sViewsWithIds.put(R.id.rect_native_ad_view, 18);
        sViewsWithIds.put(R.id.ad_layout, 19);
        sViewsWithIds.put(R.id.field_bottom_sheet, 20);
        sViewsWithIds.put(R.id.field_result, 21);
        sViewsWithIds.put(R.id.img_result, 22);
        sViewsWithIds.put(R.id.text_my_answer, 23);
        sViewsWithIds.put(R.id.text_example, 24);
        sViewsWithIds.put(R.id.text_mean, 25);
        sViewsWithIds.put(R.id.btn_result_tts, 26);
        sViewsWithIds.put(R.id.btn_my_result_next, 27);
    }

    public ActivityExampleGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: slot 0 for the root plus the 27 ids in the table, one more than
        // the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityExampleGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's alphabetical field order, so the slot indexes jump around:
        // btnCancel is bindings[2] and btnChangeMode is bindings[12]. A view whose class differs
        // from the cast here fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , lib.wordbit.databinding.LayoutExampleGameAdBinding.bind((View) bindings[19])
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (lib.wordbit.quiz.ExampleOrderingView) bindings[16]
            , (android.widget.ProgressBar) bindings[8]
            , (lib.page.core.ad.nativead.rect.NativeAdmobView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Starts dirty so that the first rebind pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout, because no variable has a flag of its
                // own.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from the latest invalidateAll, until executeBindings has
            // run and reset the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count is 0), so no field change
        // ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the binding pass does; no view property is set here.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones after the super call. The constructor's invalidateAll then overwrites it
     * with 1 before any rebind can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
