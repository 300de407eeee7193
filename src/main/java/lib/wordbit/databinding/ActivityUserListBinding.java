/*
 * Declares typed references to the 22 views of the user list screen. A subclass passes in views it
 * has already found, and the constructor fills the fields once. The fields are public and final,
 * so screen code reads them directly instead of calling findViewById. ActivityUserListBindingImpl
 * supplies them from its mapped bindings array, in the same order as the constructor's parameters.
 * This binding declares no bindable variables.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for activity_user_list. It is abstract, so callers get an instance through DataBindingUtil.
 */
public abstract class ActivityUserListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final LinearLayout fieldExpandContinue;

  @NonNull
  public final LinearLayout fieldExpandDone;

  @NonNull
  public final TextView fieldNoItem;

  @NonNull
  public final LinearLayout fieldRcContinue;

  @NonNull
  public final LinearLayout fieldRcDone;

  @NonNull
  public final LinearLayout fieldSort;

  @NonNull
  public final ImageView imgContinue;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout layoutSettingTitle;

  /**
   * rcDoneView and rcView have the same type, so only their position in the constructor decides
   * which RecyclerView each one holds.
   */
  @NonNull
  public final RecyclerView rcDoneView;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final Spinner spinnerUser;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textContinueNoItem;

  @NonNull
  public final TextView textDoneNoItem;

  @NonNull
  public final TextView textExpand;

  @NonNull
  public final TextView textTitle;

  /**
   * The view parameters must stay in the same order as the subclass's casts of bindings[1] to
   * bindings[22], because they are matched by position. Swapping two parameters of the same type,
   * such as btnAdd and btnCancel (both TextView), would still compile but would attach each field
   * to the other view.
   */
  protected ActivityUserListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAdd, TextView btnCancel, TextView btnDelete, TextView btnDone, LinearLayout fieldExpandContinue, LinearLayout fieldExpandDone, TextView fieldNoItem, LinearLayout fieldRcContinue, LinearLayout fieldRcDone, LinearLayout fieldSort, ImageView imgContinue, ImageView imgExpand, ImageView imgTitle, LinearLayout layoutSettingTitle, RecyclerView rcDoneView, RecyclerView rcView, Spinner spinnerUser, TextView textContinue, TextView textContinueNoItem, TextView textDoneNoItem, TextView textExpand, TextView textTitle) {
    // _localFieldCount is the number of observable fields the base class tracks. The subclass
    // passes 0 because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.fieldExpandContinue = fieldExpandContinue;
    this.fieldExpandDone = fieldExpandDone;
    this.fieldNoItem = fieldNoItem;
    this.fieldRcContinue = fieldRcContinue;
    this.fieldRcDone = fieldRcDone;
    this.fieldSort = fieldSort;
    this.imgContinue = imgContinue;
    this.imgExpand = imgExpand;
    this.imgTitle = imgTitle;
    this.layoutSettingTitle = layoutSettingTitle;
    this.rcDoneView = rcDoneView;
    this.rcView = rcView;
    this.spinnerUser = spinnerUser;
    this.textContinue = textContinue;
    this.textContinueNoItem = textContinueNoItem;
    this.textDoneNoItem = textDoneNoItem;
    this.textExpand = textExpand;
    this.textTitle = textTitle;
  }
}
