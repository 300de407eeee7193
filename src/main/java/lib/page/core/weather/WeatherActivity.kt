/*
 * Runs a weather screen that uses either the device's own location or a sample location, depending
 * on whether fine or coarse location permission is granted. onCreate attaches
 * CurrentWeatherFragment: without coordinates when permission is held, or with sample coordinates
 * (from the ad config or a fixed pair) after posting a SampleLocationEvent. The main-thread
 * @Subscribe handlers take location events, store lat/lon, reverse-geocode them into the area
 * label and switch the bottom buttons between sample and real-location states. Permission requests
 * go through one launcher, and denials are counted in PrefStore. finish returns RESULT_OK and, for
 * delivery launches, stores the next delivery arrival time.
 */
package lib.page.core.weather

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.nativead.AdDialog
import lib.page.core.databinding.ActivityWeatherBinding

import org.greenrobot.eventbus.ThreadMode

import unnamed.AppLog
import unnamed.Analytics
import org.greenrobot.eventbus.EventBus
import unnamed.ScreenState
import unnamed.AppContextHolder
import unnamed.PrefStore
import org.greenrobot.eventbus.Subscribe

/**
 * Hosts CurrentWeatherFragment in R.id.container_weather. The isDelivery intent extra is read in
 * most methods to tell delivery launches from icon launches.
 */
class WeatherActivity : BaseActivity2() {
    /**
     * Set by showPermissionDialog so the CallPermissionLocationEvent handler can dismiss it. It is
     * null until a dialog has been built.
     */
    var permissionDialog: DialogLocationPermission? = null
    val PERMISSION_TAG = "LOCATION_PERMISSION_FRAGMENT"
    /**
     * Both showCurrentWeather overloads check this tag, so only the first call attaches a fragment
     * and later calls do nothing while one exists.
     */
    val WEATHER_TAG = "WEATHER_FRAGMENT"

    /**
     * getOrDefault on a Map needs API 24, hence the annotation; every launch below is guarded by
     * SDK_INT >= N, so API 23 and lower never request.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->

        // Chech PRECISE distance Permission
        if (grants.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
            // Either grant runs the same steps: attach the fragment if it is absent, ask
            // LocationUtils for a location, log the grant, and rebind the button listeners through
            // initView.
            showCurrentWeather()
            LocationUtils.getLocation(this@WeatherActivity)
            Analytics.logEvent("granted_permission_location")
            initView()

            // Check Optional distance Permission
        } else if (grants.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
            // A coarse-only grant takes the same path, so approximate location is handled exactly
            // like precise location.
            showCurrentWeather()
            LocationUtils.getLocation(this@WeatherActivity)
            Analytics.logEvent("granted_permission_location")
            initView()

            // Permission Denied, show a toast or open setting after repeated denials
        } else {
            // The counter persists across launches. At 0 or 1 the denial shows a toast and the
            // count goes up, so the first two denials only toast. From the third denial the count
            // stays at 2 and the app's settings page opens instead.
            val count  = PrefStore.get("DENIED_LOCATION_PERMISSION", 0)
            if(count < 2) {
                PrefStore.set("DENIED_LOCATION_PERMISSION", count + 1)
                Toast.makeText(this@WeatherActivity, getString(R.string.new_weather_permision), Toast.LENGTH_SHORT).show()
                Analytics.logEvent("denied_permission_location")
            }else{
                AppLog.debug("DEVLOG_WEATHER", "PERMISSION 거절했음")
                // Opens this package's details page in system settings so the user can grant the
                // permission there. NO_HISTORY drops that screen from the back stack once the user
                // leaves it.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply{
                    data = Uri.fromParts("package", AppContextHolder.getContext().packageName, null)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                startActivity(intent)
            }
        }
    }
    /**
     * Stays at -1.0 until a location or sample event arrives. Both event handlers overwrite lat
     * and lon before geocoding.
     */
    var lon = -1.0
    var lat = -1.0
    /**
     * Read from the theme_color extra in onCreate, where -1 means none. When it is -1 the bottom
     * gradient is left unchanged and the settings dialog gets no theme color or checkbox resource.
     */
    var themeColor = -1
    /**
     * Forwarded to the settings dialog only together with themeColor.
     */
    var checkBoxRes = -1

