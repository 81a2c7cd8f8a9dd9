// Device stand-in for the tests and the start (not the app's code): a visualizer with a device's
// capture sizes and rate that, while enabled, hands its listener a sine waveform at the requested
// rate from the main Looper (a paused Looper runs each delivery when the test moves the clock on).
package stubs;

import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Visualizer.class)
public class ShadowVisualizer extends org.robolectric.shadows.ShadowVisualizer {
	static final int MIN_CAPTURE_SIZE = 128, MAX_CAPTURE_SIZE = 1024;
	static final int MAX_CAPTURE_RATE = 20000; // milliHertz
	static final int SAMPLING_RATE = 44100000; // milliHertz

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!native_getEnabled()) return;
			triggerDataCapture();
			handler.postDelayed(this, 1000000L / rate);
		}
	};
	private int rate = MAX_CAPTURE_RATE;

	public ShadowVisualizer() {
		super.native_setCaptureSize(MAX_CAPTURE_SIZE);
		setSource(new VisualizerSource() {
			@Override
			public int getSamplingRate() {
				return SAMPLING_RATE;
			}

			@Override
			public int getWaveForm(byte[] waveform) {
				// 8-bit unsigned samples around 128, four periods across the capture.
				for (int i = 0; i < waveform.length; i++)
					waveform[i] = (byte) (128 + 100 * Math.sin(8 * Math.PI * i / waveform.length));
				return Visualizer.SUCCESS;
			}
		});
	}

	@Implementation
	protected static int[] getCaptureSizeRange() {
		return new int[] {MIN_CAPTURE_SIZE, MAX_CAPTURE_SIZE};
	}

	@Implementation
	protected static int getMaxCaptureRate() {
		return MAX_CAPTURE_RATE;
	}

	@Implementation
	@Override
	protected int setDataCaptureListener(Visualizer.OnDataCaptureListener listener, int rate,
			boolean waveform, boolean fft) {
		if (rate > 0 && rate <= MAX_CAPTURE_RATE) this.rate = rate;
		return super.setDataCaptureListener(listener, rate, waveform, fft);
	}

	@Implementation
	@Override
	protected int native_setCaptureSize(int size) {
		if (size < MIN_CAPTURE_SIZE || size > MAX_CAPTURE_SIZE || Integer.bitCount(size) != 1)
			return Visualizer.ERROR_BAD_VALUE;
		return super.native_setCaptureSize(size);
	}

	@Implementation
	@Override
	protected int native_setEnabled(boolean enabled) {
		int status = super.native_setEnabled(enabled);
		handler.removeCallbacks(deliver);
		if (status == Visualizer.SUCCESS && enabled) handler.post(deliver);
		return status;
	}

	@Implementation
	@Override
	protected void native_release() {
		handler.removeCallbacks(deliver);
		super.native_release();
	}
}
