/*
 * Binds the layout_quiz_type_ordering_pattern layout to typed fields so callers reach its twenty
 * required views without their own lookups. Either inflate overload inflates the layout and
 * forwards the root to bind, and bind can also be called on a root inflated elsewhere. bind
 * searches the root's subtree for each ID in a fixed order and throws on the first one it cannot
 * find. Only after every lookup succeeds does it hand the views to the private constructor. All
 * fields are final, so an instance keeps the references found at binding time and does not follow
 * later changes to the tree.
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

/**
 * getRoot, required by ViewBinding, exposes the inflated root, while the named fields expose its
 * children.
 */
public final class LayoutQuizTypeOrderingPatternBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout to match the cast in bind; a root of any other type makes bind
   * throw a ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public view fields can be null on a constructed instance, because the constructor
   * is reached only after bind has checked every lookup.
   */
  @NonNull
  public final ImageButton btnFabMotherOrderingPattern;

  @NonNull
  public final ImageView btnWeather;

  @NonNull
  public final ImageButton buttonDeleteOrderingPatternPattern;

  @NonNull
  public final ImageButton buttonHintOrderingPatternPattern;

  @NonNull
  public final LinearLayout fieldFabMotherOrderingPattern;

  @NonNull
  public final LinearLayout fieldFloatingOrderingPattern;

  @NonNull
  public final LinearLayout fieldMylistOrderingPattern;

  @NonNull
  public final LinearLayout fieldTodoOrderingPattern;

  @NonNull
  public final LinearLayout fieldWeatherOrderingPattern;

  @NonNull
  public final LinearLayout fieldWishOrderingPattern;

  @NonNull
  public final ImageView imgMylistOrderingPattern;

  @NonNull
  public final ImageView imgTodoOrderingPattern;

  @NonNull
  public final ImageView imgWishOrderingPattern;

  /**
   * The example-rows LinearLayout and the example-rows ScrollView have separate IDs and separate
   * lookups; findViewById searches the whole subtree, so a view nested inside another is still
   * found.
   */
  @NonNull
  public final LinearLayout layoutExampleRowsOrderingPatternPattern;

  @NonNull
  public final ScrollView scrollExampleRowsOrderingPatternPattern;

  @NonNull
  public final TextView textMylistOrderingPattern;

  @NonNull
  public final TextView textQuestionOrderingPatternPattern;

  @NonNull
  public final TextView textTodoOrderingPattern;

  @NonNull
  public final TextView textUserAnswerOrderingPatternPattern;

  @NonNull
  public final TextView textWishOrderingPattern;

  /**
   * Private, so instances come only through bind; arguments are matched by position, and with
   * seven LinearLayout and five TextView parameters a reordered call would still compile but store
   * views in the wrong fields.
   */
  private LayoutQuizTypeOrderingPatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFabMotherOrderingPattern, @NonNull ImageView btnWeather,
      @NonNull ImageButton buttonDeleteOrderingPatternPattern,
      @NonNull ImageButton buttonHintOrderingPatternPattern,
      @NonNull LinearLayout fieldFabMotherOrderingPattern,
      @NonNull LinearLayout fieldFloatingOrderingPattern,
      @NonNull LinearLayout fieldMylistOrderingPattern,
      @NonNull LinearLayout fieldTodoOrderingPattern,
      @NonNull LinearLayout fieldWeatherOrderingPattern,
      @NonNull LinearLayout fieldWishOrderingPattern, @NonNull ImageView imgMylistOrderingPattern,
      @NonNull ImageView imgTodoOrderingPattern, @NonNull ImageView imgWishOrderingPattern,
      @NonNull LinearLayout layoutExampleRowsOrderingPatternPattern,
      @NonNull ScrollView scrollExampleRowsOrderingPatternPattern,
      @NonNull TextView textMylistOrderingPattern,
      @NonNull TextView textQuestionOrderingPatternPattern,
      @NonNull TextView textTodoOrderingPattern,
      @NonNull TextView textUserAnswerOrderingPatternPattern,
      @NonNull TextView textWishOrderingPattern) {
    this.rootView = rootView;
    this.btnFabMotherOrderingPattern = btnFabMotherOrderingPattern;
    this.btnWeather = btnWeather;
    this.buttonDeleteOrderingPatternPattern = buttonDeleteOrderingPatternPattern;
    this.buttonHintOrderingPatternPattern = buttonHintOrderingPatternPattern;
    this.fieldFabMotherOrderingPattern = fieldFabMotherOrderingPattern;
    this.fieldFloatingOrderingPattern = fieldFloatingOrderingPattern;
    this.fieldMylistOrderingPattern = fieldMylistOrderingPattern;
    this.fieldTodoOrderingPattern = fieldTodoOrderingPattern;
    this.fieldWeatherOrderingPattern = fieldWeatherOrderingPattern;
    this.fieldWishOrderingPattern = fieldWishOrderingPattern;
    this.imgMylistOrderingPattern = imgMylistOrderingPattern;
    this.imgTodoOrderingPattern = imgTodoOrderingPattern;
    this.imgWishOrderingPattern = imgWishOrderingPattern;
    this.layoutExampleRowsOrderingPatternPattern = layoutExampleRowsOrderingPatternPattern;
    this.scrollExampleRowsOrderingPatternPattern = scrollExampleRowsOrderingPatternPattern;
    this.textMylistOrderingPattern = textMylistOrderingPattern;
    this.textQuestionOrderingPatternPattern = textQuestionOrderingPatternPattern;
    this.textTodoOrderingPattern = textTodoOrderingPattern;
    this.textUserAnswerOrderingPatternPattern = textUserAnswerOrderingPatternPattern;
    this.textWishOrderingPattern = textWishOrderingPattern;
  }

  /**
   * Returns the root captured in bind; when inflate attached it to a parent, this is still the
   * inflated layout root, not that parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizTypeOrderingPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root is built without layout parameters from
    // a parent and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizTypeOrderingPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted: given a parent, the inflater still derives
    // layout parameters from it, while the return value stays the inflated root instead of the
    // parent that attaching would return.
    View root = inflater.inflate(R.layout.layout_quiz_type_ordering_pattern, parent, false);
    // Attaching here needs a non-null parent whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, but its lookups search only the root's own subtree, so
    // attaching does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static LayoutQuizTypeOrderingPatternBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is the failure path: any break leaves it with id set to the view that was
    // not found, skipping the constructor and continuing to the throw.
    missingId: {
      // IDs are tried in this fixed sequence, and when several views are missing only the first
      // one in the sequence is reported.
      id = R.id.btn_fab_mother_ordering_pattern;
      ImageButton btnFabMotherOrderingPattern = rootView.findViewById(id);
      if (btnFabMotherOrderingPattern == null) {
        break missingId;
      }

      id = R.id.btn_weather;
      ImageView btnWeather = rootView.findViewById(id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.button_delete_ordering_pattern_pattern;
      ImageButton buttonDeleteOrderingPatternPattern = rootView.findViewById(id);
      if (buttonDeleteOrderingPatternPattern == null) {
        break missingId;
      }

      id = R.id.button_hint_ordering_pattern_pattern;
      ImageButton buttonHintOrderingPatternPattern = rootView.findViewById(id);
      if (buttonHintOrderingPatternPattern == null) {
        break missingId;
      }

      id = R.id.field_fab_mother_ordering_pattern;
      LinearLayout fieldFabMotherOrderingPattern = rootView.findViewById(id);
      if (fieldFabMotherOrderingPattern == null) {
        break missingId;
      }

      id = R.id.field_floating_ordering_pattern;
      LinearLayout fieldFloatingOrderingPattern = rootView.findViewById(id);
      if (fieldFloatingOrderingPattern == null) {
        break missingId;
      }

      id = R.id.field_mylist_ordering_pattern;
      LinearLayout fieldMylistOrderingPattern = rootView.findViewById(id);
      if (fieldMylistOrderingPattern == null) {
        break missingId;
      }

      id = R.id.field_todo_ordering_pattern;
      LinearLayout fieldTodoOrderingPattern = rootView.findViewById(id);
      if (fieldTodoOrderingPattern == null) {
        break missingId;
      }

      id = R.id.field_weather_ordering_pattern;
      LinearLayout fieldWeatherOrderingPattern = rootView.findViewById(id);
      if (fieldWeatherOrderingPattern == null) {
        break missingId;
      }

      id = R.id.field_wish_ordering_pattern;
      LinearLayout fieldWishOrderingPattern = rootView.findViewById(id);
      if (fieldWishOrderingPattern == null) {
        break missingId;
      }

      id = R.id.img_mylist_ordering_pattern;
      ImageView imgMylistOrderingPattern = rootView.findViewById(id);
      if (imgMylistOrderingPattern == null) {
        break missingId;
      }

      id = R.id.img_todo_ordering_pattern;
      ImageView imgTodoOrderingPattern = rootView.findViewById(id);
      if (imgTodoOrderingPattern == null) {
        break missingId;
      }

      id = R.id.img_wish_ordering_pattern;
      ImageView imgWishOrderingPattern = rootView.findViewById(id);
      if (imgWishOrderingPattern == null) {
        break missingId;
      }

      id = R.id.layout_example_rows_ordering_pattern_pattern;
      LinearLayout layoutExampleRowsOrderingPatternPattern = rootView.findViewById(id);
      if (layoutExampleRowsOrderingPatternPattern == null) {
        break missingId;
      }

      // For example, if the layout had no scroll_example_rows_ordering_pattern_pattern view, the
      // fourteen earlier lookups succeed, this one returns null, id keeps this ID, and the last
      // five lookups never run.
      id = R.id.scroll_example_rows_ordering_pattern_pattern;
      ScrollView scrollExampleRowsOrderingPatternPattern = rootView.findViewById(id);
      if (scrollExampleRowsOrderingPatternPattern == null) {
        break missingId;
      }

      id = R.id.text_mylist_ordering_pattern;
      TextView textMylistOrderingPattern = rootView.findViewById(id);
      if (textMylistOrderingPattern == null) {
        break missingId;
      }

      id = R.id.text_question_ordering_pattern_pattern;
      TextView textQuestionOrderingPatternPattern = rootView.findViewById(id);
      if (textQuestionOrderingPatternPattern == null) {
        break missingId;
      }

      id = R.id.text_todo_ordering_pattern;
      TextView textTodoOrderingPattern = rootView.findViewById(id);
      if (textTodoOrderingPattern == null) {
        break missingId;
      }

      id = R.id.text_user_answer_ordering_pattern_pattern;
      TextView textUserAnswerOrderingPatternPattern = rootView.findViewById(id);
      if (textUserAnswerOrderingPatternPattern == null) {
        break missingId;
      }

      id = R.id.text_wish_ordering_pattern;
      TextView textWishOrderingPattern = rootView.findViewById(id);
      if (textWishOrderingPattern == null) {
        break missingId;
      }

      // Reached only once all twenty lookups have found a view; the argument order here must
      // follow the constructor's parameter order exactly.
      return new LayoutQuizTypeOrderingPatternBinding((ConstraintLayout) rootView,
          btnFabMotherOrderingPattern, btnWeather, buttonDeleteOrderingPatternPattern,
          buttonHintOrderingPatternPattern, fieldFabMotherOrderingPattern,
          fieldFloatingOrderingPattern, fieldMylistOrderingPattern, fieldTodoOrderingPattern,
          fieldWeatherOrderingPattern, fieldWishOrderingPattern, imgMylistOrderingPattern,
          imgTodoOrderingPattern, imgWishOrderingPattern, layoutExampleRowsOrderingPatternPattern,
          scrollExampleRowsOrderingPatternPattern, textMylistOrderingPattern,
          textQuestionOrderingPatternPattern, textTodoOrderingPattern,
          textUserAnswerOrderingPatternPattern, textWishOrderingPattern);
    }
    // getResourceName converts the numeric ID into its full resource name, so the message names
    // the missing view, such as the scroll view in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that lacks any required view fails at binding
    // time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
