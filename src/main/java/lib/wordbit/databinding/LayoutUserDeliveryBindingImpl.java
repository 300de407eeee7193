package lib.wordbit.databinding;

import android.view.Gravity;
import android.view.View;
import lib.wordbit.userdelivery.UserContentViewModel;
import unnamed.UserContentItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

import unnamed.BR;

public class LayoutUserDeliveryBindingImpl extends LayoutUserDeliveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_use, 1);
        sViewsWithIds.put(R.id.field_flow_anim, 2);
        sViewsWithIds.put(R.id.img_text_expand, 3);
        sViewsWithIds.put(R.id.img_user_photo, 4);
        sViewsWithIds.put(R.id.text_content, 5);
        sViewsWithIds.put(R.id.text_count, 6);
    }

    public LayoutUserDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six mapped views plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutUserDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (lib.wordbit.userdelivery.FlowAnimationLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, apart from the per-variable bits 0x1 and 0x2.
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
        // Compares against BR.vm and then BR.data, so each id reaches exactly one setter.
        if (BR.vm == variableId) {
            setVm((UserContentViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((UserContentItem) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable UserContentViewModel Vm) {
        // Stored before the flag is raised so the next pass sees the new view model.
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
            // Clears every bit without checking which were set, so each pass redraws the whole
            // card.
            mDirtyFlags = 0;
        }
        final UserContentItem item = mData;
        final UserContentViewModel vm = mVm;
        // The sample card has no item: the screen fills it itself.
        if (item == null || vm == null) {
            // Leaves the views exactly as the last pass or the layout left them.
            return;
        }
        textContent.setText(item.getContent());
        // Hidden on every pass, whatever the item type.
        imgUserPhoto.setVisibility(View.GONE);
        // String.valueOf turns a null type into "null", so a missing type falls to the default
        // drawable instead of throwing in the switch. For example, "wish" gets the pink drawable,
        // and null gets the yellow one.
        switch (String.valueOf(item.getType())) {
            case "todo":
                fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_sky);
                break;
            case "wish":
                fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_pink);
                break;
            default:
                fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_yellow);
                break;
        }
        // equals is called on the literal, so a null type safely takes the heart-count branch,
        // matching the switch above.
        if ("todo".equals(item.getType())) {
            textContent.setGravity(Gravity.START);
            textCount.setVisibility(View.GONE);
            checkUse.setVisibility(View.VISIBLE);
            // The box is checked when the item is not continuing: isContinue true shows it
            // unchecked.
            checkUse.setChecked(!item.isContinue());
            // isChecked is read when the tap happens, after the CheckBox has already toggled
            // itself, so the view model gets the new state.
            checkUse.setOnClickListener(v -> vm.onCheckChanged(item, checkUse.isChecked()));
            fieldFlowAnim.setOnClickListener(null);
        } else {
            textContent.setGravity(Gravity.CENTER);
            checkUse.setVisibility(View.GONE);
            textCount.setVisibility(View.VISIBLE);
            // Shows the heart count as a decimal string, for example 3 becomes "3".
            textCount.setText(String.valueOf(item.getHeartCount()));
            fieldFlowAnim.setOnClickListener(v -> {
                // The animation runs only when onHeartClick returns true.
                if (vm.onHeartClick(item)) {
                    fieldFlowAnim.startFlowAnimation();
                }
            });
        }
        // The view model's boolean becomes the long click's consumed flag, in both card forms.
        fieldFlowAnim.setOnLongClickListener(v -> vm.onItemLongClick(item));

    }
    /**
     * Starts with all bits set, so the binding reports pending before invalidateAll narrows the
     * flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
