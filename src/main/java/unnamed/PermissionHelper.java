package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Checks and requests run-time permissions. The result of a request reaches the activity's
 * onRequestPermissionsResult.
 */
public class PermissionHelper {
	public static boolean hasPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid())
				== PackageManager.PERMISSION_GRANTED;
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
