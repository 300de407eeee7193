package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import lib.wordbit.userdelivery.UserContentViewModel;
import unnamed.UserContentItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * Data binding for layout_user_item_wordbit. It is abstract, so callers get an instance through inflate or bind.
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

  @Bindable
  protected UserContentViewModel mVm;

  @Bindable
  protected UserContentItem mData;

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

  public abstract void setData(@Nullable UserContentItem data);

  @Nullable
  public UserContentItem getData() {
    return mData;
  }

  @NonNull
  public static LayoutUserItemWordbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserItemWordbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserItemWordbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserItemWordbitBinding>inflateInternal(inflater, R.layout.layout_user_item_wordbit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutUserItemWordbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserItemWordbitBinding>inflateInternal(inflater, R.layout.layout_user_item_wordbit, null, false, component);
  }

  public static LayoutUserItemWordbitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserItemWordbitBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserItemWordbitBinding)bind(component, view, R.layout.layout_user_item_wordbit);
  }
}
