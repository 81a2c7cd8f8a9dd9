package unnamed;

import android.content.Context;

/**
 * Keeps the rate prompt's flag: 0 until the user taps "Rate Us".
 */
public class RatePrefs {
	private static final String PREFS = "rate_prefs";
	private static final String FLAG = "flag";

	public static int getFlag(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(FLAG, 0);
	}

	public static void setFlag(Context context, int flag) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(FLAG, flag).apply();
	}
}
