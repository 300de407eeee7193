/*
 * Gives typed, non-null access to the views of the layout_learning_coordinator_frame layout, whose
 * root is a CoordinatorLayout. Both inflate overloads end in bind. Bind looks up each required id
 * under the root in a fixed order, wraps the three included layouts in their own binding objects,
 * and passes everything to the private constructor. If any id is absent, bind throws before an
 * object is built, so a returned instance never holds a missing view. The fields are final and set
 * once, so the binding keeps the views found at bind time for its whole life.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class LayoutLearningCoordinatorFrameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as CoordinatorLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnFabMother;

  @NonNull
  public final ImageView btnWeather;

  /**
   * Bind creates this and learningNavigator as two separate NavigatorMainBinding objects, each
   * built from the view under its own id (cover_navigator and learning_navigator), so they never
   * share views.
   */
  @NonNull
  public final NavigatorMainBinding coverNavigator;

  @NonNull
  public final LinearLayout fieldFabMother;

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
   * Wraps the view found under layout_content; that layout's child views are reached through this
   * nested binding rather than through fields of this class.
   */
  @NonNull
  public final LayoutLearningContentBinding layoutContent;

  @NonNull
  public final NavigatorMainBinding learningNavigator;

  @NonNull
  public final LayoutLearnlevelButtonsBinding learnlevelButtons;

  @NonNull
  public final TextView textMylist;

  @NonNull
  public final TextView textTodo;

  @NonNull
  public final TextView textWish;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private LayoutLearningCoordinatorFrameBinding(@NonNull CoordinatorLayout rootView,
                                                @NonNull ImageButton btnFabMother,
                                                @NonNull ImageView btnWeather,
                                                @NonNull NavigatorMainBinding coverNavigator,
                                                @NonNull LinearLayout fieldFabMother,
                                                @NonNull LinearLayout fieldMylist,
                                                @NonNull LinearLayout fieldTodo,
                                                @NonNull LinearLayout fieldWeather,
                                                @NonNull LinearLayout fieldWish,
                                                @NonNull ImageView imgMylist, @NonNull ImageView imgTodo,
                                                @NonNull ImageView imgWish,
                                                @NonNull LayoutLearningContentBinding layoutContent,
                                                @NonNull NavigatorMainBinding learningNavigator,
                                                @NonNull LayoutLearnlevelButtonsBinding learnlevelButtons,
                                                @NonNull TextView textMylist, @NonNull TextView textTodo,
                                                @NonNull TextView textWish) {
    this.rootView = rootView;
    this.btnFabMother = btnFabMother;
    this.btnWeather = btnWeather;
    this.coverNavigator = coverNavigator;
    this.fieldFabMother = fieldFabMother;
    this.fieldMylist = fieldMylist;
    this.fieldTodo = fieldTodo;
    this.fieldWeather = fieldWeather;
    this.fieldWish = fieldWish;
    this.imgMylist = imgMylist;
    this.imgTodo = imgTodo;
    this.imgWish = imgWish;
    this.layoutContent = layoutContent;
    this.learningNavigator = learningNavigator;
    this.learnlevelButtons = learnlevelButtons;
    this.textMylist = textMylist;
    this.textTodo = textTodo;
    this.textWish = textWish;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root object that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutLearningCoordinatorFrameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningCoordinatorFrameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the parent can supply layout params for the
    // root, while the call still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_learning_coordinator_frame, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutLearningCoordinatorFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's value;
    // only a full pass reaches the return inside it. If field_todo and img_wish are both absent,
    // the block stops at field_todo, so that is the id reported.
    missingId: {
      id = R.id.btn_fab_mother;
      // A view under this id that is not an ImageButton makes the cast throw ClassCastException
      // rather than the missing-view error.
      ImageButton btnFabMother = (ImageButton) rootView.findViewById(id);
      if (btnFabMother == null) {
        break missingId;
      }

      id = R.id.btn_weather;
      ImageView btnWeather = (ImageView) rootView.findViewById(id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.cover_navigator;
      // Included layouts are looked up as plain View, and the nested binding is built only after
      // the null check passes.
      View coverNavigator = rootView.findViewById(id);
      if (coverNavigator == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws ends this bind too,
      // and no outer binding is created.
      NavigatorMainBinding binding_coverNavigator = NavigatorMainBinding.bind(coverNavigator);

      id = R.id.field_fab_mother;
      LinearLayout fieldFabMother = (LinearLayout) rootView.findViewById(id);
      if (fieldFabMother == null) {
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

      id = R.id.layout_content;
      View layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }
      LayoutLearningContentBinding binding_layoutContent = LayoutLearningContentBinding.bind(layoutContent);

      id = R.id.learning_navigator;
      View learningNavigator = rootView.findViewById(id);
      if (learningNavigator == null) {
        break missingId;
      }
      NavigatorMainBinding binding_learningNavigator = NavigatorMainBinding.bind(learningNavigator);

      id = R.id.learnlevel_buttons;
      View learnlevelButtons = rootView.findViewById(id);
      if (learnlevelButtons == null) {
        break missingId;
      }
      LayoutLearnlevelButtonsBinding binding_learnlevelButtons = LayoutLearnlevelButtonsBinding.bind(learnlevelButtons);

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

      // The cast requires the layout root to be a CoordinatorLayout; any other root gets through
      // every lookup and then throws ClassCastException here.
      return new LayoutLearningCoordinatorFrameBinding((CoordinatorLayout) rootView, btnFabMother,
          btnWeather, binding_coverNavigator, fieldFabMother, fieldMylist, fieldTodo, fieldWeather,
          fieldWish, imgMylist, imgTodo, imgWish, binding_layoutContent, binding_learningNavigator,
          binding_learnlevelButtons, textMylist, textTodo, textWish);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message, e.g. one ending in id/field_todo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
