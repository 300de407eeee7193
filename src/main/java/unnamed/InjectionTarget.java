package unnamed;

import android.view.View;

import java.util.Random;

import lib.wordbit.data.CategoryItem2;
import lib.wordbit.data.Item2;
import lib.wordbit.quiz.QuizFragment;

/**
 * The quiz block of QuizFragment: it holds the action bar (QuizContainer) and the five quiz-type
 * blocks, which DaggerMembersInjector fills, and hands each page to the block of the current quiz
 * type. fragment is the QuizFragment that knows the current item.
 */
public class InjectionTarget {
  public QuizFragment fragment;

  public MemoFloatingMenu choiceBlock;
  public QuizContainer container;
  public FloatingMenuFragment switchedChoiceBlock;
  public FloatingMemoFragment spellingBlock;
  public MemoFloatingFragment2 orderingTalkBlock;
  public MemoFloatingFragment orderingPatternBlock;

  private final Random random = new Random();

  public InjectionTarget(QuizFragment fragment) {
    this.fragment = fragment;
  }

  /** Gives the parts their views from fragment_quiz, once the fragment has inflated it. */
  public void bindViews(View root) {
    QuizViewBinder.bind(this, root);
  }

  /**
   * Shows the item in the block of its quiz type: a talk item is put in order as a talk, a pattern
   * item as a pattern. For a word the switch mode picks the block: NORMAL the word with meanings,
   * SWITCH the meaning with words, RANDOM either or the spelling.
   */
  public void showPage(CategoryItem2 item, boolean isTypeChanged) {
    Item2.DataType dataType = item.getItem().dataType();
    EventTracker.EventType type = dataType == Item2.DataType.TALK
        ? EventTracker.EventType.ORDERING_TALK : EventTracker.EventType.ORDERING_PATTERN;
    if (dataType == Item2.DataType.WORD) {
      switch (EventTracker.INSTANCE.getSwitchMode()) {
        case NORMAL:
          type = EventTracker.EventType.x1CHOICE;
          break;
        case SWITCH:
          type = EventTracker.EventType.x1CHOICE_SWITCH;
          break;
        case RANDOM:
          type = new EventTracker.EventType[] {EventTracker.EventType.x1CHOICE,
              EventTracker.EventType.x1CHOICE_SWITCH, EventTracker.EventType.SPELLING}[random.nextInt(3)];
          break;
      }
    }
    EventTracker.INSTANCE.setQuizType(type);
    fragment.subscribeMatch(LearnSettings.matchingHistory().size());
    container.updateQuizTypeVisibility();
    container.onCategoryChanged(item);
    switch (type) {
      case x1CHOICE:
        choiceBlock.onItemSelected(item);
        break;
      case x1CHOICE_SWITCH:
        switchedChoiceBlock.onItemSelected(item);
        break;
      case SPELLING:
        spellingBlock.onItemSelected(item);
        break;
      case ORDERING_TALK:
        orderingTalkBlock.onItemSelected(item);
        break;
      case ORDERING_PATTERN:
        orderingPatternBlock.onItemSelected(item);
        break;
      default:
        break;
    }
  }

  /** Shows or hides the quiz screen's content. */
  public void showContent(boolean show) {
    container.containerQuizContent.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    if (show) {
      container.updateQuizTypeVisibility();
    }
  }

  /** The simple action bar hides the action bar's buttons. */
  public void setSimpleMode(boolean simple) {
    container.navigator.setVisibility(simple ? View.GONE : View.VISIBLE);
  }

  /** Releases: the action bar leaves the event bus. */
  public void release() {
    container.unregisterEventBus();
  }

  /** Stops: the floating memo menus close. */
  public void collapseMenus() {
    choiceBlock.collapseMenu();
    switchedChoiceBlock.collapseMenu();
    spellingBlock.closeMenu();
    orderingTalkBlock.collapseMenu();
    orderingPatternBlock.collapseMenu();
  }
}
