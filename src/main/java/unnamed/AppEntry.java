package unnamed;

import java.util.ArrayList;

/**
 * Gson model of the rate sheet: the sheet holds rows, and each row names an app and its rate flag.
 */
public class AppEntry {
	private ArrayList<AppEntry> rows;
	private String packageName;
	private int rateFlag;

	public ArrayList<AppEntry> getEntries() {
		return rows;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getRateFlag() {
		return rateFlag;
	}
}