    lateinit var binding: ActivityWeatherBinding

    /**
     * Every close path ends here, including both ad callbacks in initView. For delivery launches
     * it stores the next arrival as epoch milliseconds: the date 24 hours from now plus the saved
     * HH:mm time. For example, finishing at 23:30 with time 09:00 stores 09:00 on the next
     * calendar day.
     */
    override fun finish() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val formatYMD = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val currentDate = Calendar.getInstance()
        currentDate.add(Calendar.HOUR_OF_DAY, 24)
        val tomorrow = currentDate.time
        // The time falls back in a chain: first the saved delivery time, then
        // DEFAULT_WEATHER_TIME, then "09:00".
        val defaultTime = PrefStore.get("DEFAULT_WEATHER_TIME", "09:00")
        val time = PrefStore.get(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, defaultTime)

        if (intent.getBooleanExtra("isDelivery", false)) {
            // parse reads the joined string in the device's default time zone. The saved time must
            // match the HH:mm part of the pattern for the parse to succeed.
            PrefStore.set(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, format.parse("${formatYMD.format(tomorrow)} $time").time)
        }
        // The result is RESULT_OK with delivery_done=true on every finish, whether or not this was
        // a delivery launch.
        val delivery = Intent()
        delivery.putExtra("delivery_done", true)
        setResult(Activity.RESULT_OK, delivery)

