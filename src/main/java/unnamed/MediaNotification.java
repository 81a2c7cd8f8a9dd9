/*
 * Builder wraps a platform Notification.Builder. Each setter forwards its value and returns this
 * for chaining, and build() returns the finished notification. Every notification it builds is
 * marked ongoing, so the user cannot swipe it away.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Builds the playback notification that MusicService posts and runs in the foreground with.
 */
public class MediaNotification {
	static final String CHANNEL_ID = "playback";

	public static class Builder {
		private final Notification.Builder builder;

		@SuppressWarnings("deprecation")
		public Builder(Context context) {
			// From Android 8 a notification needs a channel; creating an existing one changes nothing.
			if (Build.VERSION.SDK_INT >= 26) {
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
						.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Playback",
								NotificationManager.IMPORTANCE_LOW));
				// From API 26 on, the builder is tied to the channel id. The channel has low
				// importance, which posts without sound.
				builder = new Notification.Builder(context, CHANNEL_ID);
			} else {
				// Below API 26 the deprecated constructor, which takes no channel, is used; the
				// SuppressWarnings on the constructor covers it.
				builder = new Notification.Builder(context);
			}
			builder.setOngoing(true);
		}

		public Builder setTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public Builder setText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setLargeIcon(Bitmap icon) {
			builder.setLargeIcon(icon);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		public Notification build() {
			return builder.build();
		}
	}
}
