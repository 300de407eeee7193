/*
 * Gives typed, non-null access to the views of layout_quiz_type_4x1, a ConstraintLayout-rooted
 * layout with a main-word field, four example TextViews, a hint button and a set of side controls.
 * Both inflate overloads lead to bind, which checks twenty view ids one by one in a fixed order
 * and hands them to the private constructor. Every field here is a direct view looked up by id,
 * with no nested bindings. A missing id throws before construction, so each field of a returned
 * instance is non-null and stays as found at bind time.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class LayoutQuizType4x1Binding implements ViewBinding {
  /**
   * Private; getRoot exposes it, typed as ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFabMother;

  @NonNull
  public final ImageView btnWeather;

  @NonNull
  public final ImageButton buttonHint4x1;

  @NonNull
  public final LinearLayout fieldFabMother;

  @NonNull
  public final LinearLayout fieldMainWord4x1;

  @NonNull
  public final LinearLayout fieldMylist;

  @NonNull
  public final LinearLayout fieldTodo;

  @NonNull
  public final LinearLayout fieldWeather;

  @NonNull
  public final LinearLayout fieldWish;

  @NonNull
  public final ImageView imgMylist;

  @NonNull
  public final ImageView imgTodo;

  @NonNull
  public final ImageView imgWish;

  /**
   * First of four example TextViews with ids text_example1_4x1 through text_example4_4x1; bind
   * fetches them in numeric order, so a layout missing several of them reports the lowest-numbered
   * one.
   */
  @NonNull
  public final TextView textExample14x1;

  @NonNull
  public final TextView textExample24x1;

  @NonNull
  public final TextView textExample34x1;

  @NonNull
  public final TextView textExample44x1;

  @NonNull
  public final TextView textMainWord4x1;

  @NonNull
  public final TextView textMylist;

  @NonNull
  public final TextView textTodo;

  @NonNull
  public final TextView textWish;

  private LayoutQuizType4x1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFabMother, @NonNull ImageView btnWeather,
      @NonNull ImageButton buttonHint4x1, @NonNull LinearLayout fieldFabMother,
      @NonNull LinearLayout fieldMainWord4x1, @NonNull LinearLayout fieldMylist,
      @NonNull LinearLayout fieldTodo, @NonNull LinearLayout fieldWeather,
      @NonNull LinearLayout fieldWish, @NonNull ImageView imgMylist, @NonNull ImageView imgTodo,
      @NonNull ImageView imgWish, @NonNull TextView textExample14x1, @NonNull TextView textExample24x1,
      @NonNull TextView textExample34x1, @NonNull TextView textExample44x1,
      @NonNull TextView textMainWord4x1, @NonNull TextView textMylist, @NonNull TextView textTodo,
      @NonNull TextView textWish) {
    this.rootView = rootView;
    this.btnFabMother = btnFabMother;
    this.btnWeather = btnWeather;
    this.buttonHint4x1 = buttonHint4x1;
    this.fieldFabMother = fieldFabMother;
    this.fieldMainWord4x1 = fieldMainWord4x1;
    this.fieldMylist = fieldMylist;
    this.fieldTodo = fieldTodo;
    this.fieldWeather = fieldWeather;
    this.fieldWish = fieldWish;
    this.imgMylist = imgMylist;
    this.imgTodo = imgTodo;
    this.imgWish = imgWish;
    this.textExample14x1 = textExample14x1;
    this.textExample24x1 = textExample24x1;
    this.textExample34x1 = textExample34x1;
    this.textExample44x1 = textExample44x1;
    this.textMainWord4x1 = textMainWord4x1;
    this.textMylist = textMylist;
    this.textTodo = textTodo;
    this.textWish = textWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizType4x1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is returned detached and without
    // parent-derived layout params; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizType4x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done below with addView, so this method returns
    // the layout root instead of the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_quiz_type_4x1, parent, false);
    // Parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizType4x1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left early by break on the first missing view; the id variable then
    // names that view, and no binding is constructed.
    missingId: {
      id = R.id.btn_fab_mother;
      ImageButton btnFabMother = (ImageButton) rootView.findViewById(id);
      if (btnFabMother == null) {
        break missingId;
      }

      id = R.id.btn_weather;
      ImageView btnWeather = (ImageView) rootView.findViewById(id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.button_hint_4x1;
      // Each lookup searches rootView and its whole subtree; a view under this id that is not an
      // ImageButton fails with ClassCastException at the cast, not with the missing-view message.
      ImageButton buttonHint4x1 = (ImageButton) rootView.findViewById(id);
      if (buttonHint4x1 == null) {
        break missingId;
      }

      id = R.id.field_fab_mother;
      LinearLayout fieldFabMother = (LinearLayout) rootView.findViewById(id);
      if (fieldFabMother == null) {
        break missingId;
      }

      id = R.id.field_main_word_4x1;
      LinearLayout fieldMainWord4x1 = (LinearLayout) rootView.findViewById(id);
      if (fieldMainWord4x1 == null) {
        break missingId;
      }

      id = R.id.field_mylist;
      LinearLayout fieldMylist = (LinearLayout) rootView.findViewById(id);
      if (fieldMylist == null) {
        break missingId;
      }

      id = R.id.field_todo;
      LinearLayout fieldTodo = (LinearLayout) rootView.findViewById(id);
      if (fieldTodo == null) {
        break missingId;
      }

      id = R.id.field_weather;
      LinearLayout fieldWeather = (LinearLayout) rootView.findViewById(id);
      if (fieldWeather == null) {
        break missingId;
      }

      id = R.id.field_wish;
      LinearLayout fieldWish = (LinearLayout) rootView.findViewById(id);
      if (fieldWish == null) {
        break missingId;
      }

      id = R.id.img_mylist;
      ImageView imgMylist = (ImageView) rootView.findViewById(id);
      if (imgMylist == null) {
        break missingId;
      }

      id = R.id.img_todo;
      ImageView imgTodo = (ImageView) rootView.findViewById(id);
      if (imgTodo == null) {
        break missingId;
      }

      id = R.id.img_wish;
      ImageView imgWish = (ImageView) rootView.findViewById(id);
      if (imgWish == null) {
        break missingId;
      }

      id = R.id.text_example1_4x1;
      TextView textExample14x1 = (TextView) rootView.findViewById(id);
      if (textExample14x1 == null) {
        break missingId;
      }

      id = R.id.text_example2_4x1;
      TextView textExample24x1 = (TextView) rootView.findViewById(id);
      if (textExample24x1 == null) {
        break missingId;
      }

      id = R.id.text_example3_4x1;
      TextView textExample34x1 = (TextView) rootView.findViewById(id);
      if (textExample34x1 == null) {
        break missingId;
      }

      id = R.id.text_example4_4x1;
      TextView textExample44x1 = (TextView) rootView.findViewById(id);
      if (textExample44x1 == null) {
        break missingId;
      }

      id = R.id.text_main_word_4x1;
      TextView textMainWord4x1 = (TextView) rootView.findViewById(id);
      if (textMainWord4x1 == null) {
        break missingId;
      }

      id = R.id.text_mylist;
      TextView textMylist = (TextView) rootView.findViewById(id);
      if (textMylist == null) {
        break missingId;
      }

      id = R.id.text_todo;
      TextView textTodo = (TextView) rootView.findViewById(id);
      if (textTodo == null) {
        break missingId;
      }

      id = R.id.text_wish;
      TextView textWish = (TextView) rootView.findViewById(id);
      if (textWish == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other root passes all twenty lookups
      // and then throws ClassCastException here.
      return new LayoutQuizType4x1Binding((ConstraintLayout) rootView, btnFabMother, btnWeather,
          buttonHint4x1, fieldFabMother, fieldMainWord4x1, fieldMylist, fieldTodo, fieldWeather,
          fieldWish, imgMylist, imgTodo, imgWish, textExample14x1, textExample24x1, textExample34x1,
          textExample44x1, textMainWord4x1, textMylist, textTodo, textWish);
    }
    // Only a break reaches this; getResourceName gives the full resource name of the recorded id.
    // A layout lacking button_hint_4x1 yields a message ending in id/button_hint_4x1, even if
    // later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
