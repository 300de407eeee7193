package unnamed;

/**
 * The members injector of InjectionTarget, written by hand the way Dagger generates it: one static
 * method a member.
 */
public final class InjectionHelper {
  private InjectionHelper() {
  }

  public static void injectPrimary(InjectionTarget instance, MemoFloatingMenu choiceBlock) {
    instance.choiceBlock = choiceBlock;
  }

  public static void injectSecondary(InjectionTarget instance, QuizContainer container) {
    instance.container = container;
  }

  public static void injectTertiary(InjectionTarget instance, FloatingMenuFragment switchedChoiceBlock) {
    instance.switchedChoiceBlock = switchedChoiceBlock;
  }

  public static void injectQuaternary(InjectionTarget instance, FloatingMemoFragment spellingBlock) {
    instance.spellingBlock = spellingBlock;
  }

  public static void injectQuinary(InjectionTarget instance, MemoFloatingFragment2 orderingTalkBlock) {
    instance.orderingTalkBlock = orderingTalkBlock;
  }

  public static void injectSenary(InjectionTarget instance, MemoFloatingFragment orderingPatternBlock) {
    instance.orderingPatternBlock = orderingPatternBlock;
  }
}
