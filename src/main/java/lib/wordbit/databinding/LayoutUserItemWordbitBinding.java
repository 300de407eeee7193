/*
 * Declares the four row views and two bindable variables, a UserContentViewModel and a
 * UserContentItem, for one editable user item. The constructor stores the views in parameter
 * order. The abstract setters let the subclass mark a dirty bit and request a rebind, while the
 * getters return the fields as stored.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import lib.wordbit.userdelivery.UserContentViewModel;
import unnamed.UserContentItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for layout_user_item_wordbit. It is abstract, so callers get an instance through DataBindingUtil.
 */
public abstract class LayoutUserItemWordbitBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final CheckBox checkUse;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCount;

  /**
   * Protected so the subclass setter writes it directly. executeBindings reads this field, not
   * getVm.
   */
  @Bindable
  protected UserContentViewModel mVm;

  @Bindable
  protected UserContentItem mData;

  /**
   * The parameter order must match the subclass's casts of bindings[1] to bindings[4], because the
   * views are passed by position.
   */
  protected LayoutUserItemWordbitBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEdit, CheckBox checkUse, TextView textContent, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.checkUse = checkUse;
    this.textContent = textContent;
    this.textCount = textCount;
  }

  public abstract void setVm(@Nullable UserContentViewModel vm);

  @Nullable
  public UserContentViewModel getVm() {
    return mVm;
  }

  /**
   * The subclass renders nothing until this and setVm have both supplied non-null values.
   */
  public abstract void setData(@Nullable UserContentItem data);

  @Nullable
  public UserContentItem getData() {
    return mData;
  }
}
