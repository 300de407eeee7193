package unnamed;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

/**
 * The factory of FragmentModule.provideOrderingPatternBlock, written by hand the way Dagger generates it.
 */
public final class SixthFactory {
  private SixthFactory() {
  }

  public static MemoFloatingFragment create(FragmentModule module, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderingPatternBlock(fragment));
  }
}
