/*
 * Stores each quiz block into its matching field on an InjectionTarget, with one static setter per
 * field, so the hand-written injector can fill a target from the values FragmentModule provides.
 * Each setter only assigns the reference it is given, with no null check, and the setters do not
 * depend on one another, so they can run in any order.
 */
package unnamed;

/**
 * The members injector of InjectionTarget, written by hand the way Dagger generates it: one static
 * method a member.
 */
public final class InjectionHelper {
  private InjectionHelper() {
  }

  public static void injectChoiceBlock(InjectionTarget instance, MemoFloatingMenu choiceBlock) {
    instance.choiceBlock = choiceBlock;
  }

  public static void injectContainer(InjectionTarget instance, QuizContainer container) {
    instance.container = container;
  }

  public static void injectSwitchedChoiceBlock(InjectionTarget instance, FloatingMenuFragment switchedChoiceBlock) {
    instance.switchedChoiceBlock = switchedChoiceBlock;
  }

  public static void injectSpellingBlock(InjectionTarget instance, FloatingMemoFragment spellingBlock) {
    instance.spellingBlock = spellingBlock;
  }

  public static void injectOrderingTalkBlock(InjectionTarget instance, MemoFloatingFragment2 orderingTalkBlock) {
    instance.orderingTalkBlock = orderingTalkBlock;
  }

  public static void injectOrderingPatternBlock(InjectionTarget instance, MemoFloatingFragment orderingPatternBlock) {
    instance.orderingPatternBlock = orderingPatternBlock;
  }
}
