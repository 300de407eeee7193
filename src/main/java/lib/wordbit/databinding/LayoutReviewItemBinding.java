/*
 * Declares the binding type for layout_review_item: eleven view references and a @Bindable
 * ReviewHolderItem slot read through getHolderItem. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with layout_review_item's id. They use
 * DataBindingUtil's default component unless one of the deprecated overloads passes a component
 * explicitly. Because the class is abstract and setHolderItem has no body, every instance they
 * return is of a subclass that supplies the setter.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

import unnamed.ReviewHolderItem;

public abstract class LayoutReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnLearned;

  @NonNull
  public final ImageView btnUncertain;

  @NonNull
  public final ImageView btnUnknown;

  @NonNull
  public final LinearLayout containerBtnStudy;

  @NonNull
  public final ImageView coverMean;

  @NonNull
  public final ImageView coverWord;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMean;

  @NonNull
  public final TextView textWord;

  /**
   * Null until set; getHolderItem returns it as is, so callers must handle null before any item is
   * bound.
   */
  @Bindable
  public ReviewHolderItem mHolderItem;

  public LayoutReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFavorite, ImageView btnLearned, ImageView btnUncertain, ImageView btnUnknown,
      LinearLayout containerBtnStudy, ImageView coverMean, ImageView coverWord,
      ImageView imageNext, TextView textDate, TextView textMean, TextView textWord) {
    // The component, root view and local field count go straight to ViewDataBinding. The view
    // fields are assigned afterwards, so they are still unset while the super constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavorite = btnFavorite;
    this.btnLearned = btnLearned;
    this.btnUncertain = btnUncertain;
    this.btnUnknown = btnUnknown;
    this.containerBtnStudy = containerBtnStudy;
    this.coverMean = coverMean;
    this.coverWord = coverWord;
    this.imageNext = imageNext;
    this.textDate = textDate;
    this.textMean = textMean;
    this.textWord = textWord;
  }

  public abstract void setHolderItem(@Nullable ReviewHolderItem holderItem);

  @Nullable
  public ReviewHolderItem getHolderItem() {
    return mHolderItem;
  }

  @NonNull
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the deprecated four-argument one
    // behave alike when the caller would pass that same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes above, attachToRoot is handed to inflateInternal unchanged
    // instead of being handled with an explicit addView.
    return ViewDataBinding.<LayoutReviewItemBinding>inflateInternal(inflater, R.layout.layout_review_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReviewItemBinding>inflateInternal(inflater, R.layout.layout_review_item, null, false, component);
  }

  public static LayoutReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to LayoutReviewItemBinding throws ClassCastException if the returned binding is of
    // another type.
    return (LayoutReviewItemBinding)bind(component, view, R.layout.layout_review_item);
  }
}
