/*
 * Finds each view of the fragment_weather layout once and hands the references to
 * FragmentWeatherBinding. A static table gives each view id a slot in the array that mapBindings
 * fills by walking the tree under the root. The private constructor then casts each slot to the
 * matching field type, in the parent constructor's order. This class stores no variables and
 * executeBindings updates no view, so the rebind cycle only manages the dirty flags. Construction
 * calls invalidateAll, which sets one bit and schedules a rebind, and executeBindings clears that
 * bit.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

public class FragmentWeatherBindingImpl extends FragmentWeatherBinding  {

    /**
     * Set to null, so mapBindings treats no child of the tree as an included layout with a binding
     * of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's R.id to its slot in the bindings array, with slots numbered 1 through
        // 56. Slot 0 has no entry because mapBindings stores the root there as the view passed in,
        // not by id lookup. For example, R.id.refresh_btn maps to 2, so the constructor casts
        // bindings[2] to ImageButton for refreshBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.area_field, 1);
        sViewsWithIds.put(R.id.refresh_btn, 2);
        sViewsWithIds.put(R.id.update_date, 3);
        sViewsWithIds.put(R.id.sample_location_layout, 4);
        sViewsWithIds.put(R.id.location_sample_map, 5);
        sViewsWithIds.put(R.id.sample_name, 6);
        sViewsWithIds.put(R.id.go_crr_location, 7);
        sViewsWithIds.put(R.id.weather_image, 8);
        sViewsWithIds.put(R.id.weather_desc, 9);
        sViewsWithIds.put(R.id.max_temp_layout, 10);
        sViewsWithIds.put(R.id.max_temp, 11);
        sViewsWithIds.put(R.id.min_temp_layout, 12);
        sViewsWithIds.put(R.id.min_temp, 13);
        sViewsWithIds.put(R.id.crr_temp, 14);
        sViewsWithIds.put(R.id.compare_yesterday, 15);
        sViewsWithIds.put(R.id.feel_like_temp, 16);
        sViewsWithIds.put(R.id.pm10_layout, 17);
        sViewsWithIds.put(R.id.pm10_value, 18);
        sViewsWithIds.put(R.id.pm10_type, 19);
        sViewsWithIds.put(R.id.pm10_desc, 20);
        sViewsWithIds.put(R.id.pm25_layout, 21);
        sViewsWithIds.put(R.id.pm25_value, 22);
        sViewsWithIds.put(R.id.pm25_type, 23);
        sViewsWithIds.put(R.id.pm25_desc, 24);
        sViewsWithIds.put(R.id.more_forecast_layout, 25);
        sViewsWithIds.put(R.id.more_forecast, 26);
        sViewsWithIds.put(R.id.rect_native_ad_view, 27);
        sViewsWithIds.put(R.id.layout2, 28);
        sViewsWithIds.put(R.id.humidity_layout, 29);
        sViewsWithIds.put(R.id.humidity_value, 30);
        sViewsWithIds.put(R.id.atm_layout, 31);
        sViewsWithIds.put(R.id.atm_value, 32);
        sViewsWithIds.put(R.id.layout3, 33);
        sViewsWithIds.put(R.id.rain_pop_layout, 34);
        sViewsWithIds.put(R.id.rain_pop_value, 35);
        sViewsWithIds.put(R.id.aof_layout, 36);
        sViewsWithIds.put(R.id.aof_value, 37);
        sViewsWithIds.put(R.id.wind_layout, 38);
        sViewsWithIds.put(R.id.wind_pos, 39);
        sViewsWithIds.put(R.id.windvalue, 40);
        sViewsWithIds.put(R.id.type_speed, 41);
        sViewsWithIds.put(R.id.layout4, 42);
        sViewsWithIds.put(R.id.sunrise_layout, 43);
        sViewsWithIds.put(R.id.sunrise_text, 44);
        sViewsWithIds.put(R.id.sunset_layout, 45);
        sViewsWithIds.put(R.id.sunset_text, 46);
        sViewsWithIds.put(R.id.layout5, 47);
        sViewsWithIds.put(R.id.hourly_forecast_list, 48);
        sViewsWithIds.put(R.id.min_text, 49);
        sViewsWithIds.put(R.id.yesterday_layout, 50);
        sViewsWithIds.put(R.id.day_field, 51);
        sViewsWithIds.put(R.id.min_temp_field, 52);
        sViewsWithIds.put(R.id.max_temp_field, 53);
        sViewsWithIds.put(R.id.daily_forecast_list, 54);
        sViewsWithIds.put(R.id.location_guide1, 55);
        sViewsWithIds.put(R.id.guide_pointer, 56);
    }

    public FragmentWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of length 57, one more than
        // the highest slot (56), so every index the constructor reads exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments must match the parent constructor's alphabetical parameter list, while the slot
     * numbers come from sViewsWithIds. For example, aofLayout comes first but is read from
     * bindings[36], and scrollRoot is read from bindings[0]. The 0 passed before the views tells
     * ViewDataBinding that no observable local fields are tracked.
     */
    private FragmentWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[56]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (lib.page.core.ad.nativead.rect.NativeAdmobView) bindings[27]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[50]
            );
        // Clears the root's plain view tag once mapping is done. setRootTag then ties this binding
        // to root so it can later be fetched from the view.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the first scheduled pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces whatever flags were set with 0x1, the only bit this class assigns.
        // requestRebind is called after the lock is released, so scheduling never happens while
        // this binding is locked.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, or from any invalidateAll, until executeBindings has run
        // and set the flags to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is no view to update. Zeroing the flags is the only effect, and it ends the
        // pending state that hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Instance initializers run after the super constructor returns. This all-ones value is
     * therefore in place before the constructor body's invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
