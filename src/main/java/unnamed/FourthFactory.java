package unnamed;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

/**
 * The factory of FragmentModule.provideSwitchedChoiceBlock, written by hand the way Dagger generates it.
 */
public final class FourthFactory {
  private FourthFactory() {
  }

  public static FloatingMenuFragment create(FragmentModule module, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideSwitchedChoiceBlock(fragment));
  }
}
