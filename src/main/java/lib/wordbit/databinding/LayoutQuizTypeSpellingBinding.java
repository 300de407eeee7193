/*
 * Binds the spelling quiz layout, layout_quiz_type_spelling, to twenty typed view fields and its
 * ConstraintLayout root, following the same flow as the ordering-talk binding. inflate builds the
 * tree, and bind resolves every id in a fixed sequence; only a complete set reaches the private
 * constructor. A single absent view stops bind with a NullPointerException carrying that view's
 * resource name, so no instance ever holds a null field. Apart from those final references, set
 * once, the object holds no state and does no work after construction.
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

public final class LayoutQuizTypeSpellingBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFabMotherSpelling;

  /**
   * Uses the same id, R.id.btn_weather, as the ordering-talk binding, and as there it is an
   * ImageView, not an ImageButton.
   */
  @NonNull
  public final ImageView btnWeather;

  @NonNull
  public final ImageButton buttonDeleteSpelling;

  @NonNull
  public final ImageButton buttonHintSpelling;

  @NonNull
  public final LinearLayout fieldFabMotherSpelling;

  @NonNull
  public final LinearLayout fieldFloatingSpelling;

  @NonNull
  public final LinearLayout fieldMylistSpelling;

  @NonNull
  public final LinearLayout fieldTodoSpelling;

  @NonNull
  public final LinearLayout fieldWeatherSpelling;

  @NonNull
  public final LinearLayout fieldWishSpelling;

  @NonNull
  public final ImageView imgMylistSpelling;

  @NonNull
  public final ImageView imgTodoSpelling;

  @NonNull
  public final ImageView imgWishSpelling;

  @NonNull
  public final LinearLayout layoutExampleRowsSpelling;

  @NonNull
  public final ScrollView scrollExampleRowsSpelling;

  @NonNull
  public final TextView textMylistSpelling;

  @NonNull
  public final TextView textQuestionSpelling;

  @NonNull
  public final TextView textTodoSpelling;

  @NonNull
  public final TextView textUserAnswerSpelling;

  @NonNull
  public final TextView textWishSpelling;

  private LayoutQuizTypeSpellingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFabMotherSpelling, @NonNull ImageView btnWeather,
      @NonNull ImageButton buttonDeleteSpelling, @NonNull ImageButton buttonHintSpelling,
      @NonNull LinearLayout fieldFabMotherSpelling, @NonNull LinearLayout fieldFloatingSpelling,
      @NonNull LinearLayout fieldMylistSpelling, @NonNull LinearLayout fieldTodoSpelling,
      @NonNull LinearLayout fieldWeatherSpelling, @NonNull LinearLayout fieldWishSpelling,
      @NonNull ImageView imgMylistSpelling, @NonNull ImageView imgTodoSpelling,
      @NonNull ImageView imgWishSpelling, @NonNull LinearLayout layoutExampleRowsSpelling,
      @NonNull ScrollView scrollExampleRowsSpelling, @NonNull TextView textMylistSpelling,
      @NonNull TextView textQuestionSpelling, @NonNull TextView textTodoSpelling,
      @NonNull TextView textUserAnswerSpelling, @NonNull TextView textWishSpelling) {
    this.rootView = rootView;
    this.btnFabMotherSpelling = btnFabMotherSpelling;
    this.btnWeather = btnWeather;
    this.buttonDeleteSpelling = buttonDeleteSpelling;
    this.buttonHintSpelling = buttonHintSpelling;
    this.fieldFabMotherSpelling = fieldFabMotherSpelling;
    this.fieldFloatingSpelling = fieldFloatingSpelling;
    this.fieldMylistSpelling = fieldMylistSpelling;
    this.fieldTodoSpelling = fieldTodoSpelling;
    this.fieldWeatherSpelling = fieldWeatherSpelling;
    this.fieldWishSpelling = fieldWishSpelling;
    this.imgMylistSpelling = imgMylistSpelling;
    this.imgTodoSpelling = imgTodoSpelling;
    this.imgWishSpelling = imgWishSpelling;
    this.layoutExampleRowsSpelling = layoutExampleRowsSpelling;
    this.scrollExampleRowsSpelling = scrollExampleRowsSpelling;
    this.textMylistSpelling = textMylistSpelling;
    this.textQuestionSpelling = textQuestionSpelling;
    this.textTodoSpelling = textTodoSpelling;
    this.textUserAnswerSpelling = textUserAnswerSpelling;
    this.textWishSpelling = textWishSpelling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object given to bind; no lookup is repeated here.
    return rootView;
  }

  @NonNull
  public static LayoutQuizTypeSpellingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so its layout_
    // attributes are not applied; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizTypeSpellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached: a non-null parent only supplies layout params, and the if below
    // decides whether to attach.
    View root = inflater.inflate(R.layout.layout_quiz_type_spelling, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether detached or just attached, bind searches only root and its descendants, never the
    // rest of parent.
    return bind(root);
  }

  @NonNull
  public static LayoutQuizTypeSpellingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the exception below names the first missing view.
    int id;
    // On success the return inside this block exits the method; each break jumps past it to the
    // error path below.
    missingId: {
      id = R.id.btn_fab_mother_spelling;
      // A null result means no view with this id exists under rootView. Each following check has
      // the same shape, and the first null ends the search.
      ImageButton btnFabMotherSpelling = rootView.findViewById(id);
      if (btnFabMotherSpelling == null) {
        break missingId;
      }

      id = R.id.btn_weather;
      ImageView btnWeather = rootView.findViewById(id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.button_delete_spelling;
      ImageButton buttonDeleteSpelling = rootView.findViewById(id);
      if (buttonDeleteSpelling == null) {
        break missingId;
      }

      id = R.id.button_hint_spelling;
      ImageButton buttonHintSpelling = rootView.findViewById(id);
      if (buttonHintSpelling == null) {
        break missingId;
      }

      id = R.id.field_fab_mother_spelling;
      LinearLayout fieldFabMotherSpelling = rootView.findViewById(id);
      if (fieldFabMotherSpelling == null) {
        break missingId;
      }

      id = R.id.field_floating_spelling;
      LinearLayout fieldFloatingSpelling = rootView.findViewById(id);
      if (fieldFloatingSpelling == null) {
        break missingId;
      }

      id = R.id.field_mylist_spelling;
      LinearLayout fieldMylistSpelling = rootView.findViewById(id);
      if (fieldMylistSpelling == null) {
        break missingId;
      }

      id = R.id.field_todo_spelling;
      LinearLayout fieldTodoSpelling = rootView.findViewById(id);
      if (fieldTodoSpelling == null) {
        break missingId;
      }

      id = R.id.field_weather_spelling;
      LinearLayout fieldWeatherSpelling = rootView.findViewById(id);
      if (fieldWeatherSpelling == null) {
        break missingId;
      }

      id = R.id.field_wish_spelling;
      LinearLayout fieldWishSpelling = rootView.findViewById(id);
      if (fieldWishSpelling == null) {
        break missingId;
      }

      id = R.id.img_mylist_spelling;
      ImageView imgMylistSpelling = rootView.findViewById(id);
      if (imgMylistSpelling == null) {
        break missingId;
      }

      id = R.id.img_todo_spelling;
      ImageView imgTodoSpelling = rootView.findViewById(id);
      if (imgTodoSpelling == null) {
        break missingId;
      }

      id = R.id.img_wish_spelling;
      ImageView imgWishSpelling = rootView.findViewById(id);
      if (imgWishSpelling == null) {
        break missingId;
      }

      id = R.id.layout_example_rows_spelling;
      LinearLayout layoutExampleRowsSpelling = rootView.findViewById(id);
      if (layoutExampleRowsSpelling == null) {
        break missingId;
      }

      id = R.id.scroll_example_rows_spelling;
      ScrollView scrollExampleRowsSpelling = rootView.findViewById(id);
      if (scrollExampleRowsSpelling == null) {
        break missingId;
      }

      id = R.id.text_mylist_spelling;
      TextView textMylistSpelling = rootView.findViewById(id);
      if (textMylistSpelling == null) {
        break missingId;
      }

      id = R.id.text_question_spelling;
      TextView textQuestionSpelling = rootView.findViewById(id);
      if (textQuestionSpelling == null) {
        break missingId;
      }

      id = R.id.text_todo_spelling;
      TextView textTodoSpelling = rootView.findViewById(id);
      if (textTodoSpelling == null) {
        break missingId;
      }

      id = R.id.text_user_answer_spelling;
      TextView textUserAnswerSpelling = rootView.findViewById(id);
      if (textUserAnswerSpelling == null) {
        break missingId;
      }

      id = R.id.text_wish_spelling;
      TextView textWishSpelling = rootView.findViewById(id);
      if (textWishSpelling == null) {
        break missingId;
      }

      // All twenty lookups passed. The ConstraintLayout cast is the last possible failure and
      // would throw ClassCastException, not the missing-view message.
      return new LayoutQuizTypeSpellingBinding((ConstraintLayout) rootView, btnFabMotherSpelling,
          btnWeather, buttonDeleteSpelling, buttonHintSpelling, fieldFabMotherSpelling,
          fieldFloatingSpelling, fieldMylistSpelling, fieldTodoSpelling, fieldWeatherSpelling,
          fieldWishSpelling, imgMylistSpelling, imgTodoSpelling, imgWishSpelling,
          layoutExampleRowsSpelling, scrollExampleRowsSpelling, textMylistSpelling,
          textQuestionSpelling, textTodoSpelling, textUserAnswerSpelling, textWishSpelling);
    }
    // Converts the id of the failed lookup into its full resource name. For example, when
    // button_hint_spelling is the first absent view, the first three lookups succeeded, id holds
    // R.id.button_hint_spelling, and the message ends in id/button_hint_spelling.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; once one lookup fails, the later ids are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
