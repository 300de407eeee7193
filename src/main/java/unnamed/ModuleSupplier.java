package unnamed;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

/**
 * The factory of FragmentModule's fragment binding, written by hand the way Dagger generates it.
 */
public final class ModuleSupplier {
  private ModuleSupplier() {
  }

  public static Fragment supply(FragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFragment());
  }
}
