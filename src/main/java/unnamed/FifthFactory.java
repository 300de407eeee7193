package unnamed;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

/**
 * The factory of FragmentModule.provideOrderingTalkBlock, written by hand the way Dagger generates it.
 */
public final class FifthFactory {
  private FifthFactory() {
  }

  public static MemoFloatingFragment2 create(FragmentModule module, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderingTalkBlock(fragment));
  }
}
