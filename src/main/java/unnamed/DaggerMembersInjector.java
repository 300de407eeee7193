package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Injects the target's fields with providers built from the module.
 */
public final class DaggerMembersInjector implements TargetInjector {
  public final FragmentModule module;

  public DaggerMembersInjector(FragmentModule module) {
    this.module = module;
  }

  public static InjectorBuilder builder() {
    return new InjectorBuilder();
  }

  @Override
  public void inject(InjectionTarget target) {
    injectFields(target);
  }

  public final MemoFloatingMenu providePrimary() {
    return FirstFactory.create(module, ModuleSupplier.supply(module));
  }

  public final QuizContainer provideSecondary() {
    return SecondFactory.create(module, ModuleSupplier.supply(module));
  }

  @CanIgnoreReturnValue
  public final InjectionTarget injectFields(InjectionTarget instance) {
    InjectionHelper.injectPrimary(instance, providePrimary());
    InjectionHelper.injectSecondary(instance, provideSecondary());
    InjectionHelper.injectQuaternary(instance, provideQuaternary());
    InjectionHelper.injectSenary(instance, provideSenary());
    InjectionHelper.injectQuinary(instance, provideQuinary());
    InjectionHelper.injectTertiary(instance, provideTertiary());
    return instance;
  }

  public final FloatingMenuFragment provideTertiary() {
    return FourthFactory.create(module, ModuleSupplier.supply(module));
  }

  public final FloatingMemoFragment provideQuaternary() {
    return ThirdFactory.create(module, ModuleSupplier.supply(module));
  }

  public final MemoFloatingFragment2 provideQuinary() {
    return FifthFactory.create(module, ModuleSupplier.supply(module));
  }

  public final MemoFloatingFragment provideSenary() {
    return SixthFactory.create(module, ModuleSupplier.supply(module));
  }

  public static final class InjectorBuilder {
    public FragmentModule module;

    public InjectorBuilder setModule(FragmentModule module) {
      // A null module is rejected here, and build fails if setModule was never called.
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public TargetInjector build() {
      Preconditions.checkBuilderRequirement(module, FragmentModule.class);
      return new DaggerMembersInjector(module);
    }
  }
}