        super.finish()
    }

    /**
     * Asks for up to 10 addresses for the point and shows the first one with a non-empty
     * thoroughfare in areaName. It also saves that thoroughfare under CRR_ADDRESS so onResume can
     * restore it. If no result has a thoroughfare, the label and the preference stay unchanged.
     * Exceptions thrown while setting up the geocoder are swallowed by the outer catch.
     */
    fun getAddress(lat: Double, lon: Double) {
        try {
            val context: Context = AppContextHolder.getContext()

            // The geocoder is built with this locale, so the returned place names come back in
            // that locale.
            val locale = LocationUtils.getLocale(context)
            val geocoder = Geocoder(context, locale)

            // From API 33 the listener form returns results asynchronously, so view updates go
            // through runOnUiThread. The older call below blocks until the lookup ends, so it runs
            // on a worker thread and its failures are dropped as above.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                    lat, lon, 10, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            if (addresses.size == 0) {
                                return
                            }
                            for (addr in addresses.toList()) {
                                AppLog.debug("DEVLOG_WEATHER", "ADDR1 :: ${addr.getAddressLine(0)}")
                                if (addr.thoroughfare != null && addr.thoroughfare.isNotEmpty()) {
                                    // Only the label update is posted to the UI thread.
                                    // PrefStore.set runs directly on the thread that delivers the
                                    // callback.
                                    runOnUiThread {
                                        binding.areaName.text = addr.thoroughfare
                                    }
                                    PrefStore.set("CRR_ADDRESS", addr.thoroughfare)
                                    break
                                }
                            }
                            return
                        }
                    }
                )
            } else Thread {
                // runCatching turns a geocoder failure, such as an IOException or
                // IllegalArgumentException, into null. The thread then ends without touching the
                // UI.
                val addresses = runCatching { geocoder.getFromLocation(lat, lon, 10) }.getOrNull()
                if (addresses == null) {
                    return@Thread
                }
                for (addr in addresses.toList()) {
                    if (addr.thoroughfare != null && addr.thoroughfare.isNotEmpty()) {
                        AppLog.debug("DEVLOG_WEATHER", "ADDR2 :: ${addr.thoroughfare}")
                        runOnUiThread {
                            binding.areaName.text = addr.thoroughfare
                        }
                        PrefStore.set("CRR_ADDRESS", addr.thoroughfare)
                        break
                    }
                }
            }.start()
        }catch(e: Exception){

        }

    }

    /**
     * Handles a real location: it stores the coordinates, starts the address lookup and logs by
     * launch type. It then switches the buttons to the real-location state: the check button is
     * shown, and the skip and permission buttons are hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        lon = event.longitude
        lat = event.latitude
        getAddress(lat, lon)
        if (intent.getBooleanExtra("isDelivery", false)) {
            Analytics.logEvent("weather_user_location_delivery")
        } else {
            Analytics.logEvent("weather_user_location_icon")
        }
        binding.btnPraySkip.visibility = View.GONE
        binding.btnPrayCheck.visibility = View.VISIBLE
        binding.btnPermissionCheck.visibility = View.GONE
        // The flag defaults to true and is cleared before the guide is shown. The guide therefore
        // appears only for the first real location ever received on this install's preferences.
        if (PrefStore.get("FIRST_LOCATION_RECV", true)) {
            PrefStore.set("FIRST_LOCATION_RECV", false)
            binding.settingGuide1.visibility = View.VISIBLE
            binding.settingGuidePointer.visibility = View.VISIBLE
            // Hide the setting guide again after 3 seconds
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread. Posting the event makes
                    // onGuideHideEvent hide the guide on the main thread.
                    EventBus.getDefault().post(CurrentWeatherFragment.GuideHideEvent())
                }
            }, 3000)
        }
    }

    /**
     * Runs on the main thread for each GuideHideEvent delivered, including the one the timer posts
     * 3 seconds after the first real location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideHideEvent(event: CurrentWeatherFragment.GuideHideEvent) {
        AppLog.debug("DEVLOG_WEATHER", "HIDE_GUIDE")
        binding.settingGuide1.visibility = View.GONE
        binding.settingGuidePointer.visibility = View.GONE
    }

    /**
     * Handles the sample location. Like the real-location handler it sets lat/lon and geocodes,
     * but it shows the skip and permission buttons and hides the check button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSampleLocationEvent(event: SampleLocationEvent) {
        lon = event.longitude
        lat = event.latitude
        getAddress(lat, lon)
        if (intent.getBooleanExtra("isDelivery", false)) {
            Analytics.logEvent("weather_sample_location_delivery")
        } else {
            Analytics.logEvent("weather_sample_location_icon")
        }

        binding.btnPraySkip.visibility = View.VISIBLE
        binding.btnPrayCheck.visibility = View.GONE
        binding.btnPermissionCheck.visibility = View.VISIBLE
        // The permission button gets its listener here rather than in initView, so it has no click
        // action until a sample event has been handled. Its event reaches
        // showLocationPermission(PermissionLocationEvent).
        binding.btnPermissionCheck.setOnClickListener {
            Analytics.logEvent("weather_press_sample_bottom_btn")
            EventBus.getDefault().post(PermissionLocationEvent())
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    fun requestLocation(){
        LocationUtils.getLocation(this)
    }

    /**
     * Attaches a fragment without coordinates only when none is tagged WEATHER_TAG. If the
     * sample-coordinate fragment from onCreate is already attached, this call leaves it in place.
     * commitAllowingStateLoss lets the commit run even after the state is saved, but that
     * transaction is lost if the activity is later restored.
     */
    fun showCurrentWeather(){
        if (supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null) {

            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container_weather,
                    CurrentWeatherFragment.newInstance(),
                    WEATHER_TAG
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * Returns true only for non-delivery launches that hold fine or coarse permission, and it
     * attaches the fragment before returning. Delivery launches and a null intent always give
     * false.
     */
    fun checkLocationPermission(): Boolean {

        if (intent != null && !intent.getBooleanExtra("isDelivery", false)) {
            val fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            val optionalLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (fineLocationPermission == PackageManager.PERMISSION_GRANTED
                || optionalLocationPermission == PackageManager.PERMISSION_GRANTED
            ) {
                showCurrentWeather()
                return true
            }
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationPermission(event: PermissionLocationEvent) {

        // Below two recorded denials the system prompt is requested directly. At two or more,
        // DialogLocationPermission is shown instead, and its allow button launches the same
        // request. For example, a count of 2 leads to the dialog.
        if(PrefStore.get("DENIED_LOCATION_PERMISSION", 0) < 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 버전이 N 이상일 때 Permission Request
                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
        else{
            showPermissionDialog()
        }

    }

    /**
     * Each call builds a new dialog and replaces the reference, so only the most recent dialog can
     * be dismissed by the CallPermissionLocationEvent handler.
     */
    fun showPermissionDialog(){
        permissionDialog = DialogLocationPermission(this)
        permissionDialog?.setOnClickAllowBtn {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Android 버전이 N 이상일 때 Permission Request
                    locationPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            }catch (e: ActivityNotFoundException){
                // If launching the request throws ActivityNotFoundException, the app-management
                // settings list opens instead.
                e.printStackTrace()
                startActivity(Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
            }
        }
        permissionDialog?.show()

    }

    /**
     * Uses the same tag guard as the no-argument form, but passes the given coordinates to the
     * fragment.
     */
    fun showCurrentWeather(lat: Double, lon: Double) {

        if (supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container_weather,
                    CurrentWeatherFragment.newInstance(lat, lon),
                    WEATHER_TAG
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * Skips the denial count check and always requests on API 24+, then closes the permission
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationPermission(event: CallPermissionLocationEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )

        }
        this.permissionDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_weather)

        // A value of -1 means the unit was never chosen, so it is seeded once from
        // LocationUtils.getTempType and later launches keep the stored choice.
        if (PrefStore.get("WEATHER_USER_SETTING_IS_CELSIUS", -1) == -1) {
            PrefStore.set("WEATHER_USER_SETTING_IS_CELSIUS", LocationUtils.getTempType())
        }
        // The check decides which fragment variant onCreate attaches: the location-less one when
        // either permission is held, otherwise the sample one.
        val fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val optionalLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED
            || optionalLocationPermission == PackageManager.PERMISSION_GRANTED){
            showCurrentWeather()
        }else{
            // Without permission, show the sample location from the ad config, or a fixed one
            val openAdConfig = getOpenAdConfig()
            if(openAdConfig != null){
                // The event is posted before the fragment is added and before initView binds the
                // listeners.
                EventBus.getDefault().post(SampleLocationEvent(openAdConfig.sampleLat, openAdConfig.sampleLng))
                showCurrentWeather(openAdConfig.sampleLat, openAdConfig.sampleLng)
            }else {
                EventBus.getDefault().post(SampleLocationEvent(21.280693, -157.834549))
                showCurrentWeather(21.280693, -157.834549)
            }
        }
        // initView runs on both permission branches, so the delivery label and the button
        // listeners are always bound after onCreate.
        initView()

        // Non-delivery launches also request a location here, in addition to any request onResume
        // makes. Each extra uses -1 to mean absent, so a bg_color of opaque white (0xFFFFFFFF,
        // which is -1 as an Int) is ignored.
        intent?.let {
            if(!it.getBooleanExtra("isDelivery", false)){
                AppLog.debug("DEVLOG_WEATHER", "ICON_CLICK")

                LocationUtils.getLocation(this)
            }
            if(it.getIntExtra("bg_color", -1) != -1){
                binding.fieldRoot.setBackgroundColor(it.getIntExtra("bg_color", -1))
            }
            if(it.getIntExtra("btn_bg_res", -1) != -1){
                binding.btnPrayCheck.setBackgroundResource(it.getIntExtra("btn_bg_res", -1))
            }
            themeColor = it.getIntExtra("theme_color", -1)
            checkBoxRes = it.getIntExtra("checkbox_res", -1)

        }

        // With any theme color set, the gradient becomes fixed grey #323232 (r=g=b=50). It is
        // drawn at alpha 128 of 255 at the start and fully opaque at the end, and the theme color
        // value itself is not used. The cast is skipped when the background is not a
        // GradientDrawable.
        if(themeColor != -1) {
            if(binding.bottomGradient.background is GradientDrawable){

                val colorInt = Color.parseColor("#323232")

                val r = Color.red(colorInt)
                val g = Color.green(colorInt)
                val b = Color.blue(colorInt)
                val argbColor = Color.argb(128, r, g, b)
                (binding.bottomGradient.background as GradientDrawable).colors = intArrayOf(argbColor, colorInt)

            }
        }
    }

    /**
     * Called from onCreate and again after each permission grant. setOnClickListener replaces the
     * earlier listeners rather than adding to them. Both complete buttons call finish whether the
     * ad is dismissed or fails, so the delivery bookkeeping in finish always runs.
     */
    fun initView() {

        val defaultTime = PrefStore.get("DEFAULT_WEATHER_TIME", "09:00")
        binding.textWeatherDelivery.text = PrefStore.get(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, defaultTime)
        binding.btnPraySkip.setOnClickListener {
            Analytics.logEvent("weather_sample_complete")
            showInterstitialAdInstant(
                object : AdDialog.AdCallback {
                    override fun onDismiss() {
                        AppLog.debug("showInterstitialAdInstant onDismiss")
                        finish()
                    }

                    override fun onFail() {
                        AppLog.error("showInterstitialAdInstant onFail")
                        finish()
                    }
                },
                "delivery_weather_complete", -1, ""
            )
        }

        binding.btnPrayCheck.setOnClickListener {
            Analytics.logEvent("weather_user_complete")
            showInterstitialAdInstant(
                object : AdDialog.AdCallback {
                    override fun onDismiss() {
                        AppLog.debug("showInterstitialAdInstant onDismiss")
                        finish()
                    }

                    override fun onFail() {
                        AppLog.error("showInterstitialAdInstant onFail")
                        finish()
                    }
                },
                "delivery_weather_complete", -1, ""
            )
        }

        binding.btnWeatherDelivery.setOnClickListener {
            val dialog = DialogWeatherSettingCore(this@WeatherActivity)
            // The dialog's callback writes the newly chosen time straight into the delivery label.
            dialog.setOnTimeChangedToWeather { time ->
                binding.textWeatherDelivery.text = time
            }

            // The checkbox resource is forwarded only when a theme color is present, even if
            // checkbox_res was supplied on its own.
            if(themeColor != -1) {
                dialog.setThemeColor(themeColor);
                dialog.setCheckboxRes(checkBoxRes);
            }
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()

        // The label is restored from the last thoroughfare saved by getAddress before any new
        // lookup finishes.
        val address = PrefStore.get("CRR_ADDRESS", null)
        if(address != null){
            binding.areaName.text = address
        }

        if(ScreenState.isReady(this)){
            AppLog.debug("DEVLOG_WEATHER", "onResume!!")
            // The code goes on for delivery launches, or for non-delivery launches that pass
            // checkLocationPermission, which also attaches the fragment. A delivery launch without
            // permission then fails the check below and does nothing.
            if (intent != null && (intent.getBooleanExtra("isDelivery", false) || checkLocationPermission())) {

                // The date uses the default locale and time zone and is compared as a yyyyMMdd
                // string.
                val today = SimpleDateFormat("yyyyMMdd").format(Date())
                val deliveryDate = PrefStore.get("DELIVERY_WEATHER_DATE", null);

                AppLog.debug("DEVLOG_WEATHER", "DILIVERY_TODAY :: $today :: ${deliveryDate}")

                val fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                val optionalLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                if (fineLocationPermission == PackageManager.PERMISSION_GRANTED
                    || optionalLocationPermission == PackageManager.PERMISSION_GRANTED
                ) {
                    // Refreshes at most once per calendar day. A stored date equal to today skips
                    // the fragment attach, the date write and the location request on later
                    // resumes that day.
                    if( deliveryDate == null || !deliveryDate.equals(today)){
                        showCurrentWeather()
                        PrefStore.set("DELIVERY_WEATHER_DATE", today);
                        LocationUtils.getLocation(this)
                    }
                }

            }
        }
    }
}
