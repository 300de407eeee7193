package unnamed;

/**
 * The component that fills the quiz block's members (implemented by the hand-written DaggerMembersInjector).
 */
public interface TargetInjector {
  void inject(InjectionTarget target);
}
