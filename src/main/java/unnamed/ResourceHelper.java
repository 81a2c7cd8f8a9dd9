/*
 * Each getter asks the app's Resources for the id of the named resource of one type, looked up in
 * the app's own package. getIdentifier returns 0 when no such resource exists.
 */
package unnamed;

import android.content.Context;

/**
 * Finds a resource of the app's package by its name.
 */
public class ResourceHelper {
	public static int getDrawable(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getRaw(Context context, String name) {
		return getIdentifier(context, name, "raw");
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
