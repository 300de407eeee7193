/*
 * Gives typed, null-free access to the twenty views of layout_quiz_type_ordering_talk, plus its
 * ConstraintLayout root. Both inflate overloads turn the layout resource into a view tree and pass
 * it to bind. bind looks up every required id in a fixed order and calls the private constructor
 * only after all of them are found, so a binding exists only when the whole set is present. If any
 * id is absent, bind throws a NullPointerException naming that resource instead of returning.
 * Beyond the final view references set once in the constructor, the instance keeps no state.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class LayoutQuizTypeOrderingTalkBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is how the ViewBinding contract exposes
   * the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFabMotherOrdering;

  /**
   * Typed as ImageView rather than ImageButton, unlike the other btn and button fields, so callers
   * get only ImageView methods without a cast. Its id, btn_weather, has no ordering-talk suffix
   * and is the same id the spelling binding looks up.
   */
  @NonNull
  public final ImageView btnWeather;

  @NonNull
  public final ImageButton buttonDeleteOrderingTalk;

  @NonNull
  public final ImageButton buttonHintOrderingTalk;

  @NonNull
  public final LinearLayout fieldFabMotherOrdering;

  @NonNull
  public final LinearLayout fieldFloatingOrdering;

  @NonNull
  public final LinearLayout fieldMylistOrdering;

  @NonNull
  public final LinearLayout fieldTodoOrdering;

  @NonNull
  public final LinearLayout fieldWeatherOrdering;

  @NonNull
  public final LinearLayout fieldWishOrdering;

  @NonNull
  public final ImageView imgMylistOrdering;

  @NonNull
  public final ImageView imgTodoOrdering;

  @NonNull
  public final ImageView imgWishOrdering;

  @NonNull
  public final LinearLayout layoutExampleRowsOrderingTalk;

  /**
   * Looked up on its own from layoutExampleRowsOrderingTalk; bind does not check that one is
   * nested inside the other.
   */
  @NonNull
  public final ScrollView scrollExampleRowsOrderingTalk;

  @NonNull
  public final TextView textMylistOrdering;

  @NonNull
  public final TextView textQuestionOrderingTalk;

  @NonNull
  public final TextView textTodoOrdering;

  @NonNull
  public final TextView textUserAnswerOrderingTalk;

  @NonNull
  public final TextView textWishOrdering;

  private LayoutQuizTypeOrderingTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFabMotherOrdering, @NonNull ImageView btnWeather,
      @NonNull ImageButton buttonDeleteOrderingTalk, @NonNull ImageButton buttonHintOrderingTalk,
      @NonNull LinearLayout fieldFabMotherOrdering, @NonNull LinearLayout fieldFloatingOrdering,
      @NonNull LinearLayout fieldMylistOrdering, @NonNull LinearLayout fieldTodoOrdering,
      @NonNull LinearLayout fieldWeatherOrdering, @NonNull LinearLayout fieldWishOrdering,
      @NonNull ImageView imgMylistOrdering, @NonNull ImageView imgTodoOrdering,
      @NonNull ImageView imgWishOrdering, @NonNull LinearLayout layoutExampleRowsOrderingTalk,
      @NonNull ScrollView scrollExampleRowsOrderingTalk, @NonNull TextView textMylistOrdering,
      @NonNull TextView textQuestionOrderingTalk, @NonNull TextView textTodoOrdering,
      @NonNull TextView textUserAnswerOrderingTalk, @NonNull TextView textWishOrdering) {
    this.rootView = rootView;
    this.btnFabMotherOrdering = btnFabMotherOrdering;
    this.btnWeather = btnWeather;
    this.buttonDeleteOrderingTalk = buttonDeleteOrderingTalk;
    this.buttonHintOrderingTalk = buttonHintOrderingTalk;
    this.fieldFabMotherOrdering = fieldFabMotherOrdering;
    this.fieldFloatingOrdering = fieldFloatingOrdering;
    this.fieldMylistOrdering = fieldMylistOrdering;
    this.fieldTodoOrdering = fieldTodoOrdering;
    this.fieldWeatherOrdering = fieldWeatherOrdering;
    this.fieldWishOrdering = fieldWishOrdering;
    this.imgMylistOrdering = imgMylistOrdering;
    this.imgTodoOrdering = imgTodoOrdering;
    this.imgWishOrdering = imgWishOrdering;
    this.layoutExampleRowsOrderingTalk = layoutExampleRowsOrderingTalk;
    this.scrollExampleRowsOrderingTalk = scrollExampleRowsOrderingTalk;
    this.textMylistOrdering = textMylistOrdering;
    this.textQuestionOrderingTalk = textQuestionOrderingTalk;
    this.textTodoOrdering = textTodoOrdering;
    this.textUserAnswerOrderingTalk = textUserAnswerOrderingTalk;
    this.textWishOrdering = textWishOrdering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so changes made through it act on the
    // live view tree.
    return rootView;
  }

  @NonNull
  public static LayoutQuizTypeOrderingTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the inflater has no ViewGroup to build layout
    // params from and the root's layout_ attributes are not applied; the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizTypeOrderingTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent is passed only
    // so the inflater can create matching layout params, and attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.layout_quiz_type_ordering_talk, parent, false);
    // parent is @Nullable but is dereferenced here, so attachToParent true requires a non-null
    // parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing view throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutQuizTypeOrderingTalkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the exception below names the first missing view.
    int id;
    // Labelled block: every failed lookup breaks out to the throw after it, while full success
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btn_fab_mother_ordering;
      // findViewById searches rootView itself and its descendants and returns null when nothing
      // matches, which is the only failure these checks test for. A view of the wrong class would
      // fail at the assignment's implicit cast instead.
      ImageButton btnFabMotherOrdering = rootView.findViewById(id);
      if (btnFabMotherOrdering == null) {
        break missingId;
      }

      id = R.id.btn_weather;
      ImageView btnWeather = rootView.findViewById(id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.button_delete_ordering_talk;
      ImageButton buttonDeleteOrderingTalk = rootView.findViewById(id);
      if (buttonDeleteOrderingTalk == null) {
        break missingId;
      }

      id = R.id.button_hint_ordering_talk;
      ImageButton buttonHintOrderingTalk = rootView.findViewById(id);
      if (buttonHintOrderingTalk == null) {
        break missingId;
      }

      id = R.id.field_fab_mother_ordering;
      LinearLayout fieldFabMotherOrdering = rootView.findViewById(id);
      if (fieldFabMotherOrdering == null) {
        break missingId;
      }

      id = R.id.field_floating_ordering;
      LinearLayout fieldFloatingOrdering = rootView.findViewById(id);
      if (fieldFloatingOrdering == null) {
        break missingId;
      }

      id = R.id.field_mylist_ordering;
      LinearLayout fieldMylistOrdering = rootView.findViewById(id);
      if (fieldMylistOrdering == null) {
        break missingId;
      }

      id = R.id.field_todo_ordering;
      LinearLayout fieldTodoOrdering = rootView.findViewById(id);
      if (fieldTodoOrdering == null) {
        break missingId;
      }

      id = R.id.field_weather_ordering;
      LinearLayout fieldWeatherOrdering = rootView.findViewById(id);
      if (fieldWeatherOrdering == null) {
        break missingId;
      }

      id = R.id.field_wish_ordering;
      LinearLayout fieldWishOrdering = rootView.findViewById(id);
      if (fieldWishOrdering == null) {
        break missingId;
      }

      id = R.id.img_mylist_ordering;
      ImageView imgMylistOrdering = rootView.findViewById(id);
      if (imgMylistOrdering == null) {
        break missingId;
      }

      id = R.id.img_todo_ordering;
      ImageView imgTodoOrdering = rootView.findViewById(id);
      if (imgTodoOrdering == null) {
        break missingId;
      }

      id = R.id.img_wish_ordering;
      ImageView imgWishOrdering = rootView.findViewById(id);
      if (imgWishOrdering == null) {
        break missingId;
      }

      id = R.id.layout_example_rows_ordering_talk;
      LinearLayout layoutExampleRowsOrderingTalk = rootView.findViewById(id);
      if (layoutExampleRowsOrderingTalk == null) {
        break missingId;
      }

      id = R.id.scroll_example_rows_ordering_talk;
      ScrollView scrollExampleRowsOrderingTalk = rootView.findViewById(id);
      if (scrollExampleRowsOrderingTalk == null) {
        break missingId;
      }

      id = R.id.text_mylist_ordering;
      TextView textMylistOrdering = rootView.findViewById(id);
      if (textMylistOrdering == null) {
        break missingId;
      }

      id = R.id.text_question_ordering_talk;
      TextView textQuestionOrderingTalk = rootView.findViewById(id);
      if (textQuestionOrderingTalk == null) {
        break missingId;
      }

      id = R.id.text_todo_ordering;
      TextView textTodoOrdering = rootView.findViewById(id);
      if (textTodoOrdering == null) {
        break missingId;
      }

      id = R.id.text_user_answer_ordering_talk;
      TextView textUserAnswerOrderingTalk = rootView.findViewById(id);
      if (textUserAnswerOrderingTalk == null) {
        break missingId;
      }

      id = R.id.text_wish_ordering;
      TextView textWishOrdering = rootView.findViewById(id);
      if (textWishOrdering == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. It runs only after all twenty
      // lookups succeed, so a root of another class throws ClassCastException rather than the
      // missing-view error.
      return new LayoutQuizTypeOrderingTalkBinding((ConstraintLayout) rootView,
          btnFabMotherOrdering, btnWeather, buttonDeleteOrderingTalk, buttonHintOrderingTalk,
          fieldFabMotherOrdering, fieldFloatingOrdering, fieldMylistOrdering, fieldTodoOrdering,
          fieldWeatherOrdering, fieldWishOrdering, imgMylistOrdering, imgTodoOrdering,
          imgWishOrdering, layoutExampleRowsOrderingTalk, scrollExampleRowsOrderingTalk,
          textMylistOrdering, textQuestionOrderingTalk, textTodoOrdering,
          textUserAnswerOrderingTalk, textWishOrdering);
    }
    // id still holds the lookup that failed. For example, if text_question_ordering_talk were the
    // first absent view, this call turns its id into a name of the form
    // package:id/text_question_ordering_talk for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so no partly filled binding ever escapes; the exception takes
    // the place of the null that findViewById returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
