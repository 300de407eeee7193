/*
 * Builds a results view from four section objects, each obtained in the constructor through that
 * section's getInstance with the context and the extra field. It then registers for view-change
 * notification, and once views exist, onViewChanged calls the inherited afterViews.
 */
package unnamed;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainTabView extends ResultBlock implements OnViewChangedListener  {

  public Context context;

  public static MainTabView create(Context context) {
    return new MainTabView(context);
  }

  public MainTabView(Context context) {
    this.context = context;
    initComponents();
  }

  public Object extra;

  @Override
  public void onViewChanged(HasViews finder) {
    afterViews();
  }

  /**
   * Runs from the constructor, before any caller can assign extra.
   */
  public final void initComponents() {
    firstSection = MainTabFirstSection.getInstance(context, extra);
    secondSection = MainTabSecondSection.getInstance(context, extra);
    thirdSection = MainTabThirdSection.getInstance(context, extra);
    fourthSection = MainTabFourthSection.getInstance(context, extra);

    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
}
