package unnamed;

import tools.crollerTest.Croller;

/**
 * Told by a Croller when a touch starts, when its progress changes and when the touch ends.
 */
public interface CrollerChangeListener {
	void onCrollerTouchStart(Croller croller);

	void onCrollerProgress(Croller croller, int progress);

	void onCrollerTouchEnd(Croller croller);
}
