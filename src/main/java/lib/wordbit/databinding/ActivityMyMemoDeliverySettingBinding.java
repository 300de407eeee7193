/*
 * Maps the views of the memo delivery setting layout to typed fields. There are five count
 * TextViews and, for each of the suffixes MySubject, MyTodo and MyWish, a TextView, a CheckBox, a
 * LinearLayout and a second TextView, plus buttonClose and layoutSettingTitle. inflate builds the
 * tree and calls bind. bind looks up all nineteen views in a fixed order before it creates the
 * object. If any lookup fails, bind throws and names that id, so a partly filled binding is never
 * returned.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * Typed references to the views of activity_my_memo_delivery_setting. Instances exist only through bind, once every listed
 * view has been found.
 */
public final class ActivityMyMemoDeliverySettingBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five count buttons are declared in alphabetical order of their names (Five, Four, One,
   * Three, Two), and the constructor takes them in that same order, not in numeric order.
   */
  @NonNull
  public final TextView btnCountFive;

  @NonNull
  public final TextView btnCountFour;

  @NonNull
  public final TextView btnCountOne;

  @NonNull
  public final TextView btnCountThree;

  @NonNull
  public final TextView btnCountTwo;

  @NonNull
  public final TextView btnMySubject;

  @NonNull
  public final TextView btnMyTodo;

  @NonNull
  public final TextView btnMyWish;

  @NonNull
  public final TextView buttonClose;

  /**
   * The three CheckBox fields share the suffixes MySubject, MyTodo and MyWish with the btn, field
   * and text fields; nothing in this class links them beyond the name.
   */
  @NonNull
  public final CheckBox checkMySubject;

  @NonNull
  public final CheckBox checkMyTodo;

  @NonNull
  public final CheckBox checkMyWish;

  @NonNull
  public final LinearLayout fieldMySubject;

  @NonNull
  public final LinearLayout fieldMyTodo;

  @NonNull
  public final LinearLayout fieldMyWish;

  @NonNull
  public final LinearLayout layoutSettingTitle;

  @NonNull
  public final TextView textMySubjectTime;

  @NonNull
  public final TextView textMyTodoTime;

  @NonNull
  public final TextView textMyWishTime;

  /**
   * The parameter order is the field order, and bind's final call passes the views in exactly this
   * order. Twelve of them are TextViews, so a swapped pair would still compile.
   */
  private ActivityMyMemoDeliverySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCountFive,
      @NonNull TextView btnCountFour,
      @NonNull TextView btnCountOne,
      @NonNull TextView btnCountThree,
      @NonNull TextView btnCountTwo,
      @NonNull TextView btnMySubject,
      @NonNull TextView btnMyTodo,
      @NonNull TextView btnMyWish,
      @NonNull TextView buttonClose,
      @NonNull CheckBox checkMySubject,
      @NonNull CheckBox checkMyTodo,
      @NonNull CheckBox checkMyWish,
      @NonNull LinearLayout fieldMySubject,
      @NonNull LinearLayout fieldMyTodo,
      @NonNull LinearLayout fieldMyWish,
      @NonNull LinearLayout layoutSettingTitle,
      @NonNull TextView textMySubjectTime,
      @NonNull TextView textMyTodoTime,
      @NonNull TextView textMyWishTime) {
    this.rootView = rootView;
    this.btnCountFive = btnCountFive;
    this.btnCountFour = btnCountFour;
    this.btnCountOne = btnCountOne;
    this.btnCountThree = btnCountThree;
    this.btnCountTwo = btnCountTwo;
    this.btnMySubject = btnMySubject;
    this.btnMyTodo = btnMyTodo;
    this.btnMyWish = btnMyWish;
    this.buttonClose = buttonClose;
    this.checkMySubject = checkMySubject;
    this.checkMyTodo = checkMyTodo;
    this.checkMyWish = checkMyWish;
    this.fieldMySubject = fieldMySubject;
    this.fieldMyTodo = fieldMyTodo;
    this.fieldMyWish = fieldMyWish;
    this.layoutSettingTitle = layoutSettingTitle;
    this.textMySubjectTime = textMySubjectTime;
    this.textMyTodoTime = textMyTodoTime;
    this.textMyWishTime = textMyWishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the new root itself. When attachToParent is
    // true, the root is added afterwards, and parent must then be non-null or the addView call
    // fails.
    View root = inflater.inflate(R.layout.activity_my_memo_delivery_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read the last
    // id tried.
    int id;
    // break missingId jumps past the return to the throw below; the block cannot end normally,
    // since it finishes with a return.
    missingId: {
      // Lookups follow the alphabetical order of the field names. With several views missing, the
      // first in that order is reported; for example, a missing btn_count_four is reported only if
      // btn_count_five was found.
      id = R.id.btn_count_five;
      TextView btnCountFive = (TextView) rootView.findViewById(id);
      if (btnCountFive == null) {
        break missingId;
      }

      id = R.id.btn_count_four;
      TextView btnCountFour = (TextView) rootView.findViewById(id);
      if (btnCountFour == null) {
        break missingId;
      }

      id = R.id.btn_count_one;
      TextView btnCountOne = (TextView) rootView.findViewById(id);
      if (btnCountOne == null) {
        break missingId;
      }

      id = R.id.btn_count_three;
      TextView btnCountThree = (TextView) rootView.findViewById(id);
      if (btnCountThree == null) {
        break missingId;
      }

      id = R.id.btn_count_two;
      TextView btnCountTwo = (TextView) rootView.findViewById(id);
      if (btnCountTwo == null) {
        break missingId;
      }

      id = R.id.btn_my_subject;
      TextView btnMySubject = (TextView) rootView.findViewById(id);
      if (btnMySubject == null) {
        break missingId;
      }

      id = R.id.btn_my_todo;
      TextView btnMyTodo = (TextView) rootView.findViewById(id);
      if (btnMyTodo == null) {
        break missingId;
      }

      id = R.id.btn_my_wish;
      TextView btnMyWish = (TextView) rootView.findViewById(id);
      if (btnMyWish == null) {
        break missingId;
      }

      // buttonClose is cast to TextView, so the layout's view with this id must be a TextView or
      // one of its subclasses, or the cast throws.
      id = R.id.button_close;
      TextView buttonClose = (TextView) rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      // The check box lookups cast to CheckBox; a view of another type under these ids throws
      // ClassCastException rather than the missing-view error.
      id = R.id.check_my_subject;
      CheckBox checkMySubject = (CheckBox) rootView.findViewById(id);
      if (checkMySubject == null) {
        break missingId;
      }

      id = R.id.check_my_todo;
      CheckBox checkMyTodo = (CheckBox) rootView.findViewById(id);
      if (checkMyTodo == null) {
        break missingId;
      }

      id = R.id.check_my_wish;
      CheckBox checkMyWish = (CheckBox) rootView.findViewById(id);
      if (checkMyWish == null) {
        break missingId;
      }

      id = R.id.field_my_subject;
      LinearLayout fieldMySubject = (LinearLayout) rootView.findViewById(id);
      if (fieldMySubject == null) {
        break missingId;
      }

      id = R.id.field_my_todo;
      LinearLayout fieldMyTodo = (LinearLayout) rootView.findViewById(id);
      if (fieldMyTodo == null) {
        break missingId;
      }

      id = R.id.field_my_wish;
      LinearLayout fieldMyWish = (LinearLayout) rootView.findViewById(id);
      if (fieldMyWish == null) {
        break missingId;
      }

      id = R.id.layout_setting_title;
      LinearLayout layoutSettingTitle = (LinearLayout) rootView.findViewById(id);
      if (layoutSettingTitle == null) {
        break missingId;
      }

      id = R.id.text_my_subject_time;
      TextView textMySubjectTime = (TextView) rootView.findViewById(id);
      if (textMySubjectTime == null) {
        break missingId;
      }

      id = R.id.text_my_todo_time;
      TextView textMyTodoTime = (TextView) rootView.findViewById(id);
      if (textMyTodoTime == null) {
        break missingId;
      }

      id = R.id.text_my_wish_time;
      TextView textMyWishTime = (TextView) rootView.findViewById(id);
      if (textMyWishTime == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast of the root to LinearLayout is
      // the one check that the missing-id path does not cover.
      return new ActivityMyMemoDeliverySettingBinding((LinearLayout) rootView, btnCountFive, btnCountFour, btnCountOne, btnCountThree, btnCountTwo, btnMySubject, btnMyTodo, btnMyWish, buttonClose, checkMySubject, checkMyTodo, checkMyWish, fieldMySubject, fieldMyTodo, fieldMyWish, layoutSettingTitle, textMySubjectTime, textMyTodoTime, textMyWishTime);
    }
    // Turns the numeric id into its resource name, so the message reads like package:id/name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
