/*
 * Advances a shared bitwise circuit by one step. The class keeps a reference to a CipherState
 * given at construction, and each permute call rewrites many of that object's reg words through a
 * fixed, straight-line run of AND, OR, XOR and NOT operations. The byte arrays passed to permute
 * are never read or written, so every input comes from the state and every result is left in it.
 * Only bitwise operators are used, so each bit position of the words is computed independently of
 * its neighbours. Each call starts from whatever the previous call, or any other holder of the
 * same state, left behind, so the order of calls on one state object determines the results.
 */
package unnamed;

/**
 * Package-private and final. Apart from the state reference it holds nothing, so two instances
 * built on the same CipherState act on the same words.
 */
final class BitslicePermutation implements Permutation {

	/**
	 * The only field; permute reaches every word through it. The shown code assigns it only in the
	 * constructor, and the object it points to is shared, not copied.
	 */
	private CipherState state;
	
	/**
	 * Stores the caller's reference as is, so whatever permute writes is visible through every
	 * other reference to that CipherState. A null argument is accepted here, and the first field
	 * read in permute would then throw NullPointerException.
	 */
	BitslicePermutation(CipherState state) {
		this.state = state;
	}
	
	// Evaluates one step of the bitsliced boolean circuit in place on the shared state words; the buffers are not touched.
	@Override
	public final void permute(byte[] input, byte[] output) {
		// The first steps fold reg95, reg121, reg28, reg123 and reg177 into a value that is XORed
		// into reg46 at the end of the run. reg121 is read here in the form it had before this
		// call, because its own update comes much later; moving that update above this point would
		// change reg46. Example with four-bit lanes: reg95 = 1100 and reg91 = 1010 give 0110 here.
		state.reg91 = state.reg95 ^ state.reg91;
		// AND with the complement clears every lane where reg121 is set. Continuing the example,
		// reg121 = 0011 turns 0110 into 0100.
		state.reg91 = state.reg91 & ~state.reg121;
		state.reg91 = state.reg28 ^ state.reg91;
		state.reg66 = state.reg91 ^ state.reg66;
		state.reg66 = state.reg123 & ~state.reg66;
		// reg177's incoming value is consumed here, which is why it can be overwritten with a
		// scratch result a few steps below.
		state.reg66 = state.reg177 ^ state.reg66;
		// Words updated as "w = value ^ w" keep their earlier bits and flip the ones where the new
		// value is 1. Words assigned without reading themselves are scratch, and their former
		// content is gone from that point on.
		state.reg46 = state.reg66 ^ state.reg46;
		// reg66 is reused as scratch holding reg46 & ~reg164, now computed from the freshly
		// updated reg46.
		state.reg66 = state.reg46 & ~state.reg164;
		state.reg177 = state.reg38 & state.reg66;
		state.reg123 = state.reg38 & ~state.reg46;
		state.reg91 = state.reg38 & state.reg46;
		// reg28 = reg46 & reg164, so the next step reduces to reg164 & ~reg46. With reg46 = 1100
		// and reg164 = 1010, reg28 = 1000 and reg95 = 1010 & 0111 = 0010.
		state.reg28 = state.reg46 & state.reg164;
		state.reg95 = state.reg164 & ~state.reg28;
		// The incoming reg131 is folded in here and read by the next few steps that build reg74
		// and reg85. After that it is overwritten with scratch, so any new reader of the old value
		// has to sit before that overwrite.
		state.reg131 = state.reg28 ^ state.reg131;
		state.reg91 = state.reg28 ^ state.reg91;
		// reg33 keeps reg76 & reg91 untouched until it is combined with reg46 much later. The OR
		// on the following step leaves reg91 unchanged until it is merged into the update of
		// reg61, and both of those later steps depend on these values surviving.
		state.reg33 = state.reg76 & state.reg91;
		state.reg91 = state.reg91 | state.reg76;
		state.reg185 = state.reg38 & state.reg28;
		state.reg185 = state.reg46 ^ state.reg185;
		state.reg185 = state.reg185 | state.reg76;
		state.reg173 = state.reg28 ^ state.reg173;
		state.reg74 = state.reg76 & state.reg173;
		state.reg74 = state.reg131 ^ state.reg74;
		state.reg85 = state.reg173 | state.reg76;
		state.reg85 = state.reg131 ^ state.reg85;
		// The old reg58 is consumed in this chain. Masking with ~reg30 uses reg30 as it stood
		// before its own update later in the method.
		state.reg58 = state.reg46 ^ state.reg58;
		state.reg58 = state.reg76 & state.reg58;
		state.reg58 = state.reg173 ^ state.reg58;
		state.reg58 = state.reg58 & ~state.reg30;
		// reg173 is reset to reg46 | reg164 now that its previous value, the one XORed with reg28,
		// has had its last reader.
		state.reg173 = state.reg46 | state.reg164;
		state.reg131 = state.reg38 & ~state.reg173;
		state.reg131 = state.reg164 ^ state.reg131;
		state.reg131 = state.reg76 & state.reg131;
		state.reg187 = state.reg38 & state.reg173;
		state.reg187 = state.reg95 ^ state.reg187;
		// reg119 is read here before it is reused as scratch a few steps below. Swapping those two
		// steps would feed the scratch value into reg94 instead.
		state.reg94 = state.reg76 | state.reg187;
		state.reg94 = state.reg119 ^ state.reg94;
		state.reg131 = state.reg187 ^ state.reg131;
		state.reg131 = state.reg131 & ~state.reg30;
		state.reg187 = state.reg38 & state.reg173;
		// (reg46 | reg164) & ~reg164 reduces to reg46 & ~reg164. With reg46 = 1100 and reg164 =
		// 1010, the OR is 1110 and clearing reg164's bits leaves 0100.
		state.reg173 = state.reg173 & ~state.reg164;
		state.reg187 = state.reg173 ^ state.reg187;
		state.reg187 = state.reg76 | state.reg187;
		state.reg119 = state.reg38 & ~state.reg173;
		state.reg119 = state.reg66 ^ state.reg119;
		state.reg119 = state.reg119 & ~state.reg76;
		state.reg99 = state.reg164 & ~state.reg46;
		// reg6 accumulates reg164 & ~reg46. The reg73, reg94 and reg187 chains below read it
		// before it is overwritten with scratch.
		state.reg6 = state.reg99 ^ state.reg6;
		state.reg73 = state.reg6 & ~state.reg76;
		state.reg73 = state.reg123 ^ state.reg73;
		// OR with reg30 forces lanes to 1 where reg30 is set. This is the opposite of the AND-NOT
		// masking above, where reg30 forces lanes to 0.
		state.reg73 = state.reg30 | state.reg73;
		state.reg73 = state.reg94 ^ state.reg73;
		state.reg94 = state.reg6 & ~state.reg76;
		state.reg94 = state.reg46 ^ state.reg94;
		state.reg94 = state.reg30 | state.reg94;
		state.reg123 = state.reg38 & state.reg99;
		state.reg123 = state.reg173 ^ state.reg123;
		state.reg119 = state.reg123 ^ state.reg119;
		state.reg119 = state.reg30 | state.reg119;
		// reg173 now holds reg46 ^ reg164 and keeps that value through the chains building reg185,
		// reg187, reg74 and reg165, until it is rebuilt from itself on the way to the reg9 update.
		state.reg173 = state.reg46 ^ state.reg164;
		state.reg177 = state.reg173 ^ state.reg177;
		state.reg185 = state.reg177 ^ state.reg185;
		state.reg58 = state.reg185 ^ state.reg58;
		state.reg185 = state.reg38 & ~state.reg173;
		state.reg185 = state.reg95 ^ state.reg185;
		state.reg187 = state.reg185 ^ state.reg187;
		state.reg119 = state.reg187 ^ state.reg119;
		state.reg187 = state.reg38 & ~state.reg173;
		state.reg187 = state.reg66 ^ state.reg187;
		state.reg187 = state.reg76 & state.reg187;
		state.reg187 = state.reg6 ^ state.reg187;
		state.reg187 = state.reg187 & ~state.reg30;
		state.reg187 = state.reg74 ^ state.reg187;
		// reg54 acts as a lane mask: lanes where reg54 is 0 come out 0 whatever reg187 holds.
		// Example: reg54 = 1100 and reg187 = 1010 give 0100. reg54 is read here in its pre-update
		// form.
		state.reg187 = state.reg54 & ~state.reg187;
		state.reg74 = state.reg38 & state.reg173;
		state.reg74 = state.reg66 ^ state.reg74;
		state.reg74 = state.reg74 & ~state.reg76;
		state.reg74 = state.reg28 ^ state.reg74;
		state.reg74 = state.reg74 & ~state.reg30;
		state.reg74 = state.reg85 ^ state.reg74;
		state.reg74 = state.reg74 & state.reg54;
		state.reg74 = state.reg119 ^ state.reg74;
		// First point where reg129 changes. From here the new reg129 selects terms in the chains
		// that feed reg49, reg24, reg93 and reg42, and near the end of the method it is updated
		// again and complemented.
		state.reg129 = state.reg74 ^ state.reg129;
		// reg52 is read here before the step below reuses it. reg161, which gates the following
		// chains, is read in its old form because its own update appears only much later.
		state.reg143 = state.reg143 & state.reg129;
		state.reg143 = state.reg52 ^ state.reg143;
		state.reg52 = state.reg129 & state.reg126;
		state.reg52 = state.reg90 ^ state.reg52;
		state.reg49 = state.reg129 & state.reg49;
		state.reg49 = state.reg8 ^ state.reg49;
		// Lanes where reg161 is 0 drop this term entirely, so in those lanes reg49 gets only the
		// OR-based part computed next.
		state.reg49 = state.reg161 & state.reg49;
		state.reg60 = state.reg129 | state.reg60;
		state.reg60 = state.reg126 ^ state.reg60;
		state.reg49 = state.reg60 ^ state.reg49;
		// reg38 is still its incoming value at this point. It is only read until the reg9 section
		// overwrites it, so every earlier use sees the same word.
		state.reg49 = state.reg49 ^ state.reg38;
		// The next steps derive the two-input combinations of reg49 and reg64 that later chains
		// need: AND, both AND-NOTs, XOR and OR. Each destination's old value was read above, so
		// these overwrites must stay after those reads. reg126 here equals reg64 & ~reg49, because
		// reg60 holds reg49 & reg64.
		state.reg60 = state.reg49 & state.reg64;
		state.reg126 = state.reg64 & ~state.reg60;
		state.reg8 = state.reg49 & ~state.reg64;
		state.reg90 = state.reg14 & state.reg49;
		state.reg74 = state.reg49 ^ state.reg64;
		state.reg119 = state.reg64 | state.reg49;
		state.reg85 = state.reg64 & ~state.reg49;
		// reg3 is read here before it is overwritten as scratch a few steps on. reg161 again masks
		// the term with AND-NOT, so in lanes where it is 0, reg143 passes straight into the update
		// of reg24.
		state.reg128 = state.reg129 & ~state.reg128;
		state.reg128 = state.reg3 ^ state.reg128;
		state.reg128 = state.reg161 & ~state.reg128;
		state.reg128 = state.reg143 ^ state.reg128;
		state.reg24 = state.reg128 ^ state.reg24;
		// (reg24 | reg86) ^ reg86 equals reg24 & ~reg86. With reg24 = 1010 and reg86 = 0110, the
		// OR is 1110 and the XOR leaves 1000.
		state.reg128 = state.reg24 | state.reg86;
		state.reg128 = state.reg86 ^ state.reg128;
		state.reg128 = state.reg128 & ~state.reg44;
		// reg143's earlier value has been consumed, so it now holds the complement of the new
		// reg24.
		state.reg143 = ~state.reg24;
		state.reg3 = state.reg86 & ~state.reg24;
		state.reg3 = state.reg44 | state.reg3;
		state.reg66 = state.reg86 ^ state.reg24;
		// reg6's accumulated value had its last reads in the first section, so reg6 is reused for
		// (reg86 ^ reg24) & reg44.
		state.reg6 = state.reg66 & state.reg44;
		state.reg185 = state.reg24 | state.reg86;
		state.reg150 = state.reg150 & state.reg129;
		state.reg150 = state.reg168 ^ state.reg150;
		state.reg150 = state.reg161 & ~state.reg150;
		state.reg65 = state.reg129 & ~state.reg65;
		state.reg65 = state.reg17 ^ state.reg65;
		state.reg150 = state.reg65 ^ state.reg150;
		state.reg93 = state.reg150 ^ state.reg93;
		// reg150 and reg65 both receive reg93 & ~reg122 here. Their earlier values were consumed
		// in the reg93 update just above.
		state.reg150 = state.reg93 & ~state.reg122;
		state.reg65 = state.reg93 & ~state.reg122;
		state.reg146 = state.reg146 & state.reg129;
		state.reg146 = state.reg165 ^ state.reg146;
		state.reg146 = state.reg161 & ~state.reg146;
		state.reg146 = state.reg52 ^ state.reg146;
		state.reg42 = state.reg146 ^ state.reg42;
		// reg42 has just been updated, and reg146 and reg52 (its complement) are taken from the
		// new value.
		state.reg146 = state.reg124 & ~state.reg42;
		state.reg52 = ~state.reg42;
		// This chain ends in the update of reg121. Until then every step above used the incoming
		// reg121; from here down, the new value gates a long run of terms through "x | reg121" or
		// "x & ~reg121".
		state.reg165 = state.reg38 & ~state.reg173;
		state.reg165 = state.reg164 ^ state.reg165;
		state.reg165 = state.reg165 | state.reg76;
		state.reg165 = state.reg123 ^ state.reg165;
		state.reg131 = state.reg165 ^ state.reg131;
		state.reg187 = state.reg131 ^ state.reg187;
		state.reg121 = state.reg187 ^ state.reg121;
		// "reg121 | y" forces lanes to 1 where reg121 is set, while "y & ~reg121" forces them to
		// 0. The chains below mix both forms and then mask with reg97 and reg83, whose own updates
		// come later in the method.
		state.reg183 = state.reg183 & ~state.reg121;
		state.reg183 = state.reg179 ^ state.reg183;
		state.reg179 = state.reg121 | state.reg88;
		state.reg179 = state.reg125 ^ state.reg179;
		state.reg179 = state.reg97 & ~state.reg179;
		state.reg179 = state.reg0 ^ state.reg179;
		state.reg179 = state.reg179 | state.reg83;
		state.reg96 = state.reg96 & ~state.reg121;
		state.reg96 = state.reg138 ^ state.reg96;
		state.reg96 = state.reg97 & ~state.reg96;
		state.reg142 = state.reg121 & ~state.reg142;
		state.reg142 = state.reg163 ^ state.reg142;
		state.reg138 = state.reg88 & ~state.reg121;
		state.reg138 = state.reg163 ^ state.reg138;
		state.reg92 = state.reg121 | state.reg92;
		state.reg92 = state.reg180 ^ state.reg92;
		state.reg92 = state.reg97 & ~state.reg92;
		state.reg92 = state.reg142 ^ state.reg92;
		state.reg48 = state.reg121 | state.reg48;
		state.reg48 = state.reg43 ^ state.reg48;
		state.reg48 = state.reg48 & state.reg97;
		state.reg48 = state.reg138 ^ state.reg48;
		state.reg48 = state.reg48 | state.reg83;
		state.reg48 = state.reg92 ^ state.reg48;
		// reg132 is updated from the reg48 chain. The steps that follow combine it with reg49,
		// reg64, reg60, reg119, reg85, reg8 and reg14 into terms that reg22 later selects.
		state.reg132 = state.reg48 ^ state.reg132;
		state.reg48 = state.reg132 & ~state.reg49;
		state.reg48 = state.reg85 ^ state.reg48;
		state.reg48 = state.reg14 & state.reg48;
		state.reg92 = state.reg132 & ~state.reg49;
		state.reg92 = state.reg49 ^ state.reg92;
		state.reg48 = state.reg92 ^ state.reg48;
		// reg60 and reg74 still hold reg49 & reg64 and reg49 ^ reg64 from the earlier combination
		// steps. Both are overwritten further down, after their last reads here.
		state.reg138 = state.reg132 & state.reg60;
		state.reg138 = state.reg74 ^ state.reg138;
		state.reg90 = state.reg138 ^ state.reg90;
		state.reg43 = state.reg132 & ~state.reg60;
		state.reg142 = state.reg43 & ~state.reg14;
		state.reg142 = state.reg138 ^ state.reg142;
		state.reg43 = state.reg14 | state.reg43;
		state.reg43 = state.reg92 ^ state.reg43;
		state.reg92 = state.reg132 & ~state.reg119;
		state.reg92 = state.reg119 ^ state.reg92;
		state.reg92 = state.reg92 | state.reg14;
		state.reg138 = state.reg132 & state.reg119;
		state.reg138 = state.reg8 ^ state.reg138;
		state.reg180 = state.reg132 & state.reg49;
		state.reg180 = state.reg74 ^ state.reg180;
		state.reg74 = state.reg132 & ~state.reg64;
		state.reg74 = state.reg64 ^ state.reg74;
		state.reg163 = state.reg132 & ~state.reg64;
		state.reg163 = state.reg163 & ~state.reg14;
		state.reg163 = state.reg74 ^ state.reg163;
		state.reg74 = state.reg132 & state.reg60;
		state.reg0 = state.reg132 & state.reg85;
		state.reg0 = state.reg64 ^ state.reg0;
		state.reg125 = state.reg132 & ~state.reg60;
		state.reg125 = state.reg85 ^ state.reg125;
		state.reg187 = state.reg132 & state.reg8;
		state.reg131 = state.reg132 & state.reg64;
		state.reg131 = state.reg8 ^ state.reg131;
		state.reg131 = state.reg131 & ~state.reg14;
		state.reg131 = state.reg180 ^ state.reg131;
		state.reg180 = state.reg49 ^ state.reg132;
		state.reg180 = state.reg180 ^ state.reg14;
		state.reg126 = state.reg126 ^ state.reg132;
		state.reg126 = state.reg14 & ~state.reg126;
		state.reg126 = state.reg74 ^ state.reg126;
		state.reg119 = state.reg132 & ~state.reg119;
		state.reg119 = state.reg14 | state.reg119;
		state.reg119 = state.reg0 ^ state.reg119;
		// Last read of reg60 as reg49 & reg64. It is rebuilt from that value and then rewritten,
		// so any new read of the old value must go above this step.
		state.reg60 = state.reg132 & state.reg60;
		state.reg60 = state.reg64 ^ state.reg60;
		state.reg60 = state.reg14 & state.reg60;
		state.reg60 = state.reg74 ^ state.reg60;
		// reg88 is folded with the new reg121 here, after every reg121-gated step that needed its
		// incoming value.
		state.reg88 = state.reg88 ^ state.reg121;
		state.reg96 = state.reg88 ^ state.reg96;
		state.reg88 = state.reg121 | state.reg181;
		state.reg88 = state.reg18 ^ state.reg88;
		state.reg141 = state.reg88 ^ state.reg141;
		state.reg141 = state.reg141 & ~state.reg83;
		state.reg88 = state.reg182 & ~state.reg121;
		state.reg88 = state.reg184 ^ state.reg88;
		// reg164 changes here for the first time. Every earlier read of reg164 used the incoming
		// word, and the later masks in the reg54 and reg32 sections see this new value. reg88 then
		// holds its complement.
		state.reg164 = state.reg88 ^ state.reg164;
		state.reg88 = ~state.reg164;
		state.reg18 = state.reg87 & state.reg121;
		state.reg18 = state.reg57 ^ state.reg18;
		// reg34 is updated and immediately combined with reg124 into the two-input forms
		// (AND-NOTs, AND, XOR, OR) that the reg26 section uses.
		state.reg34 = state.reg18 ^ state.reg34;
		state.reg18 = state.reg34 & ~state.reg124;
		state.reg0 = state.reg124 & ~state.reg34;
		state.reg8 = state.reg34 & state.reg124;
		state.reg165 = state.reg124 & ~state.reg8;
		state.reg123 = state.reg34 ^ state.reg124;
		state.reg17 = state.reg123 & state.reg42;
		state.reg168 = ~state.reg34;
		state.reg95 = state.reg34 | state.reg124;
		state.reg177 = state.reg95 & ~state.reg124;
		state.reg157 = state.reg121 | state.reg157;
		state.reg157 = state.reg114 ^ state.reg157;
		state.reg157 = state.reg157 & state.reg97;
		state.reg182 = state.reg121 & ~state.reg182;
		state.reg182 = state.reg184 ^ state.reg182;
		// reg108 is updated, and reg184 takes its AND-NOT with reg93. reg184 is next updated near
		// the end, again combined with reg93 and reg122 terms.
		state.reg108 = state.reg182 ^ state.reg108;
		state.reg182 = state.reg108 & state.reg122;
		state.reg184 = state.reg108 & ~state.reg93;
		state.reg166 = state.reg121 | state.reg166;
		state.reg166 = state.reg162 ^ state.reg166;
		state.reg144 = state.reg166 ^ state.reg144;
		state.reg141 = state.reg144 ^ state.reg141;
		// reg20 is updated and then only read, both by the reg12 pairing and by the final reg140
		// section.
		state.reg20 = state.reg141 ^ state.reg20;
		state.reg19 = state.reg19 & state.reg121;
		state.reg19 = state.reg181 ^ state.reg19;
		state.reg19 = state.reg97 & ~state.reg19;
		state.reg19 = state.reg183 ^ state.reg19;
		state.reg19 = state.reg19 & ~state.reg83;
		state.reg19 = state.reg96 ^ state.reg19;
		// reg135 is updated, and reg19 becomes its AND with the updated reg24. The reg101 chain
		// reads that value later.
		state.reg135 = state.reg19 ^ state.reg135;
		state.reg19 = state.reg135 & state.reg24;
		state.reg162 = state.reg162 & ~state.reg121;
		state.reg162 = state.reg70 ^ state.reg162;
		state.reg157 = state.reg162 ^ state.reg157;
		state.reg179 = state.reg157 ^ state.reg179;
		// reg46 is still the value updated at the very start, because it is overwritten only a few
		// steps below. Moving that overwrite above this XOR would change reg179.
		state.reg179 = state.reg179 ^ state.reg46;
		state.reg157 = state.reg179 | state.reg44;
		state.reg162 = state.reg179 & state.reg44;
		state.reg70 = ~state.reg179;
		state.reg87 = state.reg121 | state.reg87;
		state.reg87 = state.reg57 ^ state.reg87;
		state.reg149 = state.reg87 ^ state.reg149;
		state.reg87 = ~state.reg149;
		state.reg173 = state.reg38 & state.reg173;
		state.reg173 = state.reg99 ^ state.reg173;
		state.reg173 = state.reg76 & state.reg173;
		// Here reg46 stops holding its updated value and becomes scratch: reg38 & ~reg46 ^ reg28,
		// where reg28 is still reg46 & reg164 from the start of the method.
		state.reg46 = state.reg38 & ~state.reg46;
		state.reg46 = state.reg28 ^ state.reg46;
		state.reg173 = state.reg46 ^ state.reg173;
		state.reg173 = state.reg30 | state.reg173;
		state.reg33 = state.reg46 ^ state.reg33;
		state.reg173 = state.reg33 ^ state.reg173;
		state.reg173 = state.reg54 & ~state.reg173;
		state.reg173 = state.reg58 ^ state.reg173;
		// reg9 is updated. The following steps build combinations of reg9 with reg89 and reg115,
		// masked by reg112, reg134 and reg63, to produce the update of reg26. reg112 and reg134
		// are read in their incoming forms; both are updated later in the method.
		state.reg9 = state.reg173 ^ state.reg9;
		state.reg173 = state.reg9 | state.reg89;
		state.reg58 = state.reg115 | state.reg173;
		state.reg58 = state.reg9 ^ state.reg58;
		state.reg33 = state.reg173 & state.reg112;
		state.reg173 = state.reg112 & ~state.reg173;
		state.reg173 = state.reg58 ^ state.reg173;
		// reg58 = reg89 & ~reg9, and the next step, reg89 & ~reg58, reduces to reg89 & reg9. With
		// reg89 = 1100 and reg9 = 1010, reg58 = 0100 and reg28 = 1100 & 1011 = 1000.
		state.reg58 = state.reg89 & ~state.reg9;
		state.reg28 = state.reg89 & ~state.reg58;
		state.reg133 = state.reg58 ^ state.reg133;
		state.reg133 = state.reg133 & ~state.reg112;
		state.reg133 = state.reg158 ^ state.reg133;
		state.reg118 = state.reg58 ^ state.reg118;
		// reg38 is overwritten for the first time, so all earlier reads saw the incoming word.
		state.reg38 = state.reg9 & ~state.reg89;
		state.reg76 = state.reg112 & ~state.reg38;
		state.reg76 = state.reg118 ^ state.reg76;
		state.reg35 = state.reg76 ^ state.reg35;
		state.reg153 = state.reg38 ^ state.reg153;
		state.reg153 = state.reg112 & ~state.reg153;
		state.reg153 = state.reg28 ^ state.reg153;
		state.reg153 = state.reg134 & ~state.reg153;
		state.reg28 = state.reg89 | state.reg38;
		state.reg76 = state.reg9 ^ state.reg89;
		state.reg118 = state.reg76 & ~state.reg115;
		state.reg118 = state.reg76 ^ state.reg118;
		state.reg118 = state.reg118 & state.reg112;
		state.reg118 = state.reg158 ^ state.reg118;
		state.reg118 = state.reg134 & ~state.reg118;
		state.reg118 = state.reg173 ^ state.reg118;
		state.reg118 = state.reg63 | state.reg118;
		state.reg109 = state.reg76 ^ state.reg109;
		state.reg173 = state.reg109 & ~state.reg112;
		state.reg173 = state.reg109 ^ state.reg173;
		state.reg158 = state.reg109 & state.reg112;
		state.reg109 = state.reg112 & ~state.reg109;
		state.reg109 = state.reg58 ^ state.reg109;
		state.reg58 = state.reg115 | state.reg76;
		state.reg58 = state.reg38 ^ state.reg58;
		state.reg58 = state.reg112 & ~state.reg58;
		state.reg38 = state.reg76 ^ state.reg115;
		state.reg33 = state.reg38 ^ state.reg33;
		state.reg153 = state.reg33 ^ state.reg153;
		state.reg118 = state.reg153 ^ state.reg118;
		// reg26 is updated. The long run that follows pairs it with reg135, reg34, reg124, reg95,
		// reg8, reg165 and reg42 to build the terms that reg4 selects further down.
		state.reg26 = state.reg118 ^ state.reg26;
		state.reg118 = state.reg135 & ~state.reg26;
		state.reg33 = state.reg26 & state.reg95;
		state.reg38 = state.reg26 & state.reg18;
		state.reg38 = state.reg177 ^ state.reg38;
		state.reg99 = state.reg26 & state.reg34;
		state.reg99 = state.reg123 ^ state.reg99;
		state.reg99 = state.reg99 & state.reg42;
		state.reg57 = state.reg26 ^ state.reg135;
		state.reg96 = state.reg26 & state.reg124;
		state.reg96 = state.reg34 ^ state.reg96;
		state.reg183 = state.reg96 & ~state.reg42;
		state.reg181 = state.reg26 & ~state.reg34;
		state.reg181 = state.reg18 ^ state.reg181;
		state.reg181 = state.reg181 & ~state.reg42;
		state.reg177 = state.reg26 & ~state.reg177;
		state.reg177 = state.reg0 ^ state.reg177;
		state.reg177 = state.reg177 & ~state.reg42;
		state.reg18 = state.reg26 & ~state.reg8;
		state.reg18 = state.reg95 ^ state.reg18;
		state.reg141 = state.reg26 & state.reg124;
		state.reg183 = state.reg141 ^ state.reg183;
		state.reg141 = state.reg26 & ~state.reg165;
		state.reg141 = state.reg123 ^ state.reg141;
		state.reg144 = state.reg42 | state.reg141;
		state.reg166 = state.reg26 & ~state.reg34;
		state.reg166 = state.reg124 ^ state.reg166;
		state.reg114 = state.reg42 | state.reg166;
		state.reg166 = state.reg42 | state.reg166;
		state.reg0 = state.reg26 & state.reg0;
		state.reg0 = state.reg42 | state.reg0;
		// reg175, reg71, reg127, reg101 and reg139 capture how reg26 and reg135 overlap. The reg2
		// section reads them and masks them further with reg105 and reg10.
		state.reg175 = state.reg26 & state.reg135;
		state.reg71 = state.reg135 & ~state.reg175;
		state.reg104 = state.reg105 & state.reg175;
		state.reg127 = state.reg26 | state.reg135;
		state.reg101 = state.reg127 & ~state.reg135;
		state.reg139 = state.reg26 & ~state.reg135;
		state.reg147 = state.reg105 & state.reg139;
		state.reg154 = state.reg105 & state.reg139;
		state.reg156 = state.reg26 & ~state.reg165;
		state.reg156 = state.reg95 ^ state.reg156;
		state.reg0 = state.reg156 ^ state.reg0;
		state.reg144 = state.reg156 ^ state.reg144;
		state.reg156 = state.reg26 & ~state.reg95;
		state.reg156 = state.reg95 ^ state.reg156;
		state.reg156 = state.reg42 | state.reg156;
		state.reg156 = state.reg33 ^ state.reg156;
		state.reg33 = state.reg26 & ~state.reg165;
		state.reg72 = state.reg42 | state.reg33;
		state.reg72 = state.reg141 ^ state.reg72;
		state.reg114 = state.reg33 ^ state.reg114;
		state.reg33 = state.reg26 & ~state.reg123;
		state.reg141 = state.reg33 & ~state.reg42;
		state.reg141 = state.reg18 ^ state.reg141;
		state.reg17 = state.reg33 ^ state.reg17;
		state.reg33 = state.reg26 & ~state.reg124;
		state.reg33 = state.reg124 ^ state.reg33;
		state.reg33 = state.reg33 & ~state.reg42;
		state.reg33 = state.reg96 ^ state.reg33;
		state.reg96 = state.reg26 & ~state.reg34;
		state.reg96 = state.reg123 ^ state.reg96;
		state.reg166 = state.reg96 ^ state.reg166;
		// reg42 is overwritten with scratch. Its updated form has been read for the last time
		// above, so any new read of that form must go before this step.
		state.reg42 = state.reg96 & ~state.reg42;
		state.reg42 = state.reg38 ^ state.reg42;
		state.reg177 = state.reg96 ^ state.reg177;
		state.reg95 = state.reg26 & state.reg95;
		state.reg95 = state.reg8 ^ state.reg95;
		state.reg146 = state.reg95 ^ state.reg146;
		// The steps from here to the reg30 update build more reg9, reg115 and reg89 combinations,
		// masked by reg112, reg134 and reg63.
		state.reg95 = state.reg9 & ~state.reg115;
		state.reg8 = state.reg95 & state.reg112;
		state.reg8 = state.reg134 & state.reg8;
		state.reg8 = state.reg173 ^ state.reg8;
		state.reg8 = state.reg63 | state.reg8;
		state.reg173 = state.reg9 & state.reg89;
		state.reg36 = state.reg173 ^ state.reg36;
		state.reg36 = state.reg36 & state.reg112;
		state.reg173 = state.reg9 & ~state.reg115;
		state.reg173 = state.reg76 ^ state.reg173;
		state.reg58 = state.reg173 ^ state.reg58;
		state.reg58 = state.reg134 & ~state.reg58;
		state.reg58 = state.reg109 ^ state.reg58;
		state.reg58 = state.reg63 & state.reg58;
		state.reg58 = state.reg153 ^ state.reg58;
		// reg30 is updated, and every earlier mask using reg30 saw its incoming value. The steps
		// that follow derive the reg44/reg30 combinations, some masked by reg179, that the reg54
		// section reuses.
		state.reg30 = state.reg58 ^ state.reg30;
		state.reg58 = state.reg44 ^ state.reg30;
		state.reg153 = state.reg44 & state.reg30;
		state.reg109 = state.reg44 & ~state.reg30;
		state.reg173 = state.reg30 | state.reg109;
		state.reg173 = state.reg173 & ~state.reg179;
		state.reg76 = state.reg30 & ~state.reg44;
		state.reg96 = state.reg30 & ~state.reg76;
		state.reg38 = state.reg96 & ~state.reg179;
		state.reg123 = state.reg179 | state.reg96;
		state.reg18 = state.reg44 | state.reg30;
		state.reg111 = ~state.reg30;
		state.reg69 = state.reg115 | state.reg9;
		state.reg69 = state.reg28 ^ state.reg69;
		state.reg28 = state.reg112 | state.reg69;
		state.reg28 = state.reg95 ^ state.reg28;
		state.reg28 = state.reg134 & state.reg28;
		state.reg28 = state.reg133 ^ state.reg28;
		state.reg8 = state.reg28 ^ state.reg8;
		// reg40 is updated and its complement is kept in reg8. The new reg40 then masks terms in
		// the reg2 section, either clearing lanes (AND-NOT) or setting them (OR).
		state.reg40 = state.reg8 ^ state.reg40;
		state.reg8 = ~state.reg40;
		state.reg36 = state.reg69 ^ state.reg36;
		state.reg36 = state.reg134 & state.reg36;
		state.reg158 = state.reg69 ^ state.reg158;
		state.reg36 = state.reg158 ^ state.reg36;
		state.reg36 = state.reg36 & ~state.reg63;
		state.reg36 = state.reg35 ^ state.reg36;
		// reg12 is updated and paired with reg20. The final reg140 section reads these forms.
		state.reg12 = state.reg36 ^ state.reg12;
		state.reg36 = state.reg20 & ~state.reg12;
		state.reg35 = state.reg36 & ~state.reg122;
		state.reg158 = state.reg12 ^ state.reg20;
		state.reg69 = state.reg12 & ~state.reg20;
		state.reg28 = state.reg69 | state.reg20;
		state.reg133 = ~state.reg12;
		state.reg95 = state.reg20 & state.reg12;
		state.reg91 = state.reg46 ^ state.reg91;
		state.reg94 = state.reg91 ^ state.reg94;
		state.reg94 = state.reg54 & state.reg94;
		state.reg94 = state.reg73 ^ state.reg94;
		// reg61 is updated from the reg91, reg94 and reg73 values kept since the first part of the
		// method, masked by the incoming reg54. It then selects terms for many chains below and
		// keeps this value until the last section turns it into scratch; the XOR into reg157
		// relies on that.
		state.reg61 = state.reg94 ^ state.reg61;
		// The reg61-selected terms here mix in reg100, reg136, reg39, reg1, reg171, reg155 and
		// reg186, masked by reg15, reg31 and reg23. All of these are read in their incoming form,
		// and several are rewritten later.
		state.reg94 = state.reg61 & ~state.reg100;
		state.reg94 = state.reg136 ^ state.reg94;
		state.reg73 = state.reg61 & ~state.reg39;
		state.reg73 = state.reg1 ^ state.reg73;
		state.reg73 = state.reg73 & ~state.reg15;
		state.reg73 = state.reg81 ^ state.reg73;
		state.reg91 = state.reg61 & ~state.reg39;
		state.reg91 = state.reg39 ^ state.reg91;
		state.reg91 = state.reg31 | state.reg91;
		state.reg46 = state.reg61 & state.reg136;
		state.reg46 = state.reg39 ^ state.reg46;
		state.reg98 = state.reg61 & state.reg171;
		state.reg98 = state.reg155 ^ state.reg98;
		state.reg113 = state.reg98 ^ state.reg113;
		state.reg98 = state.reg61 & ~state.reg136;
		state.reg98 = state.reg1 ^ state.reg98;
		state.reg68 = state.reg61 & state.reg171;
		state.reg91 = state.reg68 ^ state.reg91;
		state.reg91 = state.reg23 & state.reg91;
		state.reg68 = state.reg61 & ~state.reg186;
		state.reg68 = state.reg15 | state.reg68;
		state.reg68 = state.reg46 ^ state.reg68;
		state.reg46 = state.reg61 & ~state.reg100;
		state.reg46 = state.reg155 ^ state.reg46;
		state.reg13 = state.reg61 & state.reg171;
		state.reg13 = state.reg100 ^ state.reg13;
		state.reg13 = state.reg31 | state.reg13;
		state.reg151 = state.reg61 & ~state.reg151;
		state.reg151 = state.reg130 ^ state.reg151;
		// reg159 is updated and combined with reg86, reg24 and reg44 into terms that reg32 selects
		// further down.
		state.reg159 = state.reg151 ^ state.reg159;
		// The result is reg86 in lanes where reg24 is 1, and reg86 & ~reg159 elsewhere.
		state.reg151 = state.reg159 & state.reg86;
		state.reg151 = state.reg151 & ~state.reg24;
		state.reg151 = state.reg86 ^ state.reg151;
		state.reg6 = state.reg151 ^ state.reg6;
		state.reg130 = state.reg86 & ~state.reg159;
		state.reg130 = state.reg130 & ~state.reg24;
		state.reg130 = state.reg86 ^ state.reg130;
		state.reg137 = state.reg159 & ~state.reg86;
		state.reg116 = state.reg137 & ~state.reg24;
		state.reg116 = state.reg137 ^ state.reg116;
		state.reg128 = state.reg116 ^ state.reg128;
		state.reg116 = state.reg24 | state.reg137;
		state.reg116 = state.reg86 ^ state.reg116;
		state.reg137 = state.reg24 | state.reg137;
		state.reg79 = state.reg159 | state.reg86;
		state.reg79 = state.reg79 ^ state.reg24;
		state.reg79 = state.reg79 & state.reg44;
		state.reg106 = state.reg159 & ~state.reg24;
		state.reg106 = state.reg86 ^ state.reg106;
		state.reg152 = state.reg44 | state.reg106;
		state.reg152 = state.reg151 ^ state.reg152;
		state.reg151 = state.reg106 & ~state.reg44;
		state.reg151 = state.reg86 ^ state.reg151;
		state.reg79 = state.reg106 ^ state.reg79;
		state.reg106 = ~state.reg159;
		state.reg80 = state.reg159 ^ state.reg86;
		state.reg185 = state.reg80 ^ state.reg185;
		state.reg59 = state.reg44 | state.reg185;
		state.reg59 = state.reg137 ^ state.reg59;
		state.reg185 = state.reg185 & ~state.reg44;
		state.reg137 = state.reg24 | state.reg80;
		state.reg137 = state.reg159 ^ state.reg137;
		state.reg16 = state.reg44 | state.reg137;
		state.reg16 = state.reg86 ^ state.reg16;
		state.reg137 = state.reg44 | state.reg137;
		state.reg137 = state.reg116 ^ state.reg137;
		state.reg116 = state.reg24 | state.reg80;
		state.reg116 = state.reg86 ^ state.reg116;
		// reg86 is overwritten with reg116 & ~reg44, and the next step XORs reg116 back in,
		// leaving reg116 & reg44. With reg116 = 1010 and reg44 = 0110, that is 1000 and then 0010.
		// From here reg86 no longer holds its incoming value; the reg32 section reads this result.
		state.reg86 = state.reg116 & ~state.reg44;
		state.reg86 = state.reg116 ^ state.reg86;
		state.reg116 = state.reg80 ^ state.reg24;
		state.reg3 = state.reg116 ^ state.reg3;
		state.reg116 = state.reg80 & ~state.reg24;
		state.reg116 = state.reg159 ^ state.reg116;
		state.reg185 = state.reg116 ^ state.reg185;
		state.reg80 = state.reg80 & state.reg44;
		state.reg80 = state.reg66 ^ state.reg80;
		// reg159 is rewritten from itself after its last use as the updated word. The reg32
		// section masks the value left here.
		state.reg159 = state.reg159 & ~state.reg44;
		state.reg159 = state.reg130 ^ state.reg159;
		state.reg148 = state.reg61 & ~state.reg148;
		state.reg148 = state.reg172 ^ state.reg148;
		// reg2 is updated. The following steps build its combinations with reg135, reg24, reg149,
		// reg127 and reg139, masked by reg105, reg10, reg40 and reg34, and produce reg45, reg147,
		// reg56 and reg134.
		state.reg2 = state.reg148 ^ state.reg2;
		state.reg148 = state.reg105 & state.reg2;
		state.reg148 = state.reg57 ^ state.reg148;
		state.reg172 = state.reg135 & state.reg2;
		state.reg101 = state.reg2 | state.reg101;
		state.reg101 = state.reg118 ^ state.reg101;
		state.reg130 = state.reg2 & ~state.reg24;
		state.reg66 = state.reg130 ^ state.reg135;
		state.reg116 = state.reg135 & state.reg130;
		state.reg116 = state.reg130 ^ state.reg116;
		state.reg116 = state.reg116 & state.reg149;
		state.reg130 = state.reg127 & ~state.reg2;
		state.reg130 = state.reg139 ^ state.reg130;
		state.reg75 = state.reg2 | state.reg71;
		state.reg75 = state.reg10 & ~state.reg75;
		state.reg175 = state.reg175 ^ state.reg2;
		state.reg104 = state.reg175 ^ state.reg104;
		state.reg104 = state.reg10 & ~state.reg104;
		state.reg104 = state.reg148 ^ state.reg104;
		state.reg148 = state.reg2 | state.reg127;
		state.reg148 = state.reg127 ^ state.reg148;
		state.reg147 = state.reg148 ^ state.reg147;
		state.reg147 = state.reg10 & state.reg147;
		state.reg175 = state.reg2 | state.reg24;
		state.reg169 = state.reg135 & ~state.reg175;
		state.reg169 = state.reg175 ^ state.reg169;
		state.reg169 = state.reg149 | state.reg169;
		state.reg116 = state.reg175 ^ state.reg116;
		state.reg120 = state.reg135 & state.reg175;
		state.reg103 = state.reg149 | state.reg175;
		state.reg25 = state.reg135 & state.reg175;
		state.reg25 = state.reg24 ^ state.reg25;
		state.reg169 = state.reg25 ^ state.reg169;
		state.reg169 = state.reg169 & ~state.reg40;
		state.reg175 = state.reg175 & ~state.reg24;
		state.reg25 = state.reg118 & ~state.reg2;
		state.reg25 = state.reg57 ^ state.reg25;
		state.reg145 = state.reg105 & ~state.reg25;
		state.reg77 = state.reg105 & state.reg25;
		state.reg107 = ~state.reg2;
		state.reg188 = state.reg2 | state.reg127;
		state.reg188 = state.reg71 ^ state.reg188;
		state.reg188 = state.reg105 & state.reg188;
		state.reg188 = state.reg101 ^ state.reg188;
		state.reg101 = state.reg2 | state.reg135;
		state.reg101 = state.reg127 ^ state.reg101;
		state.reg170 = state.reg105 & ~state.reg101;
		state.reg62 = state.reg24 & ~state.reg2;
		state.reg189 = state.reg135 & state.reg62;
		state.reg189 = state.reg189 & ~state.reg149;
		state.reg190 = state.reg149 | state.reg62;
		state.reg190 = state.reg66 ^ state.reg190;
		state.reg66 = state.reg135 & state.reg62;
		state.reg62 = state.reg62 & state.reg149;
		state.reg191 = state.reg139 & ~state.reg2;
		state.reg191 = state.reg10 & ~state.reg191;
		state.reg192 = state.reg2 ^ state.reg24;
		state.reg193 = state.reg192 & ~state.reg149;
		state.reg194 = state.reg135 & ~state.reg192;
		state.reg194 = state.reg24 ^ state.reg194;
		state.reg62 = state.reg194 ^ state.reg62;
		state.reg62 = state.reg40 | state.reg62;
		state.reg62 = state.reg116 ^ state.reg62;
		state.reg66 = state.reg192 ^ state.reg66;
		state.reg193 = state.reg66 ^ state.reg193;
		state.reg193 = state.reg193 & ~state.reg40;
		state.reg66 = state.reg127 & ~state.reg2;
		state.reg66 = state.reg57 ^ state.reg66;
		state.reg66 = state.reg105 & state.reg66;
		state.reg66 = state.reg25 ^ state.reg66;
		state.reg75 = state.reg66 ^ state.reg75;
		state.reg75 = state.reg34 | state.reg75;
		state.reg57 = state.reg57 & ~state.reg2;
		state.reg77 = state.reg57 ^ state.reg77;
		state.reg71 = state.reg2 | state.reg71;
		state.reg71 = state.reg135 ^ state.reg71;
		state.reg66 = state.reg71 | state.reg105;
		state.reg66 = state.reg25 ^ state.reg66;
		state.reg191 = state.reg66 ^ state.reg191;
		state.reg75 = state.reg191 ^ state.reg75;
		state.reg45 = state.reg75 ^ state.reg45;
		state.reg145 = state.reg71 ^ state.reg145;
		state.reg127 = state.reg127 & ~state.reg2;
		state.reg127 = state.reg135 ^ state.reg127;
		state.reg170 = state.reg127 ^ state.reg170;
		state.reg127 = state.reg127 & ~state.reg105;
		state.reg127 = state.reg101 ^ state.reg127;
		state.reg147 = state.reg127 ^ state.reg147;
		state.reg147 = state.reg34 | state.reg147;
		state.reg127 = state.reg2 & state.reg24;
		state.reg101 = state.reg149 | state.reg127;
		state.reg101 = state.reg19 ^ state.reg101;
		state.reg101 = state.reg40 | state.reg101;
		state.reg120 = state.reg127 ^ state.reg120;
		state.reg19 = state.reg135 & state.reg127;
		state.reg71 = state.reg40 | state.reg19;
		state.reg101 = state.reg19 ^ state.reg101;
		state.reg19 = state.reg135 & ~state.reg127;
		state.reg19 = state.reg2 ^ state.reg19;
		state.reg19 = state.reg19 & ~state.reg149;
		state.reg19 = state.reg120 ^ state.reg19;
		state.reg120 = state.reg135 & ~state.reg127;
		state.reg120 = state.reg149 | state.reg120;
		state.reg120 = state.reg192 ^ state.reg120;
		state.reg71 = state.reg120 ^ state.reg71;
		state.reg172 = state.reg127 ^ state.reg172;
		state.reg120 = state.reg135 & ~state.reg127;
		state.reg120 = state.reg24 ^ state.reg120;
		state.reg189 = state.reg120 ^ state.reg189;
		state.reg189 = state.reg189 & ~state.reg40;
		state.reg189 = state.reg190 ^ state.reg189;
		state.reg127 = state.reg24 & ~state.reg127;
		state.reg127 = state.reg135 & ~state.reg127;
		state.reg127 = state.reg175 ^ state.reg127;
		state.reg127 = state.reg149 & ~state.reg127;
		state.reg175 = state.reg135 & state.reg2;
		state.reg175 = state.reg2 ^ state.reg175;
		state.reg175 = state.reg175 & ~state.reg149;
		state.reg175 = state.reg172 ^ state.reg175;
		state.reg172 = state.reg135 & ~state.reg2;
		state.reg172 = state.reg135 ^ state.reg172;
		// reg24 becomes scratch here. Its updated value was read for the last time above, and from
		// now on reg24 carries an intermediate of the reg147 chain.
		state.reg24 = state.reg172 & ~state.reg105;
		state.reg24 = state.reg148 ^ state.reg24;
		state.reg24 = state.reg10 & ~state.reg24;
		state.reg24 = state.reg188 ^ state.reg24;
		state.reg147 = state.reg24 ^ state.reg147;
		state.reg147 = state.reg147 ^ state.reg39;
		state.reg172 = state.reg105 & state.reg172;
		state.reg172 = state.reg130 ^ state.reg172;
		state.reg172 = state.reg10 & state.reg172;
		state.reg172 = state.reg170 ^ state.reg172;
		state.reg172 = state.reg172 & ~state.reg34;
		state.reg172 = state.reg104 ^ state.reg172;
		// reg56 is updated and then complemented, so each lane ends as the inverse of old reg56 ^
		// reg172. With reg172 = 0101 and reg56 = 0011, the XOR is 0110 and the low four bits
		// become 1001.
		state.reg56 = state.reg172 ^ state.reg56;
		state.reg56 = ~state.reg56;
		state.reg118 = state.reg118 & ~state.reg2;
		state.reg118 = state.reg26 ^ state.reg118;
		state.reg154 = state.reg118 ^ state.reg154;
		state.reg154 = state.reg10 & ~state.reg154;
		state.reg154 = state.reg145 ^ state.reg154;
		state.reg145 = state.reg135 & state.reg2;
		state.reg145 = state.reg192 ^ state.reg145;
		state.reg127 = state.reg145 ^ state.reg127;
		state.reg169 = state.reg127 ^ state.reg169;
		state.reg103 = state.reg145 ^ state.reg103;
		state.reg103 = state.reg103 & ~state.reg40;
		state.reg103 = state.reg175 ^ state.reg103;
		state.reg149 = state.reg145 & ~state.reg149;
		state.reg149 = state.reg194 ^ state.reg149;
		state.reg149 = state.reg40 | state.reg149;
		state.reg149 = state.reg19 ^ state.reg149;
		// reg2 is rebuilt from itself for the last chain, and reg134 then absorbs the result.
		// reg134 has already served as a mask for the reg26, reg30 and reg40 chains in its
		// incoming form.
		state.reg2 = state.reg139 ^ state.reg2;
		state.reg2 = state.reg105 & ~state.reg2;
		state.reg2 = state.reg57 ^ state.reg2;
		state.reg2 = state.reg10 & state.reg2;
		state.reg2 = state.reg77 ^ state.reg2;
		state.reg2 = state.reg34 | state.reg2;
		state.reg2 = state.reg154 ^ state.reg2;
		state.reg134 = state.reg2 ^ state.reg134;
		state.reg136 = state.reg61 & ~state.reg136;
		state.reg81 = state.reg61 & ~state.reg81;
		state.reg81 = state.reg7 ^ state.reg81;
		state.reg81 = state.reg31 | state.reg81;
		state.reg81 = state.reg98 ^ state.reg81;
		state.reg81 = state.reg23 & ~state.reg81;
		state.reg98 = state.reg61 & ~state.reg7;
		state.reg2 = state.reg98 & ~state.reg15;
		state.reg2 = state.reg61 ^ state.reg2;
		state.reg13 = state.reg2 ^ state.reg13;
		state.reg13 = state.reg23 & ~state.reg13;
		state.reg98 = state.reg15 | state.reg98;
		state.reg1 = state.reg61 & state.reg1;
		state.reg1 = state.reg39 ^ state.reg1;
		state.reg1 = state.reg1 & state.reg15;
		state.reg39 = state.reg61 & ~state.reg155;
		state.reg39 = state.reg7 ^ state.reg39;
		state.reg39 = state.reg15 | state.reg39;
		state.reg39 = state.reg94 ^ state.reg39;
		state.reg39 = state.reg31 | state.reg39;
		state.reg39 = state.reg68 ^ state.reg39;
		state.reg81 = state.reg39 ^ state.reg81;
		// reg50 is updated and reg81 keeps its complement. The new reg50 masks the reg4-selected
		// terms below, by OR or AND-NOT, before the reg54 section reuses it as scratch.
		state.reg50 = state.reg81 ^ state.reg50;
		state.reg81 = ~state.reg50;
		state.reg155 = state.reg155 ^ state.reg61;
		state.reg98 = state.reg155 ^ state.reg98;
		state.reg110 = state.reg61 & ~state.reg110;
		state.reg110 = state.reg78 ^ state.reg110;
		// reg22 is updated and selects, lane by lane, among the terms built from reg132, reg49 and
		// reg64. The results are gated by the updated reg30 and fold into reg55, reg29, reg112 and
		// reg51.
		state.reg22 = state.reg110 ^ state.reg22;
		state.reg187 = state.reg22 & ~state.reg187;
		state.reg187 = state.reg142 ^ state.reg187;
		state.reg90 = state.reg22 & ~state.reg90;
		state.reg90 = state.reg92 ^ state.reg90;
		state.reg90 = state.reg30 & state.reg90;
		state.reg48 = state.reg22 & state.reg48;
		state.reg48 = state.reg126 ^ state.reg48;
		state.reg90 = state.reg48 ^ state.reg90;
		state.reg55 = state.reg90 ^ state.reg55;
		// Like reg56, reg55 and later reg51 end complemented after their XOR.
		state.reg55 = ~state.reg55;
		state.reg125 = state.reg22 & state.reg125;
		state.reg125 = state.reg119 ^ state.reg125;
		state.reg85 = state.reg22 & state.reg85;
		state.reg85 = state.reg43 ^ state.reg85;
		state.reg85 = state.reg30 & ~state.reg85;
		state.reg85 = state.reg187 ^ state.reg85;
		state.reg29 = state.reg85 ^ state.reg29;
		state.reg163 = state.reg22 & ~state.reg163;
		state.reg163 = state.reg180 ^ state.reg163;
		state.reg74 = state.reg22 & ~state.reg74;
		state.reg74 = state.reg60 ^ state.reg74;
		state.reg74 = state.reg74 & state.reg30;
		state.reg74 = state.reg163 ^ state.reg74;
		// reg112 changes only here, after all its uses as a mask in the reg9 and reg26 chains.
		state.reg112 = state.reg74 ^ state.reg112;
		state.reg138 = state.reg22 & state.reg138;
		state.reg138 = state.reg131 ^ state.reg138;
		state.reg138 = state.reg30 & ~state.reg138;
		state.reg138 = state.reg125 ^ state.reg138;
		state.reg51 = state.reg138 ^ state.reg51;
		state.reg51 = ~state.reg51;
		state.reg102 = state.reg61 & state.reg102;
		state.reg102 = state.reg27 ^ state.reg102;
		// reg4 is updated and selects among the reg26-derived terms. The new reg50 then masks them
		// before they fold into reg7, reg161, reg47 and reg21.
		state.reg4 = state.reg102 ^ state.reg4;
		state.reg156 = state.reg4 & ~state.reg156;
		state.reg156 = state.reg72 ^ state.reg156;
		state.reg17 = state.reg4 & state.reg17;
		state.reg17 = state.reg42 ^ state.reg17;
		state.reg17 = state.reg50 | state.reg17;
		state.reg114 = state.reg4 & ~state.reg114;
		state.reg114 = state.reg146 ^ state.reg114;
		state.reg114 = state.reg114 & ~state.reg50;
		state.reg144 = state.reg4 & ~state.reg144;
		state.reg144 = state.reg177 ^ state.reg144;
		state.reg17 = state.reg144 ^ state.reg17;
		state.reg7 = state.reg17 ^ state.reg7;
		state.reg7 = ~state.reg7;
		state.reg99 = state.reg4 & ~state.reg99;
		state.reg99 = state.reg33 ^ state.reg99;
		state.reg141 = state.reg4 & state.reg141;
		state.reg141 = state.reg165 ^ state.reg141;
		state.reg141 = state.reg50 | state.reg141;
		state.reg141 = state.reg156 ^ state.reg141;
		// reg161 is updated and complemented at this point. All earlier masking by reg161 used the
		// incoming word, so moving this above those chains would change reg49, reg24, reg93 and
		// reg42.
		state.reg161 = state.reg141 ^ state.reg161;
		state.reg161 = ~state.reg161;
		state.reg181 = state.reg4 & ~state.reg181;
		state.reg181 = state.reg0 ^ state.reg181;
		state.reg114 = state.reg181 ^ state.reg114;
		state.reg47 = state.reg114 ^ state.reg47;
		state.reg183 = state.reg4 & state.reg183;
		state.reg183 = state.reg166 ^ state.reg183;
		state.reg183 = state.reg50 | state.reg183;
		state.reg183 = state.reg99 ^ state.reg183;
		state.reg21 = state.reg183 ^ state.reg21;
		// reg183 is reused as scratch holding reg61 & ~reg100 ^ reg100, which equals reg61 |
		// reg100. With reg61 = 1100 and reg100 = 1010, the AND-NOT gives 0100 and the XOR gives
		// 1110.
		state.reg183 = state.reg61 & ~state.reg100;
		state.reg183 = state.reg100 ^ state.reg183;
		state.reg176 = state.reg183 ^ state.reg176;
		state.reg176 = state.reg176 & ~state.reg31;
		state.reg176 = state.reg73 ^ state.reg176;
		state.reg176 = state.reg23 & ~state.reg176;
		state.reg1 = state.reg183 ^ state.reg1;
		state.reg1 = state.reg31 | state.reg1;
		state.reg1 = state.reg113 ^ state.reg1;
		state.reg176 = state.reg1 ^ state.reg176;
		// reg54 is updated. The steps that follow combine it with the incoming reg44 and the
		// updated reg30, mask with reg179, reg164 and reg49, and produce updates of reg157, reg9,
		// reg121 and reg129.
		state.reg54 = state.reg176 ^ state.reg54;
		state.reg176 = state.reg44 ^ state.reg54;
		state.reg1 = state.reg54 | state.reg18;
		state.reg1 = state.reg58 ^ state.reg1;
		state.reg1 = state.reg179 | state.reg1;
		state.reg113 = state.reg54 | state.reg30;
		state.reg113 = state.reg58 ^ state.reg113;
		state.reg38 = state.reg113 ^ state.reg38;
		state.reg113 = state.reg76 & ~state.reg54;
		state.reg173 = state.reg113 ^ state.reg173;
		state.reg173 = state.reg164 | state.reg173;
		state.reg73 = state.reg54 | state.reg76;
		state.reg73 = state.reg30 ^ state.reg73;
		state.reg100 = state.reg58 & ~state.reg54;
		state.reg18 = state.reg54 | state.reg18;
		state.reg18 = state.reg44 ^ state.reg18;
		state.reg99 = state.reg179 | state.reg18;
		state.reg157 = state.reg18 ^ state.reg157;
		state.reg157 = state.reg164 | state.reg157;
		state.reg50 = state.reg153 & ~state.reg54;
		state.reg50 = state.reg50 & ~state.reg179;
		state.reg50 = state.reg164 | state.reg50;
		state.reg166 = state.reg54 | state.reg30;
		state.reg166 = state.reg96 ^ state.reg166;
		state.reg96 = state.reg76 & ~state.reg54;
		state.reg96 = state.reg76 ^ state.reg96;
		state.reg96 = state.reg179 | state.reg96;
		state.reg114 = state.reg30 & ~state.reg54;
		state.reg96 = state.reg114 ^ state.reg96;
		state.reg114 = state.reg54 | state.reg30;
		state.reg114 = state.reg30 ^ state.reg114;
		state.reg114 = state.reg114 & ~state.reg179;
		state.reg114 = state.reg100 ^ state.reg114;
		state.reg100 = state.reg109 & ~state.reg54;
		state.reg100 = state.reg109 ^ state.reg100;
		state.reg181 = state.reg179 | state.reg100;
		state.reg181 = state.reg176 ^ state.reg181;
		state.reg176 = state.reg44 & ~state.reg54;
		state.reg176 = state.reg30 ^ state.reg176;
		state.reg1 = state.reg176 ^ state.reg1;
		state.reg50 = state.reg1 ^ state.reg50;
		state.reg176 = state.reg179 & state.reg176;
		state.reg176 = state.reg113 ^ state.reg176;
		state.reg157 = state.reg176 ^ state.reg157;
		state.reg157 = state.reg157 & ~state.reg49;
		// reg44 is overwritten here after its last read as an incoming word; a few steps later it
		// holds the complement of reg54.
		state.reg44 = state.reg54 | state.reg44;
		state.reg44 = state.reg76 ^ state.reg44;
		state.reg99 = state.reg44 ^ state.reg99;
		state.reg44 = state.reg54 | state.reg76;
		state.reg44 = state.reg44 & ~state.reg179;
		state.reg44 = state.reg18 ^ state.reg44;
		state.reg44 = state.reg164 | state.reg44;
		state.reg44 = state.reg114 ^ state.reg44;
		state.reg157 = state.reg44 ^ state.reg157;
		// reg61 is still the word updated earlier in the method, which is why this XOR must stay
		// before the final section turns reg61 into scratch.
		state.reg157 = state.reg157 ^ state.reg61;
		state.reg157 = ~state.reg157;
		state.reg44 = ~state.reg54;
		state.reg114 = state.reg76 & ~state.reg54;
		state.reg114 = state.reg153 ^ state.reg114;
		state.reg153 = state.reg179 | state.reg114;
		state.reg153 = state.reg100 ^ state.reg153;
		state.reg153 = state.reg153 & ~state.reg164;
		state.reg153 = state.reg38 ^ state.reg153;
		state.reg114 = state.reg114 & ~state.reg179;
		state.reg114 = state.reg166 ^ state.reg114;
		state.reg114 = state.reg114 & ~state.reg164;
		state.reg114 = state.reg181 ^ state.reg114;
		state.reg181 = state.reg109 & ~state.reg54;
		state.reg181 = state.reg58 ^ state.reg181;
		state.reg162 = state.reg181 ^ state.reg162;
		state.reg162 = state.reg164 | state.reg162;
		state.reg162 = state.reg96 ^ state.reg162;
		state.reg162 = state.reg49 | state.reg162;
		state.reg162 = state.reg153 ^ state.reg162;
		// reg9 takes its second update of this call. The first fed the reg26, reg30 and reg40
		// chains; this one folds in the reg54 terms.
		state.reg9 = state.reg162 ^ state.reg9;
		// reg179 stops holding its earlier value here, after its last use as a mask.
		state.reg179 = state.reg181 & ~state.reg179;
		state.reg179 = state.reg73 ^ state.reg179;
		state.reg173 = state.reg179 ^ state.reg173;
		state.reg173 = state.reg173 & ~state.reg49;
		state.reg173 = state.reg114 ^ state.reg173;
		// reg121 is updated a second time, so the reg121 the next call reads differs from the one
		// the reg121-gated chains above used.
		state.reg121 = state.reg173 ^ state.reg121;
		state.reg76 = state.reg54 | state.reg76;
		state.reg76 = state.reg109 ^ state.reg76;
		state.reg123 = state.reg76 ^ state.reg123;
		state.reg123 = state.reg123 & ~state.reg164;
		state.reg123 = state.reg99 ^ state.reg123;
		state.reg123 = state.reg49 | state.reg123;
		state.reg123 = state.reg50 ^ state.reg123;
		// reg129 is XORed again and then complemented, like the other words that end with a NOT.
		state.reg129 = state.reg123 ^ state.reg129;
		state.reg129 = ~state.reg129;
		state.reg183 = state.reg15 | state.reg183;
		state.reg183 = state.reg183 & ~state.reg31;
		state.reg183 = state.reg98 ^ state.reg183;
		state.reg13 = state.reg183 ^ state.reg13;
		// reg32 is updated and selects among the reg159, reg86 and reg24 terms and the
		// reg2-section terms. The results fold into reg37, reg89, reg83, reg137, reg41, reg67,
		// reg84 and reg101.
		state.reg32 = state.reg13 ^ state.reg32;
		state.reg193 = state.reg32 | state.reg193;
		state.reg193 = state.reg149 ^ state.reg193;
		state.reg37 = state.reg193 ^ state.reg37;
		state.reg137 = state.reg32 & ~state.reg137;
		state.reg137 = state.reg6 ^ state.reg137;
		state.reg137 = state.reg164 & ~state.reg137;
		state.reg152 = state.reg32 & state.reg152;
		state.reg152 = state.reg79 ^ state.reg152;
		state.reg152 = state.reg152 & ~state.reg164;
		state.reg159 = state.reg32 & state.reg159;
		state.reg159 = state.reg164 | state.reg159;
		// The OR forces lanes to 1 where reg32 is set, so in those lanes the XOR below yields
		// ~reg169 and reg89 absorbs that.
		state.reg103 = state.reg103 | state.reg32;
		state.reg103 = state.reg169 ^ state.reg103;
		state.reg89 = state.reg103 ^ state.reg89;
		state.reg86 = state.reg32 & ~state.reg86;
		state.reg86 = state.reg3 ^ state.reg86;
		state.reg152 = state.reg86 ^ state.reg152;
		state.reg83 = state.reg152 ^ state.reg83;
		state.reg83 = ~state.reg83;
		state.reg137 = state.reg86 ^ state.reg137;
		state.reg137 = state.reg137 ^ state.reg31;
		state.reg137 = ~state.reg137;
		state.reg59 = state.reg32 & state.reg59;
		state.reg59 = state.reg185 ^ state.reg59;
		state.reg159 = state.reg59 ^ state.reg159;
		state.reg41 = state.reg159 ^ state.reg41;
		state.reg62 = state.reg62 & ~state.reg32;
		state.reg62 = state.reg189 ^ state.reg62;
		state.reg67 = state.reg62 ^ state.reg67;
		state.reg16 = state.reg32 & ~state.reg16;
		state.reg16 = state.reg128 ^ state.reg16;
		// reg164 is overwritten as scratch after all its reads as the updated word, the last being
		// the masks in the reg32 chains above.
		state.reg164 = state.reg16 & ~state.reg164;
		state.reg151 = state.reg32 & ~state.reg151;
		state.reg151 = state.reg80 ^ state.reg151;
		state.reg164 = state.reg151 ^ state.reg164;
		state.reg84 = state.reg164 ^ state.reg84;
		state.reg101 = state.reg101 & ~state.reg32;
		state.reg101 = state.reg71 ^ state.reg101;
		state.reg101 = state.reg101 ^ state.reg15;
		state.reg101 = ~state.reg101;
		// reg171 is rebuilt from itself and reg186 from it, after both were read in their incoming
		// forms in the reg61 chains; together they feed the reg140 update.
		state.reg171 = state.reg61 & state.reg171;
		state.reg171 = state.reg186 ^ state.reg171;
		state.reg186 = state.reg171 & ~state.reg15;
		state.reg186 = state.reg136 ^ state.reg186;
		state.reg31 = state.reg186 & ~state.reg31;
		state.reg171 = state.reg15 | state.reg171;
		state.reg171 = state.reg46 ^ state.reg171;
		state.reg31 = state.reg171 ^ state.reg31;
		state.reg91 = state.reg31 ^ state.reg91;
		// reg140 is updated and combined with reg108, reg93, reg122, reg20 and reg12. reg4 and
		// reg124 then select among those terms to update reg11 and reg97.
		state.reg140 = state.reg91 ^ state.reg140;
		// reg91 is reused as scratch right after being folded into reg140.
		state.reg91 = state.reg108 & ~state.reg140;
		state.reg95 = state.reg95 & ~state.reg140;
		state.reg95 = state.reg20 ^ state.reg95;
		state.reg95 = state.reg95 & state.reg122;
		state.reg31 = state.reg93 & state.reg140;
		state.reg171 = state.reg31 & ~state.reg122;
		state.reg171 = state.reg108 & state.reg171;
		state.reg171 = state.reg132 & ~state.reg171;
		state.reg46 = state.reg28 & ~state.reg140;
		state.reg46 = state.reg20 ^ state.reg46;
		// reg15 is rebuilt after its last use as a mask in the reg61 chains.
		state.reg15 = state.reg122 | state.reg140;
		state.reg186 = state.reg15 & ~state.reg108;
		state.reg15 = state.reg15 | state.reg108;
		state.reg136 = state.reg20 & ~state.reg140;
		state.reg136 = state.reg69 ^ state.reg136;
		state.reg136 = state.reg122 & ~state.reg136;
		// reg61 becomes scratch here; its last read as the updated word is the XOR into reg157
		// above.
		state.reg61 = state.reg12 & ~state.reg140;
		state.reg61 = state.reg20 ^ state.reg61;
		state.reg61 = state.reg122 | state.reg61;
		state.reg61 = state.reg158 ^ state.reg61;
		state.reg61 = state.reg4 & ~state.reg61;
		state.reg71 = state.reg140 | state.reg20;
		state.reg71 = state.reg158 ^ state.reg71;
		state.reg164 = state.reg71 & ~state.reg122;
		state.reg164 = state.reg46 ^ state.reg164;
		state.reg95 = state.reg71 ^ state.reg95;
		state.reg61 = state.reg95 ^ state.reg61;
		state.reg95 = state.reg93 & ~state.reg140;
		state.reg71 = state.reg95 & ~state.reg122;
		state.reg71 = state.reg31 ^ state.reg71;
		state.reg91 = state.reg71 ^ state.reg91;
		state.reg71 = state.reg108 & state.reg95;
		state.reg46 = state.reg95 & ~state.reg122;
		state.reg184 = state.reg46 ^ state.reg184;
		state.reg184 = state.reg132 & state.reg184;
		state.reg184 = state.reg186 ^ state.reg184;
		state.reg184 = state.reg184 & ~state.reg64;
		state.reg95 = state.reg95 ^ state.reg122;
		state.reg95 = state.reg95 ^ state.reg108;
		state.reg186 = state.reg140 | state.reg158;
		state.reg186 = state.reg20 ^ state.reg186;
		state.reg46 = state.reg140 | state.reg20;
		state.reg46 = state.reg36 ^ state.reg46;
		state.reg46 = state.reg46 & ~state.reg122;
		state.reg151 = state.reg140 | state.reg12;
		state.reg151 = state.reg20 ^ state.reg151;
		state.reg151 = state.reg122 & ~state.reg151;
		state.reg151 = state.reg158 ^ state.reg151;
		state.reg151 = state.reg4 & state.reg151;
		state.reg80 = state.reg140 & ~state.reg122;
		state.reg80 = state.reg31 ^ state.reg80;
		state.reg36 = state.reg36 & ~state.reg140;
		state.reg36 = state.reg122 | state.reg36;
		state.reg36 = state.reg186 ^ state.reg36;
		state.reg151 = state.reg36 ^ state.reg151;
		state.reg158 = state.reg140 | state.reg158;
		state.reg158 = state.reg12 ^ state.reg158;
		state.reg46 = state.reg158 ^ state.reg46;
		state.reg46 = state.reg4 & state.reg46;
		state.reg46 = state.reg164 ^ state.reg46;
		// In lanes where reg124 is 1, reg11 absorbs reg46 ^ reg61 and reg97 absorbs ~reg61. Where
		// reg124 is 0, reg11 absorbs reg61 and reg97 absorbs reg46 ^ reg61.
		state.reg164 = state.reg46 & state.reg124;
		state.reg164 = state.reg61 ^ state.reg164;
		state.reg11 = state.reg164 ^ state.reg11;
		state.reg46 = state.reg124 | state.reg46;
		state.reg46 = state.reg61 ^ state.reg46;
		state.reg97 = state.reg46 ^ state.reg97;
		// The last steps leave reg136, reg158 and reg46 holding these values when permute returns,
		// and the next call or any other reader of the state sees them. reg158 ends as reg122 |
		// reg140 and reg46 as the complement of reg140.
		state.reg136 = state.reg158 ^ state.reg136;
		state.reg136 = state.reg4 & ~state.reg136;
		state.reg158 = state.reg122 | state.reg140;
		state.reg46 = ~state.reg140;
	}
}
