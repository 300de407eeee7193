package unnamed;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

/**
 * The factory of FragmentModule.provideQuizContainer, written by hand the way Dagger generates it.
 */
public final class SecondFactory {
  private SecondFactory() {
  }

  public static QuizContainer create(FragmentModule module, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideQuizContainer(fragment));
  }
}
