/*
 * Supplies six block objects and injects them into an InjectionTarget through InjectionHelper. All
 * six objects come from per-type factories that receive the stored FragmentModule and the value
 * ModuleSupplier.supply gives for it. Nothing is cached, so each provide call and each injection
 * builds fresh objects. InjectorBuilder must be given a module before build, which otherwise
 * fails.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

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
    // The returned target is dropped here; injectFields also returns it for callers that chain.
    injectFields(target);
  }

  public final MemoFloatingMenu provideChoiceBlock() {
    return FirstFactory.create(module, ModuleSupplier.supply(module));
  }

  public final QuizContainer provideContainer() {
    return SecondFactory.create(module, ModuleSupplier.supply(module));
  }

  @CanIgnoreReturnValue
  public final InjectionTarget injectFields(InjectionTarget instance) {
    // The six setters run in this fixed order, and each calls its own provide method, so every
    // injection gets a newly created object.
    InjectionHelper.injectChoiceBlock(instance, provideChoiceBlock());
    InjectionHelper.injectContainer(instance, provideContainer());
    InjectionHelper.injectSpellingBlock(instance, provideSpellingBlock());
    InjectionHelper.injectOrderingPatternBlock(instance, provideOrderingPatternBlock());
    InjectionHelper.injectOrderingTalkBlock(instance, provideOrderingTalkBlock());
    InjectionHelper.injectSwitchedChoiceBlock(instance, provideSwitchedChoiceBlock());
    return instance;
  }

  public final FloatingMenuFragment provideSwitchedChoiceBlock() {
    return FourthFactory.create(module, ModuleSupplier.supply(module));
  }

  public final FloatingMemoFragment provideSpellingBlock() {
    return ThirdFactory.create(module, ModuleSupplier.supply(module));
  }

  public final MemoFloatingFragment2 provideOrderingTalkBlock() {
    return FifthFactory.create(module, ModuleSupplier.supply(module));
  }

  public final MemoFloatingFragment provideOrderingPatternBlock() {
    return SixthFactory.create(module, ModuleSupplier.supply(module));
  }

  public static final class InjectorBuilder {
    public FragmentModule module;

    public InjectorBuilder setModule(FragmentModule module) {
      // A null module is rejected here, at the point it is set, not later at build time.
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public TargetInjector build() {
      // Dagger's checkBuilderRequirement fails when setModule was never called, so an injector
      // never holds a null module.
      Preconditions.checkBuilderRequirement(module, FragmentModule.class);
      return new DaggerMembersInjector(module);
    }
  }
}
