/*
 * Declares typed view fields for the user delivery layout. A data-binding subclass finds the views
 * and passes them to the protected constructor. Most fields are plain views. fieldEmptyItem is a
 * nested LayoutUserDeliveryBinding for an included layout, so its inner views are reached through
 * it. All fields are final and are set only in the constructor.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for activity_user_delivery. It is abstract, so callers get an instance through DataBindingUtil.
 */
public abstract class ActivityUserDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDeliverySetting;

  /**
   * btnDone is the one Button among the btn fields; btnAdd, btnBack, btnDeliverySetting and
   * btnShowList are TextViews.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView btnShowList;

  @NonNull
  public final LinearLayout fieldAddEmojiGuide;

  @NonNull
  public final LinearLayout fieldClickEmojiGuide;

  @NonNull
  public final LinearLayout fieldDeliverySettingGuide;

  @NonNull
  public final TextView fieldEdit;

  /**
   * A binding of the included layout rather than a view; the subclass builds it around the
   * include's root.
   */
  @NonNull
  public final LayoutUserDeliveryBinding fieldEmptyItem;

  @NonNull
  public final LinearLayout fieldExpandContinue;

  @NonNull
  public final LinearLayout fieldExpandDone;

  @NonNull
  public final LinearLayout fieldExtraButtons;

  @NonNull
  public final ImageView imgContinue;

  @NonNull
  public final ImageView imgDone;

  /**
   * Typed as TextView, unlike imgContinue and imgDone, which are ImageViews.
   */
  @NonNull
  public final TextView imgShuffle;

  /**
   * Two RecyclerViews; this class sets no adapter or layout manager on either one.
   */
  @NonNull
  public final RecyclerView rcDoneView;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView textClickEmojiComment;

  @NonNull
  public final TextView textClickEmojiGuide;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textEmojiGuide;

  @NonNull
  public final TextView textEmptyComment;

  @NonNull
  public final TextView textFingerUp;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUserDelivery;

  /**
   * Protected, so only subclasses construct it. The 27 views are taken in alphabetical field
   * order, after _localFieldCount, which gives the number of observed fields.
   */
  protected ActivityUserDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAdd, TextView btnBack, TextView btnDeliverySetting, Button btnDone, TextView btnShowList, LinearLayout fieldAddEmojiGuide, LinearLayout fieldClickEmojiGuide, LinearLayout fieldDeliverySettingGuide, TextView fieldEdit, LayoutUserDeliveryBinding fieldEmptyItem, LinearLayout fieldExpandContinue, LinearLayout fieldExpandDone, LinearLayout fieldExtraButtons, ImageView imgContinue, ImageView imgDone, TextView imgShuffle, RecyclerView rcDoneView, RecyclerView rcView, TextView textClickEmojiComment, TextView textClickEmojiGuide, TextView textContinue, TextView textDone, TextView textEmojiGuide, TextView textEmptyComment, TextView textFingerUp, TextView textTitle, TextView textUserDelivery) {
    // The base stores the binding component and the root before any field is assigned; nothing
    // here reads the fields during that call.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDeliverySetting = btnDeliverySetting;
    this.btnDone = btnDone;
    this.btnShowList = btnShowList;
    this.fieldAddEmojiGuide = fieldAddEmojiGuide;
    this.fieldClickEmojiGuide = fieldClickEmojiGuide;
    this.fieldDeliverySettingGuide = fieldDeliverySettingGuide;
    this.fieldEdit = fieldEdit;
    this.fieldEmptyItem = fieldEmptyItem;
    this.fieldExpandContinue = fieldExpandContinue;
    this.fieldExpandDone = fieldExpandDone;
    this.fieldExtraButtons = fieldExtraButtons;
    this.imgContinue = imgContinue;
    this.imgDone = imgDone;
    this.imgShuffle = imgShuffle;
    this.rcDoneView = rcDoneView;
    this.rcView = rcView;
    this.textClickEmojiComment = textClickEmojiComment;
    this.textClickEmojiGuide = textClickEmojiGuide;
    this.textContinue = textContinue;
    this.textDone = textDone;
    this.textEmojiGuide = textEmojiGuide;
    this.textEmptyComment = textEmptyComment;
    this.textFingerUp = textFingerUp;
    this.textTitle = textTitle;
    this.textUserDelivery = textUserDelivery;
  }
}
