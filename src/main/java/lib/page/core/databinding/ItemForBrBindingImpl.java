/*
 * Binds a layout whose only mapped view is its ConstraintLayout root. setVariable routes two
 * variable ids, vm and data, to setVm and setData, which store the values. The setters set no
 * dirty bit and executeBindings reads neither field, so storing a value changes no view. The dirty
 * flags only record whether invalidateAll has run since the last executeBindings.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.BR;

public class ItemForBrBindingImpl extends ItemForBrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so mapBindings fills only slot 0 with the root, which matches the
        // array size of 1 passed below.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemForBrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemForBrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x4 as this class's dirty marker. executeBindings clears every bit
                // whichever one was set.
                mDirtyFlags = 0x4L;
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
        // BR.vm and BR.data are variable ids from unnamed.BR. For vm the value is cast to
        // ViewModel, so a value of any other type throws ClassCastException. An unknown id leaves
        // both fields unchanged and makes the method return false.
        if (BR.vm == variableId) {
            setVm((androidx.lifecycle.ViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable androidx.lifecycle.ViewModel Vm) {
        // Only stores the reference. No flag is set and requestRebind is not called, so no rebind
        // is scheduled.
        this.mVm = Vm;
    }
    @Override
    public void setData(@Nullable java.lang.Object Data) {
        this.mData = Data;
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
