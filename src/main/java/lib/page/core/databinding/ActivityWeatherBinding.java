/*
 * Declares the view fields of the weather screen's layout, to be filled by a subclass that finds
 * each view and passes it to the constructor. Callers reach views through these fields instead of
 * id lookups, and the fields cannot be reassigned once built.
 */
package lib.page.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.activity_weather that WeatherActivity reads, one final field per
 * view.
 */
public abstract class ActivityWeatherBinding extends ViewDataBinding {

  @NonNull
  public final TextView areaName;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final TextView btnPermissionCheck;

  @NonNull
  public final TextView btnPrayCheck;

  @NonNull
  public final TextView btnPraySkip;

  @NonNull
  public final LinearLayout btnWeatherDelivery;

  @NonNull
  public final RelativeLayout fieldRoot;

  @NonNull
  public final TextView settingGuide1;

  @NonNull
  public final ImageView settingGuidePointer;

  @NonNull
  public final TextView textWeatherDelivery;

  /**
   * Stores each view in parameter order, which the subclass must match slot for slot.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and
   * ActivityWeatherBindingImpl passes 0 because nothing is observed.
   */
  public ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaName, View bottomGradient, TextView btnPermissionCheck, TextView btnPrayCheck,
      TextView btnPraySkip, LinearLayout btnWeatherDelivery, RelativeLayout fieldRoot,
      TextView settingGuide1, ImageView settingGuidePointer, TextView textWeatherDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaName = areaName;
    this.bottomGradient = bottomGradient;
    this.btnPermissionCheck = btnPermissionCheck;
    this.btnPrayCheck = btnPrayCheck;
    this.btnPraySkip = btnPraySkip;
    this.btnWeatherDelivery = btnWeatherDelivery;
    this.fieldRoot = fieldRoot;
    this.settingGuide1 = settingGuide1;
    this.settingGuidePointer = settingGuidePointer;
    this.textWeatherDelivery = textWeatherDelivery;
  }
}
