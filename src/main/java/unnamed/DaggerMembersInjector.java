package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Injects the target's fields with providers built from the module.
 */
public final class DaggerMembersInjector implements TargetInjector {
  public final InjectionModule module;

  public DaggerMembersInjector(InjectionModule module) {
    this.module = module;
  }

  public static InjectorBuilder builder() {
    return new InjectorBuilder();
  }

  @Override
  public void inject(InjectionTarget md) {
    injectFields(md);
  }

  public final FirstProvider providePrimary() {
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

  public final ThirdProvider provideTertiary() {
    return FourthFactory.create(module, ModuleSupplier.supply(module));
  }

  public final FourthProvider provideQuaternary() {
    return ThirdFactory.create(module, ModuleSupplier.supply(module));
  }

  public final FifthProvider provideQuinary() {
    return FifthFactory.create(module, ModuleSupplier.supply(module));
  }

  public final SixthProvider provideSenary() {
    return SixthFactory.create(module, ModuleSupplier.supply(module));
  }

  public static final class InjectorBuilder {
    public InjectionModule module;

    public InjectorBuilder setModule(InjectionModule module) {
      // A null module is rejected here, and build fails if setModule was never called.
      NullChecks.checkNotNull(module);
      this.module = module;
      return this;
    }

    public TargetInjector build() {
      NullChecks.requireSet(module, InjectionModule.class);
      return new DaggerMembersInjector(module);
    }
  }
}
