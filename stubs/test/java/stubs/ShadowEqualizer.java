// Device stand-in for the tests and the start (not the app's code): a 5-band equalizer with the
// level range and the ten presets of a stock Android device, behind Equalizer's native parameters.
// Enabled state and the other parameters are left to Robolectric's shadow this one extends.
package stubs;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Parameters it handles itself are read from native-order byte buffers, and each shadow instance
 * keeps its own band levels and preset. An index outside the tables gives ERROR_BAD_VALUE, and
 * other parameter IDs are passed to Robolectric.
 */
@Implements(Equalizer.class)
public class ShadowEqualizer extends org.robolectric.shadows.ShadowEqualizer {
	static final int[] CENTER = {60000, 230000, 910000, 3600000, 14000000};
	static final int[][] RANGE = {{30000, 120000}, {120001, 460000}, {460001, 1800000},
			{1800001, 7000000}, {7000001, 20000000}};
	static final short MIN_LEVEL = -1500, MAX_LEVEL = 1500;
	static final String[] PRESET_NAMES = {"Normal", "Classical", "Dance", "Flat", "Folk",
			"Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
	static final short[][] PRESET_LEVELS = {{300, 0, 0, 0, 300}, {500, 300, -200, 400, 400},
			{600, 0, 200, 400, 100}, {0, 0, 0, 0, 0}, {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0},
			{500, 300, 0, 100, 300}, {400, 200, -200, 200, 500}, {-100, 200, 500, 100, -200},
			{500, 300, -100, 300, 500}};

	private short[] levels = new short[CENTER.length];
	private short preset = -1; // custom, as after any setBandLevel

	private static ByteBuffer buffer(byte[] bytes) {
		return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder());
	}

	private static short band(int milliHz) {
		for (short b = 0; b < RANGE.length; b++)
			if (milliHz >= RANGE[b][0] && milliHz <= RANGE[b][1]) return b;
		return -1;
	}

	@Implementation
	protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
		ByteBuffer p = buffer(param), v = buffer(value);
		try {
			if (p.getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
				levels[p.getInt(4)] = v.getShort(0);
				preset = -1;
				return AudioEffect.SUCCESS;
			}
			if (p.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
				levels = PRESET_LEVELS[v.getShort(0)].clone();
				preset = v.getShort(0);
				return AudioEffect.SUCCESS;
			}
		} catch (IndexOutOfBoundsException e) {
			return AudioEffect.ERROR_BAD_VALUE;
		}
		return super.native_setParameter(psize, param, vsize, value);
	}

	@Implementation
	protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
		ByteBuffer p = buffer(param), v = buffer(value);
		int arg = psize >= 8 ? p.getInt(4) : 0;
		try {
			switch (p.getInt(0)) {
				case Equalizer.PARAM_NUM_BANDS: v.putShort((short) CENTER.length); break;
				case Equalizer.PARAM_LEVEL_RANGE: v.putShort(MIN_LEVEL).putShort(MAX_LEVEL); break;
				case Equalizer.PARAM_BAND_LEVEL: v.putShort(levels[arg]); break;
				case Equalizer.PARAM_CENTER_FREQ: v.putInt(CENTER[arg]); break;
				case Equalizer.PARAM_BAND_FREQ_RANGE: v.putInt(RANGE[arg][0]).putInt(RANGE[arg][1]); break;
				case Equalizer.PARAM_GET_BAND: v.putShort(band(arg)); break;
				case Equalizer.PARAM_CURRENT_PRESET: v.putShort(preset); break;
				case Equalizer.PARAM_GET_NUM_OF_PRESETS: v.putShort((short) PRESET_NAMES.length); break;
				case Equalizer.PARAM_GET_PRESET_NAME:
					v.put(PRESET_NAMES[arg].getBytes(StandardCharsets.ISO_8859_1)).put((byte) 0); break;
				default: return super.native_getParameter(psize, param, vsize, value);
			}
		} catch (IndexOutOfBoundsException e) {
			return AudioEffect.ERROR_BAD_VALUE;
		}
		return v.position();
	}
}
