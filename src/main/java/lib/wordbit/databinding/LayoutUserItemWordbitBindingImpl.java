package lib.wordbit.databinding;

import android.view.View;
import lib.wordbit.userdelivery.UserContentViewModel;
import unnamed.UserContentItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

import unnamed.BR;

public class LayoutUserItemWordbitBindingImpl extends LayoutUserItemWordbitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_edit, 1);
        sViewsWithIds.put(R.id.check_use, 2);
        sViewsWithIds.put(R.id.text_content, 3);
        sViewsWithIds.put(R.id.text_count, 4);
    }

    public LayoutUserItemWordbitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the four mapped views plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutUserItemWordbitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, kept apart from the variable bits 0x1 and 0x2.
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
        // An unmatched id falls through to the final branch, which returns false.
        if (BR.vm == variableId) {
            setVm((UserContentViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((UserContentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable UserContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setData(@Nullable UserContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every bit at once, so every pass rewrites the whole row.
            mDirtyFlags = 0;
        }
        final UserContentItem item = mData;
        final UserContentViewModel vm = mVm;
        // No view is touched until both the item and the view model are present.
        if (item == null || vm == null) {
            return;
        }
        textContent.setText(item.getContent());
        // A null type gives false here, so the row shows the heart count.
        boolean todo = "todo".equals(item.getType());
        checkUse.setVisibility(todo ? View.VISIBLE : View.GONE);
        // Set even when the box is hidden. It is checked when isContinue is false.
        checkUse.setChecked(!item.isContinue());
        // The view model receives the state after the CheckBox's own toggle, since isChecked is
        // read at tap time.
        checkUse.setOnClickListener(v -> vm.onCheckChanged(item, checkUse.isChecked()));
        textCount.setVisibility(todo ? View.GONE : View.VISIBLE);
        textCount.setText(String.valueOf(item.getHeartCount()));
        // Edit mode shows the edit mark, and a tap on the row opens the edit screen.
        btnEdit.setVisibility(vm.isEditMode() ? View.VISIBLE : View.GONE);
        // The edit mark and the row below both send the same item to onItemClick.
        btnEdit.setOnClickListener(v -> vm.onItemClick(item));
        // Attached whether or not edit mode is on, so a tap on the row calls onItemClick in both
        // modes.
        getRoot().setOnClickListener(v -> vm.onItemClick(item));

    }
    /**
     * Starts with all bits set, so the binding reads as pending before invalidateAll sets 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
