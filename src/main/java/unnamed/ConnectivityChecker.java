/*
 * Reports whether the device currently has a usable network connection, through one shared
 * instance created when the class loads. getInstance stores the caller's application context in a
 * static field, so it must be called before isNetworkAvailable, and each call replaces the context
 * used by every later check. The result is cached in a field and returned unchanged if a check
 * throws.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class ConnectivityChecker {
	
	static Context appContext;  // application context of the caller
	ConnectivityManager cm;     // ConnectivityManager
	boolean isConnected = false;// by default its false
	
	private static ConnectivityChecker instance = new ConnectivityChecker();
	
	// stores the application context and returns the shared instance
	public static ConnectivityChecker getInstance(Context pContext){
		appContext = pContext.getApplicationContext();
		return instance;
	}
	
    /**
     * Example: an active network that is available but not yet connected yields false.
     */
    public final boolean isNetworkAvailable(){
    																
		try {
			cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE); 
															
			// returns the active network info, or null if there is none
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			
			/** 
			 * 1-) check network info is not null
			 * 2-) check IS THERE any network
			 * 3-) check for is connected
			 * 
			 * If the all checks are true than our flag, isConnected will be true for our network interface
			 */
			isConnected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
					
		}catch(Exception e){
			System.out.println("CheckConnectivity Exception: " + e.getMessage()); // Writing log to console
			Log.v("connectivity", e.toString());
		}

		return isConnected; // on failure the last known state is returned
	}
}
