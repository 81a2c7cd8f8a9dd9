/*
 * Builds a dialog without a title whose content is a vertical LinearLayout. The builder collects a
 * view, a button label with its listener and a cancelable flag. create() stacks the view above a
 * button made from these.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog that shows a given view above one button.
 */
public class CustomDialog extends Dialog {

	CustomDialog(Context context) {
		super(context);
	}

	public static class CustomDialogBuilder {
		private final Context context;
		private View view;
		private boolean cancelable = true;
		private CharSequence positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public CustomDialogBuilder(Context context) {
			this.context = context;
		}

		public CustomDialogBuilder setView(View view) {
			this.view = view;
			return this;
		}

		public CustomDialogBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public CustomDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		/** The button calls the listener with BUTTON_POSITIVE, then dismisses the dialog. */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// The title feature must be requested before setContentView adds content, so this call
			// has to come first.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LinearLayout content = new LinearLayout(context);
			content.setOrientation(LinearLayout.VERTICAL);
			// With no view set, only the button shows. With no label set, no button is added, and
			// the listener is then never called.
			if (view != null) {
				content.addView(view);
			}
			if (positiveText != null) {
				Button button = new Button(context);
				button.setText(positiveText);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener may be null. Either way the dialog is dismissed, and only
						// after the listener has returned.
						if (positiveListener != null) {
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
						dialog.dismiss();
					}
				});
				content.addView(button);
			}
			dialog.setContentView(content);
			// Cancelable defaults to true, which lets the back key cancel the dialog.
			dialog.setCancelable(cancelable);
			return dialog;
		}
	}
}
