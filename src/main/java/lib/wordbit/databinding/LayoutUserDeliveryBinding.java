package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import lib.wordbit.userdelivery.FlowAnimationLayout;
import lib.wordbit.userdelivery.UserContentViewModel;
import unnamed.UserContentItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * Data binding for layout_user_delivery. It is abstract, so callers get an instance through inflate or bind.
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

  @Bindable
  protected UserContentViewModel mVm;

  @Bindable
  protected UserContentItem mData;

  protected LayoutUserDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkUse, FlowAnimationLayout fieldFlowAnim, ImageView imgTextExpand, ImageView imgUserPhoto, TextView textContent, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUse = checkUse;
    this.fieldFlowAnim = fieldFlowAnim;
    this.imgTextExpand = imgTextExpand;
    this.imgUserPhoto = imgUserPhoto;
    this.textContent = textContent;
    this.textCount = textCount;
  }

  public abstract void setVm(@Nullable UserContentViewModel vm);

  @Nullable
  public UserContentViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable UserContentItem data);

  @Nullable
  public UserContentItem getData() {
    return mData;
  }

  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserDeliveryBinding>inflateInternal(inflater, R.layout.layout_user_delivery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserDeliveryBinding>inflateInternal(inflater, R.layout.layout_user_delivery, null, false, component);
  }

  public static LayoutUserDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserDeliveryBinding)bind(component, view, R.layout.layout_user_delivery);
  }
}
