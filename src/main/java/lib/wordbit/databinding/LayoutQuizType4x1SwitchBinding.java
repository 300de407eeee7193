/*
 * Holds direct references to the views of the layout_quiz_type_4x1_switch layout, so callers do
 * not have to look them up again. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind on a root they inflated
 * themselves. bind finds each of the twenty required child views by ID, stops at the first one
 * that is absent and throws, and otherwise passes them all to the private constructor. Every field
 * is final and set once, so an instance keeps the references found at binding time.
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

public final class LayoutQuizType4x1SwitchBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; a layout whose root is
   * another view type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is non-null on a constructed instance, since bind calls the
   * constructor only after all lookups have found their views.
   */
  @NonNull
  public final ImageButton btnFabMotherSwitch;

  @NonNull
  public final ImageView btnWeather;

  @NonNull
  public final ImageButton buttonHint4x1Switch;

  @NonNull
  public final LinearLayout fieldFabMotherSwitch;

  @NonNull
  public final LinearLayout fieldMainWord4x1Switch;

  @NonNull
  public final LinearLayout fieldMylistSwitch;

  @NonNull
  public final LinearLayout fieldTodoSwitch;

  @NonNull
  public final LinearLayout fieldWeatherSwitch;

  @NonNull
  public final LinearLayout fieldWishSwitch;

  @NonNull
  public final ImageView imgMylistSwitch;

  @NonNull
  public final ImageView imgTodoSwitch;

  @NonNull
  public final ImageView imgWishSwitch;

  /**
   * The four example TextViews are looked up by separate IDs numbered 1 to 4, so adding or
   * removing one needs a matching field, constructor parameter, lookup and constructor argument.
   */
  @NonNull
  public final TextView textExample14x1Switch;

  @NonNull
  public final TextView textExample24x1Switch;

  @NonNull
  public final TextView textExample34x1Switch;

  @NonNull
  public final TextView textExample44x1Switch;

  @NonNull
  public final TextView textMainWord4x1Switch;

  @NonNull
  public final TextView textMylistSwitch;

  @NonNull
  public final TextView textTodoSwitch;

  @NonNull
  public final TextView textWishSwitch;

  /**
   * Private so that instances come only from bind, which supplies non-null arguments; arguments
   * are matched by position and several parameters share a type, so a reordered call in bind would
   * still compile but fill the wrong fields.
   */
  private LayoutQuizType4x1SwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFabMotherSwitch, @NonNull ImageView btnWeather,
      @NonNull ImageButton buttonHint4x1Switch, @NonNull LinearLayout fieldFabMotherSwitch,
      @NonNull LinearLayout fieldMainWord4x1Switch, @NonNull LinearLayout fieldMylistSwitch,
      @NonNull LinearLayout fieldTodoSwitch, @NonNull LinearLayout fieldWeatherSwitch,
      @NonNull LinearLayout fieldWishSwitch, @NonNull ImageView imgMylistSwitch,
      @NonNull ImageView imgTodoSwitch, @NonNull ImageView imgWishSwitch,
      @NonNull TextView textExample14x1Switch, @NonNull TextView textExample24x1Switch,
      @NonNull TextView textExample34x1Switch, @NonNull TextView textExample44x1Switch,
      @NonNull TextView textMainWord4x1Switch, @NonNull TextView textMylistSwitch,
      @NonNull TextView textTodoSwitch, @NonNull TextView textWishSwitch) {
    this.rootView = rootView;
    this.btnFabMotherSwitch = btnFabMotherSwitch;
    this.btnWeather = btnWeather;
    this.buttonHint4x1Switch = buttonHint4x1Switch;
    this.fieldFabMotherSwitch = fieldFabMotherSwitch;
    this.fieldMainWord4x1Switch = fieldMainWord4x1Switch;
    this.fieldMylistSwitch = fieldMylistSwitch;
    this.fieldTodoSwitch = fieldTodoSwitch;
    this.fieldWeatherSwitch = fieldWeatherSwitch;
    this.fieldWishSwitch = fieldWishSwitch;
    this.imgMylistSwitch = imgMylistSwitch;
    this.imgTodoSwitch = imgTodoSwitch;
    this.imgWishSwitch = imgWishSwitch;
    this.textExample14x1Switch = textExample14x1Switch;
    this.textExample24x1Switch = textExample24x1Switch;
    this.textExample34x1Switch = textExample34x1Switch;
    this.textExample44x1Switch = textExample44x1Switch;
    this.textMainWord4x1Switch = textMainWord4x1Switch;
    this.textMylistSwitch = textMylistSwitch;
    this.textTodoSwitch = textTodoSwitch;
    this.textWishSwitch = textWishSwitch;
  }

  /**
   * Returns the ConstraintLayout captured in bind, which is the top of the inflated layout and
   * never the parent it may have been attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizType4x1SwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // parent and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizType4x1SwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the inflater build layout parameters for
    // parent, yet still returns the inflated root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_quiz_type_4x1_switch, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizType4x1SwitchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, skipping the constructor call and falling through to the throw below.
    missingId: {
      // Lookup order decides only which ID is reported when several are missing: the first absent
      // view in this sequence is the one named.
      id = R.id.btn_fab_mother_switch;
      ImageButton btnFabMotherSwitch = rootView.findViewById(id);
      if (btnFabMotherSwitch == null) {
        break missingId;
      }

      // For example, if the layout lacks btn_weather, the first lookup succeeds, this one returns
      // null, id stays R.id.btn_weather, and the remaining eighteen lookups are skipped.
      id = R.id.btn_weather;
      ImageView btnWeather = rootView.findViewById(id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.button_hint_4x1_switch;
      ImageButton buttonHint4x1Switch = rootView.findViewById(id);
      if (buttonHint4x1Switch == null) {
        break missingId;
      }

      id = R.id.field_fab_mother_switch;
      LinearLayout fieldFabMotherSwitch = rootView.findViewById(id);
      if (fieldFabMotherSwitch == null) {
        break missingId;
      }

      id = R.id.field_main_word_4x1_switch;
      LinearLayout fieldMainWord4x1Switch = rootView.findViewById(id);
      if (fieldMainWord4x1Switch == null) {
        break missingId;
      }

      id = R.id.field_mylist_switch;
      LinearLayout fieldMylistSwitch = rootView.findViewById(id);
      if (fieldMylistSwitch == null) {
        break missingId;
      }

      id = R.id.field_todo_switch;
      LinearLayout fieldTodoSwitch = rootView.findViewById(id);
      if (fieldTodoSwitch == null) {
        break missingId;
      }

      id = R.id.field_weather_switch;
      LinearLayout fieldWeatherSwitch = rootView.findViewById(id);
      if (fieldWeatherSwitch == null) {
        break missingId;
      }

      id = R.id.field_wish_switch;
      LinearLayout fieldWishSwitch = rootView.findViewById(id);
      if (fieldWishSwitch == null) {
        break missingId;
      }

      id = R.id.img_mylist_switch;
      ImageView imgMylistSwitch = rootView.findViewById(id);
      if (imgMylistSwitch == null) {
        break missingId;
      }

      id = R.id.img_todo_switch;
      ImageView imgTodoSwitch = rootView.findViewById(id);
      if (imgTodoSwitch == null) {
        break missingId;
      }

      id = R.id.img_wish_switch;
      ImageView imgWishSwitch = rootView.findViewById(id);
      if (imgWishSwitch == null) {
        break missingId;
      }

      id = R.id.text_example1_4x1_switch;
      TextView textExample14x1Switch = rootView.findViewById(id);
      if (textExample14x1Switch == null) {
        break missingId;
      }

      id = R.id.text_example2_4x1_switch;
      TextView textExample24x1Switch = rootView.findViewById(id);
      if (textExample24x1Switch == null) {
        break missingId;
      }

      id = R.id.text_example3_4x1_switch;
      TextView textExample34x1Switch = rootView.findViewById(id);
      if (textExample34x1Switch == null) {
        break missingId;
      }

      id = R.id.text_example4_4x1_switch;
      TextView textExample44x1Switch = rootView.findViewById(id);
      if (textExample44x1Switch == null) {
        break missingId;
      }

      id = R.id.text_main_word_4x1_switch;
      TextView textMainWord4x1Switch = rootView.findViewById(id);
      if (textMainWord4x1Switch == null) {
        break missingId;
      }

      id = R.id.text_mylist_switch;
      TextView textMylistSwitch = rootView.findViewById(id);
      if (textMylistSwitch == null) {
        break missingId;
      }

      id = R.id.text_todo_switch;
      TextView textTodoSwitch = rootView.findViewById(id);
      if (textTodoSwitch == null) {
        break missingId;
      }

      id = R.id.text_wish_switch;
      TextView textWishSwitch = rootView.findViewById(id);
      if (textWishSwitch == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast assumes the root passed to bind
      // is itself a ConstraintLayout.
      return new LayoutQuizType4x1SwitchBinding((ConstraintLayout) rootView, btnFabMotherSwitch,
          btnWeather, buttonHint4x1Switch, fieldFabMotherSwitch, fieldMainWord4x1Switch,
          fieldMylistSwitch, fieldTodoSwitch, fieldWeatherSwitch, fieldWishSwitch, imgMylistSwitch,
          imgTodoSwitch, imgWishSwitch, textExample14x1Switch, textExample24x1Switch,
          textExample34x1Switch, textExample44x1Switch, textMainWord4x1Switch, textMylistSwitch,
          textTodoSwitch, textWishSwitch);
    }
    // Turns the numeric ID into its full resource name so the message identifies the view, such as
    // btn_weather in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object and a
    // layout without a required view fails at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
