/*
 * Applies one fixed Boolean circuit to the words of a shared CipherState and rewrites many of them
 * in place. BitsliceRound keeps the CipherState it was built with, and permute reads and writes
 * its wN fields directly, so every other holder of that object sees the new values once the call
 * returns. Only &, |, ^ and ~ (including the x & ~y form) appear, so bit i of each result depends
 * only on bit i of its operands, and every bit position of the words runs its own copy of the
 * circuit. Many words act both as long-lived values and as scratch registers, and each is
 * overwritten only after the last reader of its current value. Statements therefore cannot be
 * reordered without changing the results. Many words are XORed with a computed term and later read
 * again in their new form.
 */
package unnamed;

/**
 * Has no field besides the state reference, so a call's whole effect lies in the CipherState; two
 * instances built on the same CipherState act on the same words.
 */
final class BitsliceRound implements Permutation {

    /**
     * The words this round reads and rewrites. The reference is kept as given, so changes made by
     * permute are visible through any other reference to the same CipherState.
     */
    private CipherState state;

    /**
     * Stores the reference without checking it; if it is null, the first field access in permute
     * throws NullPointerException.
     */
    BitsliceRound(CipherState state) {
        this.state = state;
    }

    // Updates the bitsliced state words in place; the byte arrays are not read or written here.
    @Override
    public final void permute(byte[] in, byte[] out) {
        // w160 becomes old w120 ^ w160 ^ w25. It is scratch: its only reader is the XOR into w148,
        // before w160 is reassigned from w150 and w39.
        state.w160 = state.w120 ^ state.w160;
        state.w160 = state.w160 ^ state.w25;
        state.w148 = state.w160 ^ state.w148;

        // w121 = w150 ^ (w25 & w121). It must read w150 before w150 is replaced with w1 ^ w55 just
        // below, or w121 changes.
        state.w121 = state.w25 & state.w121;
        state.w121 = state.w150 ^ state.w121;

        state.w150 = state.w1 ^ state.w55;
        state.w160 = state.w150 ^ state.w39;
        // With the XOR that follows, this gives w39 & ~w150. For w39=1 and w150=0 the OR is 1, and
        // XOR with 0 keeps 1; with w150=1 the OR is 1 and XOR with 1 gives 0; with w39=0 the OR
        // equals w150 and cancels.
        state.w120 = state.w39 | state.w150;

        state.w120 = state.w150 ^ state.w120;
        state.w73 = state.w120 ^ state.w73;

        // w39 | w150 is computed again because w120 was overwritten in between. This time it is
        // masked by ~w63 and, through w155, XORed into w145.
        state.w120 = state.w39 | state.w150;
        state.w120 = state.w120 &  ~   state.w63;

        state.w120 = state.w155 ^ state.w120;
        state.w145 = state.w120 ^ state.w145;

        // Starts a new w120: w55 ^ (w1 & ~w39), then OR w63, XOR w138, OR w47, XOR w73. w73 is
        // read here before it is reassigned from w1 ^ w17.
        state.w120 = state.w1 &  ~   state.w39;
        state.w120 = state.w55 ^ state.w120;

        state.w120 = state.w63 | state.w120;
        state.w120 = state.w138 ^ state.w120;

        state.w120 = state.w47 | state.w120;
        state.w120 = state.w73 ^ state.w120;

        // w73 is reused: ((w1 ^ w17) & w25) ^ w147, masked by ~w63 and XORed with the w121 built
        // above.
        state.w73 = state.w1 ^ state.w17;

        state.w73 = state.w73 & state.w25;
        state.w73 = state.w147 ^ state.w73;

        state.w73 = state.w63 &  ~   state.w73;
        state.w73 = state.w121 ^ state.w73;

        // The result is folded into w99, which is then folded into w26. Every later reader in this
        // call sees the new w26.
        state.w99 = state.w73 ^ state.w99;
        state.w26 = state.w99 ^ state.w26;

        // w99 and w73 now hold w26 & ~w42 and w26 | w42; their old values are not read again.
        state.w99 = state.w26 &  ~   state.w42;
        state.w73 = state.w42 | state.w26;

        // w147 = w1 & w55 is the shared term for the next several values. It is replaced only
        // after its last reader.
        state.w147 = state.w55 & state.w1;
        state.w138 = state.w147 & state.w63;

        state.w138 = state.w141 ^ state.w138;
        state.w138 = state.w138 &  ~   state.w47;

        // w135 and then w70 use w147 as an XOR mask, so w70 ends as w47 | (w70 ^ w135 ^ w147).
        state.w135 = state.w147 ^ state.w135;
        state.w70 = state.w135 ^ state.w70;
        state.w70 = state.w47 | state.w70;

        state.w135 = state.w147 &  ~   state.w39;
        state.w135 = state.w150 ^ state.w135;
        state.w135 = state.w63 | state.w135;

        state.w135 = state.w160 ^ state.w135;
        state.w85 = state.w135 ^ state.w85;
        state.w85 = state.w85 | state.w31;
        state.w85 = state.w72 ^ state.w85;

        // After w58 takes in w85, w85 and w72 are reset to w42 & ~w58 and w26 & ~w58, so both read
        // the new w58.
        state.w58 = state.w85 ^ state.w58;
        state.w85 = state.w42 &  ~   state.w58;
        state.w72 = state.w26 &  ~   state.w58;

        state.w135 = state.w39 | state.w147;
        state.w135 = state.w91 ^ state.w135;

        // These two steps give w147 & w39, because w147 ^ (w147 & ~w39) clears exactly the bits
        // where w39 is 0. For example, w147=1 and w39=0 give 1 ^ 1 = 0.
        state.w91 = state.w147 &  ~   state.w39;
        state.w91 = state.w147 ^ state.w91;
        state.w150 = state.w91 &  ~   state.w63;

        state.w150 = state.w89 ^ state.w150;
        state.w138 = state.w150 ^ state.w138;

        state.w138 = state.w138 | state.w31;
        state.w138 = state.w120 ^ state.w138;

        // w60 takes in the value built from w120 and w138. The next block reads the new w60
        // together with w6, w14 and w38.
        state.w60 = state.w138 ^ state.w60;
        state.w138 = state.w6 & state.w60;

        state.w120 = state.w6 &  ~   state.w60;
        state.w120 = state.w120 & state.w14;

        state.w120 = state.w60 ^ state.w120;
        state.w111 = state.w60 ^ state.w111;

        // w89 and the next w150 both equal w6 & w60 & ~w38 here. w150 then becomes w60 ^ that
        // term, which is w60 & ~(w6 & ~w38).
        state.w150 = state.w60 &  ~   state.w38;
        state.w89 = state.w6 & state.w150;

        state.w150 = state.w6 & state.w150;
        state.w150 = state.w60 ^ state.w150;

        // w161 takes in w150 before w150 is narrowed to w60 ^ (w150 & ~w14). This order keeps w161
        // on the wider value.
        state.w161 = state.w150 ^ state.w161;
        state.w150 = state.w150 &  ~   state.w14;
        state.w150 = state.w60 ^ state.w150;

        state.w141 = state.w38 &  ~   state.w60;

        state.w155 = state.w6 & state.w141;
        state.w155 = state.w141 ^ state.w155;
        state.w155 = state.w155 &  ~   state.w14;

        state.w141 = state.w6 & state.w141;
        state.w141 = state.w14 &  ~   state.w141;
        state.w141 = state.w111 ^ state.w141;

        // w111 holds w38 | w60 for the next readers and is then replaced by w38 & w60.
        state.w111 = state.w38 | state.w60;

        state.w106 = state.w6 &  ~   state.w111;

        state.w138 = state.w111 ^ state.w138;
        state.w138 = state.w14 &  ~   state.w138;

        state.w132 = state.w111 &  ~   state.w60;
        state.w132 = state.w6 &  ~   state.w132;

        state.w132 = state.w111 ^ state.w132;
        state.w111 = state.w38 & state.w60;

        state.w97 = state.w111 ^ state.w6;
        state.w97 = state.w14 | state.w97;

        // With w111 = w38 & w60, this is w60 & ~w38. Both w110 and w108 are derived from it before
        // w108 is overwritten.
        state.w108 = state.w60 &  ~   state.w111;

        state.w110 = state.w6 &  ~   state.w108;

        state.w66 = state.w110 & state.w14;

        state.w110 = state.w14 | state.w110;
        state.w110 = state.w159 ^ state.w110;

        state.w108 = state.w6 &  ~   state.w108;
        state.w108 = state.w111 ^ state.w108;

        state.w97 = state.w108 ^ state.w97;
        state.w92 = state.w111 ^ state.w92;

        state.w92 = state.w14 & state.w92;
        state.w92 = state.w159 ^ state.w92;

        // w159 = w38 ^ w60 feeds w136 first; then w6 is XORed in and the result is added into w66.
        state.w159 = state.w38 ^ state.w60;
        state.w136 = state.w6 &  ~   state.w159;

        state.w136 = state.w111 ^ state.w136;
        state.w138 = state.w136 ^ state.w138;

        state.w159 = state.w159 ^ state.w6;
        state.w66 = state.w159 ^ state.w66;

        // w91 here still holds w147 & w39 from above.
        state.w157 = state.w91 ^ state.w157;
        state.w157 = state.w47 | state.w157;

        state.w157 = state.w109 ^ state.w157;
        state.w157 = state.w157 &  ~   state.w31;

        state.w157 = state.w145 ^ state.w157;
        state.w10 = state.w157 ^ state.w10;

        // w147 still equals w1 & w55, so w55 & ~w147 is w55 & ~w1. w147 then becomes w39 | (w55 &
        // ~w1) before the XOR with w154.
        state.w147 = state.w55 &  ~   state.w147;
        state.w147 = state.w39 | state.w147;

        state.w147 = state.w154 ^ state.w147;
        state.w154 = state.w63 &  ~   state.w147;

        state.w154 = state.w160 ^ state.w154;
        state.w64 = state.w154 ^ state.w64;

        state.w147 = state.w147 &  ~   state.w63;
        state.w147 = state.w135 ^ state.w147;

        state.w70 = state.w147 ^ state.w70;
        state.w70 = state.w70 &  ~   state.w31;

        state.w70 = state.w64 ^ state.w70;
        // w8 takes in the result; the next group derives masks from w8 and w32.
        state.w8 = state.w70 ^ state.w8;

        // At this point w64, w154 and w157 all equal w8 & w32, w70 and w145 equal w8 & ~w32, and
        // w147 and w135 equal w64 & ~w24. Each is a separate word and is later updated on its own.
        state.w70 = state.w8 &  ~   state.w32;
        state.w64 = state.w8 & state.w32;

        state.w147 = state.w64 &  ~   state.w24;
        state.w135 = state.w64 &  ~   state.w24;

        state.w154 = state.w8 & state.w32;
        state.w160 = state.w8 &  ~   state.w32;

        // w32 ^ (w8 & ~w32) gives w8 | w32.
        state.w160 = state.w32 ^ state.w160;
        state.w157 = state.w8 & state.w32;

        state.w145 = state.w8 &  ~   state.w32;
        // w109 = w9 & ~w1 reads w9 in its incoming form; w9 is replaced later in the routine.
        state.w109 = state.w9 &  ~   state.w1;

        state.w126 = state.w109 ^ state.w126;
        state.w126 = state.w126 &  ~   state.w63;

        state.w126 = state.w121 ^ state.w126;
        state.w151 = state.w126 ^ state.w151;

        // w30 takes in the value, and the following steps combine it with w0 and w54.
        state.w30 = state.w151 ^ state.w30;
        state.w89 = state.w30 | state.w89;

        state.w89 = state.w120 ^ state.w89;
        state.w132 = state.w30 | state.w132;

        state.w132 = state.w108 ^ state.w132;
        state.w155 = state.w30 | state.w155;

        state.w155 = state.w97 ^ state.w155;
        state.w143 = state.w30 ^ state.w143;

        state.w97 = state.w0 | state.w30;
        // Since w97 = w0 | w30, w97 & ~w30 is w0 & ~w30.
        state.w108 = state.w97 &  ~   state.w30;

        state.w120 = state.w54 &  ~   state.w108;
        state.w120 = state.w0 ^ state.w120;

        state.w151 = state.w54 &  ~   state.w97;
        // w97 ^ (w54 & ~w97) equals w97 | w54, so w151 = w0 | w30 | w54.
        state.w151 = state.w97 ^ state.w151;

        state.w126 = state.w54 &  ~   state.w97;
        state.w121 = state.w0 & state.w30;

        state.w91 = state.w54 & state.w121;
        state.w91 = state.w0 ^ state.w91;

        state.w159 = state.w54 & state.w121;
        state.w136 = state.w54 & state.w121;

        state.w136 = state.w30 ^ state.w136;
        // w81 = w0 & ~w30. w119, w87, w96 and w163 each take w54 & w81 before w81 itself is
        // narrowed to that product, which must come last.
        state.w81 = state.w0 &  ~   state.w30;

        state.w126 = state.w81 ^ state.w126;
        state.w119 = state.w54 & state.w81;

        state.w77 = state.w81 ^ state.w54;
        state.w87 = state.w54 & state.w81;

        state.w87 = state.w30 ^ state.w87;
        state.w96 = state.w54 & state.w81;

        state.w163 = state.w54 & state.w81;
        state.w163 = state.w121 ^ state.w163;

        state.w81 = state.w54 & state.w81;
        state.w111 = state.w111 &  ~   state.w30;

        state.w111 = state.w106 ^ state.w111;
        state.w106 = state.w54 & state.w30;

        state.w106 = state.w121 ^ state.w106;
        // w164 = w30 & ~w0 feeds w119 first and is then narrowed to w54 & w164.
        state.w164 = state.w30 &  ~   state.w0;

        state.w119 = state.w164 ^ state.w119;
        state.w164 = state.w54 & state.w164;

        state.w138 = state.w30 | state.w138;
        state.w138 = state.w141 ^ state.w138;

        state.w141 = state.w54 & state.w30;
        state.w141 = state.w0 ^ state.w141;

        state.w161 = state.w161 &  ~   state.w30;
        state.w161 = state.w92 ^ state.w161;

        state.w110 = state.w110 &  ~   state.w30;
        state.w110 = state.w66 ^ state.w110;

        // w66 = w0 ^ w30 is XORed into w164 and w96 before it is replaced by w0 ^ (w54 & ~w66).
        state.w66 = state.w0 ^ state.w30;
        state.w92 = state.w54 &  ~   state.w66;

        state.w164 = state.w66 ^ state.w164;
        state.w96 = state.w66 ^ state.w96;

        state.w66 = state.w54 &  ~   state.w66;
        state.w66 = state.w0 ^ state.w66;
        state.w150 = state.w150 &  ~   state.w30;

        state.w150 = state.w83 ^ state.w150;
        state.w67 = state.w109 ^ state.w67;

        state.w122 = state.w67 ^ state.w122;
        state.w95 = state.w122 ^ state.w95;

        // The operands are reversed compared with nearby steps: this is w33 & ~w95, not w95 &
        // ~w33.
        state.w95 = state.w33 &  ~   state.w95;
        state.w95 = state.w13 ^ state.w95;

        // w40 takes in the value. w95 and w13 both hold w24 & ~w40, and w122 and w67 both hold w40
        // | w24.
        state.w40 = state.w95 ^ state.w40;
        state.w95 = state.w24 &  ~   state.w40;

        state.w13 = state.w24 &  ~   state.w40;
        state.w122 = state.w40 | state.w24;

        state.w67 = state.w40 | state.w24;
        state.w109 = state.w17 | state.w1;

        // w1 ^ (w17 | w1) is w17 & ~w1; for w17=1 and w1=1 the OR is 1, and XOR with 1 gives 0.
        state.w109 = state.w1 ^ state.w109;
        state.w109 = state.w109 & state.w25;

        state.w109 = state.w156 ^ state.w109;
        state.w90 = state.w109 ^ state.w90;

        state.w90 = state.w33 &  ~   state.w90;
        state.w90 = state.w148 ^ state.w90;

        state.w12 = state.w90 ^ state.w12;
        // Reads w2 in its incoming form; w2 is replaced later, and readers after that get the new
        // value.
        state.w104 = state.w104 &  ~   state.w2;

        state.w104 = state.w139 ^ state.w104;
        state.w80 = state.w104 ^ state.w80;

        state.w80 = state.w56 | state.w80;
        state.w80 = state.w124 ^ state.w80;

        state.w37 = state.w80 ^ state.w37;
        // w37 now controls a run of steps of the form x ^ (w37 & y) or x ^ (w37 & ~y), which pick
        // per bit whether y contributes.
        state.w68 = state.w37 & state.w68;

        state.w68 = state.w18 ^ state.w68;
        state.w68 = state.w68 | state.w61;

        state.w18 = state.w37 & state.w75;
        state.w18 = state.w65 ^ state.w18;

        state.w18 = state.w130 | state.w18;
        state.w140 = state.w37 & state.w140;

        state.w140 = state.w94 ^ state.w140;
        state.w78 = state.w37 &  ~   state.w78;

        state.w78 = state.w128 ^ state.w78;
        state.w74 = state.w37 & state.w74;

        state.w74 = state.w76 ^ state.w74;
        state.w74 = state.w74 | state.w61;

        state.w76 = state.w37 &  ~   state.w118;
        state.w76 = state.w79 ^ state.w76;

        state.w18 = state.w76 ^ state.w18;
        state.w75 = state.w37 & state.w75;

        state.w75 = state.w144 ^ state.w75;
        state.w75 = state.w130 | state.w75;

        state.w125 = state.w37 & state.w125;
        state.w125 = state.w71 ^ state.w125;

        state.w125 = state.w125 &  ~   state.w61;
        state.w84 = state.w37 &  ~   state.w84;

        state.w84 = state.w69 ^ state.w84;
        state.w68 = state.w84 ^ state.w68;

        // w16 takes in the value, and w68 then holds w32 & w16 for the following terms.
        state.w16 = state.w68 ^ state.w16;
        state.w68 = state.w32 & state.w16;

        state.w157 = state.w68 ^ state.w157;
        state.w157 = state.w24 | state.w157;

        // With w68 = w32 & w16, w32 & ~w68 reduces to w32 & ~w16, so w84 becomes w68 ^ (w8 & ~(w32
        // & ~w16)).
        state.w84 = state.w32 &  ~   state.w68;
        state.w84 = state.w8 &  ~   state.w84;

        state.w84 = state.w68 ^ state.w84;
        state.w69 = state.w8 & state.w68;

        state.w71 = state.w8 & state.w16;
        state.w144 = state.w71 &  ~   state.w24;

        state.w144 = state.w160 ^ state.w144;
        state.w71 = state.w24 | state.w71;

        state.w76 = state.w32 &  ~   state.w16;
        state.w76 = state.w76 ^ state.w8;

        state.w135 = state.w76 ^ state.w135;
        state.w135 = state.w135 &  ~   state.w0;

        // w79 = w16 & ~w32 feeds w128 and w154 before it is combined with w24.
        state.w79 = state.w16 &  ~   state.w32;
        state.w128 = state.w8 & state.w79;
        state.w128 = state.w68 ^ state.w128;

        state.w128 = state.w24 | state.w128;
        state.w128 = state.w84 ^ state.w128;

        state.w154 = state.w79 ^ state.w154;
        state.w84 = state.w154 &  ~   state.w24;

        state.w84 = state.w70 ^ state.w84;
        state.w84 = state.w84 &  ~   state.w0;

        state.w84 = state.w144 ^ state.w84;
        state.w154 = state.w24 &  ~   state.w154;

        state.w154 = state.w70 ^ state.w154;
        state.w154 = state.w0 | state.w154;

        state.w144 = state.w79 &  ~   state.w0;
        state.w79 = state.w79 | state.w24;

        // w68 switches to w16 | w32, so the w94 = w68 & ~w32 below reduces to w16 & ~w32.
        state.w68 = state.w16 | state.w32;
        state.w94 = state.w68 ^ state.w8;

        state.w157 = state.w94 ^ state.w157;
        state.w94 = state.w68 &  ~   state.w32;

        state.w145 = state.w94 ^ state.w145;
        state.w65 = state.w145 | state.w24;

        state.w65 = state.w64 ^ state.w65;
        state.w65 = state.w65 &  ~   state.w0;

        state.w145 = state.w145 | state.w24;
        state.w145 = state.w76 ^ state.w145;

        state.w154 = state.w145 ^ state.w154;
        state.w145 = state.w8 &  ~   state.w68;

        // w68 ^ (w8 & ~w68) equals w68 | w8, that is w8 | w16 | w32.
        state.w145 = state.w68 ^ state.w145;
        state.w145 = state.w24 &  ~   state.w145;

        state.w145 = state.w160 ^ state.w145;
        state.w144 = state.w145 ^ state.w144;

        // w145 becomes w16 ^ w32 and is the XOR mask for w160, w71, w147 and w69.
        state.w145 = state.w16 ^ state.w32;
        state.w160 = state.w8 & state.w145;
        state.w160 = state.w94 ^ state.w160;

        state.w79 = state.w160 ^ state.w79;
        state.w79 = state.w79 &  ~   state.w0;

        state.w79 = state.w128 ^ state.w79;
        state.w71 = state.w145 ^ state.w71;

        state.w135 = state.w71 ^ state.w135;
        state.w147 = state.w145 ^ state.w147;

        state.w147 = state.w0 | state.w147;
        state.w147 = state.w157 ^ state.w147;

        state.w69 = state.w145 ^ state.w69;
        state.w69 = state.w24 & state.w69;

        state.w69 = state.w70 ^ state.w69;
        state.w65 = state.w69 ^ state.w65;

        // A further term controlled by w37. w115 is read in its incoming form here and reassigned
        // much later.
        state.w115 = state.w37 & state.w115;
        state.w115 = state.w131 ^ state.w115;

        state.w75 = state.w115 ^ state.w75;
        state.w118 = state.w37 &  ~   state.w118;

        state.w118 = state.w133 ^ state.w118;
        state.w118 = state.w118 | state.w130;

        state.w107 = state.w37 &  ~   state.w107;
        state.w107 = state.w114 ^ state.w107;

        state.w107 = state.w107 &  ~   state.w61;
        state.w107 = state.w78 ^ state.w107;

        // w22 takes in the value. Each of the next three results masks a term from the earlier
        // blocks with w22 or ~w22.
        state.w22 = state.w107 ^ state.w22;
        state.w111 = state.w22 &  ~   state.w111;

        state.w111 = state.w110 ^ state.w111;
        state.w29 = state.w111 ^ state.w29;

        state.w89 = state.w89 & state.w22;
        state.w89 = state.w150 ^ state.w89;

        state.w33 = state.w89 ^ state.w33;
        state.w132 = state.w22 &  ~   state.w132;

        state.w132 = state.w138 ^ state.w132;
        state.w51 = state.w132 ^ state.w51;

        state.w161 = state.w22 &  ~   state.w161;
        state.w161 = state.w155 ^ state.w161;

        state.w55 = state.w161 ^ state.w55;
        state.w117 = state.w37 &  ~   state.w117;

        state.w117 = state.w142 ^ state.w117;
        state.w118 = state.w117 ^ state.w118;

        // w117 = w75 ^ (w59 & w118), so w59 picks per bit whether w118 contributes.
        state.w117 = state.w59 & state.w118;
        state.w117 = state.w75 ^ state.w117;

        // w62 takes in the value. Most following steps mask an earlier term with w62 or ~w62 and
        // then with w38.
        state.w62 = state.w117 ^ state.w62;
        state.w117 = state.w163 &  ~   state.w62;

        state.w117 = state.w66 ^ state.w117;
        state.w117 = state.w38 &  ~   state.w117;

        state.w66 = state.w120 &  ~   state.w62;
        state.w66 = state.w136 ^ state.w66;

        state.w97 = state.w97 &  ~   state.w62;
        state.w97 = state.w91 ^ state.w97;

        state.w97 = state.w38 &  ~   state.w97;
        state.w87 = state.w87 &  ~   state.w62;

        state.w87 = state.w120 ^ state.w87;
        state.w91 = state.w62 &  ~   state.w119;

        state.w91 = state.w121 ^ state.w91;
        state.w151 = state.w151 &  ~   state.w62;

        state.w151 = state.w30 ^ state.w151;
        state.w97 = state.w151 ^ state.w97;

        state.w97 = state.w46 | state.w97;
        state.w151 = state.w120 &  ~   state.w62;

        state.w151 = state.w163 ^ state.w151;
        state.w151 = state.w38 & state.w151;

        state.w141 = state.w62 | state.w141;
        state.w141 = state.w77 ^ state.w141;

        state.w151 = state.w141 ^ state.w151;
        state.w97 = state.w151 ^ state.w97;

        // w11 takes in w97 and is read later as a mask together with w3 and w35.
        state.w11 = state.w97 ^ state.w11;
        state.w65 = state.w65 &  ~   state.w62;

        state.w65 = state.w154 ^ state.w65;
        state.w31 = state.w65 ^ state.w31;

        // From the new w31 and w55: w65 = w31 | w55; w97 and w77 both w31 & ~w55; w151 = w31 &
        // w55; w141 and w142 both w55 & ~w31; w136 = w31 ^ w55.
        state.w65 = state.w31 | state.w55;
        state.w97 = state.w65 &  ~   state.w55;

        state.w151 = state.w55 & state.w31;
        state.w141 = state.w55 &  ~   state.w151;

        state.w77 = state.w31 &  ~   state.w55;
        state.w136 = state.w31 ^ state.w55;

        state.w142 = state.w55 &  ~   state.w31;
        state.w96 = state.w96 &  ~   state.w62;

        state.w96 = state.w108 ^ state.w96;
        state.w108 = state.w62 | state.w164;

        state.w108 = state.w126 ^ state.w108;
        state.w108 = state.w38 &  ~   state.w108;

        state.w108 = state.w87 ^ state.w108;
        state.w84 = state.w62 | state.w84;

        state.w84 = state.w135 ^ state.w84;
        state.w84 = state.w84 ^ state.w130;

        state.w135 = state.w62 &  ~   state.w0;
        state.w135 = state.w163 ^ state.w135;

        state.w135 = state.w38 & state.w135;
        state.w135 = state.w91 ^ state.w135;

        state.w135 = state.w46 | state.w135;
        state.w135 = state.w108 ^ state.w135;

        state.w9 = state.w135 ^ state.w9;
        state.w159 = state.w159 &  ~   state.w62;

        state.w159 = state.w81 ^ state.w159;
        state.w159 = state.w38 &  ~   state.w159;

        state.w159 = state.w66 ^ state.w159;
        state.w106 = state.w62 | state.w106;

        state.w106 = state.w119 ^ state.w106;
        state.w117 = state.w106 ^ state.w117;

        state.w79 = state.w62 &  ~   state.w79;
        state.w79 = state.w154 ^ state.w79;

        state.w27 = state.w79 ^ state.w27;
        state.w79 = state.w0 &  ~   state.w62;

        state.w79 = state.w143 ^ state.w79;
        state.w79 = state.w38 &  ~   state.w79;

        state.w144 = state.w144 &  ~   state.w62;
        state.w144 = state.w147 ^ state.w144;

        state.w41 = state.w144 ^ state.w41;
        // w144, w147, w154, w119 and w66 all take the value w33 & w41 in this group.
        state.w144 = state.w33 & state.w41;

        state.w147 = state.w33 & state.w41;
        state.w143 = state.w33 &  ~   state.w41;

        state.w154 = state.w33 & state.w41;
        state.w106 = state.w33 &  ~   state.w41;

        // w41 ^ (w33 & ~w41) equals w41 | w33. w106 is then masked by ~w3 once w3 has been
        // updated.
        state.w106 = state.w41 ^ state.w106;
        state.w119 = state.w33 & state.w41;

        state.w66 = state.w33 & state.w41;
        state.w120 = state.w62 | state.w120;

        state.w120 = state.w92 ^ state.w120;
        state.w79 = state.w120 ^ state.w79;

        state.w79 = state.w79 &  ~   state.w46;
        state.w79 = state.w159 ^ state.w79;

        // w61 takes in the value, and w79 is reset to w61 ^ w31 using the new w61.
        state.w61 = state.w79 ^ state.w61;
        state.w79 = state.w61 ^ state.w31;

        state.w121 = state.w62 | state.w121;
        state.w121 = state.w164 ^ state.w121;

        state.w121 = state.w38 &  ~   state.w121;
        state.w121 = state.w96 ^ state.w121;

        state.w121 = state.w46 | state.w121;
        state.w121 = state.w117 ^ state.w121;

        state.w121 = state.w121 ^ state.w59;
        state.w118 = state.w118 | state.w59;

        state.w118 = state.w75 ^ state.w118;
        // w52 takes in the value. The following block derives terms from w28, w36, w44, w52 and w6
        // and narrows some of them with w60.
        state.w52 = state.w118 ^ state.w52;

        // Gives w52 | (w36 & ~w28): the masked term shares no bit with w52, so the XOR acts as an
        // OR. For example, w52=0, w28=0 and w36=1 give 0 ^ 1 = 1.
        state.w118 = state.w28 | state.w52;
        state.w118 = state.w36 &  ~   state.w118;

        state.w118 = state.w52 ^ state.w118;
        // w75 = w52 & ~w28, so the w117 = w52 & ~w75 below reduces to w52 & w28.
        state.w75 = state.w52 &  ~   state.w28;

        state.w117 = state.w52 &  ~   state.w75;
        state.w96 = state.w44 | state.w117;

        state.w164 = state.w36 & state.w75;
        state.w164 = state.w75 ^ state.w164;

        state.w152 = state.w75 ^ state.w152;
        state.w152 = state.w152 &  ~   state.w44;

        state.w152 = state.w123 ^ state.w152;
        state.w152 = state.w6 & state.w152;

        state.w159 = state.w36 & state.w75;
        state.w129 = state.w75 ^ state.w129;

        state.w152 = state.w129 ^ state.w152;
        state.w152 = state.w152 &  ~   state.w60;

        state.w129 = state.w36 &  ~   state.w52;
        state.w102 = state.w52 ^ state.w102;

        state.w102 = state.w102 &  ~   state.w44;
        state.w102 = state.w52 ^ state.w102;

        state.w102 = state.w6 & state.w102;
        state.w102 = state.w118 ^ state.w102;

        state.w102 = state.w60 | state.w102;
        state.w118 = state.w52 &  ~   state.w44;

        state.w118 = state.w164 ^ state.w118;
        state.w118 = state.w6 & state.w118;

        state.w118 = state.w112 ^ state.w118;
        state.w118 = state.w60 | state.w118;

        state.w112 = state.w28 &  ~   state.w52;
        state.w120 = state.w36 &  ~   state.w112;

        state.w120 = state.w52 ^ state.w120;
        state.w120 = state.w44 | state.w120;

        state.w120 = state.w159 ^ state.w120;
        state.w120 = state.w6 & state.w120;

        state.w159 = state.w36 &  ~   state.w112;
        state.w159 = state.w159 &  ~   state.w44;

        state.w92 = state.w112 &  ~   state.w44;
        state.w112 = state.w36 & state.w112;

        state.w112 = state.w28 ^ state.w112;
        state.w112 = state.w112 & state.w44;

        state.w112 = state.w6 &  ~   state.w112;
        state.w81 = state.w28 & state.w52;

        state.w135 = state.w36 & state.w81;
        state.w135 = state.w52 ^ state.w135;

        state.w135 = state.w135 &  ~   state.w44;
        state.w135 = state.w164 ^ state.w135;

        state.w135 = state.w6 &  ~   state.w135;
        state.w81 = state.w81 ^ state.w36;

        state.w81 = state.w81 & state.w44;
        state.w81 = state.w123 ^ state.w81;

        state.w81 = state.w6 & state.w81;
        // w123 = w28 ^ w52 replaces an older w123 whose last read was just above.
        state.w123 = state.w28 ^ state.w52;

        state.w164 = state.w36 &  ~   state.w123;
        state.w164 = state.w117 ^ state.w164;

        state.w96 = state.w164 ^ state.w96;
        state.w81 = state.w96 ^ state.w81;

        state.w96 = state.w123 ^ state.w36;
        state.w164 = state.w96 ^ state.w44;

        state.w112 = state.w164 ^ state.w112;
        state.w102 = state.w112 ^ state.w102;

        // w3 takes in the value, and w106 and w102 read the new w3 at once.
        state.w3 = state.w102 ^ state.w3;
        state.w106 = state.w106 &  ~   state.w3;

        state.w102 = state.w3 & state.w33;
        state.w129 = state.w123 ^ state.w129;

        state.w159 = state.w129 ^ state.w159;
        state.w135 = state.w159 ^ state.w135;

        state.w118 = state.w135 ^ state.w118;
        state.w5 = state.w118 ^ state.w5;

        // From the new w5 and w51: w118 = w5 ^ w51; w135 = w5 | w51; w159 and w129 both w5 & ~w51;
        // w112 = w5 & w51; w164 = w51 & ~w5.
        state.w118 = state.w5 ^ state.w51;
        state.w135 = state.w5 | state.w51;

        state.w159 = state.w135 &  ~   state.w51;
        state.w129 = state.w5 &  ~   state.w51;

        state.w112 = state.w51 & state.w5;
        state.w164 = state.w51 &  ~   state.w112;

        state.w117 = state.w36 & state.w123;
        state.w117 = state.w75 ^ state.w117;

        state.w92 = state.w117 ^ state.w92;
        state.w117 = state.w6 & state.w92;

        state.w117 = state.w92 ^ state.w117;
        state.w117 = state.w60 | state.w117;

        state.w117 = state.w81 ^ state.w117;
        // w23 takes in the value and at once clears the bits of w79 where w23 is set.
        state.w23 = state.w117 ^ state.w23;

        state.w79 = state.w79 &  ~   state.w23;
        state.w117 = state.w36 &  ~   state.w123;

        state.w117 = state.w123 ^ state.w117;
        state.w117 = state.w44 | state.w117;

        state.w117 = state.w96 ^ state.w117;
        state.w120 = state.w117 ^ state.w120;

        state.w152 = state.w120 ^ state.w152;
        // w17 takes in the value; its incoming form was read near the start of the routine.
        state.w17 = state.w152 ^ state.w17;

        state.w127 = state.w37 &  ~   state.w127;
        state.w127 = state.w82 ^ state.w127;

        state.w125 = state.w127 ^ state.w125;
        // w4 takes in the value. Most terms up to the next large group are masks of w4 with w26,
        // w42 and w58.
        state.w4 = state.w125 ^ state.w4;

        state.w149 = state.w4 | state.w149;
        state.w149 = state.w153 ^ state.w149;

        state.w149 = state.w12 &  ~   state.w149;
        // w153 = w26 & w4, so w125 = w4 & ~w26, and w127 becomes w153 ^ (w42 | w125).
        state.w153 = state.w26 & state.w4;

        state.w125 = state.w4 &  ~   state.w153;
        state.w127 = state.w42 | state.w125;

        state.w127 = state.w153 ^ state.w127;
        state.w82 = state.w58 | state.w127;

        state.w152 = state.w58 | state.w125;
        state.w73 = state.w125 ^ state.w73;

        // w42 is XORed into w125 only after w73 has read the previous w125.
        state.w125 = state.w125 ^ state.w42;
        state.w120 = state.w42 | state.w153;

        state.w120 = state.w4 ^ state.w120;
        state.w99 = state.w153 ^ state.w99;

        state.w99 = state.w58 | state.w99;
        state.w99 = state.w120 ^ state.w99;

        state.w120 = state.w42 | state.w153;
        // w153 ^ (w42 | w153) equals w42 & ~w153; for w42=1 and w153=1 it gives 1 ^ 1 = 0.
        state.w120 = state.w153 ^ state.w120;

        state.w120 = state.w58 | state.w120;
        state.w117 = state.w42 | state.w153;

        state.w96 = state.w101 & state.w4;
        state.w96 = state.w158 ^ state.w96;

        state.w96 = state.w12 &  ~   state.w96;
        state.w123 = state.w4 &  ~   state.w42;

        state.w81 = state.w58 | state.w123;
        state.w81 = state.w125 ^ state.w81;

        state.w101 = state.w101 &  ~   state.w4;
        state.w101 = state.w137 ^ state.w101;

        state.w149 = state.w101 ^ state.w149;
        state.w158 = state.w4 | state.w158;

        state.w158 = state.w116 ^ state.w158;
        state.w116 = state.w26 &  ~   state.w4;

        state.w103 = state.w4 | state.w103;
        state.w103 = state.w146 ^ state.w103;

        state.w96 = state.w103 ^ state.w96;
        state.w134 = state.w134 & state.w4;

        state.w134 = state.w137 ^ state.w134;
        state.w137 = state.w26 ^ state.w4;

        state.w117 = state.w137 ^ state.w117;
        state.w117 = state.w117 &  ~   state.w58;

        state.w103 = state.w137 &  ~   state.w42;
        state.w101 = state.w42 | state.w137;

        state.w101 = state.w116 ^ state.w101;
        state.w72 = state.w101 ^ state.w72;

        state.w101 = state.w137 &  ~   state.w42;
        state.w101 = state.w26 ^ state.w101;

        state.w98 = state.w98 &  ~   state.w4;
        state.w98 = state.w146 ^ state.w98;

        state.w98 = state.w12 & state.w98;
        state.w98 = state.w158 ^ state.w98;

        state.w158 = state.w58 &  ~   state.w98;
        state.w158 = state.w149 ^ state.w158;

        // w63 takes in the value. It was used as a mask throughout in its incoming form and is
        // read later in its new form.
        state.w63 = state.w158 ^ state.w63;
        state.w98 = state.w98 &  ~   state.w58;

        state.w98 = state.w149 ^ state.w98;
        state.w53 = state.w98 ^ state.w53;

        // w98, w149 and w158 all take w53 | w29. w158 then becomes w29 ^ (w53 | w29), which is w53
        // & ~w29.
        state.w98 = state.w53 | state.w29;
        state.w149 = state.w53 | state.w29;

        state.w158 = state.w53 | state.w29;
        state.w158 = state.w29 ^ state.w158;

        state.w146 = state.w29 ^ state.w53;
        state.w100 = state.w100 &  ~   state.w4;

        state.w100 = state.w162 ^ state.w100;
        state.w100 = state.w12 & state.w100;

        state.w100 = state.w134 ^ state.w100;
        state.w134 = state.w58 | state.w100;

        state.w134 = state.w96 ^ state.w134;
        state.w35 = state.w134 ^ state.w35;

        // From the new w35 and w3: w134 = w3 & ~w35; w162 = w3 & ~w134 = w3 & w35; w125 = w35 &
        // ~w3; w92 and w163 both w3 | w35. w75, w108, w87, w126 and w161 mask these with w11.
        state.w134 = state.w3 &  ~   state.w35;
        state.w162 = state.w3 &  ~   state.w134;

        state.w116 = state.w35 & state.w3;
        state.w125 = state.w35 &  ~   state.w3;

        state.w92 = state.w3 | state.w125;
        state.w75 = state.w125 & state.w11;

        state.w108 = state.w125 & state.w11;
        state.w91 = state.w35 ^ state.w3;

        state.w163 = state.w35 | state.w3;
        state.w87 = state.w11 &  ~   state.w163;

        state.w126 = state.w11 &  ~   state.w163;
        state.w161 = state.w163 & state.w11;

        state.w100 = state.w100 & state.w58;
        state.w100 = state.w96 ^ state.w100;

        state.w49 = state.w100 ^ state.w49;
        state.w100 = state.w4 &  ~   state.w42;

        state.w100 = state.w137 ^ state.w100;
        state.w120 = state.w100 ^ state.w120;

        // w100 = w4 & ~w26. The w155 below, w100 ^ (w100 & ~w42), reduces to w100 & w42, that is
        // w4 & w42 & ~w26.
        state.w100 = state.w4 &  ~   state.w26;
        state.w96 = state.w100 &  ~   state.w42;

        state.w96 = state.w153 ^ state.w96;
        state.w155 = state.w100 &  ~   state.w42;

        state.w155 = state.w100 ^ state.w155;
        state.w117 = state.w155 ^ state.w117;

        state.w100 = state.w100 &  ~   state.w42;
        state.w100 = state.w137 ^ state.w100;

        state.w82 = state.w100 ^ state.w82;
        state.w100 = state.w4 &  ~   state.w42;

        state.w100 = state.w153 ^ state.w100;
        state.w100 = state.w100 &  ~   state.w58;

        // w153 is replaced by w4 | w26 only after its last read as w26 & w4.
        state.w153 = state.w4 | state.w26;
        state.w100 = state.w153 ^ state.w100;

        state.w137 = state.w153 &  ~   state.w42;
        // w153 ^ (w153 & ~w42) leaves w153 & w42.
        state.w137 = state.w153 ^ state.w137;

        state.w137 = state.w58 & state.w137;
        state.w137 = state.w123 ^ state.w137;

        state.w123 = state.w42 | state.w153;
        state.w123 = state.w153 ^ state.w123;

        state.w155 = state.w58 | state.w123;
        state.w155 = state.w127 ^ state.w155;

        state.w152 = state.w123 ^ state.w152;
        state.w127 = state.w123 & state.w58;

        // With w153 = w4 | w26, w153 & ~w4 is w26 & ~w4.
        state.w132 = state.w153 &  ~   state.w4;
        state.w85 = state.w132 ^ state.w85;

        state.w127 = state.w132 ^ state.w127;
        state.w132 = state.w58 | state.w132;

        state.w132 = state.w123 ^ state.w132;
        state.w103 = state.w153 ^ state.w103;

        state.w103 = state.w58 | state.w103;
        state.w103 = state.w73 ^ state.w103;

        state.w93 = state.w37 &  ~   state.w93;
        state.w93 = state.w88 ^ state.w93;

        state.w74 = state.w93 ^ state.w74;
        // w2 takes in the value; from here every read of w2 sees the new word.
        state.w2 = state.w74 ^ state.w2;

        state.w74 = state.w26 &  ~   state.w2;
        // w2 ^ (w26 & ~w2) equals w2 | w26.
        state.w74 = state.w2 ^ state.w74;

        state.w93 = state.w2 &  ~   state.w40;
        state.w88 = state.w2 ^ state.w40;

        state.w73 = state.w2 &  ~   state.w24;
        state.w153 = state.w73 &  ~   state.w40;

        state.w122 = state.w73 ^ state.w122;
        state.w122 = state.w32 &  ~   state.w122;

        state.w73 = state.w2 &  ~   state.w10;
        state.w123 = state.w40 | state.w2;

        // w138 = w24 & w2, so the w150 = w2 & ~w138 below is w2 & ~w24.
        state.w138 = state.w24 & state.w2;
        state.w89 = state.w138 &  ~   state.w40;

        state.w153 = state.w138 ^ state.w153;
        state.w153 = state.w32 | state.w153;

        state.w123 = state.w138 ^ state.w123;
        state.w123 = state.w123 ^ state.w32;

        state.w150 = state.w2 &  ~   state.w138;
        state.w111 = state.w40 | state.w150;

        state.w110 = state.w111 &  ~   state.w32;
        state.w111 = state.w111 | state.w32;

        state.w93 = state.w150 ^ state.w93;
        state.w107 = state.w138 &  ~   state.w32;

        state.w78 = state.w2 &  ~   state.w32;
        state.w114 = state.w24 &  ~   state.w2;

        // w114 is w24 & ~w2 here, and w115 and w131 both start as w114 & ~w40.
        state.w115 = state.w114 &  ~   state.w40;
        state.w131 = state.w114 &  ~   state.w40;

        state.w131 = state.w2 ^ state.w131;
        state.w131 = state.w32 & state.w131;

        state.w131 = state.w150 ^ state.w131;
        state.w95 = state.w114 ^ state.w95;

        state.w95 = state.w95 &  ~   state.w32;
        // w114 is reassigned from w24 & ~w2 to w24 | w2 only after w95 has read the first form.
        state.w114 = state.w24 | state.w2;

        state.w115 = state.w114 ^ state.w115;
        state.w78 = state.w115 ^ state.w78;

        state.w115 = state.w40 | state.w114;
        state.w115 = state.w138 ^ state.w115;

        state.w115 = state.w115 | state.w32;
        state.w115 = state.w114 ^ state.w115;

        state.w114 = state.w40 | state.w114;
        state.w122 = state.w114 ^ state.w122;

        state.w107 = state.w114 ^ state.w107;
        state.w114 = state.w114 | state.w32;

        state.w138 = state.w2 &  ~   state.w40;
        state.w69 = state.w138 &  ~   state.w32;

        state.w69 = state.w88 ^ state.w69;
        // w88 switches from w2 ^ w40 to w24 ^ w2 after w69 has read the first form.
        state.w88 = state.w24 ^ state.w2;

        state.w70 = state.w40 | state.w88;
        state.w70 = state.w70 | state.w32;

        state.w145 = state.w40 | state.w88;
        state.w145 = state.w2 ^ state.w145;

        state.w70 = state.w145 ^ state.w70;
        state.w13 = state.w88 ^ state.w13;

        state.w114 = state.w13 ^ state.w114;
        state.w13 = state.w88 &  ~   state.w40;

        state.w13 = state.w32 & state.w13;
        state.w13 = state.w138 ^ state.w13;

        state.w67 = state.w88 ^ state.w67;
        state.w95 = state.w67 ^ state.w95;

        state.w89 = state.w88 ^ state.w89;
        state.w153 = state.w89 ^ state.w153;

        // w88 now gets w40 XORed in, so w110 receives w24 ^ w2 ^ w40.
        state.w88 = state.w88 ^ state.w40;
        state.w110 = state.w88 ^ state.w110;

        state.w113 = state.w113 &  ~   state.w37;
        state.w113 = state.w133 ^ state.w113;

        state.w130 = state.w113 &  ~   state.w130;
        state.w130 = state.w140 ^ state.w130;

        state.w140 = state.w59 & state.w130;
        state.w140 = state.w18 ^ state.w140;

        // w34 takes in the value. The next group combines w34 with w2, w26 and w10 and masks
        // several results with w50 or w86.
        state.w34 = state.w140 ^ state.w34;
        state.w103 = state.w34 | state.w103;

        state.w103 = state.w85 ^ state.w103;
        state.w132 = state.w132 &  ~   state.w34;

        state.w132 = state.w127 ^ state.w132;
        state.w132 = state.w50 &  ~   state.w132;

        state.w127 = state.w26 & state.w34;
        state.w85 = state.w127 &  ~   state.w10;

        state.w140 = state.w34 | state.w2;
        state.w113 = state.w140 | state.w10;

        // w133 = w140 & ~w2 reduces to w34 & ~w2. w88, w89 and w133 each take w26 & ~w133 before
        // w133 is reassigned.
        state.w133 = state.w140 &  ~   state.w2;
        state.w88 = state.w26 &  ~   state.w133;

        state.w89 = state.w26 &  ~   state.w133;
        state.w133 = state.w26 &  ~   state.w133;

        state.w133 = state.w2 ^ state.w133;
        state.w133 = state.w133 &  ~   state.w10;

        state.w67 = state.w26 &  ~   state.w140;
        state.w67 = state.w10 | state.w67;

        state.w138 = state.w2 & state.w34;
        state.w89 = state.w138 ^ state.w89;

        state.w145 = state.w89 &  ~   state.w10;
        state.w157 = state.w2 &  ~   state.w138;

        state.w71 = state.w26 & state.w138;
        state.w71 = state.w138 ^ state.w71;

        state.w113 = state.w71 ^ state.w113;
        state.w152 = state.w152 &  ~   state.w34;

        state.w152 = state.w81 ^ state.w152;
        state.w152 = state.w50 &  ~   state.w152;

        state.w152 = state.w103 ^ state.w152;
        // w47 takes in the value, and w152 then takes w47 & w65 from the new w47.
        state.w47 = state.w152 ^ state.w47;

        state.w152 = state.w47 & state.w65;
        state.w101 = state.w101 &  ~   state.w34;

        state.w101 = state.w137 ^ state.w101;
        state.w101 = state.w50 &  ~   state.w101;

        state.w137 = state.w34 &  ~   state.w2;
        state.w103 = state.w26 & state.w137;

        state.w103 = state.w138 ^ state.w103;
        state.w85 = state.w103 ^ state.w85;

        // w85 = (w113 ^ (w86 & w85)) & ~w105, so w86 picks per bit and w105 clears bits.
        state.w85 = state.w86 & state.w85;
        state.w85 = state.w113 ^ state.w85;

        state.w85 = state.w85 &  ~   state.w105;
        state.w103 = state.w86 & state.w103;

        state.w113 = state.w26 & state.w137;
        state.w113 = state.w140 ^ state.w113;

        state.w113 = state.w113 | state.w10;
        state.w113 = state.w74 ^ state.w113;

        state.w113 = state.w86 &  ~   state.w113;
        state.w96 = state.w34 | state.w96;

        state.w96 = state.w120 ^ state.w96;
        state.w101 = state.w96 ^ state.w101;

        // w21 takes in the value; w96 and w101 both end as w29 & ~(w5 ^ w21).
        state.w21 = state.w101 ^ state.w21;
        state.w101 = state.w5 ^ state.w21;

        state.w96 = state.w29 &  ~   state.w101;
        state.w101 = state.w29 &  ~   state.w101;

        state.w120 = state.w21 &  ~   state.w5;
        // w5 ^ (w21 & ~w5) equals w5 | w21.
        state.w120 = state.w5 ^ state.w120;

        state.w74 = state.w26 &  ~   state.w34;
        state.w74 = state.w138 ^ state.w74;

        state.w145 = state.w74 ^ state.w145;
        state.w145 = state.w86 &  ~   state.w145;

        state.w74 = state.w26 &  ~   state.w34;
        state.w74 = state.w2 ^ state.w74;

        state.w74 = state.w74 &  ~   state.w10;
        state.w74 = state.w89 ^ state.w74;

        state.w74 = state.w86 & state.w74;
        state.w89 = state.w2 &  ~   state.w34;

        state.w138 = state.w26 & state.w89;
        state.w138 = state.w34 ^ state.w138;

        state.w138 = state.w138 | state.w10;
        state.w140 = state.w89 ^ state.w26;

        state.w81 = state.w10 & state.w140;
        state.w81 = state.w127 ^ state.w81;

        state.w81 = state.w86 & state.w81;
        state.w127 = state.w140 &  ~   state.w10;

        state.w73 = state.w140 ^ state.w73;
        state.w74 = state.w73 ^ state.w74;

        state.w74 = state.w74 &  ~   state.w105;
        state.w89 = state.w26 & state.w89;

        state.w138 = state.w89 ^ state.w138;
        state.w138 = state.w86 & state.w138;

        // w89 becomes w34 ^ w2, and the later readers use this form.
        state.w89 = state.w34 ^ state.w2;
        state.w73 = state.w26 &  ~   state.w89;

        state.w73 = state.w137 ^ state.w73;
        state.w73 = state.w10 & state.w73;

        state.w73 = state.w71 ^ state.w73;
        state.w73 = state.w86 &  ~   state.w73;

        state.w127 = state.w89 ^ state.w127;
        state.w81 = state.w127 ^ state.w81;

        state.w81 = state.w81 | state.w105;
        state.w127 = state.w89 ^ state.w10;

        state.w145 = state.w127 ^ state.w145;
        state.w74 = state.w145 ^ state.w74;

        // w39, read at the start in its incoming form, now takes in the value. The following steps
        // read the new w39 with w31, w47, w61, w63 and w65.
        state.w39 = state.w74 ^ state.w39;
        state.w74 = state.w39 | state.w31;

        state.w74 = state.w74 &  ~   state.w47;
        state.w145 = state.w31 &  ~   state.w39;

        state.w152 = state.w145 ^ state.w152;
        state.w152 = state.w63 &  ~   state.w152;

        state.w145 = state.w39 | state.w31;
        state.w145 = state.w65 ^ state.w145;

        state.w127 = state.w145 & state.w47;
        state.w145 = state.w145 & state.w47;

        state.w71 = state.w39 | state.w31;
        state.w71 = state.w151 ^ state.w71;

        state.w137 = state.w47 &  ~   state.w71;
        state.w136 = state.w39 | state.w136;

        state.w136 = state.w31 ^ state.w136;
        state.w128 = state.w61 &  ~   state.w39;

        // w61 ^ (w61 & ~w39) leaves w61 & w39.
        state.w128 = state.w61 ^ state.w128;
        state.w160 = state.w128 &  ~   state.w31;

        state.w94 = state.w128 &  ~   state.w23;
        state.w68 = state.w65 &  ~   state.w39;

        state.w68 = state.w97 ^ state.w68;
        state.w145 = state.w68 ^ state.w145;

        state.w145 = state.w63 &  ~   state.w145;
        state.w68 = state.w39 | state.w61;

        // w61 ^ (w39 | w61) is w39 & ~w61.
        state.w68 = state.w61 ^ state.w68;
        state.w76 = state.w68 & state.w31;

        state.w68 = state.w68 & state.w31;
        state.w64 = state.w39 | state.w141;

        state.w80 = state.w47 | state.w64;
        state.w80 = state.w71 ^ state.w80;

        state.w152 = state.w80 ^ state.w152;
        state.w127 = state.w64 ^ state.w127;

        state.w127 = state.w63 &  ~   state.w127;
        state.w141 = state.w39 | state.w141;

        state.w141 = state.w65 ^ state.w141;
        state.w137 = state.w141 ^ state.w137;

        state.w64 = state.w31 &  ~   state.w39;
        state.w64 = state.w142 ^ state.w64;

        state.w64 = state.w64 &  ~   state.w47;
        state.w64 = state.w141 ^ state.w64;

        state.w64 = state.w63 & state.w64;
        state.w80 = state.w77 &  ~   state.w39;

        state.w80 = state.w55 ^ state.w80;
        state.w74 = state.w80 ^ state.w74;

        state.w145 = state.w74 ^ state.w145;
        state.w74 = state.w77 &  ~   state.w39;

        state.w71 = state.w39 | state.w61;
        state.w71 = state.w31 &  ~   state.w71;

        state.w71 = state.w23 | state.w71;
        state.w124 = state.w39 | state.w65;

        state.w56 = state.w39 | state.w97;
        state.w56 = state.w151 ^ state.w56;

        state.w56 = state.w47 &  ~   state.w56;
        state.w56 = state.w124 ^ state.w56;

        state.w64 = state.w56 ^ state.w64;
        // w39 is XORed into w65 only after w124 and the earlier terms have read the unmodified
        // w65.
        state.w65 = state.w65 ^ state.w39;

        state.w65 = state.w65 & state.w47;
        state.w56 = state.w39 | state.w97;

        // w97 ^ (w39 | w97) is w39 & ~w97. w56 keeps that value for w65 and w124 and for the later
        // update of w97.
        state.w56 = state.w97 ^ state.w56;
        state.w65 = state.w56 ^ state.w65;

        state.w65 = state.w63 & state.w65;
        state.w124 = state.w56 &  ~   state.w47;

        state.w124 = state.w141 ^ state.w124;
        state.w127 = state.w124 ^ state.w127;

        state.w77 = state.w77 &  ~   state.w39;
        state.w77 = state.w151 ^ state.w77;

        state.w151 = state.w47 &  ~   state.w77;
        state.w151 = state.w136 ^ state.w151;

        state.w136 = state.w39 | state.w55;
        state.w136 = state.w47 &  ~   state.w136;

        state.w136 = state.w80 ^ state.w136;
        state.w65 = state.w136 ^ state.w65;

        state.w136 = state.w39 | state.w61;
        state.w80 = state.w47 &  ~   state.w39;

        state.w80 = state.w74 ^ state.w80;
        state.w80 = state.w63 &  ~   state.w80;

        state.w80 = state.w151 ^ state.w80;
        state.w151 = state.w61 ^ state.w39;

        state.w160 = state.w151 ^ state.w160;
        state.w160 = state.w23 | state.w160;

        state.w97 = state.w97 ^ state.w39;
        state.w97 = state.w97 & state.w47;

        state.w97 = state.w56 ^ state.w97;
        state.w97 = state.w63 &  ~   state.w97;

        state.w97 = state.w137 ^ state.w97;
        state.w137 = state.w142 ^ state.w39;

        state.w137 = state.w47 &  ~   state.w137;
        state.w137 = state.w77 ^ state.w137;

        state.w137 = state.w63 & state.w137;
        state.w142 = state.w142 &  ~   state.w39;

        state.w142 = state.w31 ^ state.w142;
        state.w142 = state.w47 &  ~   state.w142;

        state.w137 = state.w142 ^ state.w137;
        state.w142 = state.w61 &  ~   state.w39;

        state.w142 = state.w31 | state.w142;
        state.w142 = state.w151 ^ state.w142;

        state.w142 = state.w23 | state.w142;
        state.w88 = state.w89 ^ state.w88;

        state.w67 = state.w88 ^ state.w67;
        state.w113 = state.w67 ^ state.w113;

        state.w67 = state.w10 & state.w89;
        state.w67 = state.w140 ^ state.w67;

        state.w138 = state.w67 ^ state.w138;
        state.w81 = state.w138 ^ state.w81;

        // w43 takes in the value. The following group uses w43 with w5, w51, w112, w118, w121 and
        // w135 and masks results with w35 and w27.
        state.w43 = state.w81 ^ state.w43;
        // w81 and w138 both start as w135 & ~w43; w159 is then XORed into w138.
        state.w81 = state.w135 &  ~   state.w43;

        state.w138 = state.w135 &  ~   state.w43;
        state.w138 = state.w159 ^ state.w138;

        state.w67 = state.w121 & state.w138;
        state.w140 = state.w112 &  ~   state.w43;

        state.w140 = state.w121 & state.w140;
        state.w88 = state.w129 &  ~   state.w43;

        state.w88 = state.w164 ^ state.w88;
        state.w88 = state.w35 &  ~   state.w88;

        state.w77 = state.w43 | state.w5;
        state.w77 = state.w51 ^ state.w77;

        state.w77 = state.w121 & state.w77;
        state.w56 = state.w5 &  ~   state.w43;

        state.w56 = state.w51 ^ state.w56;
        state.w74 = state.w5 &  ~   state.w43;

        state.w74 = state.w135 ^ state.w74;
        state.w74 = state.w121 & state.w74;

        state.w124 = state.w5 &  ~   state.w43;
        state.w124 = state.w159 ^ state.w124;

        state.w74 = state.w124 ^ state.w74;
        state.w74 = state.w35 &  ~   state.w74;

        state.w124 = state.w43 | state.w112;
        state.w141 = state.w121 &  ~   state.w124;

        state.w104 = state.w129 ^ state.w43;
        state.w140 = state.w104 ^ state.w140;

        state.w104 = state.w135 &  ~   state.w43;
        state.w104 = state.w5 ^ state.w104;

        state.w104 = state.w104 | state.w121;
        state.w104 = state.w56 ^ state.w104;

        state.w139 = state.w118 ^ state.w43;
        state.w139 = state.w121 & state.w139;

        state.w139 = state.w81 ^ state.w139;
        state.w139 = state.w35 &  ~   state.w139;

        state.w139 = state.w104 ^ state.w139;
        state.w104 = state.w43 | state.w118;

        state.w104 = state.w121 & state.w104;
        state.w104 = state.w138 ^ state.w104;

        state.w88 = state.w104 ^ state.w88;
        state.w104 = state.w5 &  ~   state.w43;

        state.w104 = state.w118 ^ state.w104;
        state.w104 = state.w121 &  ~   state.w104;

        state.w129 = state.w129 &  ~   state.w43;
        state.w129 = state.w135 ^ state.w129;

        state.w135 = state.w43 | state.w5;
        state.w135 = state.w112 ^ state.w135;

        state.w135 = state.w135 | state.w121;
        state.w135 = state.w124 ^ state.w135;

        state.w135 = state.w35 & state.w135;
        state.w135 = state.w140 ^ state.w135;

        state.w135 = state.w27 &  ~   state.w135;
        state.w159 = state.w43 | state.w159;

        state.w159 = state.w112 ^ state.w159;
        state.w67 = state.w159 ^ state.w67;

        state.w159 = state.w164 ^ state.w43;
        state.w140 = state.w121 & state.w159;

        state.w140 = state.w56 ^ state.w140;
        state.w56 = state.w159 ^ state.w121;

        state.w74 = state.w56 ^ state.w74;
        state.w135 = state.w74 ^ state.w135;

        // w135 ends as this XOR with w86 and is not written again in this call.
        state.w135 = state.w135 ^ state.w86;
        state.w159 = state.w121 &  ~   state.w159;

        state.w159 = state.w129 ^ state.w159;
        state.w159 = state.w35 & state.w159;

        state.w159 = state.w164 ^ state.w159;
        state.w159 = state.w27 &  ~   state.w159;

        state.w164 = state.w5 &  ~   state.w43;
        // w5 ^ (w5 & ~w43) leaves w5 & w43.
        state.w164 = state.w5 ^ state.w164;

        state.w104 = state.w164 ^ state.w104;
        state.w104 = state.w35 &  ~   state.w104;

        state.w104 = state.w67 ^ state.w104;
        state.w159 = state.w104 ^ state.w159;

        // w46 takes in the value; its incoming form was used earlier as a mask.
        state.w46 = state.w159 ^ state.w46;
        state.w159 = state.w43 | state.w51;

        state.w159 = state.w112 ^ state.w159;
        state.w77 = state.w159 ^ state.w77;

        state.w77 = state.w35 &  ~   state.w77;
        state.w77 = state.w140 ^ state.w77;

        state.w77 = state.w77 & state.w27;
        state.w77 = state.w139 ^ state.w77;

        // w6 takes in the value after all its uses as a mask and is not read again in this call.
        state.w6 = state.w77 ^ state.w6;
        state.w77 = state.w43 | state.w5;

        state.w141 = state.w77 ^ state.w141;
        state.w118 = state.w118 &  ~   state.w43;

        state.w118 = state.w35 & state.w118;
        state.w118 = state.w141 ^ state.w118;

        state.w118 = state.w27 & state.w118;
        state.w118 = state.w88 ^ state.w118;

        // w20 is written here and nowhere else in this routine.
        state.w20 = state.w118 ^ state.w20;
        state.w89 = state.w26 & state.w89;

        state.w89 = state.w157 ^ state.w89;
        state.w103 = state.w89 ^ state.w103;

        state.w103 = state.w105 | state.w103;
        state.w103 = state.w113 ^ state.w103;

        // w45 takes in the value. The last steps derive w103 = w45 | w29, w113 = (w53 | w45) &
        // ~w29, w89 = w53 & ~w45 and w157 = w45 & ~w53, and these stay in the state when the
        // method returns.
        state.w45 = state.w103 ^ state.w45;
        state.w103 = state.w45 | state.w29;

        state.w113 = state.w53 | state.w103;
        state.w113 = state.w29 ^ state.w113;

        state.w89 = state.w53 | state.w45;
        state.w89 = state.w45 ^ state.w89;

        state.w157 = state.w45 &  ~   state.w53;
    }
}
