/*
 * Robolectric tests of the weather screen, covering the sample location, the location permission
 * flow, the delivery-time dialog and finishing a delivery. Before each test, setUp starts a local
 * WeatherServer and stores its base URL in PrefStore under CurrentWeatherFragment's server-URL
 * key, so this must happen before any launch. Each test then launches WeatherActivity with theme
 * extras and calls weatherShown before reading the fragment's views. Permission answers go back
 * through the activity's result, and location fixes come from the shadowed LocationManager. The
 * StreetGeocoder shadow turns each fix into a street named by its coordinates to two decimals, and
 * that is the text the area-name assertions compare against.
 */
package lib.page.core.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import lib.page.core.BaseActivity2;
import lib.page.core.R;
import lib.page.core.databinding.ActivityWeatherBinding;
import lib.page.core.databinding.FragmentWeatherBinding;
import standin.weather.WeatherServer;
import unnamed.PrefStore;

/**
 * StreetGeocoder is registered for every test in the class, so each geocoder lookup the screen
 * makes, in either its listener form or its blocking form, ends up in StreetGeocoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherActivityTest.StreetGeocoder.class)
public class WeatherActivityTest {

    /**
     * The device geocoder: an address without a street, then a street named by the coordinates. The
     * blocking form (below API 33) records the thread that it ran on.
     */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * The field is static and never reset, so it keeps the last blocking caller across tests;
         * only the Android 7 test reads it, after forcing the blocking path.
         */
        static Thread blockingLookupThread;

        /**
         * The listener form, used from API 33, calls the listener straight away on the calling
         * thread with the same two addresses.
         */
        @Implementation
        protected void getFromLocation(double lat, double lon, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(streets(lat, lon));
        }

        /**
         * The blocking form, used below API 33, records the calling thread so a test can check
         * that the lookup ran somewhere other than the main looper's thread.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            blockingLookupThread = Thread.currentThread();
            return streets(lat, lon);
        }

        /**
         * The first address has no thoroughfare, yet the tests expect the area to read the second
         * one, so the screen must pass over an address without a street; with Locale.US, 48.8566
         * and 2.3522 format as "48.86 2.35" with dots, whatever the device locale.
         */
        private static List<Address> streets(double lat, double lon) {
            Address street = new Address(Locale.US);
            street.setThoroughfare(String.format(Locale.US, "%.2f %.2f", lat, lon));
            return new ArrayList<>(List.of(new Address(Locale.US), street));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherServer server;
    private ActivityController<WeatherActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The server's base URL is written to PrefStore before launch, so the screen reads it when
        // it starts.
        server = WeatherServer.start(0);
        PrefStore.set(CurrentWeatherFragment.WEATHER_SERVER_URL, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        // The controller is null only if launch was never reached; after the first test
        // relaunches, it holds the second activity, and only that one still needs destroying here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        // This clears the remote-config file path that the first test sets, so later tests fall
        // back to the screen's default sample location.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    /**
     * The four theme extras are the same ones LearningScreenTest expects the learning screen to
     * send; isDelivery is added only when it is true, so the other launches test the screen
     * without it.
     */
    private WeatherActivity launch(boolean delivery) {
        Intent intent = new Intent(app, WeatherActivity.class);
        intent.putExtra("bg_color", Color.parseColor("#323232"));
        intent.putExtra("btn_bg_res", R.drawable.weather_button_bg);
        intent.putExtra("theme_color", Color.BLUE);
        intent.putExtra("checkbox_res", R.drawable.weather_guide_pointer);
        if (delivery) {
            intent.putExtra("isDelivery", true);
        }
        // setup() takes the activity through create, start, resume and becoming visible before the
        // test touches its binding.
        controller = Robolectric.buildActivity(WeatherActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The fragment is found by the activity's own WEATHER_TAG and its view is rebound, so the
     * assertions read the views the fragment actually inflated.
     */
    private FragmentWeatherBinding weatherShown(WeatherActivity activity) throws InterruptedException {
        View root = activity.getSupportFragmentManager().findFragmentByTag(activity.getWEATHER_TAG()).getView();
        FragmentWeatherBinding weather = FragmentWeatherBinding.bind(root);
        // This polls for up to 200 × 25 ms, about 5 s of real time, because the server answers off
        // the main thread; each round runs the main-looper work that applies an arrived result,
        // and it stops once the current temperature has text.
        for (int i = 0; i < 200 && weather.crrTemp.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(weather.crrTemp.getText().toString().endsWith("°"));
        return weather;
    }

    /** Answers the screen's permission request through the activity's result, as Android does. */
    private void answer(WeatherActivity activity, int result) {
        // The permission prompt is captured as an activity started for a result, and its intent
        // holds the requested permission names that are echoed back in the reply.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The results array holds two entries, both set to the same answer, next to the echoed
        // names; the looper is then idled so the screen's callback runs before the test asserts.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result, result}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's location provider reports a fix in Paris. */
    private static void moveToParis(ShadowLocationManager locations) {
        // The fix comes from the network provider, which the tests that call this enable first,
        // and it is stamped with the current time.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(48.8566);
        location.setLongitude(2.3522);
        location.setTime(System.currentTimeMillis());
        locations.simulateLocation(location);
    }

    /**
     * The remote-config file moves the sample to 35.1, 129.04, which StreetGeocoder shows as
     * "35.10 129.04". After permission is granted and a Paris fix arrives, the device location
     * replaces the sample, persists, and is still shown when the screen is reopened.
     */
    @Test
    public void theAdConfigSampleShowsUntilPermissionIsGrantedThenTheDeviceLocationAlsoOnReopening() throws Exception {
        File config = File.createTempFile("weather-config", ".json");
        config.deleteOnExit();
        Files.write(config.toPath(), ("{\"" + BaseActivity2.OPEN_AD_CONFIG_KEY
                + "\":{\"sample_lat\":35.1,\"sample_lng\":129.04}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.getPath());
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WeatherActivity activity = launch(false);
        ActivityWeatherBinding binding = activity.binding;
        FragmentWeatherBinding weather = weatherShown(activity);
        assertEquals("35.10 129.04", binding.areaName.getText().toString());
        assertEquals(View.VISIBLE, weather.sampleLocationLayout.getVisibility());

        // The permission is granted at the shadow level before the click, so the granted answer
        // matches what the app would find if it checked the permission itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        binding.btnPermissionCheck.performClick();
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("granted_permission_location")));
        moveToParis(locations);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("48.86 2.35", binding.areaName.getText().toString());
        // The area text is also persisted under CRR_ADDRESS; the relaunch at the end depends on
        // it, because that launch gets no new fix.
        assertEquals("48.86 2.35", PrefStore.get("CRR_ADDRESS", null));
        assertEquals(View.VISIBLE, binding.settingGuide1.getVisibility());
        // shownAt marks when the setting guide was first seen, and the wait below is measured from
        // it.
        long shownAt = System.currentTimeMillis();
        assertEquals(View.GONE, weather.sampleLocationLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.btnPrayCheck.getVisibility());
        assertEquals(View.GONE, binding.btnPraySkip.getVisibility());
        assertEquals(View.GONE, binding.btnPermissionCheck.getVisibility());

        // This waits in real time until 3.3 s after the guide appeared, then runs due main-looper
        // tasks; by then both the guide and its pointer must be hidden.
        Thread.sleep(Math.max(0, shownAt + 3300 - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.settingGuide1.getVisibility());
        assertEquals(View.GONE, binding.settingGuidePointer.getVisibility());

        controller.pause().stop().destroy();
        // The second launch also writes a new controller, so tearDown destroys this activity
        // rather than the first one.
        activity = launch(false);
        assertEquals(View.GONE, weatherShown(activity).sampleLocationLayout.getVisibility());
        assertEquals("48.86 2.35", activity.binding.areaName.getText().toString());
    }

    /**
     * Without a remote-config file, the sample falls back to 21.28, -157.83. Two denials each show
     * a toast and raise the stored denial count to 1 and then 2. The third tap shows
     * DialogLocationPermission instead, and a further denial after pressing allow opens this app's
     * details page in system settings.
     */
    @Test
    public void withoutPermissionTheSampleShowsAndDenialsLeadToTheSettingsPage() throws Exception {
        WeatherActivity activity = launch(false);
        ActivityWeatherBinding binding = activity.binding;

        FragmentWeatherBinding weather = weatherShown(activity);
        assertEquals("21.28 -157.83", binding.areaName.getText().toString());
        assertEquals(View.VISIBLE, weather.sampleLocationLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.btnPraySkip.getVisibility());
        assertEquals(View.GONE, binding.btnPrayCheck.getVisibility());
        assertEquals(View.VISIBLE, binding.btnPermissionCheck.getVisibility());

        for (int denial = 1; denial <= 2; denial++) {
            binding.btnPermissionCheck.performClick();
            answer(activity, PackageManager.PERMISSION_DENIED);
            // The denial count is read back after each answer, so the loop checks that it goes up
            // by exactly one per denial.
            assertEquals(activity.getString(R.string.new_weather_permision), ShadowToast.getTextOfLatestToast());
            assertEquals(denial, PrefStore.get("DENIED_LOCATION_PERMISSION", 0));
        }

        binding.btnPermissionCheck.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogLocationPermission);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_allow).performClick();
        answer(activity, PackageManager.PERMISSION_DENIED);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /**
     * SDK_INT is forced to N around the permission click and the location fix so the screen takes
     * its API 24 path, which includes the blocking geocoder. It is set back to the real value just
     * for answer, because Robolectric's own result dispatch needs that SDK, and the finally block
     * restores it even when a step fails.
     */
    @Test
    public void onAndroid7ThePermissionButtonAsksAndTheStreetIsLookedUpOffTheMainThread() throws Exception {
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WeatherActivity activity = launch(false);
        weatherShown(activity);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int sdk = Build.VERSION.SDK_INT;
        try {
            // The screen runs on API 24 (Android 7.0); Robolectric's own result dispatch needs its SDK.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
            activity.binding.btnPermissionCheck.performClick();
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            answer(activity, PackageManager.PERMISSION_GRANTED);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
            moveToParis(locations);
            // This polls for up to 200 × 10 ms in real time, since the blocking lookup runs on
            // another thread and posts its result to the main looper.
            for (int i = 0; i < 200 && !activity.binding.areaName.getText().toString().equals("48.86 2.35"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("48.86 2.35", activity.binding.areaName.getText().toString());
        // The recorded thread is checked to be a different object from the main looper's thread,
        // which shows the blocking lookup ran off the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), StreetGeocoder.blockingLookupThread);
    }

    /**
     * The delivery row starts at "09:00"; ticking the "07:00" box in DialogWeatherSettingCore's
     * time list and confirming shows the new time and stores it under the dialog's interval-time
     * key.
     */
    @Test
    public void deliveryRowSavesThePickedTime() {
        WeatherActivity activity = launch(false);
        ActivityWeatherBinding binding = activity.binding;
        assertEquals("09:00", binding.textWeatherDelivery.getText().toString());

        binding.btnWeatherDelivery.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogWeatherSettingCore);
        LinearLayout times = dialog.findViewById(R.id.weather_time_list);
        // The boxes are matched by their label rather than their position, so the test does not
        // depend on the order of the list.
        for (int i = 0; i < times.getChildCount(); i++) {
            CheckBox box = (CheckBox) times.getChildAt(i);
            if (box.getText().toString().equals("07:00")) {
                box.performClick();
            }
        }
        dialog.findViewById(R.id.btn_weather_setting_ok).performClick();

        assertEquals("07:00", binding.textWeatherDelivery.getText().toString());
        assertEquals("07:00", PrefStore.get(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, null));
    }

    /**
     * On a delivery launch, pressing btnPraySkip finishes the screen with RESULT_OK and
     * delivery_done, logs weather_sample_complete, and stores the next arrival time.
     */
    @Test
    public void doneFinishesADeliveryWithTheNextArriveTime() {
        WeatherActivity activity = launch(true);
        TextView done = activity.binding.btnPraySkip;
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("weather_sample_complete")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("delivery_done", false));
        // The expected time is built by adding 24 hours to now and then setting the clock to
        // 09:00:00.000. For example, 08:30 or 22:15 on one day both give 09:00 on the next day, so
        // even a time before nine never expects the same day.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.HOUR_OF_DAY, 24);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(tomorrow.getTimeInMillis(),
                PrefStore.get(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, -1L));
    }
}
