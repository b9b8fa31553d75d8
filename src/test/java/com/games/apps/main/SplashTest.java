/*
 * Robolectric tests drive the Splash plug-in the way the Unity engine would and check what it
 * writes to its preferences. Each test gets a fresh activity from setUp, which is published to
 * UnityPlayer.currentActivity and given an Android ID. Tests then call onCreate or other Splash
 * methods and read results back through Splash.getAppDataFromPrefs. Location tests enable the
 * network provider, set the geocoder's answer in ShadowGeocoderBackEnd.addresses, feed fixes
 * through ShadowLocationManager and idle the main looper so the delivered callbacks run.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The shadow is registered for every test, so any Geocoder the plug-in creates answers from
 * ShadowGeocoderBackEnd.addresses rather than a platform back end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashTest.ShadowGeocoderBackEnd.class)
public class SplashTest {
	/** Stands in for the platform's geocoding back end: every Geocoder answers with these addresses. */
	@Implements(Geocoder.class)
	public static class ShadowGeocoderBackEnd {
		/**
		 * Set by listenWithZip before onCreate; null makes every lookup return null, which
		 * exercises the no-address path.
		 */
		static List<Address> addresses;

		/**
		 * The arguments are ignored, so any coordinates produce the same list.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return addresses;
		}
	}

	private Activity activity;
	/**
	 * Shadow of the activity's TelephonyManager, so SIM country, operator, carrier name and device
	 * ID can be set before onCreate reads them.
	 */
	private ShadowTelephonyManager telephony;

	@Before
	public void setUp() {
		activity = startActivity();
		telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	private Activity startActivity() {
		// setup() runs the activity through its create, start and resume lifecycle.
		final Activity started = Robolectric.buildActivity(Activity.class).setup().get();
		// Plays the engine's part of publishing the running activity to the plug-in.
		UnityPlayer.currentActivity = started;
		Settings.Secure.putString(started.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c1b7d5e0f48");
		return started;
	}

	/**
	 * Keys that were never written, or were deleted, read back as "".
	 */
	private String pref(String key) {
		return Splash.getAppDataFromPrefs(activity, key);
	}

	@Test
	public void onCreateStoresDeviceProfile() {
		// Worked example: SIM country "in" is stored as "IN" with calling code "91", and operator
		// "40445" splits into mcc "404" and mnc "45".
		telephony.setSimCountryIso("in");
		telephony.setSimOperator("40445");
		telephony.setNetworkOperatorName("Airtel");
		telephony.setDeviceId("356938035643809");
		Splash._IP = "NA";

		new Splash().onCreate(activity);

		assertEquals("IN", pref("country"));
		assertEquals("91", pref("countrycode"));
		assertEquals("404", pref("mcc"));
		assertEquals("45", pref("mnc"));
		assertEquals("Airtel", pref("career"));
		assertEquals("356938035643809", pref("imei"));
		assertEquals("3f2a9c1b7d5e0f48", pref("aid"));
		// Only the length is checked: 32 hex characters make a 128-bit digest.
		assertEquals(32, pref("md5").length());
		assertEquals("Unity Games", pref("appName"));
		assertEquals("com.games.unitygames", pref("bundle"));
		assertEquals("1.0", pref("version"));
		// The default network depends on Robolectric, so the test only requires some status to be
		// stored.
		assertFalse(pref("status").isEmpty());
		assertEquals(Splash.getIPAddress(true), pref("_IP"));
	}

	@Test
	public void onCreateStoresProfileWithoutPhoneStatePermissionOrLabelResource() {
		// Without phone-state permission, imei falls back to "NA" while aid is still stored.
		telephony.setReadPhoneStatePermission(false);
		// A zero label resource makes the app name come from the plain nonLocalizedLabel string
		// instead.
		activity.getApplicationInfo().labelRes = 0;
		activity.getApplicationInfo().nonLocalizedLabel = "Space Race";

		new Splash().onCreate(activity);

		assertEquals("NA", pref("imei"));
		assertEquals("3f2a9c1b7d5e0f48", pref("aid"));
		assertEquals("Space Race", pref("appName"));
		assertEquals("com.games.unitygames", pref("bundle"));
	}

	@Test
	public void networkFixStoresPositionAndZipOnce() {
		final ShadowLocationManager locations = listenWithZip("110001");

		locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 28.5, 77.25));
		// Delivered fixes and any work they post run only once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("28.5", pref("lat"));
		assertEquals("77.25", pref("long"));
		// The 20f accuracy set by fix() is stored as the text "20.0".
		assertEquals("20.0", pref("accu"));
		assertEquals("110001", pref("zip"));
		// An empty listener list shows that updates stop after the first network fix.
		assertTrue(locations.getLocationUpdateListeners().isEmpty());

		// A later fix that the geocoder answers with null still stores the position and keeps the stored zip.
		listenWithZip(null);
		locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 19.0, 72.75));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("19.0", pref("lat"));
		assertEquals("72.75", pref("long"));
		assertEquals("110001", pref("zip"));
	}

	@Test
	public void gpsFixOrTimeoutEndsListeningWithoutStoring() {
		final ShadowLocationManager locations = listenWithZip("110001");
		assertFalse(locations.getLocationUpdateListeners().isEmpty());

		// A fix whose provider is GPS, delivered to the network listener, is expected to store
		// nothing and still end listening.
		locations.simulateLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.GPS_PROVIDER, 28.5, 77.25));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("", pref("lat"));
		assertEquals("", pref("zip"));
		assertTrue(locations.getLocationUpdateListeners().isEmpty());

		new Splash().onCreate(activity);
		// After 30 seconds with no fix, the listener registered by this onCreate is expected to be
		// gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(locations.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void getAdidFillsAdvertisingIdInBackground() throws InterruptedException {
		// The advertising ID is fetched in the background, so the test polls up to 100 times 50
		// ms, or 5 seconds.
		new Splash().getAdid(activity);

		for (int i = 0; i < 100 && pref("adid").isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertFalse(pref("adid").isEmpty());
		// The static _ADID field holds the same value that was stored.
		assertEquals(Splash._ADID, pref("adid"));
	}

	@Test
	public void hashesAreHexMd5AndBase64Sha1() {
		final Splash splash = new Splash();

		// MD5 comes back as lowercase hex, and SHA-1 as Base64 with a trailing newline.
		assertEquals("5d41402abc4b2a76b9719d911017c592", splash.computeMD5Hash("hello"));
		assertEquals("qvTGHdzF6KLavt4PO0gs2a6pQ00=\n", splash.computeSHAHash("hello"));
		// Computing each hash also stores it, so the prefs hold the latest results for "hello".
		assertEquals("5d41402abc4b2a76b9719d911017c592", pref("md5"));
		assertEquals("qvTGHdzF6KLavt4PO0gs2a6pQ00=\n", pref("sha1"));
	}

	@Test
	public void prefsStoreSetsReadsAndDeletes() {
		Splash.setAppDataToPrefs(activity, "AppId", "777");
		assertEquals("777", pref("AppId"));
		// _getAppId loads the stored AppId into the static _APP_ID field.
		new Splash()._getAppId(activity);
		assertEquals("777", Splash._APP_ID);

		Splash.deleteAppDataToPrefs(activity, "AppId");
		assertEquals("", pref("AppId"));
		assertEquals("", pref("never-set"));
	}

	@Test
	public void countryCallingCodeFollowsSimCountry() {
		telephony.setSimCountryIso("gb");
		final Splash splash = new Splash();
		splash.onCreate(activity);
		// Worked example: SIM country "gb" gives calling code "44".
		assertEquals("44", splash.GetCountryZipCode());

		telephony.setSimCountryIso("zz");
		// The country is read again at call time without a new onCreate, and an unknown code such
		// as "zz" gives "NA".
		assertEquals("NA", splash.GetCountryZipCode());
	}

	@Test
	public void ipAddressesMatchAndIpv6IsUpperCaseWithoutZone() {
		final String local = new Splash().getLocalIpAddress();
		// A null from getLocalIpAddress corresponds to "" from getIPAddress(true).
		assertEquals(local == null ? "" : local, Splash.getIPAddress(true));

		final String ipv6 = Splash.getIPAddress(false);
		// The IPv6 form must have any zone suffix after "%" removed and be upper case.
		assertFalse(ipv6.contains("%"));
		assertEquals(ipv6.toUpperCase(Locale.ROOT), ipv6);
	}

	@Test
	public void removeWhiteSpaceEncodesOnlySpaces() {
		final Splash splash = new Splash();
		// Each space becomes %20 on its own, so two spaces give %20%20, while tabs are left alone.
		assertEquals("a%20b%20%20c", splash._removeWhiteSpace("a b  c"));
		assertEquals("a\tb", splash._removeWhiteSpace("a\tb"));
	}

	@Test
	public void screenSizeAndOrientationSetTabletAndOrient() {
		new Splash().onCreate(activity);
		// Default qualifiers give a normal-size portrait screen, so tablet is "0".
		assertEquals("0", pref("tablet"));
		assertEquals("PORTRAIT", pref("orient"));

		RuntimeEnvironment.setQualifiers("+large-land");
		// A new activity is started so that onCreate sees the large landscape configuration.
		activity = startActivity();
		new Splash().onCreate(activity);
		assertEquals("1", pref("tablet"));
		assertEquals("LANDSCAPE", pref("orient"));
	}

	@Test
	public void statusFollowsActiveNetwork() {
		final ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wifi, mobile and no active network map to the status values WIFI, MOBILE and NA.
		shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
		new Splash().onCreate(activity);
		assertEquals("WIFI", pref("status"));

		shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
		new Splash().onCreate(activity);
		assertEquals("MOBILE", pref("status"));

		shadowOf(connectivity).setActiveNetworkInfo(null);
		new Splash().onCreate(activity);
		assertEquals("NA", pref("status"));
	}

	@Test
	public void shortSimOperatorLeavesMccAndMncUnknown() {
		// An operator shorter than the three digits of an mcc leaves both parts "NA".
		telephony.setSimOperator("40");
		new Splash().onCreate(activity);

		assertEquals("NA", pref("mcc"));
		assertEquals("NA", pref("mnc"));
	}

	private ShadowLocationManager listenWithZip(String postalCode) {
		// Enables the network provider and sets the geocoder answer before onCreate, so the
		// listener that onCreate registers sees both.
		final ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ShadowGeocoderBackEnd.addresses = postalCode == null ? null : Collections.singletonList(address(postalCode));
		new Splash().onCreate(activity);
		return locations;
	}

	private static Address address(String postalCode) {
		final Address address = new Address(Locale.US);
		address.setPostalCode(postalCode);
		return address;
	}

	private static Location fix(String provider, double latitude, double longitude) {
		final Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(20f);
		return location;
	}

	private static NetworkInfo network(int type) {
		// Builds a connected, available network of the given type with subtype 0.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
	}
}
