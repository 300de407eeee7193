/*
 * Declares the card's six views and its two bindable variables: a UserContentViewModel and a
 * UserContentItem. The constructor sets each view once, in parameter order. The setters are
 * abstract so that the subclass can mark its own dirty bit and request a rebind. The getters here
 * return the stored fields directly.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import lib.wordbit.userdelivery.FlowAnimationLayout;
import lib.wordbit.userdelivery.UserContentViewModel;
import unnamed.UserContentItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for layout_user_delivery. It is abstract, so callers get an instance through DataBindingUtil.
 */
public abstract class LayoutUserDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkUse;

  @NonNull
  public final FlowAnimationLayout fieldFlowAnim;

  @NonNull
  public final ImageView imgTextExpand;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCount;

  /**
   * Protected so the subclass setter can write it. Reading it through getVm does not schedule a
   * rebind.
   */
  @Bindable
  protected UserContentViewModel mVm;

  @Bindable
  protected UserContentItem mData;

  /**
   * The subclass passes the views by position, so the parameter order must match its casts of
   * bindings[1] to bindings[6].
   */
  protected LayoutUserDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkUse, FlowAnimationLayout fieldFlowAnim, ImageView imgTextExpand, ImageView imgUserPhoto, TextView textContent, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUse = checkUse;
    this.fieldFlowAnim = fieldFlowAnim;
    this.imgTextExpand = imgTextExpand;
    this.imgUserPhoto = imgUserPhoto;
    this.textContent = textContent;
    this.textCount = textCount;
  }

  /**
   * Must store the value in mVm and request a rebind, because executeBindings in the subclass
   * reads only the field.
   */
  public abstract void setVm(@Nullable UserContentViewModel vm);

  @Nullable
  public UserContentViewModel getVm() {
    return mVm;
  }

  /**
   * Must store the value in mData. The subclass renders nothing until both mData and mVm are
   * non-null.
   */
  public abstract void setData(@Nullable UserContentItem data);

  @Nullable
  public UserContentItem getData() {
    return mData;
  }
}
