/*
 * Tests the three Permutation circuits, which rewrite CipherState's long fields in place. Fields
 * are set and read by reflection over all declared fields in one fixed order, so a whole state can
 * be built from, or flattened into, a long array. The tests check relations the circuits' last
 * steps leave between fields, that each of the 64 bit positions is computed independently of the
 * others, and that the byte arrays passed to permute come back unchanged.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import org.junit.Test;

public class BitsliceTest {

    /**
     * Java does not specify the order of getDeclaredFields, but the helpers only need the same
     * order within one run.
     */
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();
    private static final List<Function<CipherState, Permutation>> CIRCUITS =
            Arrays.asList(BitslicePermutation::new, BitslicePermutation3::new, BitsliceRound::new);

    private static CipherState state(long[] words) throws IllegalAccessException {
        CipherState s = new CipherState();
        for (int j = 0; j < WORDS.length; j++) WORDS[j].setLong(s, words[j]);
        return s;
    }

    private static long[] words(CipherState s) throws IllegalAccessException {
        long[] words = new long[WORDS.length];
        for (int j = 0; j < WORDS.length; j++) words[j] = WORDS[j].getLong(s);
        return words;
    }

    /**
     * A fixed seed gives the same words on every run, one long per field.
     */
    private static long[] random(long seed) {
        return new Random(seed).longs(WORDS.length).toArray();
    }

    @Test
    public void eachCircuitLeavesTheRelationsItsLastStepsState() throws Exception {
        CipherState s = state(random(1));
        new BitslicePermutation(s).permute(new byte[16], new byte[16]);
        // Each group of relations is checked right after its circuit runs, before the next circuit
        // works on the same state.
        assertEquals(s.reg122 | s.reg140, s.reg158);
        assertEquals(~s.reg140, s.reg46);

        new BitslicePermutation3(s).permute(new byte[16], new byte[16]);
        assertEquals(0, s.aN & ~s.H); // last write aN = H & ~aN, and H is only read

        new BitsliceRound(s).permute(new byte[16], new byte[16]);
        assertEquals(s.w45 | s.w29, s.w103);
        assertEquals((s.w53 | s.w45) & ~s.w29, s.w113);
        assertEquals(s.w53 & ~s.w45, s.w89);
        assertEquals(s.w45 & ~s.w53, s.w157);
    }

    @Test
    public void eachBitPositionGivesWhatItGivesAlone() throws Exception {
        for (Function<CipherState, Permutation> circuit : CIRCUITS) {
            // The same seed for each circuit, so all three start from one input.
            long[] in = random(2);
            CipherState whole = state(in);
            circuit.apply(whole).permute(null, null);
            long[] out = words(whole);
            // Runs the circuit on the full words, then once per bit on inputs masked to that bit,
            // and compares that bit of every output; matching means no bit position affects
            // another.
            for (int bit = 0; bit < 64; bit++) {
                long mask = 1L << bit;
                long[] lane = new long[in.length];
                // For example, bit 3 keeps only in[j] & 8 in each word, so the other 63 bits are
                // zero.
                for (int j = 0; j < in.length; j++) lane[j] = in[j] & mask;
                CipherState alone = state(lane);
                circuit.apply(alone).permute(null, null);
                long[] got = words(alone);
                for (int j = 0; j < in.length; j++) {
                    // A zeroed bit can still become 1 through a NOT, so only the masked bit is
                    // compared, never the whole word.
                    assertEquals(WORDS[j].getName() + " bit " + bit, out[j] & mask, got[j] & mask);
                }
            }
        }
    }

    @Test
    public void byteArraysStayUntouched() throws Exception {
        for (Function<CipherState, Permutation> circuit : CIRCUITS) {
            byte[] input = {1, 2, 3, 4}, output = {5, 6, 7, 8};
            // Arrays with known contents make any write to them show up.
            circuit.apply(state(random(3))).permute(input, output);
            assertArrayEquals(new byte[] {1, 2, 3, 4}, input);
            assertArrayEquals(new byte[] {5, 6, 7, 8}, output);
        }
    }
}
