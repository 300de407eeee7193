package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/**
 * Binding of R.layout.item_for_br: a root with no ids and the two variables vm and data.
 */
public abstract class ItemForBrBinding extends ViewDataBinding {

  @Nullable
  protected ViewModel mVm;

  @Nullable
  protected Object mData;

  protected ItemForBrBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable ViewModel vm);

  public abstract void setData(@Nullable Object data);
}
