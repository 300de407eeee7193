/*
 * Holds one final reference per view of the example game layout. The references are set once in
 * the constructor and then read directly by screen code. A subclass finds each view and passes it
 * in. adLayout is a nested binding for the included ad layout rather than a view, so the views
 * inside the include are reached through it. The layout declares no variables, so the class adds
 * nothing beyond ViewDataBinding but these fields.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import lib.page.core.ad.nativead.rect.NativeAdmobView;
import lib.wordbit.quiz.ExampleOrderingView;

/**
 * Data binding for activity_example_game, the example game screen. It is abstract, so callers get
 * an instance through DataBindingUtil rather than new.
 */
public abstract class ActivityExampleGameBinding extends ViewDataBinding {
  /**
   * A binding of the included ad layout, not a view; its own fields give access to the views
   * inside the include.
   */
  @NonNull
  public final LayoutExampleGameAdBinding adLayout;
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnChangeMode;
  @NonNull
  public final TextView btnDone;
  @NonNull
  public final TextView btnHint;
  @NonNull
  public final TextView btnMyResultNext;
  @NonNull
  public final TextView btnResultTts;
  @NonNull
  public final TextView btnTts;
  @NonNull
  public final LinearLayout fieldBottomSheet;
  @NonNull
  public final LinearLayout fieldResult;
  /**
   * The three difficulty icons are taken by the constructor as easy, hard, normal, which is the
   * alphabetical order of their names.
   */
  @NonNull
  public final ImageView iconDifficultyEasy;
  @NonNull
  public final ImageView iconDifficultyHard;
  @NonNull
  public final ImageView iconDifficultyNormal;
  @NonNull
  public final TextView imgRemove;
  @NonNull
  public final ImageView imgResult;
  @NonNull
  public final LinearLayout layoutButtonDifficulty;
  /**
   * Typed as the app's own ExampleOrderingView, so the layout must declare that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final ExampleOrderingView orderingView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final NativeAdmobView rectNativeAdView;
  @NonNull
  public final TextView textAnswer;
  @NonNull
  public final TextView textExample;
  @NonNull
  public final TextView textMean;
  @NonNull
  public final TextView textMyAnswer;
  @NonNull
  public final TextView textProgress;
  @NonNull
  public final TextView textQuizMean;
  @NonNull
  public final TextView textTodo;
  @NonNull
  public final LinearLayout title;
  /**
   * Arguments follow the alphabetical order of the field names, for example btnCancel before
   * btnChangeMode and iconDifficultyHard before iconDifficultyNormal; two views of the same type
   * passed in swapped positions still compile but wire each field to the other's view.
   */
  public ActivityExampleGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutExampleGameAdBinding adLayout,
      TextView btnCancel,
      TextView btnChangeMode,
      TextView btnDone,
      TextView btnHint,
      TextView btnMyResultNext,
      TextView btnResultTts,
      TextView btnTts,
      LinearLayout fieldBottomSheet,
      LinearLayout fieldResult,
      ImageView iconDifficultyEasy,
      ImageView iconDifficultyHard,
      ImageView iconDifficultyNormal,
      TextView imgRemove,
      ImageView imgResult,
      LinearLayout layoutButtonDifficulty,
      ExampleOrderingView orderingView,
      ProgressBar progressBar,
      NativeAdmobView rectNativeAdView,
      TextView textAnswer,
      TextView textExample,
      TextView textMean,
      TextView textMyAnswer,
      TextView textProgress,
      TextView textQuizMean,
      TextView textTodo,
      LinearLayout title) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0 because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnCancel = btnCancel;
    this.btnChangeMode = btnChangeMode;
    this.btnDone = btnDone;
    this.btnHint = btnHint;
    this.btnMyResultNext = btnMyResultNext;
    this.btnResultTts = btnResultTts;
    this.btnTts = btnTts;
    this.fieldBottomSheet = fieldBottomSheet;
    this.fieldResult = fieldResult;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.imgRemove = imgRemove;
    this.imgResult = imgResult;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.orderingView = orderingView;
    this.progressBar = progressBar;
    this.rectNativeAdView = rectNativeAdView;
    this.textAnswer = textAnswer;
    this.textExample = textExample;
    this.textMean = textMean;
    this.textMyAnswer = textMyAnswer;
    this.textProgress = textProgress;
    this.textQuizMean = textQuizMean;
    this.textTodo = textTodo;
    this.title = title;
  }
}
