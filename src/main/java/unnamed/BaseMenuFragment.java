package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lib.wordbit.R;
import lib.wordbit.data.CategoryItem2;
import lib.wordbit.quiz.QuizFragment;

/**
 * The four-choice quiz that MemoFloatingMenu and FloatingMenuFragment show: the block puts the
 * question in its title and fills answer, choices and the wrong choices; this base writes the
 * choices into the four views, checks the one picked and moves on to the next item. The hint
 * button takes out one wrong choice a tap.
 */
public abstract class BaseMenuFragment {
  /** Time the result stays on screen before the next item. */
  static final long NEXT_ITEM_DELAY_MS = 800;

  public TextView questionView;
  public ImageButton hintImageButton;
  public TextView choiceView1;
  public TextView choiceView2;
  public TextView choiceView3;
  public TextView choiceView4;

  public String answer;
  public List<String> choices = new ArrayList<>();
  public List<String> wrongChoices = new ArrayList<>();
  public List<CategoryItem2> wrongItems = new ArrayList<>();

  protected Fragment fragment;
  protected boolean answered;
  protected int hintCount;

  /** Runs once the block's views are set: keeps the host fragment and applies the theme. */
  public void bindFragment(Fragment fragment) {
    this.fragment = fragment;
    applyThemeBackground();
  }

  /** Theme hook: the choices start on the plain background. */
  public void applyThemeBackground() {
    for (TextView view : choiceViews()) {
      view.setBackgroundResource(R.color.quiz_choice_default);
    }
  }

  /** Fills answer, choices, wrongChoices and wrongItems for the current item, then calls showChoices(). */
  public abstract void loadChoices();

  /** Shows the question of the current item. */
  public abstract void showQuestion();

  /** A new item: the lists start empty, then the block shows its question and choices. */
  public void onItemSelected(CategoryItem2 item) {
    answer = null;
    choices.clear();
    wrongChoices.clear();
    wrongItems.clear();
    answered = false;
    hintCount = 0;
    showQuestion();
    loadChoices();
  }

  /** Writes the choices into the choice views; a view with no choice is hidden. */
  public void showChoices() {
    TextView[] views = choiceViews();
    for (int i = 0; i < views.length; i++) {
      TextView view = views[i];
      view.setBackgroundResource(R.color.quiz_choice_default);
      view.setEnabled(true);
      if (i < choices.size()) {
        view.setText(choices.get(i));
        view.setVisibility(View.VISIBLE);
      } else {
        view.setText("");
        view.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Checks the picked choice against answer. The picked view turns right or wrong; after a wrong
   * pick the right choice is shown as well. Then the next item follows.
   */
  public void onChoiceClick(View view) {
    if (answered) {
      return;
    }
    answered = true;
    String picked = ((TextView) view).getText().toString();
    boolean right = picked.equals(answer);
    view.setBackgroundResource(right ? R.color.quiz_choice_right : R.color.quiz_choice_wrong);
    if (!right) {
      for (TextView choice : choiceViews()) {
        if (choice.getText().toString().equals(answer)) {
          choice.setBackgroundResource(R.color.quiz_choice_right);
        }
      }
    }
    for (TextView choice : choiceViews()) {
      choice.setEnabled(false);
    }
    view.postDelayed(this::showNextItem, NEXT_ITEM_DELAY_MS);
  }

  /** The hint: one more wrong choice goes away, so at least the answer and one wrong choice stay. */
  public void useHint() {
    if (answered || hintCount >= wrongChoices.size() - 1) {
      return;
    }
    String wrong = wrongChoices.get(hintCount++);
    for (TextView choice : choiceViews()) {
      if (choice.getVisibility() == View.VISIBLE && choice.getText().toString().equals(wrong)
          && !wrong.equals(answer)) {
        choice.setVisibility(View.INVISIBLE);
        break;
      }
    }
  }

  protected void showNextItem() {
    if (fragment instanceof QuizFragment && fragment.isAdded()) {
      ((QuizFragment) fragment).subscribeNext();
    }
  }

  private TextView[] choiceViews() {
    return new TextView[] {choiceView1, choiceView2, choiceView3, choiceView4};
  }
}
