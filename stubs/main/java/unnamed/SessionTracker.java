/*
 * Stand-in: the app reports its sessions to an analytics or ad service outside this app, which is
 * not rebuilt here. This plain stand-in only logs each call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class SessionTracker {
	public static void track(Context context) {
		Log.i("SessionTracker", "session from " + context.getClass().getSimpleName());
	}
}
