/*
 * Stand-in: this screen stands for an offer screen that an ad network fills, which is not rebuilt
 * here. It only shows that no offers are available.
 */
package tools.bass.booster.equlizer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PAGS_PrizeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("No offers available");
		setContentView(text);
	}
}
