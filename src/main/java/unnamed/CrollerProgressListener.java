package unnamed;

import tools.crollerTest.Croller;

/**
 * Told by a Croller each time its progress changes.
 */
public interface CrollerProgressListener {
	void onProgressChanged(Croller croller, int progress);
}
