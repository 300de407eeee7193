/*
 * Gives direct, typed access to the views of the R.layout.fragment_weather layout: one public
 * final field per view with an id, 57 in all, each assigned once by the constructor. Instances
 * come only from the static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in the static ViewDataBinding.bind.
 * Every path passes R.layout.fragment_weather, so the data binding runtime can resolve the
 * concrete class for this layout. The one-argument forms fill in
 * DataBindingUtil.getDefaultComponent() before delegating. Callers then read views straight from
 * the fields instead of calling findViewById, and the references stay fixed for the life of the
 * binding.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import lib.page.core.R;
import lib.page.core.ad.nativead.rect.NativeAdmobView;

/**
 * Left abstract because ViewDataBinding's abstract methods, such as executeBindings, setVariable
 * and hasPendingBindings, are not implemented here. Any instance a factory returns is therefore a
 * subclass that wires the views and runs the rebind cycle.
 */
public abstract class FragmentWeatherBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout aofLayout;

  @NonNull
  public final TextView aofValue;

  @NonNull
  public final LinearLayout areaField;

  @NonNull
  public final LinearLayout atmLayout;

  @NonNull
  public final TextView atmValue;

  @NonNull
  public final TextView compareYesterday;

  @NonNull
  public final TextView crrTemp;

  @NonNull
  public final RecyclerView dailyForecastList;

  @NonNull
  public final TextView dayField;

  @NonNull
  public final TextView feelLikeTemp;

  @NonNull
  public final TextView goCrrLocation;

  @NonNull
  public final ImageView guidePointer;

  @NonNull
  public final RecyclerView hourlyForecastList;

  @NonNull
  public final LinearLayout humidityLayout;

  @NonNull
  public final TextView humidityValue;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final TextView locationGuide1;

  @NonNull
  public final ImageView locationSampleMap;

  @NonNull
  public final TextView maxTemp;

  @NonNull
  public final TextView maxTempField;

  @NonNull
  public final LinearLayout maxTempLayout;

  @NonNull
  public final TextView minTemp;

  @NonNull
  public final TextView minTempField;

  @NonNull
  public final LinearLayout minTempLayout;

  @NonNull
  public final TextView minText;

  @NonNull
  public final TextView moreForecast;

  @NonNull
  public final ConstraintLayout moreForecastLayout;

  @NonNull
  public final TextView pm10Desc;

  @NonNull
  public final LinearLayout pm10Layout;

  @NonNull
  public final TextView pm10Type;

  @NonNull
  public final TextView pm10Value;

  @NonNull
  public final TextView pm25Desc;

  @NonNull
  public final LinearLayout pm25Layout;

  @NonNull
  public final TextView pm25Type;

  @NonNull
  public final TextView pm25Value;

  @NonNull
  public final LinearLayout rainPopLayout;

  @NonNull
  public final TextView rainPopValue;

  @NonNull
  public final NativeAdmobView rectNativeAdView;

  @NonNull
  public final ImageButton refreshBtn;

  @NonNull
  public final RelativeLayout sampleLocationLayout;

  @NonNull
  public final TextView sampleName;

  /**
   * The outermost view of the layout. The subclass fills it from slot 0 of the mapped views, which
   * holds the same root view that goes to super as _root.
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final LinearLayout sunriseLayout;

  @NonNull
  public final TextView sunriseText;

  @NonNull
  public final LinearLayout sunsetLayout;

  @NonNull
  public final TextView sunsetText;

  @NonNull
  public final TextView typeSpeed;

  @NonNull
  public final TextView updateDate;

  @NonNull
  public final TextView weatherDesc;

  @NonNull
  public final LottieAnimationView weatherImage;

  @NonNull
  public final LinearLayout windLayout;

  @NonNull
  public final TextView windPos;

  @NonNull
  public final TextView windvalue;

  @NonNull
  public final RelativeLayout yesterdayLayout;

  /**
   * Parameters follow the fields' alphabetical order, not their position in the layout. Many slots
   * share a type, such as TextView or LinearLayout, so a caller that swaps two arguments still
   * compiles but wires the wrong view to a field. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields this binding tracks.
   */
  public FragmentWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aofLayout, TextView aofValue, LinearLayout areaField, LinearLayout atmLayout,
      TextView atmValue, TextView compareYesterday, TextView crrTemp,
      RecyclerView dailyForecastList, TextView dayField, TextView feelLikeTemp,
      TextView goCrrLocation, ImageView guidePointer, RecyclerView hourlyForecastList,
      LinearLayout humidityLayout, TextView humidityValue, LinearLayout layout2,
      LinearLayout layout3, LinearLayout layout4, LinearLayout layout5, TextView locationGuide1,
      ImageView locationSampleMap, TextView maxTemp, TextView maxTempField,
      LinearLayout maxTempLayout, TextView minTemp, TextView minTempField,
      LinearLayout minTempLayout, TextView minText, TextView moreForecast,
      ConstraintLayout moreForecastLayout, TextView pm10Desc, LinearLayout pm10Layout,
      TextView pm10Type, TextView pm10Value, TextView pm25Desc, LinearLayout pm25Layout,
      TextView pm25Type, TextView pm25Value, LinearLayout rainPopLayout, TextView rainPopValue,
      NativeAdmobView rectNativeAdView, ImageButton refreshBtn,
      RelativeLayout sampleLocationLayout, TextView sampleName, NestedScrollView scrollRoot,
      LinearLayout sunriseLayout, TextView sunriseText, LinearLayout sunsetLayout,
      TextView sunsetText, TextView typeSpeed, TextView updateDate, TextView weatherDesc,
      LottieAnimationView weatherImage, LinearLayout windLayout, TextView windPos,
      TextView windvalue, RelativeLayout yesterdayLayout) {
    // The _root given here is the view that getRoot() later returns. Every field assignment below
    // must follow this call, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.aofLayout = aofLayout;
    this.aofValue = aofValue;
    this.areaField = areaField;
    this.atmLayout = atmLayout;
    this.atmValue = atmValue;
    this.compareYesterday = compareYesterday;
    this.crrTemp = crrTemp;
    this.dailyForecastList = dailyForecastList;
    this.dayField = dayField;
    this.feelLikeTemp = feelLikeTemp;
    this.goCrrLocation = goCrrLocation;
    this.guidePointer = guidePointer;
    this.hourlyForecastList = hourlyForecastList;
    this.humidityLayout = humidityLayout;
    this.humidityValue = humidityValue;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.locationGuide1 = locationGuide1;
    this.locationSampleMap = locationSampleMap;
    this.maxTemp = maxTemp;
    this.maxTempField = maxTempField;
    this.maxTempLayout = maxTempLayout;
    this.minTemp = minTemp;
    this.minTempField = minTempField;
    this.minTempLayout = minTempLayout;
    this.minText = minText;
    this.moreForecast = moreForecast;
    this.moreForecastLayout = moreForecastLayout;
    this.pm10Desc = pm10Desc;
    this.pm10Layout = pm10Layout;
    this.pm10Type = pm10Type;
    this.pm10Value = pm10Value;
    this.pm25Desc = pm25Desc;
    this.pm25Layout = pm25Layout;
    this.pm25Type = pm25Type;
    this.pm25Value = pm25Value;
    this.rainPopLayout = rainPopLayout;
    this.rainPopValue = rainPopValue;
    this.rectNativeAdView = rectNativeAdView;
    this.refreshBtn = refreshBtn;
    this.sampleLocationLayout = sampleLocationLayout;
    this.sampleName = sampleName;
    this.scrollRoot = scrollRoot;
    this.sunriseLayout = sunriseLayout;
    this.sunriseText = sunriseText;
    this.sunsetLayout = sunsetLayout;
    this.sunsetText = sunsetText;
    this.typeSpeed = typeSpeed;
    this.updateDate = updateDate;
    this.weatherDesc = weatherDesc;
    this.weatherImage = weatherImage;
    this.windLayout = windLayout;
    this.windPos = windPos;
    this.windvalue = windvalue;
    this.yesterdayLayout = yesterdayLayout;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component. The tree is created
    // detached, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater.inflate, attachToRoot true adds the inflated tree to root. With false,
   * root only supplies layout parameters, and a null root gives none.
   */
  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment_weather layout and binds the result, returning the
    // binding registered for that layout id. The explicit type argument lets the generic result be
    // returned without a cast.
    return ViewDataBinding.<FragmentWeatherBinding>inflateInternal(inflater, R.layout.fragment_weather, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so this overload and the one-argument inflate
    // always return a detached tree.
    return ViewDataBinding.<FragmentWeatherBinding>inflateInternal(inflater, R.layout.fragment_weather, null, false, component);
  }

  /**
   * Wraps a view tree that already exists, such as one inflated elsewhere from fragment_weather.
   * The view passed in must be that layout's root.
   */
  public static FragmentWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding class from the layout id passed here, so the cast holds only
    // when the view really was inflated from R.layout.fragment_weather.
    return (FragmentWeatherBinding)bind(component, view, R.layout.fragment_weather);
  }
}
