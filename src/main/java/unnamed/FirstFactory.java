package unnamed;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

/**
 * The factory of FragmentModule.provideChoiceBlock, written by hand the way Dagger generates it.
 */
public final class FirstFactory {
  private FirstFactory() {
  }

  public static MemoFloatingMenu create(FragmentModule module, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideChoiceBlock(fragment));
  }
}
