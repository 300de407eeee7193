/*
 * Builds the weather screen's binding by locating its views once and handing them to
 * ActivityWeatherBinding. A static table of view id to slot drives mapBindings, and the private
 * constructor casts each slot to its field type. The dirty flag is set by invalidateAll and
 * cleared by executeBindings, with no view writes in between.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

/**
 * The layout declares no variables, so this class maps views to fields and keeps only the
 * dirty-flag state.
 */
public class ActivityWeatherBindingImpl extends ActivityWeatherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (fieldRoot).
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array that mapBindings returns, and the private constructor reads
        // the same numbers, so reordering here means reordering there; for example, area_name in
        // slot 1 becomes areaName.
        sViewsWithIds.put(R.id.area_name, 1);
        sViewsWithIds.put(R.id.btn_weather_delivery, 2);
        sViewsWithIds.put(R.id.text_weather_delivery, 3);
        sViewsWithIds.put(R.id.btn_permission_check, 4);
        sViewsWithIds.put(R.id.btn_pray_skip, 5);
        sViewsWithIds.put(R.id.btn_pray_check, 6);
        sViewsWithIds.put(R.id.bottom_gradient, 7);
        sViewsWithIds.put(R.id.setting_guide_pointer, 8);
        sViewsWithIds.put(R.id.setting_guide1, 9);
    }

    public ActivityWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slot 0 for the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag once mapping has read it; setRootTag then attaches this binding to
        // the root view so DataBindingUtil.getBinding can find it.
        this.fieldRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Accepts any id and keeps nothing, as there is no variable to store.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
