/*
 * Gathers device, network, locale, location and identifier values into public static fields and
 * copies each into the private SharedPreferences file named by shared_PrefName, under string keys
 * such as "imei", "ua" and "mcc". onCreate drives the flow: it starts a network location request,
 * loads a stored app id, and reads the IMEI, the Android secure ID and that ID's digests. It then
 * reads the user agent, IP address and bulk device data, and finally starts a background thread
 * for the advertising ID. Most fields start at "NA" and keep their current value when a lookup
 * throws or its result is rejected. mContext is set in onCreate and read by the later helpers and
 * the location listener, so onCreate must run first.
 */
package com.games.apps.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

public class Splash {
	public static String _IP = "NA";
	public static String _IMEI = "NA";
	public static String _USER_AGENT = "NA";
	/**
	 * Default app id, kept unless _getAppId finds a non-empty "AppId" pref.
	 */
	public static String _APP_ID = "101";
	public static String _AID = "NA";
	public static String _ADID = "NA";
	public static String _CS="0";
	/**
	 * Name of the single preferences file that every set, get and delete helper opens.
	 */
	public static String shared_PrefName="AdsDataPrefs";
	public static String _isAppInForground = "isAppInForground";


	private String username;
	private String passwd;
	public static String carrierName = "NA";
	public static String deviceMake = "NA";
	public static String locale = "NA";
	public static String languageCode = "NA";
	public static String country = "NA";
	public static String ua = "NA";
	public static String wifi = "NA";
	public static String orient = "NA";
	public static String deviceName = "NA";
	public static String deviceMan = "NA";
	public static String mcc = "NA";
	public static String mnc = "NA";
	public static String version = "NA";
	public static String tablet = "NA";
	public static String osversion = "NA";
	public static String status = "NA";
	public static String u_name = "NA";
	public static String u_email = "NA";
	public static String country_code = "NA";
	public static String bundle = "NA";
	public static String _SHA1 = "null";
	public static String _MD5 = "null";
	/**
	 * Passed as the Base64 flags argument in convertToBase64.
	 */
	public static int NO_OPTIONS = 0;
	/**
	 * Static so the delayed remover and the listener can both cancel the same registration.
	 */
	public static LocationManager mLocationManager;
	/**
	 * new Handler() binds to the looper of the constructing thread, so this object must be built
	 * on a thread that has a Looper.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Written by the location listener; these stay 0.0 until a network fix arrives.
	 */
	public double lati = 0.0;
	public double longi = 0.0;
	public double accu = 0.0;
	public String zip = "NA";
	public static Context mContext;
	
	
	/**
	 * Runs the collection steps in a fixed order; later steps read mContext, so it is assigned
	 * before anything else.
	 */
	public void onCreate(Context context) {
		mContext =context;
		try{

			mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// Updates are requested only when the network provider exists and is enabled;
			// otherwise no "lat", "long", "accu" or "zip" prefs are written.
			if (mLocationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 10, mLocationListener);
				// stop listening after 30 seconds
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The listener also unregisters itself after its first callback, so this
						// timer only matters when no fix arrives within 30 seconds.
						mLocationManager.removeUpdates(mLocationListener);
					}
				}, 30000);
			}// if

		}catch(Exception e){}

		// This replaces the default "101" with the stored "AppId", if one was ever stored.
		_getAppId(context);

		final TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try{
			// getDeviceId can throw without phone-state permission; the catch keeps the "imei"
			// pref at "NA".
			_IMEI = mgr.getDeviceId();
		}catch(Exception e){
			_IMEI = "NA";
		}
		_AID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Both hash helpers also store their results under "md5" and "sha1", using
		// UnityPlayer.currentActivity rather than context.
		computeMD5Hash(_AID);
		computeSHAHash(_AID);
		setAppDataToPrefs(context,"imei",_IMEI);
		setAppDataToPrefs(context,"aid",_AID);

		// Writes "ua" now; _setNewParameter writes "ua" again from the ua field, and that later
		// value is the one kept.
		get_UserAgent(context);
		// This runs before _setNewParameter, which writes _IP to the "_IP" pref.
		_IP = getIPAddress(true);
		_setNewParameter();
		// Returns at once; "adid" is written later by a background thread.
		getAdid(context);
	}

	/* Get device data*/
	private void _setNewParameter() {

		// Each lookup has its own try so one failure does not skip the rest. The finally block
		// persists every field even if the outer try fails.
		try {final TelephonyManager mgr = (TelephonyManager)mContext
				.getSystemService(Context.TELEPHONY_SERVICE);


			try{
				if(isTablet(mContext)){
					tablet = "1";
				}else{
					tablet = "0";
				}
			}catch(Exception e){

			}

			try{
				final String os_ver = String.valueOf(Build.VERSION.RELEASE);
				deviceMake = String.valueOf(Build.MANUFACTURER);
				// Shared filter used below: a value is accepted only if it is non-null, non-empty
				// and does not contain "null". A rejected value leaves the static field as it was.
				if((os_ver != null) && !os_ver.isEmpty() && (!os_ver.contains("null"))){
					osversion = os_ver;
				}
			}catch(Exception e){
				osversion = "NA";
			}

			try {
				final PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
				if (pInfo.versionName != null) {
					version = pInfo.versionName;
					bundle  =pInfo.packageName;
				}
			} catch (Exception e) {
				version = "NA";
				bundle = "NA";
			}

			try{
				status = Connectivity.ConnectedType(mContext);
			}catch(Exception e){

			}

			//orient
			try{
				// Throws ClassCastException, which is caught, when mContext is not an Activity,
				// leaving orient unchanged. Example: 1080 wide by 1920 high gives "PORTRAIT".
				final Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
				if (display.getWidth() == display.getHeight()) {
					orient = "SQUARE";
				} else if (display.getWidth() < display.getHeight()) {
					orient =  "PORTRAIT";
				} else {
					orient = "LANDSCAPE";
				}
			}catch(Exception e){

			}

			//user Agent
			try {
				final String useragent = new WebView(mContext).getSettings().getUserAgentString();
				if((useragent != null) && !useragent.isEmpty() && (!useragent.contains("null"))){
					ua = useragent;
				}

			}catch (Exception e) {
				ua = "NA";
			}

			try {
				final String model = Build.MODEL;
				if((model != null) && !model.isEmpty() && (!model.contains("null"))){
					deviceName = model;
				}

			}catch (Exception e) {
				deviceName = "NA";
			}


			//device manufuracturer
			try {
				final String make = Build.MANUFACTURER;
				if((make != null) && !make.isEmpty() && (!make.contains("null"))){
					deviceMan = make;
				}
			}catch (Exception e) {
				deviceMan = "NA";
			}

			//Carrier Name
			try {
				final String cName = mgr.getNetworkOperatorName();
				if((cName != null) && !cName.isEmpty() && (!cName.contains("null"))){
					carrierName = cName;
				}
			}catch (Exception e) {
				carrierName = "NA";
			}

			//Language
			try {
				final String language = Locale.getDefault().getDisplayLanguage();
				if((language != null) && !language.isEmpty() && (!language.contains("null"))){
					locale = language;
				}
			}catch (Exception e) {
				locale = "NA";
			}
			//Language code
			try{          	 
				final String lc = Locale.getDefault().getLanguage();
				if((lc != null) && !lc.isEmpty() && (!lc.contains("null"))){
					// Stored upper case, e.g. "en" becomes "EN".
					languageCode = lc.toUpperCase();
				}
			}catch (Exception e) {
				languageCode = "NA";
			}

			try {
				final String countryiso = mgr.getSimCountryIso();
				if((countryiso != null) && !countryiso.isEmpty() && (!countryiso.contains("null"))){
					country = countryiso.toUpperCase();
				}
			}catch (Exception e) {
				country = "NA";
			}

			try {
				// GetCountryZipCode catches its own failures and returns "NA", so this catch
				// rarely fires.
				country_code = GetCountryZipCode();
			}catch (Exception e) {
				country_code = "NA";
			}

			//MobileCountryCode and mobileNetworkCode
			try{
				final String networkOperator = mgr.getSimOperator();
				if(networkOperator != null && !TextUtils.isEmpty(networkOperator) && !networkOperator.contains("null")){
					// The SIM operator string is the 3-digit MCC followed by the MNC, e.g. "12345"
					// gives mcc "123" and mnc "45". A string shorter than 3 characters throws and
					// both become "NA".
					mcc = networkOperator.substring(0, 3);
					mnc = networkOperator.substring(3);
				}
			}catch (Exception e) {
				mcc = "NA";
				mnc = "NA";
			}
		}catch(Exception e){
			Utility.logV("ex"+e.getLocalizedMessage());
			e.printStackTrace();

		}finally{

			// Runs whether or not the try block completed, so each key receives either a fresh
			// value or the field's prior value.
			setAppDataToPrefs(mContext,"orient",orient);
			setAppDataToPrefs(mContext,"status",status);
			setAppDataToPrefs(mContext,"version",version);
			setAppDataToPrefs(mContext,"osversion",osversion);
			setAppDataToPrefs(mContext,"tablet",tablet);
			setAppDataToPrefs(mContext,"mcc",mcc);
			setAppDataToPrefs(mContext,"mnc",mnc);
			setAppDataToPrefs(mContext,"make",deviceMan);
			setAppDataToPrefs(mContext,"model",deviceName);
			setAppDataToPrefs(mContext,"ua",ua);
			setAppDataToPrefs(mContext,"country",country);
			setAppDataToPrefs(mContext,"languagecode",languageCode);
			setAppDataToPrefs(mContext,"language",locale);
			setAppDataToPrefs(mContext,"career",carrierName);
			setAppDataToPrefs(mContext,"countrycode",country_code);
			Utility.logV("orient"+orient+"status"+status+"version"+version+"osversion"+osversion+"mcc"+mcc+"mnc"+mnc+"ua"+ua+"country"+country+"languageCode"+languageCode+"locale"+locale+"country_code"+country_code);		
			Utility.logV("getApplicationName(mContext) "+getApplicationName(mContext));		
			setAppDataToPrefs(mContext,"appName",getApplicationName(mContext));		
			setAppDataToPrefs(mContext,"_IP",_IP);
			setAppDataToPrefs(mContext,"bundle",bundle);
		}
	}

	public void _getAppId(Context context) {

		// An empty result means no "AppId" was ever stored, since getAppDataFromPrefs defaults to
		// "".
		final String appId = getAppDataFromPrefs(context,"AppId");
		if(!appId.isEmpty()){
			_APP_ID = appId;
		}
	}

	@SuppressWarnings("deprecation")
	private void get_UserAgent(Context context) {
		try {
			WebView wView = new WebView(context);
			_USER_AGENT   = wView.getSettings().getUserAgentString();
			if(_USER_AGENT == null){
				_USER_AGENT = new WebView(context).getSettings().getUserAgentString();
			}
		} catch (Exception e) {
		}
		setAppDataToPrefs(mContext,"ua",_USER_AGENT);
	}

	/* Replace space in string with %20*/

	public String _removeWhiteSpace(String str){

		// Only the plain space character becomes "%20"; tabs and other characters are copied
		// unchanged. Example: "a b" returns "a%20b".
		final char ch[] = str.toCharArray();
		final StringBuilder builder = new StringBuilder();


		for(int i = 0; i < ch.length; i++)
		{
			if(ch[i] == ' ')
			{
				builder.append("%20");
			}
			else
			{
				builder.append(ch[i]);
			}
		}
		return new String(builder);
	}

	public static void deleteAppDataToPrefs(Context context, String key) { 

		SharedPreferences sharedPreferences = context.getSharedPreferences(shared_PrefName, Activity.MODE_PRIVATE);  
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);  
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
	public static void setAppDataToPrefs(Context context, String key,String value) { 

		SharedPreferences sharedPreferences = context.getSharedPreferences(shared_PrefName, Activity.MODE_PRIVATE);  
		SharedPreferences.Editor editor = sharedPreferences.edit(); 
		editor.putString(key, value); 
		editor.commit();
	}
	public static String getAppDataFromPrefs(Context context, String key) { 

		SharedPreferences sharedPreferences = context.getSharedPreferences(shared_PrefName,Activity.MODE_PRIVATE);  
		// Missing keys come back as "", never null.
		return sharedPreferences.getString(key,"");

	}
	/*fetch advertiser Id**/
	public void getAdid(final Context context) {
		try{
			final Thread thr = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						AdvertisingIdClient.Info adinf = AdvertisingIdClient.getAdvertisingIdInfo(context);
						_ADID = adinf.getId();
						// Stores through UnityPlayer.currentActivity rather than the passed
						// context.
						setAppDataToPrefs(UnityPlayer.currentActivity,"adid",_ADID);
					}catch (Exception e1) {
						// Any failure in the lookup, such as Play services being unavailable,
						// leaves _ADID as "NA" and writes no "adid" pref.
						_ADID = "NA";
					}	
				}
			});
			thr.start();
		}catch (Exception e) {
			_ADID = "null";
		}
	}       

	public static boolean isTablet(Context context) {
		// Counts the large and xlarge screen-size buckets as tablets and the small and normal
		// buckets as not.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public final LocationListener mLocationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {

			// Only network-provider fixes are recorded; a fix from another provider is ignored but
			// still ends the registration below.
			if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
				try{

					accu = location.getAccuracy();
					lati = location.getLatitude();
					longi = location.getLongitude();
					// Geocoding may do network I/O on the thread that delivers this callback.
					final String zipcode = getZipCodeFromLocation(location);

					setAppDataToPrefs(mContext,"accu",String.valueOf(accu));
					setAppDataToPrefs(mContext,"lat",String.valueOf(lati));
					setAppDataToPrefs(mContext,"long",String.valueOf(longi));
					// "zip" is written only when geocoding found a postal code, so an earlier
					// value is kept otherwise.
					if((zipcode!=null)&&!(zipcode.isEmpty())){
						setAppDataToPrefs(mContext,"zip",zipcode);
					}
				}catch(Exception ex){

				}}
			// Unregisters after the first callback, so at most one fix is recorded per onCreate.
			mLocationManager.removeUpdates(mLocationListener);
		}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	private String getZipCodeFromLocation(Location location) {

		final Address addr = getAddressFromLocation(location);
		// getAddressFromLocation never returns null; an empty Address has a null postal code,
		// which becomes "".
		return ((addr.getPostalCode() == null) ? "" : addr.getPostalCode());
	}

	private Address getAddressFromLocation(Location location) {

		final Geocoder geocoder = new Geocoder(mContext);
		Address address = new Address(Locale.getDefault());
		try {
			// Asks for at most one result. If the list is null or empty, or an IOException occurs,
			// the blank Address for the default locale is returned.
			List<Address> addr = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addr != null && addr.size() > 0)
				address = addr.get(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return address;
	}

	public static String getApplicationName(Context context) {
		int stringId = context.getApplicationInfo().labelRes;
		// labelRes 0 means the manifest label was given as literal text, so nonLocalizedLabel is
		// used instead of a string resource.
		return stringId == 0 ? context.getApplicationInfo().nonLocalizedLabel.toString() : context.getString(stringId);
	}
	/**
	 * Looks up the SIM country in a string-array resource named "CountryCodes", whose entries are
	 * "code,ISO". Example: the entry "44,GB" with SIM ISO "gb" returns "44". No match, a missing
	 * resource or a malformed entry gives "NA".
	 */
	public String GetCountryZipCode(){
		String CountryZipCode="NA";
		try{
			final TelephonyManager manager = (TelephonyManager)mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			String CountryID= manager.getSimCountryIso().toUpperCase(Locale.getDefault());

			int arrayId = mContext.getResources().getIdentifier("CountryCodes", "array", mContext.getPackageName());
			String[]countryCodes=mContext.getResources().getStringArray(arrayId);
			for(int i=0;i<countryCodes.length;i++){
				final String[] fields=countryCodes[i].split(",");

				if(fields[1].trim().equals(CountryID.trim())){
					CountryZipCode=fields[0];
					break;    
				}
			}
		}
		catch(Exception e){       
		}
		return CountryZipCode;
	}

	/**
	 * Returns the first non-loopback IPv4 address and also stores it in _IP. Returns null if none
	 * is found or enumeration throws.
	 */
	public String getLocalIpAddress() {
		try {
			final Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				final NetworkInterface intf = en.nextElement();
				final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					final InetAddress inetAddress = enumIpAddr.nextElement();

					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						_IP = inetAddress.getHostAddress();						
						return _IP;
					}
				}
			}
		} catch (Exception ex) {
		}
		return null;
	}
	/**
	 * Get IP address from first non-localhost interface
	 * @param useIPv4  true=return ipv4, false=return ipv6
	 * @return  address or empty string
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			final List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				final List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					if (!addr.isLoopbackAddress()) {
						final String sAddr = addr.getHostAddress();
						// An address counts as IPv4 when its text has no colon.
						final boolean isIPv4 = sAddr.indexOf(':')<0;

						if (useIPv4) {
							if (isIPv4) 
								return sAddr;
						} else {
							if (!isIPv4) {
								final int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
								// Example: "fe80::1%wlan0" returns "FE80::1".
								return delim<0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
							}
						}
					}
				}
			}
		} catch (Exception ex) { } // for now eat exceptions
		return "";
	}
	/**
	 *Encode data hash as a Base64 string
	 */
	private static String convertToBase64(byte[] data) throws java.io.IOException
	{

		// NO_OPTIONS is 0, which is Base64.DEFAULT, so a trailing newline is added: a 20-byte
		// SHA-1 digest gives 28 characters plus "\n".
		return Base64.encodeToString(data, 0, data.length, NO_OPTIONS);
	}
	/**
	 * Last Base64 SHA-1 result; computeSHAHash also copies it into the static _SHA1.
	 */
	private String SHAHash = "NA";

	/**
	 * Hashes the ASCII bytes of value with SHA-1, Base64-encodes the 20-byte digest, then stores
	 * the result under "sha1".
	 */
	public String computeSHAHash(String value)
	{
		MessageDigest mdSha1 = null;
		try
		{
			mdSha1 = MessageDigest.getInstance("SHA-1");
		}
		catch (NoSuchAlgorithmException e1)
		{
			Log.e("myapp", "Error initializing SHA1 message digest");
		}
		try
		{
			mdSha1.update(value.getBytes("ASCII"));
		}
		catch (UnsupportedEncodingException e)
		{
		}

		byte[] data = mdSha1.digest();
		try
		{
			SHAHash = convertToBase64(data);
		}
		catch (IOException e)
		{
			return "NA";
		}
		_SHA1=SHAHash;
		setAppDataToPrefs(UnityPlayer.currentActivity,"sha1",_SHA1);
		return _SHA1;
	}
	/**
	 *Generate MD5 hex string of the given value
	 */

	public  String computeMD5Hash(String value)
	{
		try{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(value.getBytes());
			byte messageDigest[] = digest.digest();
			// Create Hex String
			StringBuffer MD5Hash = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
			{
				// Masking with 0xFF turns the signed byte into 0 to 255, e.g. byte -1 gives "ff".
				// The loop pads single digits, so byte 10 gives "0a".
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				MD5Hash.append(h);
			}
			_MD5 = MD5Hash.toString();
			setAppDataToPrefs(UnityPlayer.currentActivity,"md5",_MD5);

			return _MD5;
		}
		catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		return "NA";
	}


}
