package unnamed;

/**
 * A fixed bitsliced circuit that rewrites the words of the CipherState its implementation was
 * built with. The byte arrays are part of the signature only; the circuits leave them untouched.
 */
interface Permutation {

    void permute(byte[] input, byte[] output);
}
