package com.google.android.gms.internal;

/**
 * Stand-in for the Google Mobile Ads internal state holder zzby: the bitsliced transforms in
 * unnamed (BitsliceProcessor, BitslicedBlockCipher, BlockCipherWrapper) read and rewrite these
 * fields in place, each field one word of bit lanes.
 */
public final class zzby {
    public long A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, aA;
    public long aB, aC, aD, aE, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV;
    public long aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq;
    public long ar, as, at, au, av, aw, ax, ay, az, b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK;
    public long bL, bM, bN, bO, bP, bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf;
    public long bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, c;
    public long cA, cB, cC, cD, cE, cF, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cp, cq;
    public long cr, cs, ct, cu, cv, cw, cx, cy, cz, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s;
    public long t, u, v, w, x, y, z;
}
