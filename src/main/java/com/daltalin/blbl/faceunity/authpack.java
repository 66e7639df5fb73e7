/*
 * Builds a fixed 1156-byte array at run time: buildAuthKey fills a zeroed buffer one position at a
 * time, and for each position steps through a short range of candidate values until sha1_32 of the
 * entire buffer equals a hard-coded 32-bit integer. sha1_32 is the only helper; it hashes the
 * whole array with SHA-1 and packs the first four digest bytes into a big-endian int. Positions
 * must be filled strictly from 0 upward, because each stored target was computed over the bytes
 * already chosen plus zeros in every later position. No state is kept between calls, so each call
 * repeats every search and returns a new array.
 */
package com.daltalin.blbl.faceunity;

import java.security.MessageDigest;

/**
 * Holds only static methods and no fields, so callers need no instance, and two calls never share
 * a buffer or a digest object.
 */
public class authpack {

    // Rebuilds the key one byte at a time: each position is tried over a small range
    // until the 32-bit SHA-1 prefix of the whole buffer matches the stored value.
    public static byte[] buildAuthKey() {
        // Length of the result; the searches below assign every index from 0 through 1155, so max
        // must equal the number of search loops. Shrinking it makes the later stores throw
        // ArrayIndexOutOfBoundsException, and growing it changes the bytes each digest covers, so
        // the targets would no longer match.
        int max = 1156;
        // Java zero-fills new arrays, and the searches depend on that: while position i is
        // searched, positions i+1 through 1155 are still 0, which is the state each target was
        // computed against.
        byte[] buffer = new byte[max];

        // One counter serves all 1156 searches; it is an int so bounds can be written from -128 up
        // to 128 and narrowed with a byte cast only on store.
        int v;
        // Position 0 tries the 10 values 13 through 22. The store comes before the check, so if
        // nothing matches, buffer[0] keeps the last value tried, 22, and the method carries on
        // without raising anything.
        for(v = 13; v < 23; ++v) {
            // Each store changes the shared buffer in place, so the digest below always covers
            // this candidate together with every byte fixed earlier.
            buffer[0] = (byte)v;
            // The literal is compared with the digest prefix of the whole 1156-byte buffer, not of
            // one byte; a match means the bytes chosen so far, followed by 1155 zeros, give
            // exactly this int.
            if (-348937785 == sha1_32(buffer)) {
                // Breaking leaves the matching candidate stored; without it the loop would go on
                // overwriting the byte and end on 22 every time.
                break;
            }
        }

        // Position 1 searches 79 to 96, 18 candidates. Its target only fits once buffer[0] holds
        // its own match, so running this loop before the first one would hash a different buffer
        // and miss.
        for(v = 79; v < 97; ++v) {
            buffer[1] = (byte)v;
            if (570892557 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 2 covers 19 through 29, 11 candidates; if none matched, buffer[2] would stay at
        // 29.
        for(v = 19; v < 30; ++v) {
            buffer[2] = (byte)v;
            // sha1_32 answers 0 when no digest can be computed, so in that case this check fails
            // for every candidate unless the literal itself is 0.
            if (-244904348 == sha1_32(buffer)) {
                break;
            }
        }

        // Negative bounds follow Java's signed byte: -76 to -57 here are unsigned 180 to 199, and
        // (byte)v stores them unchanged.
        for(v = -76; v < -56; ++v) {
            buffer[3] = (byte)v;
            if (1509518626 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 4 has just 4 candidates, -121 to -118; each candidate costs one full digest, so
        // narrow spans keep the total work down.
        for(v = -121; v < -117; ++v) {
            buffer[4] = (byte)v;
            if (-1245408738 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 5 tries only -72 and -71, so at most two digests are computed here.
        for(v = -72; v < -70; ++v) {
            buffer[5] = (byte)v;
            if (-431498007 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 6 scans 68 to 81; six bytes are now fixed and are rehashed with every
        // candidate, at most 14 times here.
        for(v = 68; v < 82; ++v) {
            buffer[6] = (byte)v;
            if (1570850174 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 7 spans 58 to 82, up to 25 digests before the match is found.
        for(v = 58; v < 83; ++v) {
            buffer[7] = (byte)v;
            if (588333091 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 51; v < 64; ++v) {
            buffer[8] = (byte)v;
            if (-1085148426 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 20; v < 30; ++v) {
            buffer[9] = (byte)v;
            if (290861856 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 10 runs from -57 to -29, 29 candidates, which as unsigned bytes are 199 to 227.
        for(v = -57; v < -28; ++v) {
            buffer[10] = (byte)v;
            if (-1530663526 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -91; v < -81; ++v) {
            buffer[11] = (byte)v;
            if (-1947965630 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 12 tries 106 to 116; a failed search leaves 116, the last value stored.
        for(v = 106; v < 117; ++v) {
            buffer[12] = (byte)v;
            if (-1649057411 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 13 starts at -128, the lowest byte value; a start below it would wrap on the
        // cast, since (byte)-129 is 127.
        for(v = -128; v < -118; ++v) {
            buffer[13] = (byte)v;
            if (-773797515 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 31; v < 44; ++v) {
            buffer[14] = (byte)v;
            if (-705038119 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 15 tries -25 to -13, unsigned 231 to 243; the bound is exclusive, so -12 itself
        // is never stored.
        for(v = -25; v < -12; ++v) {
            buffer[15] = (byte)v;
            if (1657347245 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 16 needs at most 4 digests, for 66 through 69.
        for(v = 66; v < 70; ++v) {
            buffer[16] = (byte)v;
            if (-1221364865 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 17 has 23 candidates, -103 to -81, unsigned 153 to 175.
        for(v = -103; v < -80; ++v) {
            buffer[17] = (byte)v;
            if (-38990992 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -105; v < -100; ++v) {
            buffer[18] = (byte)v;
            if (455769726 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 19 spans 24 to 52, 29 values; the first value whose digest prefix matches wins,
        // so if two values both hit the 32-bit target the smaller one is kept.
        for(v = 24; v < 53; ++v) {
            buffer[19] = (byte)v;
            if (1857347500 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 20 tries 103 through 118, 16 candidates.
        for(v = 103; v < 119; ++v) {
            buffer[20] = (byte)v;
            if (-2054568043 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 6; v < 26; ++v) {
            buffer[21] = (byte)v;
            if (680227470 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 22 searches -82 to -66; all of it lies in the upper half of the unsigned byte
        // range, 174 to 190.
        for(v = -82; v < -65; ++v) {
            buffer[22] = (byte)v;
            if (-1556940018 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -95; v < -79; ++v) {
            buffer[23] = (byte)v;
            if (-1175184073 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -109; v < -90; ++v) {
            buffer[24] = (byte)v;
            if (-1081072701 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 25 tries -57 to -45, 13 values; the target was computed with positions 0 to 24
        // as chosen above and 26 onward at zero.
        for(v = -57; v < -44; ++v) {
            buffer[25] = (byte)v;
            if (262220150 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 26 spans 8 through 36, 29 candidates.
        for(v = 8; v < 37; ++v) {
            buffer[26] = (byte)v;
            if (-1391745836 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -77; v < -55; ++v) {
            buffer[27] = (byte)v;
            if (2016809657 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 28 also covers 29 values, 19 through 47; a failed search leaves 47.
        for(v = 19; v < 48; ++v) {
            buffer[28] = (byte)v;
            if (-595375306 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 54; v < 78; ++v) {
            buffer[29] = (byte)v;
            if (2113332185 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 30 tries -99 to -81, 19 values, unsigned 157 to 175.
        for(v = -99; v < -80; ++v) {
            buffer[30] = (byte)v;
            if (516973532 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -32; v < -17; ++v) {
            buffer[31] = (byte)v;
            if (-1898911324 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 32 tries 87 to 101, 15 candidates.
        for(v = 87; v < 102; ++v) {
            buffer[32] = (byte)v;
            if (298769892 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -28; v < -8; ++v) {
            buffer[33] = (byte)v;
            if (-1122734199 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 20; v < 30; ++v) {
            buffer[34] = (byte)v;
            if (-315184654 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 35 needs at most 5 digests, for 5 through 9.
        for(v = 5; v < 10; ++v) {
            buffer[35] = (byte)v;
            if (546423843 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -75; v < -61; ++v) {
            buffer[36] = (byte)v;
            if (-1275526378 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 37 scans 72 to 84. Editing any byte before this point, or narrowing an earlier
        // range so a different value gets stored, changes every later digest, so this and all
        // following targets would stop matching.
        for(v = 72; v < 85; ++v) {
            buffer[37] = (byte)v;
            if (68271579 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 44; v < 58; ++v) {
            buffer[38] = (byte)v;
            if (1618769938 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 43; v < 60; ++v) {
            buffer[39] = (byte)v;
            if (325325792 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 40 spans -58 to -30, 29 candidates, unsigned 198 to 226.
        for(v = -58; v < -29; ++v) {
            buffer[40] = (byte)v;
            if (773729228 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -88; v < -67; ++v) {
            buffer[41] = (byte)v;
            if (-2028469440 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -114; v < -93; ++v) {
            buffer[42] = (byte)v;
            if (1544445631 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 43 starts at -128 and runs to -114, 15 values.
        for(v = -128; v < -113; ++v) {
            buffer[43] = (byte)v;
            if (-1318684588 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 44 also starts at the byte minimum, -128, and stops at -118, 11 values.
        for(v = -128; v < -117; ++v) {
            buffer[44] = (byte)v;
            if (688278701 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 45 covers -35 through -12, 24 candidates.
        for(v = -35; v < -11; ++v) {
            buffer[45] = (byte)v;
            if (-191950472 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 46 runs up to 127, the largest byte, with the bound written as 128; this works
        // because v is an int, whereas a byte counter could never reach 128 and the loop would not
        // end.
        for(v = 111; v < 128; ++v) {
            buffer[46] = (byte)v;
            if (1636370261 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -30; v < -17; ++v) {
            buffer[47] = (byte)v;
            if (594173154 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 48 tries -115 to -96, 20 values, unsigned 141 to 160.
        for(v = -115; v < -95; ++v) {
            buffer[48] = (byte)v;
            if (1372990384 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -114; v < -98; ++v) {
            buffer[49] = (byte)v;
            if (1456351596 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 50 searches -79 to -64, 16 values.
        for(v = -79; v < -63; ++v) {
            buffer[50] = (byte)v;
            if (-479447953 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 51 tries 118 to 127, 10 values, again ending at the top of the signed range.
        for(v = 118; v < 128; ++v) {
            buffer[51] = (byte)v;
            if (-696012028 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 52 crosses zero, trying -15 up to 10, 26 values; the cast stores negatives as
        // 241 to 255 unsigned and the rest as is.
        for(v = -15; v < 11; ++v) {
            buffer[52] = (byte)v;
            if (-1151697146 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -44; v < -23; ++v) {
            buffer[53] = (byte)v;
            if (451911883 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -55; v < -38; ++v) {
            buffer[54] = (byte)v;
            if (-427777973 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 55 has 5 candidates, -47 to -43.
        for(v = -47; v < -42; ++v) {
            buffer[55] = (byte)v;
            if (-974613675 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 8; v < 25; ++v) {
            buffer[56] = (byte)v;
            if (1445303090 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 57 spans -126 to -98, 29 values, unsigned 130 to 158.
        for(v = -126; v < -97; ++v) {
            buffer[57] = (byte)v;
            if (12765381 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 109; v < 123; ++v) {
            buffer[58] = (byte)v;
            if (2087639603 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -85; v < -59; ++v) {
            buffer[59] = (byte)v;
            if (-410098890 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 60 has 3 candidates, -128, -127 and -126.
        for(v = -128; v < -125; ++v) {
            buffer[60] = (byte)v;
            if (-1077510824 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 33; v < 46; ++v) {
            buffer[61] = (byte)v;
            if (-1817262948 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -74; v < -65; ++v) {
            buffer[62] = (byte)v;
            if (-883356389 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 63 tries 32 to 45, 14 values.
        for(v = 32; v < 46; ++v) {
            buffer[63] = (byte)v;
            if (-1670311996 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -110; ++v) {
            buffer[64] = (byte)v;
            if (-233895153 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 65 crosses zero again, -11 through 14, 26 values.
        for(v = -11; v < 15; ++v) {
            buffer[65] = (byte)v;
            if (1073839797 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -80; v < -62; ++v) {
            buffer[66] = (byte)v;
            if (-2123381448 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 4; v < 21; ++v) {
            buffer[67] = (byte)v;
            if (-2004705495 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 68 searches -82 to -64, 19 values.
        for(v = -82; v < -63; ++v) {
            buffer[68] = (byte)v;
            if (-1238836921 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -80; v < -60; ++v) {
            buffer[69] = (byte)v;
            if (-11320310 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 70 tries -16 to -6, 11 values; a failed search leaves -6.
        for(v = -16; v < -5; ++v) {
            buffer[70] = (byte)v;
            if (-1672063280 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 59; v < 80; ++v) {
            buffer[71] = (byte)v;
            if (-1342859827 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -57; v < -35; ++v) {
            buffer[72] = (byte)v;
            if (2095009001 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 73 tries 85 to 98, 14 values.
        for(v = 85; v < 99; ++v) {
            buffer[73] = (byte)v;
            if (-1341323764 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 23; v < 38; ++v) {
            buffer[74] = (byte)v;
            if (2004464293 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 75 has 7 candidates, -22 to -16.
        for(v = -22; v < -15; ++v) {
            buffer[75] = (byte)v;
            if (24800100 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -86; v < -71; ++v) {
            buffer[76] = (byte)v;
            if (-1829016477 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -75; v < -59; ++v) {
            buffer[77] = (byte)v;
            if (1283134685 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 78 spans -59 to -39, 21 values, unsigned 197 to 217.
        for(v = -59; v < -38; ++v) {
            buffer[78] = (byte)v;
            if (860953725 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 28; v < 48; ++v) {
            buffer[79] = (byte)v;
            if (1090519887 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 80 tries -104 to -96, 9 values.
        for(v = -104; v < -95; ++v) {
            buffer[80] = (byte)v;
            if (-1102117823 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 80; v < 89; ++v) {
            buffer[81] = (byte)v;
            if (1018447460 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -62; v < -53; ++v) {
            buffer[82] = (byte)v;
            if (1020784151 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -92; v < -73; ++v) {
            buffer[83] = (byte)v;
            if (56337580 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 84 has 6 candidates, -31 to -26.
        for(v = -31; v < -25; ++v) {
            buffer[84] = (byte)v;
            if (465431714 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -72; v < -53; ++v) {
            buffer[85] = (byte)v;
            if (82821960 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 86 runs 108 to 127, 20 values, with the exclusive bound 128 again letting v
        // reach the byte maximum.
        for(v = 108; v < 128; ++v) {
            buffer[86] = (byte)v;
            if (-552597652 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 56; v < 76; ++v) {
            buffer[87] = (byte)v;
            if (-1980278955 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 88 starts at -128 and goes to -112, 17 values.
        for(v = -128; v < -111; ++v) {
            buffer[88] = (byte)v;
            if (1332719120 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 5; v < 22; ++v) {
            buffer[89] = (byte)v;
            if (-1457421792 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 90 searches -84 to -68, 17 values.
        for(v = -84; v < -67; ++v) {
            buffer[90] = (byte)v;
            if (-1370392819 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 91 crosses zero, -5 to 13, 19 values.
        for(v = -5; v < 14; ++v) {
            buffer[91] = (byte)v;
            if (1091581015 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 37; v < 54; ++v) {
            buffer[92] = (byte)v;
            if (-819042072 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 63; v < 80; ++v) {
            buffer[93] = (byte)v;
            if (-1437930316 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 94 spans 97 to 122, 26 values.
        for(v = 97; v < 123; ++v) {
            buffer[94] = (byte)v;
            if (-236527436 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 66; v < 86; ++v) {
            buffer[95] = (byte)v;
            if (922662284 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 12; v < 25; ++v) {
            buffer[96] = (byte)v;
            if (812518242 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 97 covers 30 values, 74 through 103, among the widest spans in the method.
        for(v = 74; v < 104; ++v) {
            buffer[97] = (byte)v;
            if (-1253664464 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 98 has a single candidate, 127, because the bound 128 leaves one iteration.
        for(v = 127; v < 128; ++v) {
            // With one candidate this store decides the byte by itself; the stored value is 127
            // whether or not the check below succeeds.
            buffer[98] = (byte)v;
            // The digest is still computed once here, so even a one-value loop costs a full
            // 1156-byte hash.
            if (-144759631 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 99 spans 30 values, -50 to -21, unsigned 206 to 235.
        for(v = -50; v < -20; ++v) {
            buffer[99] = (byte)v;
            if (-2079764291 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 100 uses the same span as position 82, -62 to -54; ranges belong to single
        // positions and are not shared between them.
        for(v = -62; v < -53; ++v) {
            buffer[100] = (byte)v;
            if (642503797 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 43; v < 60; ++v) {
            buffer[101] = (byte)v;
            if (44860422 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -112; v < -102; ++v) {
            buffer[102] = (byte)v;
            if (417718959 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 103 tries -98 to -85, 14 values.
        for(v = -98; v < -84; ++v) {
            buffer[103] = (byte)v;
            if (1139712960 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -121; v < -109; ++v) {
            buffer[104] = (byte)v;
            if (1707331961 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 105 covers 41 to 57, 17 values.
        for(v = 41; v < 58; ++v) {
            buffer[105] = (byte)v;
            if (1094443587 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -88; v < -66; ++v) {
            buffer[106] = (byte)v;
            if (257060349 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 107 has 4 candidates, 52 to 55.
        for(v = 52; v < 56; ++v) {
            buffer[107] = (byte)v;
            if (-1590377624 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 108 crosses zero, -3 to 24, 28 values.
        for(v = -3; v < 25; ++v) {
            buffer[108] = (byte)v;
            if (1317662091 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -54; v < -42; ++v) {
            buffer[109] = (byte)v;
            if (-597698208 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 110 tries -76 to -61, 16 values.
        for(v = -76; v < -60; ++v) {
            buffer[110] = (byte)v;
            if (-882474586 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 47; v < 53; ++v) {
            buffer[111] = (byte)v;
            if (-1352156791 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 59; v < 67; ++v) {
            buffer[112] = (byte)v;
            if (-1092430931 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 113 has 5 candidates, -82 to -78.
        for(v = -82; v < -77; ++v) {
            buffer[113] = (byte)v;
            if (1831979795 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -28; v < -10; ++v) {
            buffer[114] = (byte)v;
            if (-1695594882 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 115 searches -118 to -107, 12 values.
        for(v = -118; v < -106; ++v) {
            buffer[115] = (byte)v;
            if (6102202 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 50; v < 72; ++v) {
            buffer[116] = (byte)v;
            if (165220690 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -90; v < -73; ++v) {
            buffer[117] = (byte)v;
            if (-1506640175 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 118 crosses zero, -4 to 18, 23 values.
        for(v = -4; v < 19; ++v) {
            buffer[118] = (byte)v;
            if (1177739875 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 89; v < 107; ++v) {
            buffer[119] = (byte)v;
            if (-1271147045 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 120 tries -56 to -46, 11 values.
        for(v = -56; v < -45; ++v) {
            buffer[120] = (byte)v;
            if (1620552040 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -80; v < -60; ++v) {
            buffer[121] = (byte)v;
            if (394050482 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 122 has 5 candidates, -113 to -109.
        for(v = -113; v < -108; ++v) {
            buffer[122] = (byte)v;
            if (-1013181212 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 123 has 3 candidates, -19, -18 and -17.
        for(v = -19; v < -16; ++v) {
            buffer[123] = (byte)v;
            if (459804130 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 124 tries -79 to -59, 21 values; like every literal here, the target only has
        // meaning for the exact buffer built so far.
        for(v = -79; v < -58; ++v) {
            buffer[124] = (byte)v;
            if (-437641 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -78; v < -63; ++v) {
            buffer[125] = (byte)v;
            if (-412347614 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 126 tries 38 to 45, 8 values.
        for(v = 38; v < 46; ++v) {
            buffer[126] = (byte)v;
            if (978253840 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -17; v < -8; ++v) {
            buffer[127] = (byte)v;
            if (-632872919 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 128 starts at -1, unsigned 255, and runs up to 14, 16 values.
        for(v = -1; v < 15; ++v) {
            buffer[128] = (byte)v;
            if (-1266840994 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -87; v < -61; ++v) {
            buffer[129] = (byte)v;
            if (-971911702 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 130 spans 64 to 89, 26 values.
        for(v = 64; v < 90; ++v) {
            buffer[130] = (byte)v;
            if (-1630277227 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -106; v < -96; ++v) {
            buffer[131] = (byte)v;
            if (-116286796 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 30; v < 48; ++v) {
            buffer[132] = (byte)v;
            if (-2014905182 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 133 covers 89 to 108, 20 values.
        for(v = 89; v < 109; ++v) {
            buffer[133] = (byte)v;
            if (-1519981654 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 75; v < 103; ++v) {
            buffer[134] = (byte)v;
            if (-1377211458 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 18; v < 36; ++v) {
            buffer[135] = (byte)v;
            if (-612953832 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 136 tries 117 to 127, 11 values, ending at the byte maximum.
        for(v = 117; v < 128; ++v) {
            buffer[136] = (byte)v;
            if (1939787073 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -73; v < -55; ++v) {
            buffer[137] = (byte)v;
            if (-1025819544 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -92; v < -73; ++v) {
            buffer[138] = (byte)v;
            if (-476345175 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 139 has 5 candidates, 59 to 63.
        for(v = 59; v < 64; ++v) {
            buffer[139] = (byte)v;
            if (-1242516467 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -103; v < -92; ++v) {
            buffer[140] = (byte)v;
            if (665849722 == sha1_32(buffer)) {
                break;
            }
        }

        // The start is the char literal '.', which Java widens to the int 46, so position 141
        // tries 46 through 61, 16 values.
        for(v = '.'; v < 62; ++v) {
            buffer[141] = (byte)v;
            if (-189321328 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 108; v < 116; ++v) {
            buffer[142] = (byte)v;
            if (-627856170 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -40; v < -24; ++v) {
            buffer[143] = (byte)v;
            if (-487462259 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 144 starts at -128 and runs to -115, 14 values.
        for(v = -128; v < -114; ++v) {
            buffer[144] = (byte)v;
            if (-1306471559 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 145 has 2 candidates, -128 and -127.
        for(v = -128; v < -126; ++v) {
            buffer[145] = (byte)v;
            if (-324964510 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 146 spans 103 to 127, 25 values.
        for(v = 103; v < 128; ++v) {
            buffer[146] = (byte)v;
            if (-964621251 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -97; v < -78; ++v) {
            buffer[147] = (byte)v;
            if (1121230070 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -49; v < -43; ++v) {
            buffer[148] = (byte)v;
            if (-1438533807 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 18; v < 32; ++v) {
            buffer[149] = (byte)v;
            if (1219112509 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 150 searches -63 to -44, 20 values.
        for(v = -63; v < -43; ++v) {
            buffer[150] = (byte)v;
            if (-1677760629 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 85; v < 96; ++v) {
            buffer[151] = (byte)v;
            if (893401422 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 152 has 6 candidates, 19 to 24.
        for(v = 19; v < 25; ++v) {
            buffer[152] = (byte)v;
            if (1539748861 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -93; v < -77; ++v) {
            buffer[153] = (byte)v;
            if (710246684 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 34; v < 48; ++v) {
            buffer[154] = (byte)v;
            if (-66542183 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 155 has 3 candidates, 78, 79 and 80.
        for(v = 78; v < 81; ++v) {
            buffer[155] = (byte)v;
            if (-773569973 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 31; v < 38; ++v) {
            buffer[156] = (byte)v;
            if (101572343 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 47; v < 65; ++v) {
            buffer[157] = (byte)v;
            if (-1400650792 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -68; v < -52; ++v) {
            buffer[158] = (byte)v;
            if (-734567960 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 159 tries 5 to 10, 6 values.
        for(v = 5; v < 11; ++v) {
            buffer[159] = (byte)v;
            if (1813044345 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 53; ++v) {
            buffer[160] = (byte)v;
            if (-171353258 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 56; v < 70; ++v) {
            buffer[161] = (byte)v;
            if (-1655202154 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 27; v < 46; ++v) {
            buffer[162] = (byte)v;
            if (-57668997 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 163 spans -49 to -26, 24 values.
        for(v = -49; v < -25; ++v) {
            buffer[163] = (byte)v;
            if (-1155008235 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -58; v < -37; ++v) {
            buffer[164] = (byte)v;
            if (-1484257250 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -76; v < -60; ++v) {
            buffer[165] = (byte)v;
            if (465428784 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -37; v < -21; ++v) {
            buffer[166] = (byte)v;
            if (-471348292 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -30; v < -19; ++v) {
            buffer[167] = (byte)v;
            if (-1304665331 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 168 crosses zero, -7 to 11, 19 values.
        for(v = -7; v < 12; ++v) {
            buffer[168] = (byte)v;
            if (-849237730 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 82; v < 98; ++v) {
            buffer[169] = (byte)v;
            if (-39878759 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -95; v < -86; ++v) {
            buffer[170] = (byte)v;
            if (875973312 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 54; v < 77; ++v) {
            buffer[171] = (byte)v;
            if (-467470345 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 172 tries -25 to -6, 20 values.
        for(v = -25; v < -5; ++v) {
            buffer[172] = (byte)v;
            if (2125434246 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 173 runs -20 to -2, 19 values; the bound -1 is excluded.
        for(v = -20; v < -1; ++v) {
            buffer[173] = (byte)v;
            if (-618011970 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 52; v < 71; ++v) {
            buffer[174] = (byte)v;
            if (-1631582750 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -88; v < -74; ++v) {
            buffer[175] = (byte)v;
            if (-2112224312 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -41; v < -20; ++v) {
            buffer[176] = (byte)v;
            if (-339791755 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 177 has 4 candidates, -20 to -17.
        for(v = -20; v < -16; ++v) {
            buffer[177] = (byte)v;
            if (1416101794 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -96; v < -79; ++v) {
            buffer[178] = (byte)v;
            if (-170162870 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 41; v < 60; ++v) {
            buffer[179] = (byte)v;
            if (1821621914 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 180 crosses zero, -14 to 2, 17 values.
        for(v = -14; v < 3; ++v) {
            buffer[180] = (byte)v;
            if (513021974 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 94; v < 109; ++v) {
            buffer[181] = (byte)v;
            if (316455048 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 182 has 4 candidates, 79 to 82.
        for(v = 79; v < 83; ++v) {
            buffer[182] = (byte)v;
            if (1559590840 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -67; v < -42; ++v) {
            buffer[183] = (byte)v;
            if (-559407200 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -91; v < -62; ++v) {
            buffer[184] = (byte)v;
            if (-236465414 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 81; v < 99; ++v) {
            buffer[185] = (byte)v;
            if (-147495054 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 186 has 3 candidates, 63 to 65.
        for(v = 63; v < 66; ++v) {
            buffer[186] = (byte)v;
            if (515453660 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 187 also has 3, 36 to 38.
        for(v = 36; v < 39; ++v) {
            buffer[187] = (byte)v;
            if (-1260635129 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 50; v < 68; ++v) {
            buffer[188] = (byte)v;
            if (1946236206 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -95; v < -84; ++v) {
            buffer[189] = (byte)v;
            if (389312106 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 190 starts at -1 and runs to 23, 25 values.
        for(v = -1; v < 24; ++v) {
            buffer[190] = (byte)v;
            if (539700008 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 2; v < 13; ++v) {
            buffer[191] = (byte)v;
            if (-833088907 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -47; v < -33; ++v) {
            buffer[192] = (byte)v;
            if (323422476 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 193 has 4 candidates, -117 to -114.
        for(v = -117; v < -113; ++v) {
            buffer[193] = (byte)v;
            if (-1821388875 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 49; v < 59; ++v) {
            buffer[194] = (byte)v;
            if (-1778619358 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -120; v < -107; ++v) {
            buffer[195] = (byte)v;
            if (-362373870 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 74; v < 94; ++v) {
            buffer[196] = (byte)v;
            if (-1587167118 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 197 spans -29 to -2, 28 values.
        for(v = -29; v < -1; ++v) {
            buffer[197] = (byte)v;
            if (-1803334588 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -85; v < -72; ++v) {
            buffer[198] = (byte)v;
            if (-543349290 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 65; v < 88; ++v) {
            buffer[199] = (byte)v;
            if (-2056246683 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 200 searches -63 to -44, 20 values.
        for(v = -63; v < -43; ++v) {
            buffer[200] = (byte)v;
            if (2137587223 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -120; v < -103; ++v) {
            buffer[201] = (byte)v;
            if (-250630878 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 94; v < 102; ++v) {
            buffer[202] = (byte)v;
            if (-1593962111 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 92; v < 109; ++v) {
            buffer[203] = (byte)v;
            if (-1357415817 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -75; v < -59; ++v) {
            buffer[204] = (byte)v;
            if (-1748907593 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 205 tries 6 to 16, 11 values.
        for(v = 6; v < 17; ++v) {
            buffer[205] = (byte)v;
            if (1537855583 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 206 spans 51 to 76, 26 values.
        for(v = 51; v < 77; ++v) {
            buffer[206] = (byte)v;
            if (505077812 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -60; v < -49; ++v) {
            buffer[207] = (byte)v;
            if (360674319 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -55; v < -32; ++v) {
            buffer[208] = (byte)v;
            if (-2059161622 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 16; v < 36; ++v) {
            buffer[209] = (byte)v;
            if (-807490819 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 210 has 8 candidates, -70 to -63.
        for(v = -70; v < -62; ++v) {
            buffer[210] = (byte)v;
            if (2111833367 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 211 has 6, -57 to -52.
        for(v = -57; v < -51; ++v) {
            buffer[211] = (byte)v;
            if (-9129842 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 82; v < 96; ++v) {
            buffer[212] = (byte)v;
            if (580876558 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -65; v < -43; ++v) {
            buffer[213] = (byte)v;
            if (-468831609 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -44; v < -35; ++v) {
            buffer[214] = (byte)v;
            if (-1802527273 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 37; v < 60; ++v) {
            buffer[215] = (byte)v;
            if (-323746147 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 216 crosses zero, -7 to 9, 17 values.
        for(v = -7; v < 10; ++v) {
            buffer[216] = (byte)v;
            if (-12482729 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -9; v < 17; ++v) {
            buffer[217] = (byte)v;
            if (1327281959 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -69; v < -61; ++v) {
            buffer[218] = (byte)v;
            if (-394506381 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 91; v < 102; ++v) {
            buffer[219] = (byte)v;
            if (-1905277391 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 220 has 6 candidates, -91 to -86.
        for(v = -91; v < -85; ++v) {
            buffer[220] = (byte)v;
            if (-407647567 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -104; v < -87; ++v) {
            buffer[221] = (byte)v;
            if (-2089275899 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 222 runs -22 to -1 with the bound at 0, so zero itself is never tried here.
        for(v = -22; v < 0; ++v) {
            buffer[222] = (byte)v;
            if (-16268608 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -31; v < -8; ++v) {
            buffer[223] = (byte)v;
            if (1734070201 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 224 spans 100 to 123, 24 values.
        for(v = 100; v < 124; ++v) {
            buffer[224] = (byte)v;
            if (1480548723 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 42; v < 52; ++v) {
            buffer[225] = (byte)v;
            if (1608095206 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 61; v < 73; ++v) {
            buffer[226] = (byte)v;
            if (-874090960 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -108; v < -85; ++v) {
            buffer[227] = (byte)v;
            if (-1909387763 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 228 has 5 candidates, 53 to 57.
        for(v = 53; v < 58; ++v) {
            buffer[228] = (byte)v;
            if (-482098011 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 10; v < 28; ++v) {
            buffer[229] = (byte)v;
            if (-123859553 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 230 tries 67 to 79, 13 values.
        for(v = 67; v < 80; ++v) {
            buffer[230] = (byte)v;
            if (-1968675430 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 99; v < 117; ++v) {
            buffer[231] = (byte)v;
            if (2079994479 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 69; v < 84; ++v) {
            buffer[232] = (byte)v;
            if (-2013741604 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 13; v < 34; ++v) {
            buffer[233] = (byte)v;
            if (812931087 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 234 searches -56 to -39, 18 values.
        for(v = -56; v < -38; ++v) {
            buffer[234] = (byte)v;
            if (-169791231 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -38; v < -19; ++v) {
            buffer[235] = (byte)v;
            if (2120950155 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -99; v < -82; ++v) {
            buffer[236] = (byte)v;
            if (1976277407 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 28; v < 44; ++v) {
            buffer[237] = (byte)v;
            if (-1861515840 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 238 spans 89 to 112, 24 values.
        for(v = 89; v < 113; ++v) {
            buffer[238] = (byte)v;
            if (-2139902792 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -79; v < -58; ++v) {
            buffer[239] = (byte)v;
            if (1536522041 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 240 has 8 candidates, -118 to -111.
        for(v = -118; v < -110; ++v) {
            buffer[240] = (byte)v;
            if (1580380434 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -68; v < -39; ++v) {
            buffer[241] = (byte)v;
            if (1052042061 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 7; v < 21; ++v) {
            buffer[242] = (byte)v;
            if (-2122675633 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 21; v < 31; ++v) {
            buffer[243] = (byte)v;
            if (-1449278188 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 244 crosses zero, -11 to 3, 15 values.
        for(v = -11; v < 4; ++v) {
            buffer[244] = (byte)v;
            if (-341615715 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 83; v < 95; ++v) {
            buffer[245] = (byte)v;
            if (1052321136 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -87; v < -74; ++v) {
            buffer[246] = (byte)v;
            if (1638817255 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 83; v < 96; ++v) {
            buffer[247] = (byte)v;
            if (-1833836636 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 248 spans 33 to 55, 23 values.
        for(v = 33; v < 56; ++v) {
            buffer[248] = (byte)v;
            if (-1968104657 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -90; v < -68; ++v) {
            buffer[249] = (byte)v;
            if (-2102633552 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 250 tries -74 to -55, 20 values.
        for(v = -74; v < -54; ++v) {
            buffer[250] = (byte)v;
            if (622798887 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -117; v < -97; ++v) {
            buffer[251] = (byte)v;
            if (435407312 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 91; v < 106; ++v) {
            buffer[252] = (byte)v;
            if (1183818772 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 253 starts at -128 and runs to -115, 14 values.
        for(v = -128; v < -114; ++v) {
            buffer[253] = (byte)v;
            if (2004009280 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 99; v < 114; ++v) {
            buffer[254] = (byte)v;
            if (1469792992 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 106; v < 120; ++v) {
            buffer[255] = (byte)v;
            if (331417466 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 256 searches -56 to -37, 20 values.
        for(v = -56; v < -36; ++v) {
            buffer[256] = (byte)v;
            if (-27075750 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -68; v < -54; ++v) {
            buffer[257] = (byte)v;
            if (569438389 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 258 crosses zero, -9 to 6, 16 values.
        for(v = -9; v < 7; ++v) {
            buffer[258] = (byte)v;
            if (1548708753 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 99; v < 110; ++v) {
            buffer[259] = (byte)v;
            if (604211351 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 21; v < 31; ++v) {
            buffer[260] = (byte)v;
            if (1142245346 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -79; v < -62; ++v) {
            buffer[261] = (byte)v;
            if (1496717806 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 262 spans 96 to 115, 20 values.
        for(v = 96; v < 116; ++v) {
            buffer[262] = (byte)v;
            if (1372049376 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 74; v < 81; ++v) {
            buffer[263] = (byte)v;
            if (-2071238006 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 264 has 5 candidates, -20 to -16.
        for(v = -20; v < -15; ++v) {
            buffer[264] = (byte)v;
            if (1922433796 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -55; v < -38; ++v) {
            buffer[265] = (byte)v;
            if (1471196637 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -43; v < -33; ++v) {
            buffer[266] = (byte)v;
            if (-397680686 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 75; v < 95; ++v) {
            buffer[267] = (byte)v;
            if (-564129677 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 268 has 2 candidates, -99 and -98.
        for(v = -99; v < -97; ++v) {
            buffer[268] = (byte)v;
            if (-1099605719 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -58; v < -43; ++v) {
            buffer[269] = (byte)v;
            if (-1253959564 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 63; v < 77; ++v) {
            buffer[270] = (byte)v;
            if (670739037 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 271 has 8 candidates, 35 to 42.
        for(v = 35; v < 43; ++v) {
            buffer[271] = (byte)v;
            if (-1934861409 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 15; v < 26; ++v) {
            buffer[272] = (byte)v;
            if (-1351289401 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 98; v < 108; ++v) {
            buffer[273] = (byte)v;
            if (-1147387851 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 9; v < 25; ++v) {
            buffer[274] = (byte)v;
            if (416023473 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 275 tries 24 to 39, 16 values.
        for(v = 24; v < 40; ++v) {
            buffer[275] = (byte)v;
            if (1263999064 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 90; v < 105; ++v) {
            buffer[276] = (byte)v;
            if (-1719198338 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 277 spans 33 to 58, 26 values.
        for(v = 33; v < 59; ++v) {
            buffer[277] = (byte)v;
            if (-210087826 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 8; v < 29; ++v) {
            buffer[278] = (byte)v;
            if (423839096 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -87; v < -73; ++v) {
            buffer[279] = (byte)v;
            if (440989988 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 280 tries 19 to 28, 10 values.
        for(v = 19; v < 29; ++v) {
            buffer[280] = (byte)v;
            if (-1270244962 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 55; v < 62; ++v) {
            buffer[281] = (byte)v;
            if (-1945529686 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 104; v < 122; ++v) {
            buffer[282] = (byte)v;
            if (295970286 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 22; v < 36; ++v) {
            buffer[283] = (byte)v;
            if (-903205685 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 12; v < 26; ++v) {
            buffer[284] = (byte)v;
            if (1847469337 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 285 has 2 candidates, 105 and 106.
        for(v = 105; v < 107; ++v) {
            buffer[285] = (byte)v;
            if (1256368898 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 286 has 5, 89 to 93.
        for(v = 89; v < 94; ++v) {
            buffer[286] = (byte)v;
            if (1267282982 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 25; v < 44; ++v) {
            buffer[287] = (byte)v;
            if (1997726909 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -33; v < -14; ++v) {
            buffer[288] = (byte)v;
            if (1625971943 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 37; v < 48; ++v) {
            buffer[289] = (byte)v;
            if (-1651592383 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 290 tries 35 to 48, 14 values.
        for(v = 35; v < 49; ++v) {
            buffer[290] = (byte)v;
            if (-715665639 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 2; v < 11; ++v) {
            buffer[291] = (byte)v;
            if (1291118443 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 38; v < 46; ++v) {
            buffer[292] = (byte)v;
            if (-46975184 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 293 runs -11 to -4, 8 values.
        for(v = -11; v < -3; ++v) {
            buffer[293] = (byte)v;
            if (-1780578974 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 31; v < 52; ++v) {
            buffer[294] = (byte)v;
            if (938896029 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -40; v < -31; ++v) {
            buffer[295] = (byte)v;
            if (595981636 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -71; v < -48; ++v) {
            buffer[296] = (byte)v;
            if (-983388042 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 297 searches -112 to -99, 14 values.
        for(v = -112; v < -98; ++v) {
            buffer[297] = (byte)v;
            if (-857176148 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 31; v < 46; ++v) {
            buffer[298] = (byte)v;
            if (-2023172151 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -16; v < -4; ++v) {
            buffer[299] = (byte)v;
            if (815428573 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 300 tries 120 to 126; the bound is 127 here, so the byte maximum is not among
        // the candidates.
        for(v = 120; v < 127; ++v) {
            buffer[300] = (byte)v;
            if (-1273680435 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 301 has 6 candidates, -6 to -1, stopping just before zero.
        for(v = -6; v < 0; ++v) {
            buffer[301] = (byte)v;
            if (-38463722 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 38; v < 53; ++v) {
            buffer[302] = (byte)v;
            if (939382366 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -122; v < -110; ++v) {
            buffer[303] = (byte)v;
            if (589203707 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -118; ++v) {
            buffer[304] = (byte)v;
            if (-1587773332 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 305 spans -108 to -82, 27 values.
        for(v = -108; v < -81; ++v) {
            buffer[305] = (byte)v;
            if (1926767550 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 34; v < 50; ++v) {
            buffer[306] = (byte)v;
            if (578486573 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 307 crosses zero, -3 to 22, 26 values.
        for(v = -3; v < 23; ++v) {
            buffer[307] = (byte)v;
            if (-1318848123 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 63; v < 80; ++v) {
            buffer[308] = (byte)v;
            if (111190779 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -19; v < -10; ++v) {
            buffer[309] = (byte)v;
            if (1813550296 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -43; v < -29; ++v) {
            buffer[310] = (byte)v;
            if (-1924966599 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 311 crosses zero, -7 to 10, 18 values.
        for(v = -7; v < 11; ++v) {
            buffer[311] = (byte)v;
            if (359048366 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -102; v < -87; ++v) {
            buffer[312] = (byte)v;
            if (1418242778 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 18; v < 41; ++v) {
            buffer[313] = (byte)v;
            if (1489987936 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 39; v < 63; ++v) {
            buffer[314] = (byte)v;
            if (1219231560 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 315 spans 3 to 22, 20 values.
        for(v = 3; v < 23; ++v) {
            buffer[315] = (byte)v;
            if (-1531120200 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 19; v < 36; ++v) {
            buffer[316] = (byte)v;
            if (-1199380594 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 6; v < 29; ++v) {
            buffer[317] = (byte)v;
            if (-934134294 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 53; v < 71; ++v) {
            buffer[318] = (byte)v;
            if (-1540840772 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -65; v < -50; ++v) {
            buffer[319] = (byte)v;
            if (-1642930570 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 320 searches -120 to -98, 23 values.
        for(v = -120; v < -97; ++v) {
            buffer[320] = (byte)v;
            if (-167316743 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -100; v < -83; ++v) {
            buffer[321] = (byte)v;
            if (-1354864861 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 21; v < 35; ++v) {
            buffer[322] = (byte)v;
            if (1926958254 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -105; v < -89; ++v) {
            buffer[323] = (byte)v;
            if (1852824550 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 324 spans -56 to -31, 26 values.
        for(v = -56; v < -30; ++v) {
            buffer[324] = (byte)v;
            if (550128460 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -36; v < -17; ++v) {
            buffer[325] = (byte)v;
            if (224986219 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -107; v < -93; ++v) {
            buffer[326] = (byte)v;
            if (751694161 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -10; v < 12; ++v) {
            buffer[327] = (byte)v;
            if (1971792178 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 328 crosses zero, -14 to 13, 28 values.
        for(v = -14; v < 14; ++v) {
            buffer[328] = (byte)v;
            if (-1480041413 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -57; v < -41; ++v) {
            buffer[329] = (byte)v;
            if (1519089838 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -50; v < -36; ++v) {
            buffer[330] = (byte)v;
            if (-1028347854 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 54; v < 71; ++v) {
            buffer[331] = (byte)v;
            if (1664090227 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -103; v < -91; ++v) {
            buffer[332] = (byte)v;
            if (1121775765 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 333 has 5 candidates, -23 to -19.
        for(v = -23; v < -18; ++v) {
            buffer[333] = (byte)v;
            if (1482432846 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -45; v < -35; ++v) {
            buffer[334] = (byte)v;
            if (904353448 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 25; v < 31; ++v) {
            buffer[335] = (byte)v;
            if (581024427 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 336 spans 102 to 125, 24 values.
        for(v = 102; v < 126; ++v) {
            buffer[336] = (byte)v;
            if (888832013 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -7; v < -1; ++v) {
            buffer[337] = (byte)v;
            if (-2097110214 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 338 has 4 candidates, -28 to -25.
        for(v = -28; v < -24; ++v) {
            buffer[338] = (byte)v;
            if (-102326418 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 339 covers 55 to 83, 29 values.
        for(v = 55; v < 84; ++v) {
            buffer[339] = (byte)v;
            if (-1917356457 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -32; v < -28; ++v) {
            buffer[340] = (byte)v;
            if (809491743 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -115; ++v) {
            buffer[341] = (byte)v;
            if (1456749159 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -58; v < -50; ++v) {
            buffer[342] = (byte)v;
            if (-1995433040 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 343 tries 109 to 117, 9 values.
        for(v = 109; v < 118; ++v) {
            buffer[343] = (byte)v;
            if (1729365330 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -38; v < -11; ++v) {
            buffer[344] = (byte)v;
            if (1026493184 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -109; v < -97; ++v) {
            buffer[345] = (byte)v;
            if (1319859560 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 104; v < 115; ++v) {
            buffer[346] = (byte)v;
            if (-1402802230 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 347 has 6 candidates, 91 to 96.
        for(v = 91; v < 97; ++v) {
            buffer[347] = (byte)v;
            if (896686694 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 17; v < 39; ++v) {
            buffer[348] = (byte)v;
            if (590224997 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 349 spans 111 to 126, 16 values.
        for(v = 111; v < 127; ++v) {
            buffer[349] = (byte)v;
            if (1466520165 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -43; v < -37; ++v) {
            buffer[350] = (byte)v;
            if (-1802491721 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 60; v < 73; ++v) {
            buffer[351] = (byte)v;
            if (881904079 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 352 searches -97 to -80, 18 values.
        for(v = -97; v < -79; ++v) {
            buffer[352] = (byte)v;
            if (-997326074 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -67; v < -50; ++v) {
            buffer[353] = (byte)v;
            if (193194593 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 59; ++v) {
            buffer[354] = (byte)v;
            if (1999709930 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 100; v < 113; ++v) {
            buffer[355] = (byte)v;
            if (1147282363 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 356 has 5 candidates, 8 to 12.
        for(v = 8; v < 13; ++v) {
            buffer[356] = (byte)v;
            if (368309025 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 10; v < 21; ++v) {
            buffer[357] = (byte)v;
            if (422953699 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 96; v < 103; ++v) {
            buffer[358] = (byte)v;
            if (1459473184 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 58; v < 77; ++v) {
            buffer[359] = (byte)v;
            if (-1638303398 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 360 spans 53 to 78, 26 values.
        for(v = 53; v < 79; ++v) {
            buffer[360] = (byte)v;
            if (190397579 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 15; v < 30; ++v) {
            buffer[361] = (byte)v;
            if (448314996 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 84; v < 102; ++v) {
            buffer[362] = (byte)v;
            if (589131860 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -7; v < 16; ++v) {
            buffer[363] = (byte)v;
            if (1373038265 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 364 has 5 candidates, 12 to 16.
        for(v = 12; v < 17; ++v) {
            buffer[364] = (byte)v;
            if (1432359825 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 35; v < 44; ++v) {
            buffer[365] = (byte)v;
            if (1483271487 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 112; v < 123; ++v) {
            buffer[366] = (byte)v;
            if (1143313169 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 367 covers 31 values, 83 to 113, the widest kind of span here; up to 31 full
        // digests can run for this one byte.
        for(v = 83; v < 114; ++v) {
            buffer[367] = (byte)v;
            if (598679070 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 36; v < 60; ++v) {
            buffer[368] = (byte)v;
            if (-1992148441 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -105; ++v) {
            buffer[369] = (byte)v;
            if (538470287 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 370 starts at -128 and has 6 candidates, up to -123.
        for(v = -128; v < -122; ++v) {
            buffer[370] = (byte)v;
            if (2083951886 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -69; v < -48; ++v) {
            buffer[371] = (byte)v;
            if (464906929 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -109; ++v) {
            buffer[372] = (byte)v;
            if (566748983 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 373 searches -48 to -30, 19 values.
        for(v = -48; v < -29; ++v) {
            buffer[373] = (byte)v;
            if (1161898186 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -95; v < -73; ++v) {
            buffer[374] = (byte)v;
            if (496701673 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 115; v < 121; ++v) {
            buffer[375] = (byte)v;
            if (-2143233555 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 376 has 6 candidates, -107 to -102.
        for(v = -107; v < -101; ++v) {
            buffer[376] = (byte)v;
            if (-565229167 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -95; v < -70; ++v) {
            buffer[377] = (byte)v;
            if (-615687270 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -80; v < -66; ++v) {
            buffer[378] = (byte)v;
            if (1484913942 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 82; v < 95; ++v) {
            buffer[379] = (byte)v;
            if (675453123 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 380 spans 88 to 108, 21 values.
        for(v = 88; v < 109; ++v) {
            buffer[380] = (byte)v;
            if (-327625750 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -115; v < -92; ++v) {
            buffer[381] = (byte)v;
            if (-1763314692 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 20; v < 29; ++v) {
            buffer[382] = (byte)v;
            if (1685812705 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 383 has 3 candidates, -27 to -25.
        for(v = -27; v < -24; ++v) {
            buffer[383] = (byte)v;
            if (244855760 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -100; v < -82; ++v) {
            buffer[384] = (byte)v;
            if (1204593463 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -52; v < -36; ++v) {
            buffer[385] = (byte)v;
            if (-517907509 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -80; v < -70; ++v) {
            buffer[386] = (byte)v;
            if (-1877626313 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 387 has 4, -118 to -115.
        for(v = -118; v < -114; ++v) {
            buffer[387] = (byte)v;
            if (-1850610353 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 14; v < 31; ++v) {
            buffer[388] = (byte)v;
            if (-9125045 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 50; v < 64; ++v) {
            buffer[389] = (byte)v;
            if (952950349 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 93; v < 102; ++v) {
            buffer[390] = (byte)v;
            if (2070897879 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 391 runs -9 to 0, 10 values, so zero is the last candidate and the value a
        // failed search leaves.
        for(v = -9; v < 1; ++v) {
            buffer[391] = (byte)v;
            if (-563050246 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -120; v < -110; ++v) {
            buffer[392] = (byte)v;
            if (1561549888 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 78; v < 102; ++v) {
            buffer[393] = (byte)v;
            if (-1463599783 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 394 spans 85 to 105, 21 values.
        for(v = 85; v < 106; ++v) {
            buffer[394] = (byte)v;
            if (1950201745 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 7; v < 33; ++v) {
            buffer[395] = (byte)v;
            if (-2121172120 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 16; v < 26; ++v) {
            buffer[396] = (byte)v;
            if (-296056416 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 397 covers 31 values, 19 to 49.
        for(v = 19; v < 50; ++v) {
            buffer[397] = (byte)v;
            if (-292414782 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -18; v < -3; ++v) {
            buffer[398] = (byte)v;
            if (500548308 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -94; v < -71; ++v) {
            buffer[399] = (byte)v;
            if (933010368 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 400 tries 2 to 11, 10 values.
        for(v = 2; v < 12; ++v) {
            buffer[400] = (byte)v;
            if (187717875 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -38; v < -23; ++v) {
            buffer[401] = (byte)v;
            if (-736373947 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 51; v < 67; ++v) {
            buffer[402] = (byte)v;
            if (-1268181320 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 403 spans 102 to 116, 15 values.
        for(v = 102; v < 117; ++v) {
            buffer[403] = (byte)v;
            if (-486352498 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -51; v < -40; ++v) {
            buffer[404] = (byte)v;
            if (2077060980 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 81; v < 96; ++v) {
            buffer[405] = (byte)v;
            if (-1130148104 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 406 has 2 candidates, -71 and -70.
        for(v = -71; v < -69; ++v) {
            buffer[406] = (byte)v;
            if (1734802132 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 67; v < 83; ++v) {
            buffer[407] = (byte)v;
            if (613297576 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -56; v < -42; ++v) {
            buffer[408] = (byte)v;
            if (-1206665798 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 409 crosses zero, -8 to 11, 20 values.
        for(v = -8; v < 12; ++v) {
            buffer[409] = (byte)v;
            if (-630288501 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -114; v < -85; ++v) {
            buffer[410] = (byte)v;
            if (928316231 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -83; v < -71; ++v) {
            buffer[411] = (byte)v;
            if (-382226488 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 412 covers 30 values, 76 to 105.
        for(v = 76; v < 106; ++v) {
            buffer[412] = (byte)v;
            if (-1266316421 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -104; ++v) {
            buffer[413] = (byte)v;
            if (1905732557 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -92; v < -74; ++v) {
            buffer[414] = (byte)v;
            if (1006906578 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -74; v < -57; ++v) {
            buffer[415] = (byte)v;
            if (1711282512 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -35; v < -19; ++v) {
            buffer[416] = (byte)v;
            if (531740967 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 417 has 5 candidates, -125 to -121.
        for(v = -125; v < -120; ++v) {
            buffer[417] = (byte)v;
            if (-1255859544 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -53; v < -39; ++v) {
            buffer[418] = (byte)v;
            if (-688073795 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 90; v < 104; ++v) {
            buffer[419] = (byte)v;
            if (-1716106893 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 420 tries 113 to 127, 15 values, up to the byte maximum.
        for(v = 113; v < 128; ++v) {
            buffer[420] = (byte)v;
            if (1949712862 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 34; v < 59; ++v) {
            buffer[421] = (byte)v;
            if (1860485627 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 67; v < 85; ++v) {
            buffer[422] = (byte)v;
            if (-915468387 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 94; v < 108; ++v) {
            buffer[423] = (byte)v;
            if (-2089321960 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 424 crosses zero, -15 to 5, 21 values.
        for(v = -15; v < 6; ++v) {
            buffer[424] = (byte)v;
            if (1941184204 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 39; v < 55; ++v) {
            buffer[425] = (byte)v;
            if (-32306907 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -91; v < -78; ++v) {
            buffer[426] = (byte)v;
            if (-1224391026 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 427 spans -56 to -32, 25 values.
        for(v = -56; v < -31; ++v) {
            buffer[427] = (byte)v;
            if (-1475531130 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -50; v < -37; ++v) {
            buffer[428] = (byte)v;
            if (1736623004 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -47; v < -33; ++v) {
            buffer[429] = (byte)v;
            if (1904778757 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 22; v < 41; ++v) {
            buffer[430] = (byte)v;
            if (-2107466316 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 431 has 5 candidates, 123 to 127.
        for(v = 123; v < 128; ++v) {
            buffer[431] = (byte)v;
            if (1406458635 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -91; v < -73; ++v) {
            buffer[432] = (byte)v;
            if (-910712779 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 119; v < 128; ++v) {
            buffer[433] = (byte)v;
            if (1959717872 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 434 has 3, -26 to -24.
        for(v = -26; v < -23; ++v) {
            buffer[434] = (byte)v;
            if (-780019238 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -35; v < -10; ++v) {
            buffer[435] = (byte)v;
            if (-564705876 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 49; v < 70; ++v) {
            buffer[436] = (byte)v;
            if (314265229 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 437 starts at -128 and runs to -116, 13 values.
        for(v = -128; v < -115; ++v) {
            buffer[437] = (byte)v;
            if (925081546 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -122; ++v) {
            buffer[438] = (byte)v;
            if (1231381511 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 30; v < 46; ++v) {
            buffer[439] = (byte)v;
            if (-1961284665 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 52; v < 77; ++v) {
            buffer[440] = (byte)v;
            if (143295651 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 441 searches -105 to -91, 15 values.
        for(v = -105; v < -90; ++v) {
            buffer[441] = (byte)v;
            if (-300917590 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 89; v < 101; ++v) {
            buffer[442] = (byte)v;
            if (-824221328 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -34; v < -14; ++v) {
            buffer[443] = (byte)v;
            if (612885203 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -43; v < -22; ++v) {
            buffer[444] = (byte)v;
            if (-1178679070 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 445 tries 6 to 19, 14 values.
        for(v = 6; v < 20; ++v) {
            buffer[445] = (byte)v;
            if (1165036834 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -83; v < -67; ++v) {
            buffer[446] = (byte)v;
            if (1384258701 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 447 crosses zero, -5 to 4, 10 values.
        for(v = -5; v < 5; ++v) {
            buffer[447] = (byte)v;
            if (-197901042 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -7; v < 20; ++v) {
            buffer[448] = (byte)v;
            if (-190566988 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 75; v < 82; ++v) {
            buffer[449] = (byte)v;
            if (-1967854549 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 450 has 8 candidates, -64 to -57.
        for(v = -64; v < -56; ++v) {
            buffer[450] = (byte)v;
            if (-1076003672 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 2; v < 22; ++v) {
            buffer[451] = (byte)v;
            if (1654425113 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 452 has 6 candidates, -58 to -53.
        for(v = -58; v < -52; ++v) {
            buffer[452] = (byte)v;
            if (1391469859 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 84; v < 91; ++v) {
            buffer[453] = (byte)v;
            if (331855564 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -6; v < 16; ++v) {
            buffer[454] = (byte)v;
            if (-1719408949 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 60; v < 70; ++v) {
            buffer[455] = (byte)v;
            if (-653042204 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 456 has 7 candidates, 121 to 127.
        for(v = 121; v < 128; ++v) {
            buffer[456] = (byte)v;
            if (1875106638 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 56; v < 62; ++v) {
            buffer[457] = (byte)v;
            if (-838030024 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -121; v < -105; ++v) {
            buffer[458] = (byte)v;
            if (-1152038960 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 459 spans 45 to 65, 21 values.
        for(v = 45; v < 66; ++v) {
            buffer[459] = (byte)v;
            if (1623160028 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 60; v < 83; ++v) {
            buffer[460] = (byte)v;
            if (1369483690 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 24; v < 40; ++v) {
            buffer[461] = (byte)v;
            if (-2035165704 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -83; v < -67; ++v) {
            buffer[462] = (byte)v;
            if (-1948320633 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 463 crosses zero, -5 to 1, 7 values.
        for(v = -5; v < 2; ++v) {
            buffer[463] = (byte)v;
            if (-1761309973 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 46; v < 63; ++v) {
            buffer[464] = (byte)v;
            if (1937055945 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -114; ++v) {
            buffer[465] = (byte)v;
            if (414772448 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 466 tries 73 to 81, 9 values.
        for(v = 73; v < 82; ++v) {
            buffer[466] = (byte)v;
            if (921566891 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -45; v < -34; ++v) {
            buffer[467] = (byte)v;
            if (928494414 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -82; v < -67; ++v) {
            buffer[468] = (byte)v;
            if (192319001 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 469 covers 31 values, 75 to 105.
        for(v = 75; v < 106; ++v) {
            buffer[469] = (byte)v;
            if (-1661015463 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -74; v < -65; ++v) {
            buffer[470] = (byte)v;
            if (1067313463 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -48; v < -41; ++v) {
            buffer[471] = (byte)v;
            if (-1780665830 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 472 searches -98 to -87, 12 values.
        for(v = -98; v < -86; ++v) {
            buffer[472] = (byte)v;
            if (-2008717403 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -106; v < -86; ++v) {
            buffer[473] = (byte)v;
            if (193517103 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 30; v < 52; ++v) {
            buffer[474] = (byte)v;
            if (2099762886 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 475 spans 95 to 114, 20 values.
        for(v = 95; v < 115; ++v) {
            buffer[475] = (byte)v;
            if (-509453853 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -72; v < -51; ++v) {
            buffer[476] = (byte)v;
            if (59823170 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 68; v < 80; ++v) {
            buffer[477] = (byte)v;
            if (-1645883648 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 478 crosses zero, -16 to 8, 25 values.
        for(v = -16; v < 9; ++v) {
            buffer[478] = (byte)v;
            if (586161038 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -8; v < -2; ++v) {
            buffer[479] = (byte)v;
            if (-1441984717 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -113; ++v) {
            buffer[480] = (byte)v;
            if (-2112553542 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 481 searches -118 to -103, 16 values.
        for(v = -118; v < -102; ++v) {
            buffer[481] = (byte)v;
            if (-500405292 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -115; v < -99; ++v) {
            buffer[482] = (byte)v;
            if (436244607 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 39; v < 45; ++v) {
            buffer[483] = (byte)v;
            if (1001058947 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 484 spans 109 to 125, 17 values.
        for(v = 109; v < 126; ++v) {
            buffer[484] = (byte)v;
            if (751485686 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 4; v < 16; ++v) {
            buffer[485] = (byte)v;
            if (-477933021 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 43; v < 58; ++v) {
            buffer[486] = (byte)v;
            if (430582079 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 487 has 7 candidates, 28 to 34.
        for(v = 28; v < 35; ++v) {
            buffer[487] = (byte)v;
            if (-1435363481 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -113; v < -103; ++v) {
            buffer[488] = (byte)v;
            if (1952284254 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 489 crosses zero, -15 to 3, 19 values.
        for(v = -15; v < 4; ++v) {
            buffer[489] = (byte)v;
            if (-1259847272 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 66; v < 79; ++v) {
            buffer[490] = (byte)v;
            if (-1390923419 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -46; v < -36; ++v) {
            buffer[491] = (byte)v;
            if (673626343 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 21; v < 29; ++v) {
            buffer[492] = (byte)v;
            if (899300181 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 493 spans -87 to -65, 23 values.
        for(v = -87; v < -64; ++v) {
            buffer[493] = (byte)v;
            if (104033570 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 65; v < 79; ++v) {
            buffer[494] = (byte)v;
            if (-1878163638 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -116; v < -99; ++v) {
            buffer[495] = (byte)v;
            if (1930139846 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 496 spans 46 to 69, 24 values.
        for(v = 46; v < 70; ++v) {
            buffer[496] = (byte)v;
            if (-512847051 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 91; v < 111; ++v) {
            buffer[497] = (byte)v;
            if (-874258152 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 36; v < 54; ++v) {
            buffer[498] = (byte)v;
            if (1816820344 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -14; v < -5; ++v) {
            buffer[499] = (byte)v;
            if (-1535200205 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 500 tries 90 to 105, 16 values.
        for(v = 90; v < 106; ++v) {
            buffer[500] = (byte)v;
            if (284865212 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 501 has 7 candidates, 121 to 127.
        for(v = 121; v < 128; ++v) {
            buffer[501] = (byte)v;
            if (1490865934 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 51; ++v) {
            buffer[502] = (byte)v;
            if (516888612 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -30; v < -23; ++v) {
            buffer[503] = (byte)v;
            if (1097212118 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 504 has 6, -115 to -110.
        for(v = -115; v < -109; ++v) {
            buffer[504] = (byte)v;
            if (1584098953 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 113; v < 128; ++v) {
            buffer[505] = (byte)v;
            if (-1759671726 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 23; v < 37; ++v) {
            buffer[506] = (byte)v;
            if (-1854517180 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 507 spans 2 to 26, 25 values.
        for(v = 2; v < 27; ++v) {
            buffer[507] = (byte)v;
            if (1497031644 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 54; v < 70; ++v) {
            buffer[508] = (byte)v;
            if (742579991 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -71; v < -53; ++v) {
            buffer[509] = (byte)v;
            if (-1285093659 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -4; v < 20; ++v) {
            buffer[510] = (byte)v;
            if (1610317382 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 511 crosses zero, -7 to 2, 10 values.
        for(v = -7; v < 3; ++v) {
            buffer[511] = (byte)v;
            if (-748967581 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 70; v < 79; ++v) {
            buffer[512] = (byte)v;
            if (-1563605271 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -85; v < -68; ++v) {
            buffer[513] = (byte)v;
            if (-59883883 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 514 has 7 candidates, 121 to 127.
        for(v = 121; v < 128; ++v) {
            buffer[514] = (byte)v;
            if (-258901132 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -44; v < -26; ++v) {
            buffer[515] = (byte)v;
            if (1273036748 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 516 starts at 0, the value the slot already holds, and runs to 21; the first
        // check therefore hashes the buffer unchanged.
        for(v = 0; v < 22; ++v) {
            buffer[516] = (byte)v;
            if (-152198607 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 77; v < 94; ++v) {
            buffer[517] = (byte)v;
            if (1159861137 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -63; v < -45; ++v) {
            buffer[518] = (byte)v;
            if (-1062025431 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 519 searches -126 to -111, 16 values.
        for(v = -126; v < -110; ++v) {
            buffer[519] = (byte)v;
            if (-1087399015 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -118; ++v) {
            buffer[520] = (byte)v;
            if (-1889542442 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 5; v < 14; ++v) {
            buffer[521] = (byte)v;
            if (1505477959 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 65; v < 79; ++v) {
            buffer[522] = (byte)v;
            if (-311934108 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 523 spans 72 to 97, 26 values.
        for(v = 72; v < 98; ++v) {
            buffer[523] = (byte)v;
            if (-514170044 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 524 has 4 candidates, -38 to -35.
        for(v = -38; v < -34; ++v) {
            buffer[524] = (byte)v;
            if (221471900 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -102; v < -86; ++v) {
            buffer[525] = (byte)v;
            if (1626412429 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 118; v < 128; ++v) {
            buffer[526] = (byte)v;
            if (2129501466 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 527 tries 113 to 127, 15 values.
        for(v = 113; v < 128; ++v) {
            buffer[527] = (byte)v;
            if (1535455801 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -66; v < -47; ++v) {
            buffer[528] = (byte)v;
            if (-384219724 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -8; v < 5; ++v) {
            buffer[529] = (byte)v;
            if (2144761725 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 47; v < 58; ++v) {
            buffer[530] = (byte)v;
            if (254471443 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 531 tries 1 to 15, 15 values.
        for(v = 1; v < 16; ++v) {
            buffer[531] = (byte)v;
            if (1488174355 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 79; v < 102; ++v) {
            buffer[532] = (byte)v;
            if (-1293599437 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -48; v < -31; ++v) {
            buffer[533] = (byte)v;
            if (1402678362 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 52; ++v) {
            buffer[534] = (byte)v;
            if (546485091 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 535 tries -85 to -76, 10 values.
        for(v = -85; v < -75; ++v) {
            buffer[535] = (byte)v;
            if (-213100684 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 49; v < 69; ++v) {
            buffer[536] = (byte)v;
            if (-1944543940 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -67; v < -53; ++v) {
            buffer[537] = (byte)v;
            if (1777138917 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 538 has 5 candidates, -128 to -124.
        for(v = -128; v < -123; ++v) {
            buffer[538] = (byte)v;
            if (-672101186 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 21; v < 41; ++v) {
            buffer[539] = (byte)v;
            if (482957011 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -107; v < -83; ++v) {
            buffer[540] = (byte)v;
            if (-254780262 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 64; v < 74; ++v) {
            buffer[541] = (byte)v;
            if (1639123951 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 542 tries 21 to 35, 15 values.
        for(v = 21; v < 36; ++v) {
            buffer[542] = (byte)v;
            if (1690630955 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 29; v < 42; ++v) {
            buffer[543] = (byte)v;
            if (-160681017 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 49; v < 55; ++v) {
            buffer[544] = (byte)v;
            if (-688197795 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 545 has 5 candidates, -37 to -33.
        for(v = -37; v < -32; ++v) {
            buffer[545] = (byte)v;
            if (465886487 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -50; v < -39; ++v) {
            buffer[546] = (byte)v;
            if (-1841028577 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -54; v < -30; ++v) {
            buffer[547] = (byte)v;
            if (1423138873 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 3; v < 19; ++v) {
            buffer[548] = (byte)v;
            if (-1904718459 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 549 tries 34 to 42, 9 values.
        for(v = 34; v < 43; ++v) {
            buffer[549] = (byte)v;
            if (-1195511711 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -112; v < -90; ++v) {
            buffer[550] = (byte)v;
            if (-1964822798 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 36; v < 50; ++v) {
            buffer[551] = (byte)v;
            if (1171443093 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 65; v < 75; ++v) {
            buffer[552] = (byte)v;
            if (-238343262 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 553 spans -91 to -71, 21 values.
        for(v = -91; v < -70; ++v) {
            buffer[553] = (byte)v;
            if (-2099270261 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -98; v < -74; ++v) {
            buffer[554] = (byte)v;
            if (1990337854 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -115; ++v) {
            buffer[555] = (byte)v;
            if (-265337586 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -125; v < -101; ++v) {
            buffer[556] = (byte)v;
            if (1284648233 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 2; v < 17; ++v) {
            buffer[557] = (byte)v;
            if (811630497 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 558 has 6 candidates, 116 to 121.
        for(v = 116; v < 122; ++v) {
            buffer[558] = (byte)v;
            if (315223527 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 15; v < 32; ++v) {
            buffer[559] = (byte)v;
            if (-1129817646 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -53; v < -31; ++v) {
            buffer[560] = (byte)v;
            if (-916145097 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 561 has 6, -107 to -102.
        for(v = -107; v < -101; ++v) {
            buffer[561] = (byte)v;
            if (386117901 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 71; v < 85; ++v) {
            buffer[562] = (byte)v;
            if (1203160856 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -75; v < -58; ++v) {
            buffer[563] = (byte)v;
            if (1122068300 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 564 spans 109 to 127, 19 values.
        for(v = 109; v < 128; ++v) {
            buffer[564] = (byte)v;
            if (961466631 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 89; v < 102; ++v) {
            buffer[565] = (byte)v;
            if (436645892 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 62; v < 78; ++v) {
            buffer[566] = (byte)v;
            if (-420265315 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 567 crosses zero, -5 to 13, 19 values.
        for(v = -5; v < 14; ++v) {
            buffer[567] = (byte)v;
            if (-95744016 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 34; v < 45; ++v) {
            buffer[568] = (byte)v;
            if (-627756902 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -92; v < -81; ++v) {
            buffer[569] = (byte)v;
            if (1878933697 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 96; v < 119; ++v) {
            buffer[570] = (byte)v;
            if (1378039897 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 571 starts at -128 and runs to -118, 11 values.
        for(v = -128; v < -117; ++v) {
            buffer[571] = (byte)v;
            if (1522500824 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -67; v < -57; ++v) {
            buffer[572] = (byte)v;
            if (259606510 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -116; v < -103; ++v) {
            buffer[573] = (byte)v;
            if (756014510 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 94; v < 110; ++v) {
            buffer[574] = (byte)v;
            if (226967687 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 575 searches -121 to -102, 20 values.
        for(v = -121; v < -101; ++v) {
            buffer[575] = (byte)v;
            if (-1306332772 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 59; v < 72; ++v) {
            buffer[576] = (byte)v;
            if (353277946 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -55; v < -39; ++v) {
            buffer[577] = (byte)v;
            if (-68816193 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -123; ++v) {
            buffer[578] = (byte)v;
            if (-445040527 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 579 has 5 candidates, 77 to 81.
        for(v = 77; v < 82; ++v) {
            buffer[579] = (byte)v;
            if (1979394244 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -51; v < -39; ++v) {
            buffer[580] = (byte)v;
            if (1715790091 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -45; v < -35; ++v) {
            buffer[581] = (byte)v;
            if (-1471655280 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -109; v < -87; ++v) {
            buffer[582] = (byte)v;
            if (-1624999631 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 583 has 3 candidates, 125 to 127.
        for(v = 125; v < 128; ++v) {
            buffer[583] = (byte)v;
            if (-640700022 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -35; v < -24; ++v) {
            buffer[584] = (byte)v;
            if (2056103960 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -108; v < -98; ++v) {
            buffer[585] = (byte)v;
            if (-1175738755 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 586 tries -58 to -47, 12 values.
        for(v = -58; v < -46; ++v) {
            buffer[586] = (byte)v;
            if (-1276859944 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -125; v < -111; ++v) {
            buffer[587] = (byte)v;
            if (1812708882 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 23; v < 32; ++v) {
            buffer[588] = (byte)v;
            if (237298095 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -57; v < -43; ++v) {
            buffer[589] = (byte)v;
            if (1748870458 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -100; v < -78; ++v) {
            buffer[590] = (byte)v;
            if (201265266 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 591 crosses zero, -3 to 12, 16 values.
        for(v = -3; v < 13; ++v) {
            buffer[591] = (byte)v;
            if (1529794503 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -124; v < -115; ++v) {
            buffer[592] = (byte)v;
            if (-1835031079 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -124; v < -113; ++v) {
            buffer[593] = (byte)v;
            if (331991519 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 594 spans 79 to 100, 22 values.
        for(v = 79; v < 101; ++v) {
            buffer[594] = (byte)v;
            if (-2086258563 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -95; v < -75; ++v) {
            buffer[595] = (byte)v;
            if (315824220 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 104; v < 122; ++v) {
            buffer[596] = (byte)v;
            if (1557298600 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 82; v < 97; ++v) {
            buffer[597] = (byte)v;
            if (-446358780 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 598 tries -46 to -38, 9 values.
        for(v = -46; v < -37; ++v) {
            buffer[598] = (byte)v;
            if (138270695 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 60; v < 84; ++v) {
            buffer[599] = (byte)v;
            if (-453774695 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 600 spans 25 to 41, 17 values.
        for(v = 25; v < 42; ++v) {
            buffer[600] = (byte)v;
            if (-1294470732 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 601 runs -8 to 0, 9 values, ending on zero.
        for(v = -8; v < 1; ++v) {
            buffer[601] = (byte)v;
            if (251110135 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -108; v < -84; ++v) {
            buffer[602] = (byte)v;
            if (1708132660 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 90; v < 100; ++v) {
            buffer[603] = (byte)v;
            if (-824887737 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 35; v < 45; ++v) {
            buffer[604] = (byte)v;
            if (-284048187 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 605 spans 22 to 45, 24 values.
        for(v = 22; v < 46; ++v) {
            buffer[605] = (byte)v;
            if (1814211631 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 82; v < 98; ++v) {
            buffer[606] = (byte)v;
            if (-259909287 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 19; v < 29; ++v) {
            buffer[607] = (byte)v;
            if (-1603434420 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 608 has 8 candidates, 52 to 59.
        for(v = 52; v < 60; ++v) {
            buffer[608] = (byte)v;
            if (-2107670071 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -60; v < -45; ++v) {
            buffer[609] = (byte)v;
            if (1226834953 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 610 has 5, 117 to 121.
        for(v = 117; v < 122; ++v) {
            buffer[610] = (byte)v;
            if (-137391284 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 44; v < 64; ++v) {
            buffer[611] = (byte)v;
            if (-2090837014 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 16; v < 24; ++v) {
            buffer[612] = (byte)v;
            if (-552920027 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 613 spans -116 to -92, 25 values.
        for(v = -116; v < -91; ++v) {
            buffer[613] = (byte)v;
            if (1423529410 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -112; v < -99; ++v) {
            buffer[614] = (byte)v;
            if (-1378709975 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 108; v < 120; ++v) {
            buffer[615] = (byte)v;
            if (53735866 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 84; v < 93; ++v) {
            buffer[616] = (byte)v;
            if (-1943854135 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 617 tries 66 to 81, 16 values.
        for(v = 66; v < 82; ++v) {
            buffer[617] = (byte)v;
            if (947104611 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -113; v < -86; ++v) {
            buffer[618] = (byte)v;
            if (41325761 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 11; v < 23; ++v) {
            buffer[619] = (byte)v;
            if (601824426 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 69; v < 84; ++v) {
            buffer[620] = (byte)v;
            if (556799422 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 621 has 8 candidates, -21 to -14.
        for(v = -21; v < -13; ++v) {
            buffer[621] = (byte)v;
            if (708592708 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 106; v < 123; ++v) {
            buffer[622] = (byte)v;
            if (-547636320 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -27; v < -13; ++v) {
            buffer[623] = (byte)v;
            if (-893244791 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 624 spans -125 to -102, 24 values.
        for(v = -125; v < -101; ++v) {
            buffer[624] = (byte)v;
            if (-1930858567 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 87; v < 109; ++v) {
            buffer[625] = (byte)v;
            if (1834071896 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -20; v < 3; ++v) {
            buffer[626] = (byte)v;
            if (-326454887 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -126; v < -103; ++v) {
            buffer[627] = (byte)v;
            if (1872608742 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 628 starts at 0 and runs to 27, 28 values.
        for(v = 0; v < 28; ++v) {
            buffer[628] = (byte)v;
            if (-1225669781 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 93; v < 107; ++v) {
            buffer[629] = (byte)v;
            if (1965512483 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -37; v < -16; ++v) {
            buffer[630] = (byte)v;
            if (-1997237361 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 631 tries 103 to 115, 13 values.
        for(v = 103; v < 116; ++v) {
            buffer[631] = (byte)v;
            if (-350908028 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -75; v < -55; ++v) {
            buffer[632] = (byte)v;
            if (-1095742367 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 5; v < 15; ++v) {
            buffer[633] = (byte)v;
            if (-1398485003 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -86; v < -75; ++v) {
            buffer[634] = (byte)v;
            if (-1142226697 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 635 spans 45 to 71, 27 values.
        for(v = 45; v < 72; ++v) {
            buffer[635] = (byte)v;
            if (1497598903 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 2; v < 16; ++v) {
            buffer[636] = (byte)v;
            if (1941447381 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 1; v < 17; ++v) {
            buffer[637] = (byte)v;
            if (68080147 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 638 tries -101 to -93, 9 values.
        for(v = -101; v < -92; ++v) {
            buffer[638] = (byte)v;
            if (187341399 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 15; v < 29; ++v) {
            buffer[639] = (byte)v;
            if (-1527771322 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 97; v < 118; ++v) {
            buffer[640] = (byte)v;
            if (-798041220 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -110; v < -85; ++v) {
            buffer[641] = (byte)v;
            if (1659308355 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 642 searches -38 to -19, 20 values.
        for(v = -38; v < -18; ++v) {
            buffer[642] = (byte)v;
            if (-1030899444 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 68; v < 80; ++v) {
            buffer[643] = (byte)v;
            if (2051945265 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -98; v < -82; ++v) {
            buffer[644] = (byte)v;
            if (-1732429170 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 84; v < 104; ++v) {
            buffer[645] = (byte)v;
            if (-284763814 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 646 has 2 candidates, -3 and -2.
        for(v = -3; v < -1; ++v) {
            buffer[646] = (byte)v;
            if (-1901068329 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -67; v < -50; ++v) {
            buffer[647] = (byte)v;
            if (-856366750 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 106; v < 120; ++v) {
            buffer[648] = (byte)v;
            if (-1711040669 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -17; v < -5; ++v) {
            buffer[649] = (byte)v;
            if (-911043888 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 650 tries 9 to 22, 14 values.
        for(v = 9; v < 23; ++v) {
            buffer[650] = (byte)v;
            if (-586396164 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -60; v < -44; ++v) {
            buffer[651] = (byte)v;
            if (-1248973767 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 652 starts at -128 and runs to -110, 19 values.
        for(v = -128; v < -109; ++v) {
            buffer[652] = (byte)v;
            if (-1906028636 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -38; v < -16; ++v) {
            buffer[653] = (byte)v;
            if (-247175070 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 35; v < 63; ++v) {
            buffer[654] = (byte)v;
            if (463327125 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 655 has 6 candidates, -37 to -32.
        for(v = -37; v < -31; ++v) {
            buffer[655] = (byte)v;
            if (-559230161 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 63; v < 71; ++v) {
            buffer[656] = (byte)v;
            if (-2034441253 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -84; v < -68; ++v) {
            buffer[657] = (byte)v;
            if (-212450145 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 658 tries 113 to 124, 12 values.
        for(v = 113; v < 125; ++v) {
            buffer[658] = (byte)v;
            if (1913991347 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 92; v < 100; ++v) {
            buffer[659] = (byte)v;
            if (-1765870466 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -120; v < -96; ++v) {
            buffer[660] = (byte)v;
            if (1327124982 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -29; v < -12; ++v) {
            buffer[661] = (byte)v;
            if (-1652385729 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 662 crosses zero, -14 to 7, 22 values.
        for(v = -14; v < 8; ++v) {
            buffer[662] = (byte)v;
            if (-974598500 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 58; v < 78; ++v) {
            buffer[663] = (byte)v;
            if (1265126960 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 64; v < 80; ++v) {
            buffer[664] = (byte)v;
            if (-745479276 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -95; v < -84; ++v) {
            buffer[665] = (byte)v;
            if (-1284349159 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 87; v < 101; ++v) {
            buffer[666] = (byte)v;
            if (-507206062 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 29; v < 49; ++v) {
            buffer[667] = (byte)v;
            if (-1132631836 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 64; v < 71; ++v) {
            buffer[668] = (byte)v;
            if (1171557243 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 50; v < 55; ++v) {
            buffer[669] = (byte)v;
            if (520776440 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 670 uses the same span as position 662, -14 to 7, but its own target.
        for(v = -14; v < 8; ++v) {
            buffer[670] = (byte)v;
            if (-1822851276 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 42; v < 50; ++v) {
            buffer[671] = (byte)v;
            if (-1525410727 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 36; v < 52; ++v) {
            buffer[672] = (byte)v;
            if (803107948 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -60; v < -45; ++v) {
            buffer[673] = (byte)v;
            if (-1997771532 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 674 has 6 candidates, 118 to 123.
        for(v = 118; v < 124; ++v) {
            buffer[674] = (byte)v;
            if (-1069780798 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -39; v < -18; ++v) {
            buffer[675] = (byte)v;
            if (1801369696 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -91; v < -72; ++v) {
            buffer[676] = (byte)v;
            if (-1993641214 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 677 has 6, 51 to 56.
        for(v = 51; v < 57; ++v) {
            buffer[677] = (byte)v;
            if (261041832 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 57; v < 66; ++v) {
            buffer[678] = (byte)v;
            if (-1659608725 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 14; v < 32; ++v) {
            buffer[679] = (byte)v;
            if (829849745 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -9; v < 14; ++v) {
            buffer[680] = (byte)v;
            if (-979277815 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 681 crosses zero, -6 to 17, 24 values.
        for(v = -6; v < 18; ++v) {
            buffer[681] = (byte)v;
            if (487647157 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 60; v < 66; ++v) {
            buffer[682] = (byte)v;
            if (1717356394 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -84; v < -59; ++v) {
            buffer[683] = (byte)v;
            if (358859028 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -48; v < -21; ++v) {
            buffer[684] = (byte)v;
            if (-878947942 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 1; v < 15; ++v) {
            buffer[685] = (byte)v;
            if (-544418242 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 686 starts at -1 and runs to 7, 9 values.
        for(v = -1; v < 8; ++v) {
            buffer[686] = (byte)v;
            if (192489171 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 90; v < 101; ++v) {
            buffer[687] = (byte)v;
            if (-230424225 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 64; v < 71; ++v) {
            buffer[688] = (byte)v;
            if (383558499 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 689 has 6 candidates, 54 to 59.
        for(v = 54; v < 60; ++v) {
            buffer[689] = (byte)v;
            if (2122272010 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 33; v < 48; ++v) {
            buffer[690] = (byte)v;
            if (942821213 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 691 has 2 candidates, -33 and -32.
        for(v = -33; v < -31; ++v) {
            buffer[691] = (byte)v;
            if (992166452 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 61; v < 74; ++v) {
            buffer[692] = (byte)v;
            if (830840157 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 84; v < 105; ++v) {
            buffer[693] = (byte)v;
            if (1569363105 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 10; v < 33; ++v) {
            buffer[694] = (byte)v;
            if (-757252426 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 695 tries 23 to 31, 9 values.
        for(v = 23; v < 32; ++v) {
            buffer[695] = (byte)v;
            if (-919749019 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -44; v < -30; ++v) {
            buffer[696] = (byte)v;
            if (549430630 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -94; v < -79; ++v) {
            buffer[697] = (byte)v;
            if (929481825 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 698 searches -123 to -107, 17 values.
        for(v = -123; v < -106; ++v) {
            buffer[698] = (byte)v;
            if (241571481 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 8; v < 21; ++v) {
            buffer[699] = (byte)v;
            if (874949143 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 700 tries 30 to 40, 11 values.
        for(v = 30; v < 41; ++v) {
            buffer[700] = (byte)v;
            if (1001052392 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 28; v < 43; ++v) {
            buffer[701] = (byte)v;
            if (-563011667 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 702 searches -120 to -105, 16 values.
        for(v = -120; v < -104; ++v) {
            buffer[702] = (byte)v;
            if (-833579626 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -83; v < -71; ++v) {
            buffer[703] = (byte)v;
            if (-513476163 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 61; ++v) {
            buffer[704] = (byte)v;
            if (401516890 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 50; v < 68; ++v) {
            buffer[705] = (byte)v;
            if (-390174001 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 706 spans 78 to 106, 29 values.
        for(v = 78; v < 107; ++v) {
            buffer[706] = (byte)v;
            if (102505525 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -96; v < -72; ++v) {
            buffer[707] = (byte)v;
            if (96362267 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -90; v < -66; ++v) {
            buffer[708] = (byte)v;
            if (1663878507 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 709 starts at -128 and runs to -119, 10 values.
        for(v = -128; v < -118; ++v) {
            buffer[709] = (byte)v;
            if (-985777496 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -16; v < 12; ++v) {
            buffer[710] = (byte)v;
            if (-292811716 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 711 tries 67 to 85, and the next position starts at 67 as well; equal starts
        // are unrelated, since each search only answers its own target.
        for(v = 67; v < 86; ++v) {
            buffer[711] = (byte)v;
            if (-968807346 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 67; v < 88; ++v) {
            buffer[712] = (byte)v;
            if (-2039296586 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 56; v < 65; ++v) {
            buffer[713] = (byte)v;
            if (256531732 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 84; v < 102; ++v) {
            buffer[714] = (byte)v;
            if (-838946845 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -118; v < -103; ++v) {
            buffer[715] = (byte)v;
            if (551857641 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 716 spans -126 to -106, 21 values.
        for(v = -126; v < -105; ++v) {
            buffer[716] = (byte)v;
            if (-347177956 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -57; v < -44; ++v) {
            buffer[717] = (byte)v;
            if (287706520 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 61; v < 68; ++v) {
            buffer[718] = (byte)v;
            if (452002947 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -102; v < -86; ++v) {
            buffer[719] = (byte)v;
            if (-1133203043 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 720 searches -31 to -16, 16 values.
        for(v = -31; v < -15; ++v) {
            buffer[720] = (byte)v;
            if (2100461158 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -21; v < -12; ++v) {
            buffer[721] = (byte)v;
            if (1803147105 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 722 has 7 candidates, 17 to 23.
        for(v = 17; v < 24; ++v) {
            buffer[722] = (byte)v;
            if (475237697 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 93; v < 112; ++v) {
            buffer[723] = (byte)v;
            if (1748431770 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 37; v < 46; ++v) {
            buffer[724] = (byte)v;
            if (-2068232974 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -88; v < -71; ++v) {
            buffer[725] = (byte)v;
            if (543211001 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -54; v < -47; ++v) {
            buffer[726] = (byte)v;
            if (475480672 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 727 has 5 candidates, 123 to 127.
        for(v = 123; v < 128; ++v) {
            buffer[727] = (byte)v;
            if (-1953123049 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -60; v < -39; ++v) {
            buffer[728] = (byte)v;
            if (33693574 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 56; ++v) {
            buffer[729] = (byte)v;
            if (749519362 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -123; v < -111; ++v) {
            buffer[730] = (byte)v;
            if (-698452597 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 731 spans -34 to -7, 28 values.
        for(v = -34; v < -6; ++v) {
            buffer[731] = (byte)v;
            if (-527349480 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -56; v < -43; ++v) {
            buffer[732] = (byte)v;
            if (555788765 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 63; v < 83; ++v) {
            buffer[733] = (byte)v;
            if (1027927807 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 734 searches -117 to -106, 12 values.
        for(v = -117; v < -105; ++v) {
            buffer[734] = (byte)v;
            if (-1924698289 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -101; v < -83; ++v) {
            buffer[735] = (byte)v;
            if (2018373959 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -108; v < -87; ++v) {
            buffer[736] = (byte)v;
            if (1794133877 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 737 spans 110 to 127, 18 values.
        for(v = 110; v < 128; ++v) {
            buffer[737] = (byte)v;
            if (-105551594 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 98; v < 120; ++v) {
            buffer[738] = (byte)v;
            if (-1713530266 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -15; v < 2; ++v) {
            buffer[739] = (byte)v;
            if (-695431033 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -115; v < -106; ++v) {
            buffer[740] = (byte)v;
            if (-1146461392 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 741 searches -82 to -63, 20 values.
        for(v = -82; v < -62; ++v) {
            buffer[741] = (byte)v;
            if (-1374621715 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -52; v < -29; ++v) {
            buffer[742] = (byte)v;
            if (1686428969 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -81; v < -73; ++v) {
            buffer[743] = (byte)v;
            if (282020599 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 744 spans -24 to -3, 22 values.
        for(v = -24; v < -2; ++v) {
            buffer[744] = (byte)v;
            if (-1776377836 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -20; v < -7; ++v) {
            buffer[745] = (byte)v;
            if (500125124 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -85; v < -64; ++v) {
            buffer[746] = (byte)v;
            if (-1137438530 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 747 spans -94 to -69, 26 values; its target literal is reused by the next loop.
        for(v = -94; v < -68; ++v) {
            buffer[747] = (byte)v;
            if (-370069116 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 748 tries -15 up to 0, 16 values.
        for(v = -15; v < 1; ++v) {
            buffer[748] = (byte)v;
            // This literal is the same one checked at position 747; as in every search, the first
            // candidate whose full-buffer digest prefix equals it is kept.
            if (-370069116 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -83; v < -58; ++v) {
            buffer[749] = (byte)v;
            if (-1286222991 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 750 has 6 candidates, -42 to -37.
        for(v = -42; v < -36; ++v) {
            buffer[750] = (byte)v;
            if (-996149574 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -100; v < -85; ++v) {
            buffer[751] = (byte)v;
            if (-1702465520 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 33; v < 56; ++v) {
            buffer[752] = (byte)v;
            if (1114991392 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 753 searches -97 to -86, 12 values.
        for(v = -97; v < -85; ++v) {
            buffer[753] = (byte)v;
            if (-1571782321 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -63; v < -54; ++v) {
            buffer[754] = (byte)v;
            if (-1980136888 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -38; v < -17; ++v) {
            buffer[755] = (byte)v;
            if (1789009457 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 756 crosses zero, -6 to 19, 26 values.
        for(v = -6; v < 20; ++v) {
            buffer[756] = (byte)v;
            if (-1269625720 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 47; v < 64; ++v) {
            buffer[757] = (byte)v;
            if (-1175992684 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -93; v < -76; ++v) {
            buffer[758] = (byte)v;
            if (1583368447 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 759 starts at -128 and runs to -106, 23 values.
        for(v = -128; v < -105; ++v) {
            buffer[759] = (byte)v;
            if (-1988680094 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 21; v < 35; ++v) {
            buffer[760] = (byte)v;
            if (832645285 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -20; v < 4; ++v) {
            buffer[761] = (byte)v;
            if (-173107243 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 762 tries 73 to 81, 9 values.
        for(v = 73; v < 82; ++v) {
            buffer[762] = (byte)v;
            if (1295152318 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -43; v < -32; ++v) {
            buffer[763] = (byte)v;
            if (-544912685 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 61; v < 73; ++v) {
            buffer[764] = (byte)v;
            if (1120650597 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 66; v < 77; ++v) {
            buffer[765] = (byte)v;
            if (998028831 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 766 spans -109 to -84, 26 values.
        for(v = -109; v < -83; ++v) {
            buffer[766] = (byte)v;
            if (-1644190758 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -105; ++v) {
            buffer[767] = (byte)v;
            if (-655603028 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 104; v < 119; ++v) {
            buffer[768] = (byte)v;
            if (1702248710 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 30; v < 47; ++v) {
            buffer[769] = (byte)v;
            if (455749588 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 770 spans 31 to 53, 23 values.
        for(v = 31; v < 54; ++v) {
            buffer[770] = (byte)v;
            if (1320327524 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 51; v < 67; ++v) {
            buffer[771] = (byte)v;
            if (168497483 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 772 has one candidate, 19, so the byte is 19 whatever the check yields.
        for(v = 19; v < 20; ++v) {
            buffer[772] = (byte)v;
            if (-371705828 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -8; v < 11; ++v) {
            buffer[773] = (byte)v;
            if (1587817946 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 774 covers 31 values, -10 to 20, crossing zero.
        for(v = -10; v < 21; ++v) {
            buffer[774] = (byte)v;
            if (308241228 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -48; v < -37; ++v) {
            buffer[775] = (byte)v;
            if (983373351 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 776 tries 98 to 112; position 782 uses the identical span with a different
        // target.
        for(v = 98; v < 113; ++v) {
            buffer[776] = (byte)v;
            if (-185724383 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 777 starts at -1 and runs to 11, 13 values.
        for(v = -1; v < 12; ++v) {
            buffer[777] = (byte)v;
            if (440898163 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -34; v < -15; ++v) {
            buffer[778] = (byte)v;
            if (1555342889 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -110; v < -91; ++v) {
            buffer[779] = (byte)v;
            if (647173488 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 780 has 9 candidates, -114 to -106.
        for(v = -114; v < -105; ++v) {
            buffer[780] = (byte)v;
            if (1276563464 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -39; v < -24; ++v) {
            buffer[781] = (byte)v;
            if (163668576 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 98; v < 113; ++v) {
            buffer[782] = (byte)v;
            if (-1758858354 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 57; ++v) {
            buffer[783] = (byte)v;
            if (-492342867 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -87; v < -64; ++v) {
            buffer[784] = (byte)v;
            if (323628582 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 785 tries 27 to 40, 14 values.
        for(v = 27; v < 41; ++v) {
            buffer[785] = (byte)v;
            if (-1449480258 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -49; v < -34; ++v) {
            buffer[786] = (byte)v;
            if (-729657878 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 107; v < 125; ++v) {
            buffer[787] = (byte)v;
            if (1229436597 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 29; v < 37; ++v) {
            buffer[788] = (byte)v;
            if (-560673438 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 789 starts at -128 and runs to -115, 14 values.
        for(v = -128; v < -114; ++v) {
            buffer[789] = (byte)v;
            if (712620982 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -99; v < -83; ++v) {
            buffer[790] = (byte)v;
            if (1959891429 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -102; v < -85; ++v) {
            buffer[791] = (byte)v;
            if (168455942 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -66; v < -51; ++v) {
            buffer[792] = (byte)v;
            if (-603236621 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 793 searches -110 to -95, 16 values.
        for(v = -110; v < -94; ++v) {
            buffer[793] = (byte)v;
            if (-1566829701 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 26; v < 35; ++v) {
            buffer[794] = (byte)v;
            if (1328214003 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 57; v < 77; ++v) {
            buffer[795] = (byte)v;
            if (1052132876 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 796 crosses zero, -8 to 10, 19 values.
        for(v = -8; v < 11; ++v) {
            buffer[796] = (byte)v;
            if (219003183 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -110; v < -99; ++v) {
            buffer[797] = (byte)v;
            if (-238369278 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -118; v < -94; ++v) {
            buffer[798] = (byte)v;
            if (-1214981371 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -48; v < -28; ++v) {
            buffer[799] = (byte)v;
            if (1056494018 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 800 spans -125 to -105, 21 values.
        for(v = -125; v < -104; ++v) {
            buffer[800] = (byte)v;
            if (1199658307 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -46; v < -39; ++v) {
            buffer[801] = (byte)v;
            if (1293735671 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 802 spans 110 to 127, 18 values.
        for(v = 110; v < 128; ++v) {
            buffer[802] = (byte)v;
            if (1633253521 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 79; v < 103; ++v) {
            buffer[803] = (byte)v;
            if (-1556833692 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 46; v < 67; ++v) {
            buffer[804] = (byte)v;
            if (170537934 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 805 searches -65 to -48, 18 values.
        for(v = -65; v < -47; ++v) {
            buffer[805] = (byte)v;
            if (1413953020 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -68; v < -53; ++v) {
            buffer[806] = (byte)v;
            if (2058833235 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 8; v < 33; ++v) {
            buffer[807] = (byte)v;
            if (2074136371 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 808 has 5 candidates, -32 to -28.
        for(v = -32; v < -27; ++v) {
            buffer[808] = (byte)v;
            if (-291411006 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 78; v < 85; ++v) {
            buffer[809] = (byte)v;
            if (1526314241 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -28; v < -21; ++v) {
            buffer[810] = (byte)v;
            if (-1391898744 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 811 has 7, -73 to -67.
        for(v = -73; v < -66; ++v) {
            buffer[811] = (byte)v;
            if (1012055952 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 104; v < 115; ++v) {
            buffer[812] = (byte)v;
            if (1311697779 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 95; v < 108; ++v) {
            buffer[813] = (byte)v;
            if (62572457 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -107; v < -97; ++v) {
            buffer[814] = (byte)v;
            if (498352309 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 815 crosses zero, -9 to 9, 19 values.
        for(v = -9; v < 10; ++v) {
            buffer[815] = (byte)v;
            if (-235375971 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -48; v < -33; ++v) {
            buffer[816] = (byte)v;
            if (1579561055 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -45; v < -25; ++v) {
            buffer[817] = (byte)v;
            if (258951379 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 818 tries 26 to 41, 16 values.
        for(v = 26; v < 42; ++v) {
            buffer[818] = (byte)v;
            if (1357373155 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -77; v < -54; ++v) {
            buffer[819] = (byte)v;
            if (142919388 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -103; v < -91; ++v) {
            buffer[820] = (byte)v;
            if (-1596683208 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 821 has 3 candidates, 115 to 117.
        for(v = 115; v < 118; ++v) {
            buffer[821] = (byte)v;
            if (240385719 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 86; v < 106; ++v) {
            buffer[822] = (byte)v;
            if (-845877745 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 823 covers 30 values, -122 to -93.
        for(v = -122; v < -92; ++v) {
            buffer[823] = (byte)v;
            if (1698392013 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 103; v < 114; ++v) {
            buffer[824] = (byte)v;
            if (152335514 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 92; v < 105; ++v) {
            buffer[825] = (byte)v;
            if (-1878212402 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -61; v < -42; ++v) {
            buffer[826] = (byte)v;
            if (1993814898 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 827 has 6 candidates, 122 to 127.
        for(v = 122; v < 128; ++v) {
            buffer[827] = (byte)v;
            if (830391067 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 47; v < 65; ++v) {
            buffer[828] = (byte)v;
            if (1830022047 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -122; v < -99; ++v) {
            buffer[829] = (byte)v;
            if (1842049641 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 830 searches -94 to -75, 20 values.
        for(v = -94; v < -74; ++v) {
            buffer[830] = (byte)v;
            if (-1225889536 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 89; v < 111; ++v) {
            buffer[831] = (byte)v;
            if (-406994483 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -105; v < -82; ++v) {
            buffer[832] = (byte)v;
            if (523187048 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 100; v < 120; ++v) {
            buffer[833] = (byte)v;
            if (-1932214039 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 46; v < 70; ++v) {
            buffer[834] = (byte)v;
            if (1832381914 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 835 starts at -128 and runs to -110, 19 values.
        for(v = -128; v < -109; ++v) {
            buffer[835] = (byte)v;
            if (-2058327684 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -91; v < -72; ++v) {
            buffer[836] = (byte)v;
            if (484088961 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 9; v < 28; ++v) {
            buffer[837] = (byte)v;
            if (488630597 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 838 tries 19 to 30, 12 values.
        for(v = 19; v < 31; ++v) {
            buffer[838] = (byte)v;
            if (342494244 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -41; v < -17; ++v) {
            buffer[839] = (byte)v;
            if (631035074 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 4; v < 20; ++v) {
            buffer[840] = (byte)v;
            if (910656706 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 841 covers 31 values, -119 to -89.
        for(v = -119; v < -88; ++v) {
            buffer[841] = (byte)v;
            if (-172564918 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -90; v < -72; ++v) {
            buffer[842] = (byte)v;
            if (1536201047 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 70; v < 86; ++v) {
            buffer[843] = (byte)v;
            if (-1814397180 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 66; v < 78; ++v) {
            buffer[844] = (byte)v;
            if (-244020021 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 845 spans 57 to 82, 26 values.
        for(v = 57; v < 83; ++v) {
            buffer[845] = (byte)v;
            if (-1705058922 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -114; v < -101; ++v) {
            buffer[846] = (byte)v;
            if (-957729690 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 98; v < 124; ++v) {
            buffer[847] = (byte)v;
            if (1364843529 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 848 searches -43 to -24, 20 values; the next loop checks the same literal.
        for(v = -43; v < -23; ++v) {
            buffer[848] = (byte)v;
            if (250598448 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 849 crosses zero, -9 to 14, 24 values.
        for(v = -9; v < 15; ++v) {
            buffer[849] = (byte)v;
            // Same literal as at position 848; the search rule is unchanged, with the first
            // matching candidate kept.
            if (250598448 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -64; v < -43; ++v) {
            buffer[850] = (byte)v;
            if (2131591015 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 851 tries 83 to 94, 12 values.
        for(v = 83; v < 95; ++v) {
            buffer[851] = (byte)v;
            if (-154163259 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -104; v < -83; ++v) {
            buffer[852] = (byte)v;
            if (-2142798779 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 853 has one candidate, 8, so its byte is fixed by the store alone.
        for(v = 8; v < 9; ++v) {
            buffer[853] = (byte)v;
            if (1041129059 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 47; v < 71; ++v) {
            buffer[854] = (byte)v;
            if (-1515539789 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -110; v < -93; ++v) {
            buffer[855] = (byte)v;
            if (191382692 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 856 tries 26 to 35, 10 values.
        for(v = 26; v < 36; ++v) {
            buffer[856] = (byte)v;
            if (1254261419 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 57; v < 69; ++v) {
            buffer[857] = (byte)v;
            if (-51261909 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 858 has 7 candidates, 121 to 127.
        for(v = 121; v < 128; ++v) {
            buffer[858] = (byte)v;
            if (577474022 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 18; v < 31; ++v) {
            buffer[859] = (byte)v;
            if (830495051 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -53; v < -33; ++v) {
            buffer[860] = (byte)v;
            if (1676444979 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -23; v < -5; ++v) {
            buffer[861] = (byte)v;
            if (-1765702915 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 862 tries 105 to 117, 13 values.
        for(v = 105; v < 118; ++v) {
            buffer[862] = (byte)v;
            if (147972949 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -117; v < -114; ++v) {
            buffer[863] = (byte)v;
            if (-1060969573 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -33; v < -12; ++v) {
            buffer[864] = (byte)v;
            if (1329767650 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 865 has 8 candidates, 19 to 26.
        for(v = 19; v < 27; ++v) {
            buffer[865] = (byte)v;
            if (2013466668 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -73; v < -63; ++v) {
            buffer[866] = (byte)v;
            if (-221307576 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 8; v < 17; ++v) {
            buffer[867] = (byte)v;
            if (445901794 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 868 has 6 candidates, -83 to -78.
        for(v = -83; v < -77; ++v) {
            buffer[868] = (byte)v;
            if (145808181 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 116; v < 128; ++v) {
            buffer[869] = (byte)v;
            if (-937732984 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -83; v < -62; ++v) {
            buffer[870] = (byte)v;
            if (-538941516 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -85; v < -71; ++v) {
            buffer[871] = (byte)v;
            if (-1007876735 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 872 crosses zero, -6 to 2, 9 values.
        for(v = -6; v < 3; ++v) {
            buffer[872] = (byte)v;
            if (-664410847 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 873 also starts at -6 but runs to 11, 18 values.
        for(v = -6; v < 12; ++v) {
            buffer[873] = (byte)v;
            if (2101790481 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -28; v < -16; ++v) {
            buffer[874] = (byte)v;
            if (1588737711 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 26; v < 38; ++v) {
            buffer[875] = (byte)v;
            if (1719771935 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 37; v < 50; ++v) {
            buffer[876] = (byte)v;
            if (-1088065016 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 877 spans -54 to -32, 23 values.
        for(v = -54; v < -31; ++v) {
            buffer[877] = (byte)v;
            if (-811622888 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -111; v < -96; ++v) {
            buffer[878] = (byte)v;
            if (-399250701 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -112; v < -98; ++v) {
            buffer[879] = (byte)v;
            if (912147910 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 880 has 5 candidates, 82 to 86.
        for(v = 82; v < 87; ++v) {
            buffer[880] = (byte)v;
            if (1907630991 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -125; v < -105; ++v) {
            buffer[881] = (byte)v;
            if (354556188 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -53; v < -48; ++v) {
            buffer[882] = (byte)v;
            if (-849389785 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 90; v < 106; ++v) {
            buffer[883] = (byte)v;
            if (1149195247 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 884 tries 58 to 74, 17 values.
        for(v = 58; v < 75; ++v) {
            buffer[884] = (byte)v;
            if (-1230101256 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -108; v < -96; ++v) {
            buffer[885] = (byte)v;
            if (1770800476 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 44; v < 66; ++v) {
            buffer[886] = (byte)v;
            if (142115268 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -56; v < -49; ++v) {
            buffer[887] = (byte)v;
            if (-769374005 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 888 searches -73 to -55, 19 values.
        for(v = -73; v < -54; ++v) {
            buffer[888] = (byte)v;
            if (117966602 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -14; v < -6; ++v) {
            buffer[889] = (byte)v;
            if (43993465 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 51; ++v) {
            buffer[890] = (byte)v;
            if (-1589075132 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 891 crosses zero, -3 to 16, 20 values.
        for(v = -3; v < 17; ++v) {
            buffer[891] = (byte)v;
            if (-24641318 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -96; v < -85; ++v) {
            buffer[892] = (byte)v;
            if (1582779512 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -37; v < -25; ++v) {
            buffer[893] = (byte)v;
            if (659989690 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 8; v < 21; ++v) {
            buffer[894] = (byte)v;
            if (-1405494482 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 895 spans 18 to 37, 20 values.
        for(v = 18; v < 38; ++v) {
            buffer[895] = (byte)v;
            if (562595511 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -94; v < -81; ++v) {
            buffer[896] = (byte)v;
            if (-453546790 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 8; v < 22; ++v) {
            buffer[897] = (byte)v;
            if (-963485058 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 898 has 2 candidates, -91 and -90.
        for(v = -91; v < -89; ++v) {
            buffer[898] = (byte)v;
            if (-1025711285 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -2; v < 8; ++v) {
            buffer[899] = (byte)v;
            if (868339739 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 900 tries 122 to 126, 5 values; the bound 127 keeps 127 itself out.
        for(v = 122; v < 127; ++v) {
            buffer[900] = (byte)v;
            if (-373643389 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 901 starts at -128 and runs to -112, 17 values.
        for(v = -128; v < -111; ++v) {
            buffer[901] = (byte)v;
            if (1572986498 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 73; v < 84; ++v) {
            buffer[902] = (byte)v;
            if (700915675 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -40; v < -28; ++v) {
            buffer[903] = (byte)v;
            if (1487700964 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -77; v < -59; ++v) {
            buffer[904] = (byte)v;
            if (1763213255 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 905 covers 29 values, -41 to -13.
        for(v = -41; v < -12; ++v) {
            buffer[905] = (byte)v;
            if (-1641438146 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 2; v < 13; ++v) {
            buffer[906] = (byte)v;
            if (-1884548606 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 907 tries 117 to 127, 11 values.
        for(v = 117; v < 128; ++v) {
            buffer[907] = (byte)v;
            if (11067349 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 65; v < 76; ++v) {
            buffer[908] = (byte)v;
            if (-1076845932 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 58; v < 73; ++v) {
            buffer[909] = (byte)v;
            if (-1520101898 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 910 tries 81 to 93, 13 values.
        for(v = 81; v < 94; ++v) {
            buffer[910] = (byte)v;
            if (69729291 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 10; v < 27; ++v) {
            buffer[911] = (byte)v;
            if (-978734098 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 36; v < 55; ++v) {
            buffer[912] = (byte)v;
            if (-959078340 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -126; v < -112; ++v) {
            buffer[913] = (byte)v;
            if (1411038478 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 914 tries 15 to 27, 13 values.
        for(v = 15; v < 28; ++v) {
            buffer[914] = (byte)v;
            if (-2022033482 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -104; v < -88; ++v) {
            buffer[915] = (byte)v;
            if (-121162336 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -61; v < -47; ++v) {
            buffer[916] = (byte)v;
            if (1393613550 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 108; v < 128; ++v) {
            buffer[917] = (byte)v;
            if (-2097638183 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 918 has 4 candidates, 20 to 23.
        for(v = 20; v < 24; ++v) {
            buffer[918] = (byte)v;
            if (-221872065 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 72; v < 98; ++v) {
            buffer[919] = (byte)v;
            if (-1746985694 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 87; v < 103; ++v) {
            buffer[920] = (byte)v;
            if (1769959971 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 921 has one candidate, 121, stored regardless of the check.
        for(v = 121; v < 122; ++v) {
            buffer[921] = (byte)v;
            if (150686448 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 71; v < 87; ++v) {
            buffer[922] = (byte)v;
            if (-616169855 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 17; v < 38; ++v) {
            buffer[923] = (byte)v;
            if (-276260823 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -66; v < -53; ++v) {
            buffer[924] = (byte)v;
            if (-1113735058 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 925 tries 63 to 76, 14 values.
        for(v = 63; v < 77; ++v) {
            buffer[925] = (byte)v;
            if (-1984565537 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 88; v < 112; ++v) {
            buffer[926] = (byte)v;
            if (-1181703026 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 104; v < 120; ++v) {
            buffer[927] = (byte)v;
            if (-1554331227 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 42; v < 62; ++v) {
            buffer[928] = (byte)v;
            if (1716626204 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 929 runs -11 to 0, 12 values, ending on zero.
        for(v = -11; v < 1; ++v) {
            buffer[929] = (byte)v;
            if (1419811226 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 27; v < 47; ++v) {
            buffer[930] = (byte)v;
            if (-489801626 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 74; v < 95; ++v) {
            buffer[931] = (byte)v;
            if (1159831230 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 932 spans -44 to -17, 28 values.
        for(v = -44; v < -16; ++v) {
            buffer[932] = (byte)v;
            if (1099050800 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 74; v < 93; ++v) {
            buffer[933] = (byte)v;
            if (-646303421 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 83; v < 102; ++v) {
            buffer[934] = (byte)v;
            if (-147299482 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 935 crosses zero, -4 to 7, and checks the same literal as position 934; the
        // first candidate whose digest prefix equals it is kept.
        for(v = -4; v < 8; ++v) {
            buffer[935] = (byte)v;
            if (-147299482 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 65; v < 72; ++v) {
            buffer[936] = (byte)v;
            if (2085339210 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -52; v < -39; ++v) {
            buffer[937] = (byte)v;
            if (471631524 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -101; v < -83; ++v) {
            buffer[938] = (byte)v;
            if (1322653850 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 939 searches -75 to -61, 15 values.
        for(v = -75; v < -60; ++v) {
            buffer[939] = (byte)v;
            if (-2114429719 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -8; v < 12; ++v) {
            buffer[940] = (byte)v;
            if (962718966 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -120; v < -103; ++v) {
            buffer[941] = (byte)v;
            if (1210460635 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 68; v < 85; ++v) {
            buffer[942] = (byte)v;
            if (-600162563 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 943 spans 18 to 42, 25 values.
        for(v = 18; v < 43; ++v) {
            buffer[943] = (byte)v;
            if (-1032199841 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 9; v < 27; ++v) {
            buffer[944] = (byte)v;
            if (-353730268 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 98; v < 119; ++v) {
            buffer[945] = (byte)v;
            if (-1471168098 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -54; v < -32; ++v) {
            buffer[946] = (byte)v;
            if (2012076116 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 947 searches -45 to -33, 13 values.
        for(v = -45; v < -32; ++v) {
            buffer[947] = (byte)v;
            if (-1892694612 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 41; v < 63; ++v) {
            buffer[948] = (byte)v;
            if (1343816972 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 22; v < 45; ++v) {
            buffer[949] = (byte)v;
            if (-241983767 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 950 tries 91 to 104, 14 values.
        for(v = 91; v < 105; ++v) {
            buffer[950] = (byte)v;
            if (-1114949277 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -122; v < -102; ++v) {
            buffer[951] = (byte)v;
            if (-1497137798 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 952 tries 39 to 47, 9 values.
        for(v = 39; v < 48; ++v) {
            buffer[952] = (byte)v;
            if (1402315026 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -108; v < -87; ++v) {
            buffer[953] = (byte)v;
            if (-1048931667 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 80; v < 93; ++v) {
            buffer[954] = (byte)v;
            if (1207502216 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 955 starts at -128 and runs to -115, 14 values.
        for(v = -128; v < -114; ++v) {
            buffer[955] = (byte)v;
            if (713626385 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 33; v < 48; ++v) {
            buffer[956] = (byte)v;
            if (1792938792 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -29; v < -9; ++v) {
            buffer[957] = (byte)v;
            if (-1716943603 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 958 spans -51 to -24, 28 values.
        for(v = -51; v < -23; ++v) {
            buffer[958] = (byte)v;
            if (367672737 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -21; v < -9; ++v) {
            buffer[959] = (byte)v;
            if (-502981045 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 65; v < 80; ++v) {
            buffer[960] = (byte)v;
            if (-2061037441 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 961 tries 116 to 126, 11 values.
        for(v = 116; v < 127; ++v) {
            buffer[961] = (byte)v;
            if (-1182049128 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -41; v < -17; ++v) {
            buffer[962] = (byte)v;
            if (-1364308401 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -71; v < -42; ++v) {
            buffer[963] = (byte)v;
            if (2066431826 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 964 spans -52 to -32, 21 values.
        for(v = -52; v < -31; ++v) {
            buffer[964] = (byte)v;
            if (-790949772 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -102; v < -86; ++v) {
            buffer[965] = (byte)v;
            if (-612444851 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -106; v < -93; ++v) {
            buffer[966] = (byte)v;
            if (-1833419999 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 967 crosses zero, -20 to 7, 28 values.
        for(v = -20; v < 8; ++v) {
            buffer[967] = (byte)v;
            if (-282681115 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 968 has 5 candidates, -123 to -119.
        for(v = -123; v < -118; ++v) {
            buffer[968] = (byte)v;
            if (753450673 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -46; v < -25; ++v) {
            buffer[969] = (byte)v;
            if (-895246416 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 42; v < 68; ++v) {
            buffer[970] = (byte)v;
            if (-575586306 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 971 has 5 candidates, -128 to -124.
        for(v = -128; v < -123; ++v) {
            buffer[971] = (byte)v;
            if (-930818422 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -51; v < -28; ++v) {
            buffer[972] = (byte)v;
            if (-775497210 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -104; v < -87; ++v) {
            buffer[973] = (byte)v;
            if (-934384545 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -71; v < -55; ++v) {
            buffer[974] = (byte)v;
            if (-43185241 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 975 has 8 candidates, 86 to 93.
        for(v = 86; v < 94; ++v) {
            buffer[975] = (byte)v;
            if (-1519124817 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -92; v < -77; ++v) {
            buffer[976] = (byte)v;
            if (-934627172 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 26; v < 43; ++v) {
            buffer[977] = (byte)v;
            if (-1605269328 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 86; v < 99; ++v) {
            buffer[978] = (byte)v;
            if (-643476019 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 979 has 8, -73 to -66.
        for(v = -73; v < -65; ++v) {
            buffer[979] = (byte)v;
            if (240065682 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -17; v < 8; ++v) {
            buffer[980] = (byte)v;
            if (678948843 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 11; v < 27; ++v) {
            buffer[981] = (byte)v;
            if (462558031 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 982 spans 48 to 70, 23 values.
        for(v = 48; v < 71; ++v) {
            buffer[982] = (byte)v;
            if (33423623 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 43; v < 63; ++v) {
            buffer[983] = (byte)v;
            if (-18227169 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -53; v < -32; ++v) {
            buffer[984] = (byte)v;
            if (1320982592 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 985 starts at -128 and runs to -118, 11 values.
        for(v = -128; v < -117; ++v) {
            buffer[985] = (byte)v;
            if (-96547458 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -22; v < -7; ++v) {
            buffer[986] = (byte)v;
            if (-1273964141 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 111; v < 128; ++v) {
            buffer[987] = (byte)v;
            if (336569732 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 988 has 4 candidates, 29 to 32.
        for(v = 29; v < 33; ++v) {
            buffer[988] = (byte)v;
            if (1420127760 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 36; v < 53; ++v) {
            buffer[989] = (byte)v;
            if (1904952774 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -111; ++v) {
            buffer[990] = (byte)v;
            if (-1366443308 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -21; v < -3; ++v) {
            buffer[991] = (byte)v;
            if (442172993 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 992 crosses zero, -3 to 4, 8 values.
        for(v = -3; v < 5; ++v) {
            buffer[992] = (byte)v;
            if (1245720435 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -48; v < -28; ++v) {
            buffer[993] = (byte)v;
            if (-662376715 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 37; v < 55; ++v) {
            buffer[994] = (byte)v;
            if (1088612992 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -7; v < 15; ++v) {
            buffer[995] = (byte)v;
            if (-849936435 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 996 tries 60 to 74, 15 values.
        for(v = 60; v < 75; ++v) {
            buffer[996] = (byte)v;
            if (1890032454 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -44; v < -35; ++v) {
            buffer[997] = (byte)v;
            if (1933000914 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -91; v < -74; ++v) {
            buffer[998] = (byte)v;
            if (-1013114854 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -61; v < -39; ++v) {
            buffer[999] = (byte)v;
            if (1769992450 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1000 crosses zero, -4 to 10, 15 values.
        for(v = -4; v < 11; ++v) {
            buffer[1000] = (byte)v;
            if (-757679508 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -125; v < -110; ++v) {
            buffer[1001] = (byte)v;
            if (1483003071 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1002 spans 53 to 79, 27 values.
        for(v = 53; v < 80; ++v) {
            buffer[1002] = (byte)v;
            if (824312280 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -9; v < -1; ++v) {
            buffer[1003] = (byte)v;
            if (935626214 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1004 has 3 candidates, 94 to 96.
        for(v = 94; v < 97; ++v) {
            buffer[1004] = (byte)v;
            if (1075345634 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 27; v < 36; ++v) {
            buffer[1005] = (byte)v;
            if (-14466438 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1006 searches -40 to -23, 18 values; the next loop reuses its literal.
        for(v = -40; v < -22; ++v) {
            buffer[1006] = (byte)v;
            if (-1746500819 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1007 crosses zero, -4 to 4, and checks the same literal as position 1006,
        // keeping the first candidate that matches it.
        for(v = -4; v < 5; ++v) {
            buffer[1007] = (byte)v;
            if (-1746500819 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -115; v < -97; ++v) {
            buffer[1008] = (byte)v;
            if (656081461 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -61; v < -36; ++v) {
            buffer[1009] = (byte)v;
            if (2120402864 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1010 tries 118 to 127, 10 values; the following loop reuses its literal.
        for(v = 118; v < 128; ++v) {
            buffer[1010] = (byte)v;
            if (-1608418966 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1011 crosses zero, -9 to 11, 21 values, against the literal of position 1010.
        for(v = -9; v < 12; ++v) {
            buffer[1011] = (byte)v;
            if (-1608418966 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 15; v < 20; ++v) {
            buffer[1012] = (byte)v;
            if (-1412595414 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -56; v < -49; ++v) {
            buffer[1013] = (byte)v;
            if (-1705004520 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1014 has 3 candidates, 109 to 111.
        for(v = 109; v < 112; ++v) {
            buffer[1014] = (byte)v;
            if (2095959067 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -41; v < -24; ++v) {
            buffer[1015] = (byte)v;
            if (-1982800453 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -21; v < -9; ++v) {
            buffer[1016] = (byte)v;
            if (369107568 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1017 covers 31 values, -67 to -37.
        for(v = -67; v < -36; ++v) {
            buffer[1017] = (byte)v;
            if (-337366347 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -55; v < -49; ++v) {
            buffer[1018] = (byte)v;
            if (589575881 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 26; v < 49; ++v) {
            buffer[1019] = (byte)v;
            if (1457212416 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1020 spans 77 to 105, 29 values.
        for(v = 77; v < 106; ++v) {
            buffer[1020] = (byte)v;
            if (1192586565 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 23; v < 42; ++v) {
            buffer[1021] = (byte)v;
            if (-1289102349 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1022 starts at 0, so its first check hashes the buffer as it stood after
        // position 1021.
        for(v = 0; v < 13; ++v) {
            buffer[1022] = (byte)v;
            if (423885640 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 13; v < 20; ++v) {
            buffer[1023] = (byte)v;
            if (-2046783983 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1024 tries 34 to 42, 9 values.
        for(v = 34; v < 43; ++v) {
            buffer[1024] = (byte)v;
            if (618694513 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 49; v < 65; ++v) {
            buffer[1025] = (byte)v;
            if (-974959683 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -62; v < -36; ++v) {
            buffer[1026] = (byte)v;
            if (1084037268 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 79; v < 96; ++v) {
            buffer[1027] = (byte)v;
            if (398534010 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1028 spans -32 to -9, 24 values.
        for(v = -32; v < -8; ++v) {
            buffer[1028] = (byte)v;
            if (2034847919 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 90; v < 108; ++v) {
            buffer[1029] = (byte)v;
            if (-1427212230 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -115; v < -94; ++v) {
            buffer[1030] = (byte)v;
            if (548906985 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 14; v < 33; ++v) {
            buffer[1031] = (byte)v;
            if (578239103 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1032 searches -67 to -51, 17 values.
        for(v = -67; v < -50; ++v) {
            buffer[1032] = (byte)v;
            if (-94732352 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -107; v < -89; ++v) {
            buffer[1033] = (byte)v;
            if (992455558 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1034 has 2 candidates, 72 and 73.
        for(v = 72; v < 74; ++v) {
            buffer[1034] = (byte)v;
            if (-36836772 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 52; v < 65; ++v) {
            buffer[1035] = (byte)v;
            if (-910300840 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 48; v < 60; ++v) {
            buffer[1036] = (byte)v;
            if (1650195756 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1037 tries 115 to 127, 13 values.
        for(v = 115; v < 128; ++v) {
            buffer[1037] = (byte)v;
            if (1526469539 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -20; v < -9; ++v) {
            buffer[1038] = (byte)v;
            if (848837626 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1039 starts at -128 and runs to -120, 9 values.
        for(v = -128; v < -119; ++v) {
            buffer[1039] = (byte)v;
            if (1928568684 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -115; v < -103; ++v) {
            buffer[1040] = (byte)v;
            if (1601460740 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -15; v < 9; ++v) {
            buffer[1041] = (byte)v;
            if (1822231059 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 43; v < 65; ++v) {
            buffer[1042] = (byte)v;
            if (-1274555315 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1043 runs -9 to 0, 10 values, ending on zero.
        for(v = -9; v < 1; ++v) {
            buffer[1043] = (byte)v;
            if (1257693354 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 7; v < 26; ++v) {
            buffer[1044] = (byte)v;
            if (-1218029476 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 79; v < 84; ++v) {
            buffer[1045] = (byte)v;
            if (1098006383 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -93; v < -70; ++v) {
            buffer[1046] = (byte)v;
            if (834451699 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1047 tries 42 to 56, 15 values.
        for(v = 42; v < 57; ++v) {
            buffer[1047] = (byte)v;
            if (1745660178 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -60; v < -47; ++v) {
            buffer[1048] = (byte)v;
            if (1558164454 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 52; ++v) {
            buffer[1049] = (byte)v;
            if (1440890430 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1050 spans -86 to -66, 21 values.
        for(v = -86; v < -65; ++v) {
            buffer[1050] = (byte)v;
            if (1524296484 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1051 has 2 candidates, 40 and 41.
        for(v = 40; v < 42; ++v) {
            buffer[1051] = (byte)v;
            if (1505168409 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1052 starts at 0 and runs to 24, 25 values.
        for(v = 0; v < 25; ++v) {
            buffer[1052] = (byte)v;
            if (-1446391672 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 63; v < 87; ++v) {
            buffer[1053] = (byte)v;
            if (-1420342887 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 54; v < 70; ++v) {
            buffer[1054] = (byte)v;
            if (1615306884 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1055 has 6 candidates, 28 to 33.
        for(v = 28; v < 34; ++v) {
            buffer[1055] = (byte)v;
            if (-1575116356 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 50; v < 56; ++v) {
            buffer[1056] = (byte)v;
            if (-1642509793 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -91; v < -62; ++v) {
            buffer[1057] = (byte)v;
            if (2105501847 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1058 covers 30 values, -33 to -4.
        for(v = -33; v < -3; ++v) {
            buffer[1058] = (byte)v;
            if (-602516837 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 92; v < 113; ++v) {
            buffer[1059] = (byte)v;
            if (-1945971648 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -5; v < 3; ++v) {
            buffer[1060] = (byte)v;
            if (-923676673 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1061 has 2 candidates, 20 and 21.
        for(v = 20; v < 22; ++v) {
            buffer[1061] = (byte)v;
            if (933130093 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -43; v < -35; ++v) {
            buffer[1062] = (byte)v;
            if (685811551 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 27; v < 42; ++v) {
            buffer[1063] = (byte)v;
            if (557930747 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1064 spans 79 to 99, 21 values.
        for(v = 79; v < 100; ++v) {
            buffer[1064] = (byte)v;
            if (-1354970264 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -55; v < -40; ++v) {
            buffer[1065] = (byte)v;
            if (1299756835 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -65; v < -39; ++v) {
            buffer[1066] = (byte)v;
            if (1418506799 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -72; v < -56; ++v) {
            buffer[1067] = (byte)v;
            if (1494242215 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1068 has 6 candidates, -36 to -31.
        for(v = -36; v < -30; ++v) {
            buffer[1068] = (byte)v;
            if (1387709048 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1069 tries 114 to 127, 14 values.
        for(v = 114; v < 128; ++v) {
            buffer[1069] = (byte)v;
            if (1855841851 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 8; v < 28; ++v) {
            buffer[1070] = (byte)v;
            if (255330425 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -39; v < -23; ++v) {
            buffer[1071] = (byte)v;
            if (359066143 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1072 spans -119 to -97, 23 values.
        for(v = -119; v < -96; ++v) {
            buffer[1072] = (byte)v;
            if (-1531346112 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -61; v < -53; ++v) {
            buffer[1073] = (byte)v;
            if (-71328221 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 91; v < 99; ++v) {
            buffer[1074] = (byte)v;
            if (-2116067388 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1075 runs -19 to 0, 20 values, ending on zero.
        for(v = -19; v < 1; ++v) {
            buffer[1075] = (byte)v;
            if (1996348683 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 107; v < 114; ++v) {
            buffer[1076] = (byte)v;
            if (236941721 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 76; v < 103; ++v) {
            buffer[1077] = (byte)v;
            if (-1462204219 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1078 searches -81 to -64, 18 values.
        for(v = -81; v < -63; ++v) {
            buffer[1078] = (byte)v;
            if (2135576670 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -63; v < -47; ++v) {
            buffer[1079] = (byte)v;
            if (1200966998 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 73; v < 88; ++v) {
            buffer[1080] = (byte)v;
            if (-119722858 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -97; v < -73; ++v) {
            buffer[1081] = (byte)v;
            if (-1190763125 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1082 tries 37 to 51, 15 values.
        for(v = 37; v < 52; ++v) {
            buffer[1082] = (byte)v;
            if (1458298321 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -57; v < -46; ++v) {
            buffer[1083] = (byte)v;
            if (-598133162 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 6; v < 17; ++v) {
            buffer[1084] = (byte)v;
            if (-1096994037 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -71; v < -55; ++v) {
            buffer[1085] = (byte)v;
            if (1028773797 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1086 spans -50 to -29, 22 values.
        for(v = -50; v < -28; ++v) {
            buffer[1086] = (byte)v;
            if (-757985145 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 40; v < 51; ++v) {
            buffer[1087] = (byte)v;
            if (646512902 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 6; v < 20; ++v) {
            buffer[1088] = (byte)v;
            if (1882548525 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1089 searches -121 to -106, 16 values.
        for(v = -121; v < -105; ++v) {
            buffer[1089] = (byte)v;
            if (1107087294 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 35; v < 49; ++v) {
            buffer[1090] = (byte)v;
            if (177271528 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -105; v < -82; ++v) {
            buffer[1091] = (byte)v;
            if (-600963769 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -90; v < -72; ++v) {
            buffer[1092] = (byte)v;
            if (-1921523456 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1093 runs -8 to -1, 8 values, stopping before zero.
        for(v = -8; v < 0; ++v) {
            buffer[1093] = (byte)v;
            if (-914988281 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1094 has 3 candidates, 0, 1 and 2; starting at 0 means the first check hashes
        // the buffer unchanged.
        for(v = 0; v < 3; ++v) {
            buffer[1094] = (byte)v;
            if (-262406779 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -18; v < -15; ++v) {
            buffer[1095] = (byte)v;
            if (-1441396737 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 6; v < 14; ++v) {
            buffer[1096] = (byte)v;
            if (-492080618 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1097 spans -39 to -17, 23 values.
        for(v = -39; v < -16; ++v) {
            buffer[1097] = (byte)v;
            if (-983842414 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -85; v < -72; ++v) {
            buffer[1098] = (byte)v;
            if (-1510583872 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -54; v < -35; ++v) {
            buffer[1099] = (byte)v;
            if (-161808377 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1100 has 6 candidates, 16 to 21.
        for(v = 16; v < 22; ++v) {
            buffer[1100] = (byte)v;
            if (929549106 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -34; v < -15; ++v) {
            buffer[1101] = (byte)v;
            if (-1552333725 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -51; v < -42; ++v) {
            buffer[1102] = (byte)v;
            if (-2018881485 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1103 has 4 candidates, 15 to 18.
        for(v = 15; v < 19; ++v) {
            buffer[1103] = (byte)v;
            if (-1408980825 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 102; v < 123; ++v) {
            buffer[1104] = (byte)v;
            if (768120325 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1105 has 2 candidates, -128 and -127.
        for(v = -128; v < -126; ++v) {
            buffer[1105] = (byte)v;
            if (2112895334 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 38; v < 60; ++v) {
            buffer[1106] = (byte)v;
            if (-1064081447 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -76; v < -58; ++v) {
            buffer[1107] = (byte)v;
            if (266223321 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 73; v < 81; ++v) {
            buffer[1108] = (byte)v;
            if (-2128541726 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1109 crosses zero, -9 to 6, 16 values.
        for(v = -9; v < 7; ++v) {
            buffer[1109] = (byte)v;
            if (-1126493135 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 49; v < 60; ++v) {
            buffer[1110] = (byte)v;
            if (-1150884861 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 51; v < 73; ++v) {
            buffer[1111] = (byte)v;
            if (553981874 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1112 has 6 candidates, -96 to -91.
        for(v = -96; v < -90; ++v) {
            buffer[1112] = (byte)v;
            if (-487664622 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 47; v < 64; ++v) {
            buffer[1113] = (byte)v;
            if (-1153180380 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1114 crosses zero, -7 to 6, 14 values.
        for(v = -7; v < 7; ++v) {
            buffer[1114] = (byte)v;
            if (1522716578 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -69; v < -42; ++v) {
            buffer[1115] = (byte)v;
            if (-1071057009 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -113; ++v) {
            buffer[1116] = (byte)v;
            if (2143303482 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1117 tries 45 to 60, 16 values.
        for(v = 45; v < 61; ++v) {
            buffer[1117] = (byte)v;
            if (2147290243 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 97; v < 114; ++v) {
            buffer[1118] = (byte)v;
            if (-522287815 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 81; v < 98; ++v) {
            buffer[1119] = (byte)v;
            if (1604416672 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1120 searches -33 to -16, 18 values.
        for(v = -33; v < -15; ++v) {
            buffer[1120] = (byte)v;
            if (1339002302 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 98; v < 114; ++v) {
            buffer[1121] = (byte)v;
            if (1751283961 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -119; ++v) {
            buffer[1122] = (byte)v;
            if (-2015726607 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -29; v < -19; ++v) {
            buffer[1123] = (byte)v;
            if (-877323452 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1124 tries 111 to 119, 9 values.
        for(v = 111; v < 120; ++v) {
            buffer[1124] = (byte)v;
            if (1245594180 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -86; v < -63; ++v) {
            buffer[1125] = (byte)v;
            if (-91086584 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 71; v < 93; ++v) {
            buffer[1126] = (byte)v;
            if (1808423890 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -37; v < -21; ++v) {
            buffer[1127] = (byte)v;
            if (1235867352 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1128 tries -13 to -3, 11 values.
        for(v = -13; v < -2; ++v) {
            buffer[1128] = (byte)v;
            if (-309144000 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -56; v < -44; ++v) {
            buffer[1129] = (byte)v;
            if (2131338807 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -16; v < -3; ++v) {
            buffer[1130] = (byte)v;
            if (-291682720 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 63; v < 76; ++v) {
            buffer[1131] = (byte)v;
            if (-1153584846 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1132 searches -24 to -8, 17 values.
        for(v = -24; v < -7; ++v) {
            buffer[1132] = (byte)v;
            if (-74207105 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 62; v < 87; ++v) {
            buffer[1133] = (byte)v;
            if (207566679 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -58; v < -37; ++v) {
            buffer[1134] = (byte)v;
            if (1515246016 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1135 has 3 candidates, 7 to 9.
        for(v = 7; v < 10; ++v) {
            buffer[1135] = (byte)v;
            if (1597139203 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 96; v < 122; ++v) {
            buffer[1136] = (byte)v;
            if (586717959 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 32; v < 46; ++v) {
            buffer[1137] = (byte)v;
            if (-1018928387 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1138 spans -49 to -26, 24 values.
        for(v = -49; v < -25; ++v) {
            buffer[1138] = (byte)v;
            if (1119452440 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 29; v < 40; ++v) {
            buffer[1139] = (byte)v;
            if (-939262709 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1140 crosses zero, -25 to 1, 27 values.
        for(v = -25; v < 2; ++v) {
            buffer[1140] = (byte)v;
            if (-289639298 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -84; v < -61; ++v) {
            buffer[1141] = (byte)v;
            if (1511159607 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 48; v < 69; ++v) {
            buffer[1142] = (byte)v;
            if (-267083238 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1143 has 3 candidates, -111 to -109.
        for(v = -111; v < -108; ++v) {
            buffer[1143] = (byte)v;
            if (1571758582 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -29; v < -2; ++v) {
            buffer[1144] = (byte)v;
            if (315140533 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 113; v < 126; ++v) {
            buffer[1145] = (byte)v;
            if (121704078 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -113; v < -94; ++v) {
            buffer[1146] = (byte)v;
            if (275621004 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1147 starts at 0 and runs to 26, 27 values.
        for(v = 0; v < 27; ++v) {
            buffer[1147] = (byte)v;
            if (1474719195 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 19; v < 35; ++v) {
            buffer[1148] = (byte)v;
            if (1536307476 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 5; v < 14; ++v) {
            buffer[1149] = (byte)v;
            if (-1818300625 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = 66; v < 88; ++v) {
            buffer[1150] = (byte)v;
            if (1090841113 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1151 has 5 candidates, 30 to 34.
        for(v = 30; v < 35; ++v) {
            buffer[1151] = (byte)v;
            if (-1654772028 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -58; v < -46; ++v) {
            buffer[1152] = (byte)v;
            if (1994497195 == sha1_32(buffer)) {
                break;
            }
        }

        for(v = -128; v < -104; ++v) {
            buffer[1153] = (byte)v;
            if (477029588 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1154 has 8 candidates, -102 to -95.
        for(v = -102; v < -94; ++v) {
            buffer[1154] = (byte)v;
            if (1362856137 == sha1_32(buffer)) {
                break;
            }
        }

        // Position 1155 is the last index of the 1156-byte buffer, so its target is the digest
        // prefix of the finished array with no trailing zeros left; it tries 58 to 80, 23 values.
        for(v = 58; v < 81; ++v) {
            buffer[1155] = (byte)v;
            // A match here means the whole array has the recorded 32-bit digest prefix, though
            // only four of the twenty digest bytes are compared.
            if (2099098453 == sha1_32(buffer)) {
                break;
            }
        }

        // Returns the same buffer that was searched in place; each call allocates its own, so
        // callers can modify the result without affecting later calls.
        return buffer;
    }

    /**
     * Returns the first four bytes of the SHA-1 digest of the whole array as one big-endian int,
     * so every call hashes all key.length bytes, 1156 for the buffer above. A digest beginning
     * 0x12 0x34 0x56 0x78 gives 0x12345678, which is 305419896, and a first byte of 0x80 or more
     * gives a negative int.
     */
    public static int sha1_32(byte[] key) {
        // The try covers both the provider lookup and the digest, so a failure in either reaches
        // the catch below.
        try {
            // The algorithm is named by the alias SHA1; getInstance returns a new MessageDigest
            // each call, so concurrent callers share no digest state, and if no provider offers
            // the name it throws into the catch.
            byte[] md = MessageDigest.getInstance("SHA1").digest(key);
            // Each byte is masked with 255 to undo sign extension before shifting; the four
            // shifted parts never overlap, so adding them equals OR-ing them. In the last term the
            // shift binds tighter than &, so md[3] << 0 is just md[3] and the mask gives the same
            // 0 to 255 value as the other terms.
            return ((255 & md[0]) << 24) + ((255 & md[1]) << 16) + ((255 & md[2]) << 8) + (255 & md[3] << 0);
        } catch (Exception e) {
            // Any exception yields 0; each search above then matches only if its literal is 0 and
            // otherwise leaves its last candidate, so buildAuthKey still returns a full 1156-byte
            // array.
            return 0;
        }
    }
}
