package unnamed;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;
import lib.wordbit.quiz.QuizFragment;

/**
 * The quiz screen's module. It holds the QuizFragment and provides the quiz screen's parts. No
 * annotation processor runs here, so QuizComponent and DaggerMembersInjector are written by hand
 * over these provides methods.
 */
@Module
public class FragmentModule {
  private final QuizFragment fragment;

  public FragmentModule(QuizFragment fragment) {
    this.fragment = fragment;
  }

  @Provides
  public Fragment provideFragment() {
    return fragment;
  }

  @Provides
  public QuizContainer provideQuizContainer(Fragment fragment) {
    return new QuizContainer();
  }

  @Provides
  public MemoFloatingMenu provideChoiceBlock(Fragment fragment) {
    return new MemoFloatingMenu();
  }

  @Provides
  public FloatingMenuFragment provideSwitchedChoiceBlock(Fragment fragment) {
    return new FloatingMenuFragment();
  }

  @Provides
  public FloatingMemoFragment provideSpellingBlock(Fragment fragment) {
    return new FloatingMemoFragment();
  }

  @Provides
  public MemoFloatingFragment2 provideOrderingTalkBlock(Fragment fragment) {
    return new MemoFloatingFragment2();
  }

  @Provides
  public MemoFloatingFragment provideOrderingPatternBlock(Fragment fragment) {
    return new MemoFloatingFragment();
  }

  /** The quiz block, with its members filled by DaggerMembersInjector. */
  @Provides
  public InjectionTarget provideQuizBlock() {
    InjectionTarget target = new InjectionTarget(fragment);
    DaggerMembersInjector.builder().setModule(this).build().inject(target);
    return target;
  }

  @Provides
  public ItemController provideItemController() {
    return new ItemController();
  }

  @Provides
  public QuizPresenter providePresenter(ItemController itemController, InjectionTarget quizBlock) {
    return new QuizPresenter(fragment, itemController, quizBlock);
  }

  @Provides
  public ResultBlock provideResultBlock() {
    return new ResultBlock();
  }
}
