/*
 * A plain holder of long fields with no methods. The circuits that share one instance read and
 * overwrite its fields directly. What the fields hold after one circuit runs is therefore the
 * input of the next, so the order of calls decides the result. Every field starts at 0, as Java
 * sets the fields of a new object. Bitwise AND, OR, XOR and NOT on these longs work on all 64
 * lanes at once, each lane on its own.
 */
package unnamed;

/**
 * The words shared by BitslicePermutation (reg*), BitslicePermutation3 (one- and two-letter names)
 * and BitsliceRound (w*). Each long is one word of 64 lanes: bit i of every word belongs to lane i.
 */
final class CipherState {

    /**
     * Words named reg* belong to BitslicePermutation. Like the class, they are package-private, so
     * only classes of this package can reach them.
     */
    long reg0, reg1, reg2, reg3, reg4, reg6, reg7, reg8, reg9, reg10, reg11, reg12, reg13, reg14;
    long reg15, reg16, reg17, reg18, reg19, reg20, reg21, reg22, reg23, reg24, reg25, reg26, reg27;
    long reg28, reg29, reg30, reg31, reg32, reg33, reg34, reg35, reg36, reg37, reg38, reg39, reg40;
    long reg41, reg42, reg43, reg44, reg45, reg46, reg47, reg48, reg49, reg50, reg51, reg52, reg54;
    long reg55, reg56, reg57, reg58, reg59, reg60, reg61, reg62, reg63, reg64, reg65, reg66, reg67;
    long reg68, reg69, reg70, reg71, reg72, reg73, reg74, reg75, reg76, reg77, reg78, reg79, reg80;
    long reg81, reg83, reg84, reg85, reg86, reg87, reg88, reg89, reg90, reg91, reg92, reg93, reg94;
    long reg95, reg96, reg97, reg98, reg99, reg100, reg101, reg102, reg103, reg104, reg105, reg106;
    long reg107, reg108, reg109, reg110, reg111, reg112, reg113, reg114, reg115, reg116, reg118;
    long reg119, reg120, reg121, reg122, reg123, reg124, reg125, reg126, reg127, reg128, reg129;
    long reg130, reg131, reg132, reg133, reg134, reg135, reg136, reg137, reg138, reg139, reg140;
    long reg141, reg142, reg143, reg144, reg145, reg146, reg147, reg148, reg149, reg150, reg151;
    long reg152, reg153, reg154, reg155, reg156, reg157, reg158, reg159, reg161, reg162, reg163;
    long reg164, reg165, reg166, reg168, reg169, reg170, reg171, reg172, reg173, reg175, reg176;
    long reg177, reg179, reg180, reg181, reg182, reg183, reg184, reg185, reg186, reg187, reg188;
    long reg189, reg190, reg191, reg192, reg193, reg194;

    /**
     * The w* words belong to BitsliceRound. They sit in the same object as the other words, so a
     * round can read what a permutation built with this instance left behind.
     */
    long w0, w1, w2, w3, w4, w5, w6, w8, w9, w10, w11, w12, w13, w14, w16, w17, w18, w20, w21, w22;
    long w23, w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35, w36, w37, w38, w39, w40;
    long w41, w42, w43, w44, w45, w46, w47, w49, w50, w51, w52, w53, w54, w55, w56, w58, w59, w60;
    long w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75, w76, w77, w78;
    long w79, w80, w81, w82, w83, w84, w85, w86, w87, w88, w89, w90, w91, w92, w93, w94, w95, w96;
    long w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107, w108, w109, w110, w111;
    long w112, w113, w114, w115, w116, w117, w118, w119, w120, w121, w122, w123, w124, w125, w126;
    long w127, w128, w129, w130, w131, w132, w133, w134, w135, w136, w137, w138, w139, w140, w141;
    long w142, w143, w144, w145, w146, w147, w148, w149, w150, w151, w152, w153, w154, w155, w156;
    long w157, w158, w159, w160, w161, w162, w163, w164;

    /**
     * The one- and two-letter words belong to BitslicePermutation3. Java names are case-sensitive,
     * so a and A are separate fields.
     */
    long A, B, C, D, E, F, H, I, J, K, L, M, N, O, P, Q, R, S, T, V, W, X, Y, Z, a, aA, aD, aE, aF;
    long aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aa, ab, ad, ae;
    long af, ag, ai, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ay, b, bA, bB, bC, bD, bE, bF;
    long bG, bH, bI, bJ, bK, bL, bM, bN, bO, bQ, bR, bS, bT, bU, bV, bX, bY, bZ, ba, bb, be, bf, bg;
    long bh, bi, bj, bk, bl, bn, bo, bp, br, bs, bt, bu, bv, bw, bx, by, c, cA, cB, cC, cD, cE, cF;
    long ca, cb, cc, ce, cf, cg, ch, ci, cj, ck, cl, cm, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz;
    long d, e, f, g, h, i, k, l, m, n, o, p, r, s, t, u, v, x, y;
}
