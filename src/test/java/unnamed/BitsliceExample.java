package unnamed;

import java.lang.reflect.Field;

/**
 * Example: fills a CipherState from the numbers on the command line (hex, up to 16 digits each),
 * word by word and round again from the first number, applies the three circuits through
 * Permutation, and prints a few words before and after.
 */
public class BitsliceExample {

    public static void main(String[] args) throws IllegalAccessException {
        if (args.length == 0) {
            System.out.println("usage: java unnamed.BitsliceExample HEXNUMBER...");
            return;
        }
        CipherState state = new CipherState();
        Field[] words = CipherState.class.getDeclaredFields();
        for (int j = 0; j < words.length; j++) {
            words[j].setLong(state, Long.parseUnsignedLong(args[j % args.length], 16));
        }
        long[] before = {state.reg158, state.reg46, state.aN, state.w103, state.w157};
        Permutation[] circuits = {new BitslicePermutation(state), new BitslicePermutation3(state),
                new BitsliceRound(state)};
        for (Permutation circuit : circuits) circuit.permute(new byte[0], new byte[0]);
        long[] after = {state.reg158, state.reg46, state.aN, state.w103, state.w157};
        String[] names = {"reg158", "reg46", "aN", "w103", "w157"};
        for (int j = 0; j < names.length; j++) {
            System.out.printf("%-6s %016x -> %016x%n", names[j], before[j], after[j]);
        }
    }
}
