package unnamed;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

/**
 * The factory of FragmentModule.provideSpellingBlock, written by hand the way Dagger generates it.
 */
public final class ThirdFactory {
  private ThirdFactory() {
  }

  public static FloatingMemoFragment create(FragmentModule module, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideSpellingBlock(fragment));
  }
}
