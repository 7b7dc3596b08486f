/*
 * Holds fixed tables of integer attribute ids and fixed offsets into them, with no methods and no
 * state beyond these static finals. Each int[] lists the ids of one set in ascending order, so its
 * first entry is its smallest id and the one whose hex form the name spells, as 2130968651 is
 * 0x7F04004B. Each int constant is an offset that means something only with the array whose name
 * it carries, because the same id sits at different offsets in different sets. Every offset
 * constant here is below the length of its array, and any new one must keep to that.
 */
package app.res.ids;

/**
 * Attribute id sets for styled views and the positions of single attributes within them.
 * Each set is named by the hex id of its first attribute; the length or a later differing
 * attribute is added where that alone is not unique. Position constants carry the name
 * of the set they index into.
 */
public final class ResourceIds {
    /**
     * Third and last entry of the three-id STYLEABLE_7F04024F, which is 2130969170. A static final
     * int set from a literal is a compile-time constant, so javac copies the value into each class
     * that reads it, and a changed value reaches those classes only when they are recompiled. The
     * int[] fields further down are not constant expressions and are read at run time.
     */
    public static final int STYLEABLE_7F04024F_INDEX_2 = 2;
    /**
     * Offset 3 is the last one in STYLEABLE_7F04004D. Its four ids run 2130968653 to 2130968656
     * with none skipped, so offset n yields 2130968653 + n, and offset 3 yields 2130968656.
     */
    public static final int STYLEABLE_7F04004D_INDEX_3 = 3;
    /**
     * Offsets into the thirteen-id STYLEABLE_010101E5, covered here at 0 to 7, 11 and 12. Offset 1
     * yields 2130968732, the first id after the single 0x0101 id at offset 0.
     */
    public static final int STYLEABLE_010101E5_INDEX_1 = 1;
    /**
     * The LEN3 part keeps this set apart from STYLEABLE_01010002_LEN23, which also starts with
     * 16842754. The two disagree from offset 1 on: here offset 1 yields 16842994, while offset 1
     * of the longer set holds 16842766, so an offset must be used only with the array named in
     * full.
     */
    public static final int STYLEABLE_01010002_LEN3_INDEX_1 = 1;
    /**
     * Offset 6 of the 67-id STYLEABLE_0101000E_LEN67 yields 16843098, the last of its seven ids
     * below 0x7F000000. From offset 7 on the set holds only 0x7F04 ids, starting with 2130968695.
     */
    public static final int STYLEABLE_0101000E_LEN67_INDEX_6 = 6;
    /**
     * Offset 60 yields 2130969628. Offsets 59 to 63 hold the consecutive ids 2130969627 to
     * 2130969631, so within that run the id is 2130969568 plus the offset.
     */
    public static final int STYLEABLE_0101000E_LEN67_INDEX_60 = 60;
    /**
     * Offset 0 of STYLEABLE_01010034_LEN42 yields 16842804, which is 0x01010034. Six sets start
     * with that id: LEN42, LEN22, LEN8, LEN7 and the two LEN3 variants. Offset 0 therefore reads
     * the same id in all of them, but already at offset 1 all six hold different ids.
     */
    public static final int STYLEABLE_01010034_LEN42_INDEX_0 = 0;
    /**
     * Offset 0 of STYLEABLE_7F040062_LEN2 yields 2130968674, the same id that
     * STYLEABLE_7F040062_LEN1_INDEX_0 reads from the one-id LEN1 set. Only the length in the name
     * tells the two arrays apart.
     */
    public static final int STYLEABLE_7F040062_LEN2_INDEX_0 = 0;
    public static final int STYLEABLE_010101E5_INDEX_2 = 2;
    public static final int STYLEABLE_01010002_LEN3_INDEX_2 = 2;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_7 = 7;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_61 = 61;
    public static final int STYLEABLE_01010034_LEN42_INDEX_1 = 1;
    /**
     * Offsets into the two-id STYLEABLE_7F0400E5: offset 0 yields 2130968805 and offset 1 yields
     * 2130968808.
     */
    public static final int STYLEABLE_7F0400E5_INDEX_0 = 0;
    public static final int STYLEABLE_7F040062_LEN2_INDEX_1 = 1;
    public static final int STYLEABLE_010101E5_INDEX_3 = 3;
    /**
     * Only valid offset of the one-id STYLEABLE_7F040314. Its id, 2130969364, also sits at offset
     * 1 of STYLEABLE_7F0400E6, so reading that id from either set needs that set's own offset.
     */
    public static final int STYLEABLE_7F040314_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_8 = 8;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_62 = 62;
    public static final int STYLEABLE_01010034_LEN42_INDEX_3 = 3;
    public static final int STYLEABLE_7F0400E5_INDEX_1 = 1;
    /**
     * Offsets into STYLEABLE_01010220: offset 0 yields 16843296, and offsets 1 and 2 yield
     * 2130969598 and 2130969599.
     */
    public static final int STYLEABLE_01010220_INDEX_0 = 0;
    public static final int STYLEABLE_010101E5_INDEX_4 = 4;
    /**
     * Offsets into the 26-id STYLEABLE_7F0407CD, all of 0 to 25 covered. Offsets 0 to 21 hold the
     * consecutive ids 2130970573 to 2130970594, so there the id is 2130970573 plus the offset.
     * After that the ids skip: offset 22 yields 2130970596, not 2130970595, and offset 25 yields
     * 2130970600.
     */
    public static final int STYLEABLE_7F0407CD_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_9 = 9;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_63 = 63;
    /**
     * Offsets into the twelve-id STYLEABLE_7F04004C, covered here from 0 to 11. Offset 0 yields
     * 2130968652 and offset 11 yields the last id, 2130970760.
     */
    public static final int STYLEABLE_7F04004C_INDEX_0 = 0;
    public static final int STYLEABLE_01010034_LEN42_INDEX_4 = 4;
    /**
     * Offset 0 of STYLEABLE_0101000E_LEN17 yields 16842766, which also opens the LEN67, LEN22 and
     * LEN6 sets. At offset 1 they part: this one holds 2130968660 and LEN67 holds 16842906.
     */
    public static final int STYLEABLE_0101000E_LEN17_INDEX_0 = 0;
    public static final int STYLEABLE_01010220_INDEX_1 = 1;
    public static final int STYLEABLE_010101E5_INDEX_5 = 5;
    public static final int STYLEABLE_7F0407CD_INDEX_1 = 1;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_10 = 10;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_64 = 64;
    public static final int STYLEABLE_7F04004C_INDEX_1 = 1;
    public static final int STYLEABLE_01010034_LEN42_INDEX_5 = 5;
    /**
     * Offsets into the three-id STYLEABLE_7F0400E6, which holds 2130968806, 2130969364 and
     * 2130969570 in that order.
     */
    public static final int STYLEABLE_7F0400E6_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_1 = 1;
    public static final int STYLEABLE_01010220_INDEX_2 = 2;
    public static final int STYLEABLE_010101E5_INDEX_6 = 6;
    public static final int STYLEABLE_7F0407CD_INDEX_2 = 2;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_11 = 11;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_65 = 65;
    public static final int STYLEABLE_7F04004C_INDEX_2 = 2;
    public static final int STYLEABLE_01010034_LEN42_INDEX_6 = 6;
    public static final int STYLEABLE_7F0400E6_INDEX_1 = 1;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_2 = 2;
    public static final int STYLEABLE_010101E5_INDEX_7 = 7;
    public static final int STYLEABLE_7F0407CD_INDEX_3 = 3;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_12 = 12;
    /**
     * Offset 66 is the last valid one in the 67-id STYLEABLE_0101000E_LEN67 and yields 2130970565.
     * Offsets 64 to 66 hold 2130970563 to 2130970565.
     */
    public static final int STYLEABLE_0101000E_LEN67_INDEX_66 = 66;
    public static final int STYLEABLE_7F04004C_INDEX_3 = 3;
    public static final int STYLEABLE_01010034_LEN42_INDEX_7 = 7;
    public static final int STYLEABLE_7F0400E6_INDEX_2 = 2;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_3 = 3;
    /**
     * Offset 0 of STYLEABLE_010100D4_LEN21 yields 16842964, the id that also starts the LEN8 and
     * LEN3 sets of the same prefix. Constants here cover offsets 0 to 16, 19 and 20 of its 21
     * entries.
     */
    public static final int STYLEABLE_010100D4_LEN21_INDEX_0 = 0;
    /**
     * Offset 11 of STYLEABLE_010101E5 yields 2130970550, and offset 12, the last, yields
     * 2130970551. The same pair sits at offsets 19 and 20 in STYLEABLE_010100D4_LEN21 and at 9 and
     * 10 in STYLEABLE_7F040155.
     */
    public static final int STYLEABLE_010101E5_INDEX_11 = 11;
    public static final int STYLEABLE_7F0407CD_INDEX_4 = 4;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_13 = 13;
    public static final int STYLEABLE_7F04004C_INDEX_4 = 4;
    public static final int STYLEABLE_01010034_LEN42_INDEX_8 = 8;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_4 = 4;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_1 = 1;
    public static final int STYLEABLE_010101E5_INDEX_12 = 12;
    /**
     * Only valid offset of the one-id STYLEABLE_7F040069, which holds 2130968681. Any other offset
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_7F040069_INDEX_0 = 0;
    public static final int STYLEABLE_7F0407CD_INDEX_5 = 5;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_14 = 14;
    /**
     * The last part of the name is the id at offset 1. It is needed because
     * STYLEABLE_01010034_LEN3_0101057F has the same first id and the same length. Here offset 1
     * yields 2130969021, which is 0x7F0401BD, while the other set holds 16844159, which is
     * 0x0101057F.
     */
    public static final int STYLEABLE_01010034_LEN3_7F0401BD_INDEX_0 = 0;
    public static final int STYLEABLE_7F04004C_INDEX_5 = 5;
    public static final int STYLEABLE_01010034_LEN42_INDEX_9 = 9;
    /**
     * Offsets into the 23-id STYLEABLE_7F0400F4, covered here from 0 to 22. Offset 0 yields
     * 2130968820, and offsets 4 to 11 hold the consecutive ids 2130969041 to 2130969048.
     */
    public static final int STYLEABLE_7F0400F4_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_5 = 5;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_2 = 2;
    public static final int STYLEABLE_7F0407CD_INDEX_6 = 6;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_15 = 15;
    public static final int STYLEABLE_01010034_LEN3_7F0401BD_INDEX_1 = 1;
    public static final int STYLEABLE_7F04004C_INDEX_6 = 6;
    public static final int STYLEABLE_01010034_LEN42_INDEX_10 = 10;
    public static final int STYLEABLE_7F0400F4_INDEX_1 = 1;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_6 = 6;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_3 = 3;
    /**
     * Offsets into STYLEABLE_7F040090_LEN3, which holds 2130968720, 2130968747 and 2130970754. The
     * LEN2 set of the same prefix drops the middle id, so offset 1 yields 2130968747 here but
     * 2130970754 there.
     */
    public static final int STYLEABLE_7F040090_LEN3_INDEX_0 = 0;
    public static final int STYLEABLE_7F0407CD_INDEX_7 = 7;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_16 = 16;
    public static final int STYLEABLE_01010034_LEN3_7F0401BD_INDEX_2 = 2;
    public static final int STYLEABLE_7F04004C_INDEX_7 = 7;
    public static final int STYLEABLE_01010034_LEN42_INDEX_11 = 11;
    public static final int STYLEABLE_7F0400F4_INDEX_2 = 2;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_7 = 7;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_4 = 4;
    public static final int STYLEABLE_7F040090_LEN3_INDEX_1 = 1;
    /**
     * Offsets into the ten-id STYLEABLE_7F040161. Offsets 0 to 4 hold 2130968929 to 2130968933.
     * The set does not hold 2130968934, so offset 5 yields 2130968935, and the ids continue to
     * 2130968939 at offset 9.
     */
    public static final int STYLEABLE_7F040161_INDEX_0 = 0;
    public static final int STYLEABLE_7F0407CD_INDEX_8 = 8;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_17 = 17;
    public static final int STYLEABLE_7F04004C_INDEX_8 = 8;
    public static final int STYLEABLE_01010034_LEN42_INDEX_12 = 12;
    public static final int STYLEABLE_7F0400F4_INDEX_3 = 3;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_8 = 8;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_5 = 5;
    public static final int STYLEABLE_7F040090_LEN3_INDEX_2 = 2;
    public static final int STYLEABLE_7F040161_INDEX_1 = 1;
    public static final int STYLEABLE_7F0407CD_INDEX_9 = 9;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_18 = 18;
    public static final int STYLEABLE_7F04004C_INDEX_9 = 9;
    public static final int STYLEABLE_01010034_LEN42_INDEX_13 = 13;
    public static final int STYLEABLE_7F0400F4_INDEX_4 = 4;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_9 = 9;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_6 = 6;
    public static final int STYLEABLE_7F040161_INDEX_2 = 2;
    public static final int STYLEABLE_7F0407CD_INDEX_10 = 10;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_19 = 19;
    public static final int STYLEABLE_7F04004C_INDEX_10 = 10;
    public static final int STYLEABLE_01010034_LEN42_INDEX_14 = 14;
    public static final int STYLEABLE_7F0400F4_INDEX_5 = 5;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_10 = 10;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_7 = 7;
    public static final int STYLEABLE_7F040161_INDEX_3 = 3;
    public static final int STYLEABLE_7F0407CD_INDEX_11 = 11;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_20 = 20;
    public static final int STYLEABLE_7F04004C_INDEX_11 = 11;
    public static final int STYLEABLE_01010034_LEN42_INDEX_15 = 15;
    public static final int STYLEABLE_7F0400F4_INDEX_6 = 6;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_11 = 11;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_8 = 8;
    public static final int STYLEABLE_7F040090_LEN2_INDEX_0 = 0;
    public static final int STYLEABLE_7F040161_INDEX_4 = 4;
    public static final int STYLEABLE_7F0407CD_INDEX_12 = 12;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_21 = 21;
    public static final int STYLEABLE_01010034_LEN42_INDEX_16 = 16;
    public static final int STYLEABLE_7F0400F4_INDEX_7 = 7;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_12 = 12;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_9 = 9;
    public static final int STYLEABLE_7F040090_LEN2_INDEX_1 = 1;
    public static final int STYLEABLE_7F040161_INDEX_5 = 5;
    public static final int STYLEABLE_7F0407CD_INDEX_13 = 13;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_22 = 22;
    /**
     * Offsets into the nine-id STYLEABLE_01010139, covered here from 1 to 8. Offset 1 yields
     * 2130969130 and offset 8 yields the last id, 2130970726.
     */
    public static final int STYLEABLE_01010139_INDEX_1 = 1;
    public static final int STYLEABLE_01010034_LEN42_INDEX_17 = 17;
    public static final int STYLEABLE_7F0400F4_INDEX_8 = 8;
    /**
     * Offset 15 of STYLEABLE_0101000E_LEN17 yields 2130969583, and offset 16, the last, yields
     * 2130970753.
     */
    public static final int STYLEABLE_0101000E_LEN17_INDEX_15 = 15;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_10 = 10;
    public static final int STYLEABLE_7F040161_INDEX_6 = 6;
    public static final int STYLEABLE_7F0407CD_INDEX_14 = 14;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_23 = 23;
    public static final int STYLEABLE_01010139_INDEX_2 = 2;
    public static final int STYLEABLE_01010034_LEN42_INDEX_18 = 18;
    public static final int STYLEABLE_7F0400F4_INDEX_9 = 9;
    public static final int STYLEABLE_0101000E_LEN17_INDEX_16 = 16;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_11 = 11;
    /**
     * Offsets into STYLEABLE_7F0403E4, which holds just 2130969572 and 2130969575. That pair
     * appears in many sets at different offsets: 57 and 58 in STYLEABLE_0101000E_LEN67, 13 and 14
     * in STYLEABLE_0101000E_LEN17, 17 and 18 in STYLEABLE_010100D4_LEN21, and 37 and 38 in
     * STYLEABLE_01010034_LEN42. Each offset therefore holds only for its own array.
     */
    public static final int STYLEABLE_7F0403E4_INDEX_0 = 0;
    public static final int STYLEABLE_7F040161_INDEX_7 = 7;
    public static final int STYLEABLE_7F0407CD_INDEX_15 = 15;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_24 = 24;
    public static final int STYLEABLE_01010139_INDEX_3 = 3;
    public static final int STYLEABLE_01010034_LEN42_INDEX_19 = 19;
    public static final int STYLEABLE_7F0400F4_INDEX_10 = 10;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_12 = 12;
    public static final int STYLEABLE_7F0403E4_INDEX_1 = 1;
    public static final int STYLEABLE_7F040161_INDEX_8 = 8;
    public static final int STYLEABLE_7F0407CD_INDEX_16 = 16;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_25 = 25;
    public static final int STYLEABLE_01010139_INDEX_4 = 4;
    public static final int STYLEABLE_01010034_LEN42_INDEX_20 = 20;
    public static final int STYLEABLE_7F0400F4_INDEX_11 = 11;
    /**
     * Only valid offset of the one-id STYLEABLE_7F040062_LEN1, which holds 2130968674.
     */
    public static final int STYLEABLE_7F040062_LEN1_INDEX_0 = 0;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_13 = 13;
    public static final int STYLEABLE_7F040161_INDEX_9 = 9;
    public static final int STYLEABLE_7F0407CD_INDEX_17 = 17;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_26 = 26;
    public static final int STYLEABLE_01010139_INDEX_5 = 5;
    public static final int STYLEABLE_01010034_LEN42_INDEX_21 = 21;
    public static final int STYLEABLE_7F0400F4_INDEX_12 = 12;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_14 = 14;
    /**
     * Offsets into STYLEABLE_010104B6. Offset 0 yields 16843958. Offsets 1 and 2 yield 16844159
     * and 2130969307, the same ids at the same offsets as in STYLEABLE_01010034_LEN3_0101057F.
     */
    public static final int STYLEABLE_010104B6_INDEX_0 = 0;
    public static final int STYLEABLE_7F0407CD_INDEX_18 = 18;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_27 = 27;
    public static final int STYLEABLE_01010139_INDEX_6 = 6;
    public static final int STYLEABLE_01010034_LEN42_INDEX_22 = 22;
    public static final int STYLEABLE_7F0400F4_INDEX_13 = 13;
    /**
     * Offsets into the two-id STYLEABLE_7F04026E: 2130969198 at offset 0 and 2130969308 at offset
     * 1.
     */
    public static final int STYLEABLE_7F04026E_INDEX_0 = 0;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_15 = 15;
    public static final int STYLEABLE_010104B6_INDEX_1 = 1;
    /**
     * Offsets into the eleven-id STYLEABLE_7F040155, covered here at 0 to 6, 9 and 10. Offsets 0
     * to 6 hold the consecutive ids 2130968917 to 2130968923, so there the id is 2130968917 plus
     * the offset.
     */
    public static final int STYLEABLE_7F040155_INDEX_0 = 0;
    public static final int STYLEABLE_7F0407CD_INDEX_19 = 19;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_28 = 28;
    public static final int STYLEABLE_01010139_INDEX_7 = 7;
    public static final int STYLEABLE_01010034_LEN42_INDEX_23 = 23;
    public static final int STYLEABLE_7F0400F4_INDEX_14 = 14;
    public static final int STYLEABLE_7F04026E_INDEX_1 = 1;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_16 = 16;
    public static final int STYLEABLE_010104B6_INDEX_2 = 2;
    public static final int STYLEABLE_7F040155_INDEX_1 = 1;
    public static final int STYLEABLE_7F0407CD_INDEX_20 = 20;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_29 = 29;
    public static final int STYLEABLE_01010139_INDEX_8 = 8;
    public static final int STYLEABLE_01010034_LEN42_INDEX_24 = 24;
    public static final int STYLEABLE_7F0400F4_INDEX_15 = 15;
    /**
     * Offset 19 of STYLEABLE_010100D4_LEN21 yields 2130970550, and offset 20, the last, yields
     * 2130970551.
     */
    public static final int STYLEABLE_010100D4_LEN21_INDEX_19 = 19;
    public static final int STYLEABLE_7F040155_INDEX_2 = 2;
    public static final int STYLEABLE_7F0407CD_INDEX_21 = 21;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_30 = 30;
    public static final int STYLEABLE_01010034_LEN42_INDEX_25 = 25;
    public static final int STYLEABLE_7F0400F4_INDEX_16 = 16;
    public static final int STYLEABLE_010100D4_LEN21_INDEX_20 = 20;
    /**
     * Offsets into STYLEABLE_01010034_LEN3_0101057F, whose three ids are 16842804, 16844159 and
     * 2130969307.
     */
    public static final int STYLEABLE_01010034_LEN3_0101057F_INDEX_0 = 0;
    public static final int STYLEABLE_7F040155_INDEX_3 = 3;
    public static final int STYLEABLE_7F0407CD_INDEX_22 = 22;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_31 = 31;
    public static final int STYLEABLE_01010034_LEN42_INDEX_26 = 26;
    public static final int STYLEABLE_7F0400F4_INDEX_17 = 17;
    public static final int STYLEABLE_01010034_LEN3_0101057F_INDEX_1 = 1;
    public static final int STYLEABLE_7F040155_INDEX_4 = 4;
    public static final int STYLEABLE_7F0407CD_INDEX_23 = 23;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_32 = 32;
    public static final int STYLEABLE_01010034_LEN42_INDEX_27 = 27;
    public static final int STYLEABLE_7F0400F4_INDEX_18 = 18;
    /**
     * Offsets into STYLEABLE_01010109, which holds 16843017, 16843264 and 2130969113.
     */
    public static final int STYLEABLE_01010109_INDEX_0 = 0;
    /**
     * Offsets into STYLEABLE_7F0400B3. Offset 0 yields 2130968755, and offsets 1 and 2 yield
     * 2130969569 and 2130969602. Those two ids sit at offsets 4 and 6 of STYLEABLE_7F0400B4.
     */
    public static final int STYLEABLE_7F0400B3_INDEX_0 = 0;
    public static final int STYLEABLE_01010034_LEN3_0101057F_INDEX_2 = 2;
    public static final int STYLEABLE_7F040155_INDEX_5 = 5;
    public static final int STYLEABLE_7F0407CD_INDEX_24 = 24;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_33 = 33;
    /**
     * Offset 0 of STYLEABLE_0101011F_LEN22 yields 16843039, which also opens the LEN8 set.
     * Constants here cover offsets 0 to 20, and offset 20 yields 2130969572.
     */
    public static final int STYLEABLE_0101011F_LEN22_INDEX_0 = 0;
    public static final int STYLEABLE_01010034_LEN42_INDEX_28 = 28;
    public static final int STYLEABLE_7F0400F4_INDEX_19 = 19;
    public static final int STYLEABLE_01010109_INDEX_1 = 1;
    public static final int STYLEABLE_7F0400B3_INDEX_1 = 1;
    public static final int STYLEABLE_7F040155_INDEX_6 = 6;
    public static final int STYLEABLE_7F0407CD_INDEX_25 = 25;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_34 = 34;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_1 = 1;
    public static final int STYLEABLE_01010034_LEN42_INDEX_29 = 29;
    public static final int STYLEABLE_7F0400F4_INDEX_20 = 20;
    public static final int STYLEABLE_01010109_INDEX_2 = 2;
    public static final int STYLEABLE_7F0400B3_INDEX_2 = 2;
    /**
     * Offsets 9 and 10 of STYLEABLE_7F040155 yield 2130970550 and 2130970551, its last two ids.
     */
    public static final int STYLEABLE_7F040155_INDEX_9 = 9;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_35 = 35;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_2 = 2;
    public static final int STYLEABLE_01010034_LEN42_INDEX_30 = 30;
    public static final int STYLEABLE_7F0400F4_INDEX_21 = 21;
    /**
     * Offsets 0 to 4 into the five-id STYLEABLE_7F0402EF yield 2130969327, 2130969329, 2130969448,
     * 2130970559 and 2130970694.
     */
    public static final int STYLEABLE_7F0402EF_INDEX_0 = 0;
    public static final int STYLEABLE_7F040155_INDEX_10 = 10;
    /**
     * Offsets into the sixteen-id STYLEABLE_01010095, covered here at 0 to 10, 12 and 14. Offset 0
     * yields 16842901, offset 12 yields its first 0x7F04 id, 2130969101, and offset 14 yields
     * 2130970606.
     */
    public static final int STYLEABLE_01010095_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_36 = 36;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_3 = 3;
    public static final int STYLEABLE_01010034_LEN42_INDEX_31 = 31;
    public static final int STYLEABLE_7F0400F4_INDEX_22 = 22;
    /**
     * Offsets into the ten-id STYLEABLE_0101020D, covered here at 1 to 4 and 6 to 9. Offsets 1 to
     * 4 hold 2130968961 to 2130968964, and offset 9, the last, yields 2130970791.
     */
    public static final int STYLEABLE_0101020D_INDEX_1 = 1;
    public static final int STYLEABLE_7F0402EF_INDEX_1 = 1;
    public static final int STYLEABLE_01010095_INDEX_1 = 1;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_37 = 37;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_4 = 4;
    public static final int STYLEABLE_01010034_LEN42_INDEX_32 = 32;
    public static final int STYLEABLE_0101020D_INDEX_2 = 2;
    public static final int STYLEABLE_7F0402EF_INDEX_2 = 2;
    public static final int STYLEABLE_01010095_INDEX_2 = 2;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_38 = 38;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_5 = 5;
    public static final int STYLEABLE_01010034_LEN42_INDEX_33 = 33;
    /**
     * Offsets into the two-id STYLEABLE_7F04028D, which holds 2130969229 and 2130969230.
     */
    public static final int STYLEABLE_7F04028D_INDEX_0 = 0;
    public static final int STYLEABLE_0101020D_INDEX_3 = 3;
    public static final int STYLEABLE_7F0402EF_INDEX_3 = 3;
    public static final int STYLEABLE_01010095_INDEX_3 = 3;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_39 = 39;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_6 = 6;
    public static final int STYLEABLE_01010034_LEN42_INDEX_34 = 34;
    public static final int STYLEABLE_7F04028D_INDEX_1 = 1;
    public static final int STYLEABLE_0101020D_INDEX_4 = 4;
    public static final int STYLEABLE_7F0402EF_INDEX_4 = 4;
    /**
     * Offsets 0 to 7 into the eight-id STYLEABLE_0101011F_LEN8. Offset 0 yields 16843039, also at
     * offset 0 of the LEN22 set, and offset 7 yields 2130969391.
     */
    public static final int STYLEABLE_0101011F_LEN8_INDEX_0 = 0;
    public static final int STYLEABLE_01010095_INDEX_4 = 4;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_40 = 40;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_7 = 7;
    public static final int STYLEABLE_01010034_LEN42_INDEX_35 = 35;
    public static final int STYLEABLE_0101020D_INDEX_6 = 6;
    public static final int STYLEABLE_0101011F_LEN8_INDEX_1 = 1;
    public static final int STYLEABLE_01010095_INDEX_5 = 5;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_41 = 41;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_8 = 8;
    public static final int STYLEABLE_01010034_LEN42_INDEX_36 = 36;
    public static final int STYLEABLE_0101020D_INDEX_7 = 7;
    public static final int STYLEABLE_0101011F_LEN8_INDEX_2 = 2;
    public static final int STYLEABLE_01010095_INDEX_6 = 6;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_42 = 42;
    /**
     * Offsets 0 to 7 into the eight-id STYLEABLE_010100D4_LEN8. Offset 0 yields 16842964 and
     * offset 7 yields 2130969644.
     */
    public static final int STYLEABLE_010100D4_LEN8_INDEX_0 = 0;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_9 = 9;
    public static final int STYLEABLE_01010034_LEN42_INDEX_37 = 37;
    public static final int STYLEABLE_0101020D_INDEX_8 = 8;
    public static final int STYLEABLE_0101011F_LEN8_INDEX_3 = 3;
    public static final int STYLEABLE_01010095_INDEX_7 = 7;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_43 = 43;
    public static final int STYLEABLE_010100D4_LEN8_INDEX_1 = 1;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_10 = 10;
    /**
     * Offset 39 of STYLEABLE_01010034_LEN42 yields 2130969583. Offsets 40 and 41 yield 2130970651
     * and 2130970666, the last entry.
     */
    public static final int STYLEABLE_01010034_LEN42_INDEX_39 = 39;
    public static final int STYLEABLE_0101020D_INDEX_9 = 9;
    public static final int STYLEABLE_0101011F_LEN8_INDEX_4 = 4;
    public static final int STYLEABLE_01010095_INDEX_8 = 8;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_44 = 44;
    public static final int STYLEABLE_010100D4_LEN8_INDEX_2 = 2;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_11 = 11;
    public static final int STYLEABLE_01010034_LEN42_INDEX_40 = 40;
    public static final int STYLEABLE_0101011F_LEN8_INDEX_5 = 5;
    public static final int STYLEABLE_01010095_INDEX_9 = 9;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_45 = 45;
    public static final int STYLEABLE_010100D4_LEN8_INDEX_3 = 3;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_12 = 12;
    public static final int STYLEABLE_01010034_LEN42_INDEX_41 = 41;
    /**
     * Offsets 0 to 9 into STYLEABLE_010101B7. Its offsets 0 to 3 hold 16843191 to 16843194, the
     * same four ids that sit at offsets 1 to 4 of STYLEABLE_010100D4_LEN21, so the two sets are
     * one apart there.
     */
    public static final int STYLEABLE_010101B7_INDEX_0 = 0;
    public static final int STYLEABLE_0101011F_LEN8_INDEX_6 = 6;
    public static final int STYLEABLE_01010095_INDEX_10 = 10;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_46 = 46;
    public static final int STYLEABLE_010100D4_LEN8_INDEX_4 = 4;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_13 = 13;
    public static final int STYLEABLE_010101B7_INDEX_1 = 1;
    public static final int STYLEABLE_0101011F_LEN8_INDEX_7 = 7;
    public static final int STYLEABLE_01010095_INDEX_12 = 12;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_47 = 47;
    public static final int STYLEABLE_010100D4_LEN8_INDEX_5 = 5;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_14 = 14;
    /**
     * Offsets 0 to 6 into the seven-id STYLEABLE_7F0400B4. Offset 0 yields 2130968756 and offset 6
     * yields 2130969602.
     */
    public static final int STYLEABLE_7F0400B4_INDEX_0 = 0;
    public static final int STYLEABLE_010101B7_INDEX_2 = 2;
    public static final int STYLEABLE_01010095_INDEX_14 = 14;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_48 = 48;
    public static final int STYLEABLE_010100D4_LEN8_INDEX_6 = 6;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_15 = 15;
    public static final int STYLEABLE_7F0400B4_INDEX_1 = 1;
    public static final int STYLEABLE_010101B7_INDEX_3 = 3;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_49 = 49;
    public static final int STYLEABLE_010100D4_LEN8_INDEX_7 = 7;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_16 = 16;
    public static final int STYLEABLE_7F0400B4_INDEX_2 = 2;
    public static final int STYLEABLE_010101B7_INDEX_4 = 4;
    /**
     * Only valid offset of the one-id STYLEABLE_7F040820, which holds 2130970656.
     */
    public static final int STYLEABLE_7F040820_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_50 = 50;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_17 = 17;
    public static final int STYLEABLE_7F0400B4_INDEX_3 = 3;
    /**
     * Offsets into the two-id STYLEABLE_7F04024C, which holds 2130969164 and 2130969168.
     */
    public static final int STYLEABLE_7F04024C_INDEX_0 = 0;
    public static final int STYLEABLE_010101B7_INDEX_5 = 5;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_51 = 51;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_18 = 18;
    public static final int STYLEABLE_7F0400B4_INDEX_4 = 4;
    public static final int STYLEABLE_7F04024C_INDEX_1 = 1;
    public static final int STYLEABLE_010101B7_INDEX_6 = 6;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_52 = 52;
    /**
     * Offsets into the three-id STYLEABLE_7F0402D3. It holds the consecutive ids 2130969299 to
     * 2130969301, so offset n yields 2130969299 + n.
     */
    public static final int STYLEABLE_7F0402D3_INDEX_0 = 0;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_19 = 19;
    public static final int STYLEABLE_7F0400B4_INDEX_5 = 5;
    /**
     * Offsets into the six-id STYLEABLE_7F0400F3, covered here at 0 and 2 to 5. Offset 0 yields
     * 2130968819 and offset 2 yields 2130969049.
     */
    public static final int STYLEABLE_7F0400F3_INDEX_0 = 0;
    public static final int STYLEABLE_010101B7_INDEX_7 = 7;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_1 = 1;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_53 = 53;
    public static final int STYLEABLE_7F0402D3_INDEX_1 = 1;
    public static final int STYLEABLE_0101011F_LEN22_INDEX_20 = 20;
    public static final int STYLEABLE_7F0400B4_INDEX_6 = 6;
    public static final int STYLEABLE_7F0400F3_INDEX_2 = 2;
    public static final int STYLEABLE_010101B7_INDEX_8 = 8;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_2 = 2;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_54 = 54;
    public static final int STYLEABLE_7F0402D3_INDEX_2 = 2;
    public static final int STYLEABLE_7F0400F3_INDEX_3 = 3;
    public static final int STYLEABLE_7F04004D_INDEX_0 = 0;
    public static final int STYLEABLE_010101B7_INDEX_9 = 9;
    /**
     * Only valid offset of the one-id STYLEABLE_7F040882. Its id, 2130970754, is also the last
     * entry of both STYLEABLE_7F040090 sets, at offset 2 in LEN3 and at offset 1 in LEN2.
     */
    public static final int STYLEABLE_7F040882_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_3 = 3;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_55 = 55;
    /**
     * Offset 0 of STYLEABLE_7F04024F yields 2130969167. Offset 1 yields 2130969169, because the
     * set does not hold 2130969168.
     */
    public static final int STYLEABLE_7F04024F_INDEX_0 = 0;
    public static final int STYLEABLE_7F0400F3_INDEX_4 = 4;
    public static final int STYLEABLE_7F04004D_INDEX_1 = 1;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_4 = 4;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_56 = 56;
    /**
     * Offset 3 of STYLEABLE_0101013F_LEN13 yields 2130968730. The one-id LEN1 set of the same
     * prefix holds only 16843071, so this offset fits the LEN13 array alone.
     */
    public static final int STYLEABLE_0101013F_LEN13_INDEX_3 = 3;
    public static final int STYLEABLE_7F04024F_INDEX_1 = 1;
    public static final int STYLEABLE_7F0400F3_INDEX_5 = 5;
    public static final int STYLEABLE_7F04004D_INDEX_2 = 2;
    public static final int STYLEABLE_010101E5_INDEX_0 = 0;
    /**
     * Offset 0 of STYLEABLE_01010002_LEN3 yields 16842754, which is also offset 0 of the LEN23
     * set.
     */
    public static final int STYLEABLE_01010002_LEN3_INDEX_0 = 0;
    public static final int STYLEABLE_0101000E_LEN67_INDEX_5 = 5;
    /**
     * Offset 59 of STYLEABLE_0101000E_LEN67 yields 2130969627, the first of the run of consecutive
     * ids that ends at offset 63.
     */
    public static final int STYLEABLE_0101000E_LEN67_INDEX_59 = 59;
    /**
     * The 29 ids of one set, in ascending order. 2130968651 is 0x7F040000 plus 0x4B, the id the
     * name spells. STYLEABLE_7F04004B_LEN6 starts with the same two ids, so the length in the name
     * is needed. Shared ids need not share offsets: 2130969124 is at offset 13 here and at offset
     * 3 there.
     */
    public static final int[] STYLEABLE_7F04004B_LEN29 = {2130968651, 2130968658, 2130968659, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968955, 2130968977, 2130968978, 2130969009, 2130969124, 2130969132, 2130969140, 2130969141, 2130969145, 2130969165, 2130969187, 2130969326, 2130969449, 2130969510, 2130969519, 2130969520, 2130970558, 2130970562, 2130970693, 2130970706};
    /**
     * A one-id set holding 16842931, which is also offset 0 of the LEN4, LEN7 and LEN35 sets of
     * the same prefix.
     */
    public static final int[] STYLEABLE_010100B3_LEN1 = {16842931};
    public static final int[] STYLEABLE_0101013F_LEN1 = {16843071};
    /**
     * A shared zero-length set. No offset is valid on it, so any indexed read throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int[] STYLEABLE_EMPTY = new int[0];
    /**
     * final fixes only the array reference, not its elements. A write into one of these arrays
     * changes it for every other reader in the process, so they must only be read. This six-id set
     * shares 2130968651, 2130968658, 2130969124, 2130970562 and 2130970706 with the LEN29 set.
     */
    public static final int[] STYLEABLE_7F04004B_LEN6 = {2130968651, 2130968658, 2130968816, 2130969124, 2130970562, 2130970706};
    /**
     * Two ids. 2130969037 is 0x7F0401CD, the id the name spells, and no other set here starts with
     * it, so the name carries no length.
     */
    public static final int[] STYLEABLE_7F0401CD = {2130969037, 2130969171};
    /**
     * One 0x0101 id followed by seven 0x7F04 ids. Because each set is in ascending order, its
     * 0x0101 ids come before its 0x7F04 ids, here and in the other mixed sets.
     */
    public static final int[] STYLEABLE_010100F2 = {16842994, 2130968715, 2130968716, 2130969314, 2130969315, 2130969444, 2130969586, 2130969600};
    public static final int[] STYLEABLE_0101011C = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The last part of the name is the id at offset 1, 16843161 or 0x01010199. It keeps this set
     * apart from STYLEABLE_010100D0_LEN2_7F04014C, since both have two ids and start with
     * 16842960.
     */
    public static final int[] STYLEABLE_010100D0_LEN2_01010199 = {16842960, 16843161};
    /**
     * Four ids beginning with 16843161. That id is also the only id of STYLEABLE_01010199_LEN1 and
     * offset 1 of STYLEABLE_010100D0_LEN2_01010199.
     */
    public static final int[] STYLEABLE_01010199_LEN4 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_010100D4_LEN8 = {16842964, 16843919, 16844096, 2130969009, 2130969039, 2130969304, 2130969305, 2130969644};
    public static final int[] STYLEABLE_7F040426 = {2130969638, 2130969639, 2130969641, 2130969642};
    public static final int[] STYLEABLE_7F0402D3 = {2130969299, 2130969300, 2130969301};
    public static final int[] STYLEABLE_01010119 = {16843033, 2130969623, 2130970690, 2130970691};
    public static final int[] STYLEABLE_01010142 = {16843074, 2130970685, 2130970686, 2130970687};
    /**
     * Seven ids, all of them 0x0101 values. It starts with 16842804, like the other five sets of
     * this prefix.
     */
    public static final int[] STYLEABLE_01010034_LEN7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Starts with 16842804 and then holds only 0x7F04 ids. Its last two ids, 2130970606 and
     * 2130970661, also end STYLEABLE_01010095.
     */
    public static final int[] STYLEABLE_01010034_LEN22 = {16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968990, 2130968991, 2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130969013, 2130969070, 2130969101, 2130969110, 2130969214, 2130969307, 2130970606, 2130970661};
    /**
     * Named without a length because no other set here starts with 16842839, which is 0x01010057.
     * Its two 0x0101 ids come first, followed by the 0x7F04 ids in ascending order.
     */
    public static final int[] STYLEABLE_01010057 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968642, 2130968689, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968718, 2130968719, 2130968754, 2130968764, 2130968829, 2130968830, 2130968831, 2130968833, 2130968834, 2130968835, 2130968836, 2130968869, 2130968871, 2130968893, 2130968926, 2130968974, 2130968975, 2130968976, 2130968980, 2130968985, 2130969002, 2130969003, 2130969006, 2130969007, 2130969008, 2130969140, 2130969158, 2130969310, 2130969311, 2130969312, 2130969313, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969476, 2130969477, 2130969478, 2130969509, 2130969511, 2130969527, 2130969529, 2130969530, 2130969531, 2130969563, 2130969566, 2130969567, 2130969568, 2130969610, 2130969611, 2130970571, 2130970629, 2130970631, 2130970632, 2130970633, 2130970635, 2130970636, 2130970637, 2130970638, 2130970649, 2130970650, 2130970708, 2130970709, 2130970711, 2130970712, 2130970761, 2130970775, 2130970776, 2130970777, 2130970778, 2130970779, 2130970780, 2130970781, 2130970782, 2130970783, 2130970784};
    public static final int[] STYLEABLE_7F04004C = {2130968652, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667, 2130969142, 2130969143, 2130969393, 2130969457, 2130970759, 2130970760};
    public static final int[] STYLEABLE_01010139 = {16843065, 2130969130, 2130969166, 2130969405, 2130969578, 2130969580, 2130970721, 2130970724, 2130970726};
    /**
     * Both STYLEABLE_7F040054 sets start with 2130968660 and then 2130969009. They part at offset
     * 2, where this set holds 2130969056 and the LEN14 set holds 2130969177.
     */
    public static final int[] STYLEABLE_7F040054_LEN12 = {2130968660, 2130969009, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969133, 2130969448, 2130969469, 2130969471, 2130969472};
    public static final int[] STYLEABLE_01010140 = {16843072, 2130969181};
    /**
     * 22 ids: three 0x0101 ids, then 0x7F04 ids from 2130968660 to 2130969575.
     */
    public static final int[] STYLEABLE_0101011F_LEN22 = {16843039, 16843040, 16843840, 2130968660, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130969116, 2130969333, 2130969334, 2130969335, 2130969469, 2130969471, 2130969472, 2130969475, 2130969572, 2130969575};
    public static final int[] STYLEABLE_7F040030 = {2130968624};
    /**
     * 13 ids. Its first two, 16843071 and 16843072, are the pair that also sits at offsets 16 and
     * 17 of STYLEABLE_010100C4_LEN115.
     */
    public static final int[] STYLEABLE_0101013F_LEN13 = {16843071, 16843072, 2130968729, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735, 2130968917, 2130968918, 2130968920, 2130968921, 2130968923};
    /**
     * 42 ids, so offsets 0 to 41 are valid. The constants above cover 0, 1, 3 to 37 and 39 to 41.
     * Its first seven ids are 0x0101 values, and the rest are 0x7F04 values.
     */
    public static final int[] STYLEABLE_01010034_LEN42 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968757, 2130968758, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968780, 2130968781, 2130968782, 2130968784, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130969023, 2130969131, 2130969146, 2130969150, 2130969545, 2130969572, 2130969575, 2130969583, 2130970651, 2130970666};
    public static final int[] STYLEABLE_7F0400B4 = {2130968756, 2130968776, 2130968777, 2130968778, 2130969569, 2130969601, 2130969602};
    public static final int[] STYLEABLE_7F04024F = {2130969167, 2130969169, 2130969170};
    public static final int[] STYLEABLE_7F0400E5 = {2130968805, 2130968808};
    public static final int[] STYLEABLE_7F0400E6 = {2130968806, 2130969364, 2130969570};
    /**
     * 23 ids, and the constants above cover every offset from 0 to 22.
     */
    public static final int[] STYLEABLE_7F0400F4 = {2130968820, 2130968821, 2130968822, 2130968924, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969055, 2130969112, 2130969396, 2130969553, 2130969555, 2130969645, 2130970693, 2130970695, 2130970696, 2130970703, 2130970707};
    public static final int[] STYLEABLE_7F04028D = {2130969229, 2130969230};
    /**
     * Five ids starting with 16843173, like the two-id LEN2 set of the same prefix. The LEN2 set
     * goes on with 16844052 at offset 1.
     */
    public static final int[] STYLEABLE_010101A5_LEN5 = {16843173, 16843551, 16844359, 2130968625, 2130969210};
    public static final int[] STYLEABLE_01010107 = {16843015, 2130968713, 2130968720, 2130968721};
    /**
     * One of six sets that start with 16842948 (0x010100C4), told apart only by the length in the
     * name. Their long middle runs are close but not equal. This set holds 2130969249 and
     * 2130969272, which the LEN122 set lacks, so ids past those points sit at different offsets in
     * the two.
     */
    public static final int[] STYLEABLE_010100C4_LEN124 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968671, 2130968672, 2130968673, 2130968748, 2130968906, 2130968907, 2130968989, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969119, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969303, 2130969438, 2130969439, 2130969484, 2130969493, 2130969502, 2130969521, 2130969522, 2130969523, 2130970729, 2130970731, 2130970733, 2130970766};
    /**
     * Shares its first id with the other 010100C4 sets but differs early. Offset 1 holds 16842965
     * here and 16842960 in the LEN124 and LEN122 sets.
     */
    public static final int[] STYLEABLE_010100C4_LEN115 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968671, 2130968672, 2130968673, 2130968748, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968903, 2130968906, 2130968907, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969119, 2130969222, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969298, 2130969303};
    public static final int[] STYLEABLE_7F04014D = {2130968909, 2130969498};
    public static final int[] STYLEABLE_010100C4_LEN122 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968671, 2130968672, 2130968673, 2130968748, 2130968902, 2130968906, 2130968907, 2130968972, 2130968989, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969119, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969303, 2130969438, 2130969439, 2130969484, 2130969493, 2130969502, 2130969523, 2130970731, 2130970733};
    public static final int[] STYLEABLE_7F040279 = {2130969209, 2130969643};
    /**
     * Seven ids. It starts with 16842931, like the other 010100B3 sets, and goes on with
     * 2130969225, 2130969226 and 2130969228.
     */
    public static final int[] STYLEABLE_010100B3_LEN7 = {16842931, 2130969225, 2130969226, 2130969228, 2130969277, 2130969288, 2130969289};
    public static final int[] STYLEABLE_7F040040 = {2130968640, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130969402};
    public static final int[] STYLEABLE_7F04003E = {2130968638, 2130968639, 2130968668, 2130968828, 2130968994, 2130969115, 2130969609, 2130970673};
    /**
     * A one-id set of 2130969009. The same id sits at offset 1 of STYLEABLE_7F0400F3 and at offset
     * 6 of STYLEABLE_0101011F_LEN8.
     */
    public static final int[] STYLEABLE_7F0401B1 = {2130969009};
    public static final int[] STYLEABLE_7F0400F3 = {2130968819, 2130969009, 2130969049, 2130969131, 2130969583, 2130969596};
    public static final int[] STYLEABLE_7F040062_LEN2 = {2130968674, 2130968675};
    public static final int[] STYLEABLE_0101000E_LEN17 = {16842766, 2130968660, 2130968661, 2130968688, 2130969009, 2130969023, 2130969061, 2130969062, 2130969131, 2130969144, 2130969395, 2130969517, 2130969545, 2130969572, 2130969575, 2130969583, 2130970753};
    /**
     * Keeps only the first id of the LEN2 set above. Both STYLEABLE_7F040062 offset-0 constants
     * reach 2130968674.
     */
    public static final int[] STYLEABLE_7F040062_LEN1 = {2130968674};
    public static final int[] STYLEABLE_7F04026E = {2130969198, 2130969308};
    public static final int[] STYLEABLE_7F04020E = {2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108};
    public static final int[] STYLEABLE_01010532 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969100, 2130969109, 2130969110, 2130969111, 2130970738};
    public static final int[] STYLEABLE_01010109 = {16843017, 16843264, 2130969113};
    /**
     * Three ids. The LEN2 set below drops the middle one, 16842960, so 16842961 sits at offset 2
     * here and at offset 1 there.
     */
    public static final int[] STYLEABLE_01010003_LEN3 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_01010003_LEN2 = {16842755, 16842961};
    public static final int[] STYLEABLE_0101019D = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Two ids starting with 16843173. That id also sits at offset 2 of STYLEABLE_01010155.
     */
    public static final int[] STYLEABLE_010101A5_LEN2 = {16843173, 16844052};
    public static final int[] STYLEABLE_7F040033 = {2130968627, 2130968685, 2130968706, 2130968925, 2130968946, 2130969159, 2130969160, 2130969161, 2130969162, 2130969467, 2130969547, 2130969548, 2130969550, 2130970768};
    public static final int[] STYLEABLE_7F0402F5 = {2130969333, 2130969334, 2130969335, 2130969469, 2130969471, 2130969472, 2130969475};
    /**
     * Nineteen ids, starting with 16843551 like both LEN21 sets. Unlike them, it holds 16843552
     * and 16843553.
     */
    public static final int[] STYLEABLE_0101031F_LEN19 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968948, 2130969114, 2130969438, 2130969440, 2130970729, 2130970731, 2130970733};
    /**
     * Same length and first id as STYLEABLE_0101031F_LEN21_7F040891. The two match up to offset
     * 15, and the last part of each name is its id at offset 16: 2130970770 (0x7F040892) here and
     * 2130970769 (0x7F040891) there.
     */
    public static final int[] STYLEABLE_0101031F_LEN21_7F040892 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968948, 2130969114, 2130969438, 2130969440, 2130970731, 2130970733, 2130970770, 2130970771, 2130970772, 2130970773, 2130970774};
    public static final int[] STYLEABLE_7F040174 = {2130968948, 2130968989, 2130969114, 2130969207, 2130969440, 2130969484, 2130969486, 2130969487, 2130969488, 2130969489, 2130969603, 2130970731};
    /**
     * Both this set and the 7F040892 set hold 2130970770 to 2130970773, one offset apart. For
     * example, 2130970770 is at offset 17 here and at offset 16 there. This set ends with
     * 2130970773 and the other ends with 2130970774.
     */
    public static final int[] STYLEABLE_0101031F_LEN21_7F040891 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968948, 2130969114, 2130969438, 2130969440, 2130970731, 2130970733, 2130970769, 2130970770, 2130970771, 2130970772, 2130970773};
    public static final int[] STYLEABLE_7F04021A = {2130969114, 2130969440, 2130969441, 2130969442, 2130969459, 2130969461, 2130969462, 2130970735, 2130970736, 2130970737, 2130970763, 2130970764, 2130970765};
    /**
     * Starts with 16842948 like the other 010100C4 sets, but it has no 16842960 or 16842972, so
     * offset 1 already holds 16842996.
     */
    public static final int[] STYLEABLE_010100C4_LEN76 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968671, 2130968672, 2130968673, 2130968748, 2130968906, 2130968907, 2130969119, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969303, 2130969394, 2130969398, 2130969404, 2130969408};
    /**
     * Nine ids. The LEN30 set of the same prefix also starts with 16842927, but it continues with
     * 16843072 rather than 16842948.
     */
    public static final int[] STYLEABLE_010100AF_LEN9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968978, 2130968983, 2130969399, 2130969581};
    /**
     * Four ids, all 0x0101 values, starting with 16842931 like the other 010100B3 sets.
     */
    public static final int[] STYLEABLE_010100B3_LEN4 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_7F04024C = {2130969164, 2130969168};
    public static final int[] STYLEABLE_010102AC = {16843436, 16843437};
    public static final int[] STYLEABLE_7F04004D = {2130968653, 2130968654, 2130968655, 2130968656};
    public static final int[] STYLEABLE_7F0402F8 = {2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341};
    public static final int[] STYLEABLE_01010220 = {16843296, 2130969598, 2130969599};
    /**
     * 21 ids, offsets 0 to 20. It shares its first id, 16842964, with the LEN8 and LEN3 sets of
     * the same prefix.
     */
    public static final int[] STYLEABLE_010100D4_LEN21 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968934, 2130969009, 2130969145, 2130969147, 2130969148, 2130969149, 2130969151, 2130969152, 2130969545, 2130969572, 2130969575, 2130970550, 2130970551};
    public static final int[] STYLEABLE_7F0400B3 = {2130968755, 2130969569, 2130969602};
    public static final int[] STYLEABLE_0101020D = {16843277, 2130968961, 2130968962, 2130968963, 2130968964, 2130969454, 2130969528, 2130970789, 2130970790, 2130970791};
    public static final int[] STYLEABLE_010101B7 = {16843191, 16843192, 16843193, 16843194, 2130969179, 2130969191, 2130969192, 2130969199, 2130969200, 2130969204};
    public static final int[] STYLEABLE_010101E5 = {16843237, 2130968732, 2130968757, 2130968759, 2130968760, 2130968761, 2130968762, 2130969545, 2130969572, 2130969575, 2130969640, 2130970550, 2130970551};
    public static final int[] STYLEABLE_7F040090_LEN3 = {2130968720, 2130968747, 2130970754};
    public static final int[] STYLEABLE_7F040193 = {2130968979, 2130968981, 2130968982, 2130968984, 2130969215};
    /**
     * Two ids. The middle id of the LEN3 set, 2130968747, is not in this set.
     */
    public static final int[] STYLEABLE_7F040090_LEN2 = {2130968720, 2130970754};
    public static final int[] STYLEABLE_7F0403E4 = {2130969572, 2130969575};
    public static final int[] STYLEABLE_010104B6 = {16843958, 16844159, 2130969307};
    public static final int[] STYLEABLE_01010034_LEN3_0101057F = {16842804, 16844159, 2130969307};
    public static final int[] STYLEABLE_7F0400E7 = {2130968807, 2130969208};
    public static final int[] STYLEABLE_7F0402EF = {2130969327, 2130969329, 2130969448, 2130970559, 2130970694};
    /**
     * Six 0x0101 ids. It starts with 16842766 and then 16842960, unlike the LEN17 set, which goes
     * on with 2130968660.
     */
    public static final int[] STYLEABLE_0101000E_LEN6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 ids starting with 16842754. The LEN3 set of the same prefix shares that first id but
     * already differs at offset 1.
     */
    public static final int[] STYLEABLE_01010002_LEN23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626, 2130968910, 2130969151, 2130969152, 2130969458, 2130969579, 2130970714};
    /**
     * Nine ids: seven 0x0101 ids followed by 2130969516 and 2130970552.
     */
    public static final int[] STYLEABLE_010100AE = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969516, 2130970552};
    public static final int[] STYLEABLE_7F040341 = {2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414};
    public static final int[] STYLEABLE_7F040036 = {2130968630, 2130968631, 2130968989, 2130969437, 2130969439, 2130969484, 2130969521, 2130969522, 2130969523, 2130970731};
    public static final int[] STYLEABLE_7F040374 = {2130969460, 2130969463};
    public static final int[] STYLEABLE_7F04003B = {2130968635, 2130968947, 2130969222, 2130969415, 2130969438, 2130969584};
    public static final int[] STYLEABLE_7F040185 = {2130968965, 2130969223};
    public static final int[] STYLEABLE_7F0407EB = {2130970603, 2130970604, 2130970605};
    public static final int[] STYLEABLE_01010155 = {16843093, 16843097, 16843173, 2130969332, 2130969572};
    public static final int[] STYLEABLE_7F040054_LEN14 = {2130968660, 2130969009, 2130969177, 2130969178, 2130969183, 2130969184, 2130969188, 2130969189, 2130969190, 2130969202, 2130969203, 2130969204, 2130969213, 2130969400};
    public static final int[] STYLEABLE_7F040222 = {2130969122, 2130969186, 2130969401, 2130969469, 2130969475};
    /**
     * Opens with 16842931, like the other 010100B3 sets. At offset 1 it holds 16842964, the first
     * id of the 010100D4 sets.
     */
    public static final int[] STYLEABLE_010100B3_LEN35 = {16842931, 16842964, 16842973, 16843039, 2130968691, 2130968981, 2130968982, 2130969000, 2130969009, 2130969122, 2130969178, 2130969180, 2130969182, 2130969183, 2130969184, 2130969185, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969201, 2130969204, 2130969205, 2130969400, 2130969572, 2130969575, 2130970553, 2130970554, 2130970555, 2130970556, 2130970715};
    public static final int[] STYLEABLE_7F0400E4 = {2130968804, 2130970601};
    public static final int[] STYLEABLE_7F040041 = {2130968641, 2130968986, 2130968987, 2130968988, 2130969306, 2130969390, 2130969397, 2130969443, 2130969452, 2130969465, 2130969546, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130970716, 2130970717, 2130970718};
    public static final int[] STYLEABLE_01010176 = {16843126, 16843465, 2130969466};
    public static final int[] STYLEABLE_7F040420 = {2130969632};
    public static final int[] STYLEABLE_010100DC = {16842972, 16843551, 2130969265, 2130969438, 2130970766};
    public static final int[] STYLEABLE_7F040314 = {2130969364};
    public static final int[] STYLEABLE_7F04033E = {2130969406, 2130970758};
    public static final int[] STYLEABLE_7F04037C = {2130969468, 2130969474};
    /**
     * Twelve ids, the shortest 010100C4 set apart from the one-id LEN1. It holds 16842987 at
     * offset 1.
     */
    public static final int[] STYLEABLE_010100C4_LEN12 = {16842948, 16842987, 16842993, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969224, 2130969544, 2130969608, 2130969624};
    public static final int[] STYLEABLE_7F040254 = {2130969172};
    public static final int[] STYLEABLE_7F040069 = {2130968681};
    /**
     * Named without a length because no other set starts with 16842970, which is 0x010100DA. That
     * id also sits at offset 1 of STYLEABLE_01010000.
     */
    public static final int[] STYLEABLE_010100DA = {16842970, 16843039, 16843296, 16843364, 2130968809, 2130968901, 2130968967, 2130969117, 2130969153, 2130969221, 2130969524, 2130969525, 2130969561, 2130969562, 2130970557, 2130970566, 2130970767};
    public static final int[] STYLEABLE_7F040161 = {2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939};
    public static final int[] STYLEABLE_7F040155 = {2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969572, 2130969575, 2130970550, 2130970551};
    /**
     * 22 ids. After its five 0x0101 ids, its 0x7F04 ids run from 2130969120 to 2130970725.
     */
    public static final int[] STYLEABLE_0101000E_LEN22 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969120, 2130969121, 2130969211, 2130969212, 2130970674, 2130970675, 2130970676, 2130970677, 2130970678, 2130970682, 2130970683, 2130970684, 2130970688, 2130970721, 2130970722, 2130970723, 2130970725};
    public static final int[] STYLEABLE_7F040405 = {2130969605, 2130969606, 2130969607};
    public static final int[] STYLEABLE_0101011F_LEN8 = {16843039, 2130968613, 2130968632, 2130968657, 2130968660, 2130968661, 2130969009, 2130969391};
    public static final int[] STYLEABLE_010100B2 = {16842930, 16843126, 16843131, 16843362, 2130969510};
    /**
     * Two ids. The id at offset 1, 2130968908 or 0x7F04014C, gives the name its last part and is
     * also the first id of STYLEABLE_7F04014C.
     */
    public static final int[] STYLEABLE_010100D0_LEN2_7F04014C = {16842960, 2130968908};
    /**
     * Holds the same six ids in the same order as STYLEABLE_0101011C, but it is a separate array
     * object. Between the two, == is false while java.util.Arrays.equals is true, and a write into
     * one is not seen through the other.
     */
    public static final int[] STYLEABLE_0101011C_COPY = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The one-id set of 16843161. STYLEABLE_01010199_LEN4 starts with the same id.
     */
    public static final int[] STYLEABLE_01010199_LEN1 = {16843161};
    public static final int[] STYLEABLE_7F040188 = {2130968968};
    public static final int[] STYLEABLE_01010124 = {16843044, 16843045, 16843074, 2130969585, 2130969617, 2130970569, 2130970570, 2130970572, 2130970679, 2130970680, 2130970681, 2130970720, 2130970727, 2130970728};
    public static final int[] STYLEABLE_7F040882 = {2130970754};
    /**
     * The three ids are 16842754, 16842994 and 16843087. 16842994 also opens STYLEABLE_010100F2
     * and sits at offset 1 of STYLEABLE_010100D0_LEN3.
     */
    public static final int[] STYLEABLE_01010002_LEN3 = {16842754, 16842994, 16843087};
    /**
     * 26 ids, and the STYLEABLE_7F0407CD constants above cover every offset from 0 to 25.
     */
    public static final int[] STYLEABLE_7F0407CD = {2130970573, 2130970574, 2130970575, 2130970576, 2130970577, 2130970578, 2130970579, 2130970580, 2130970581, 2130970582, 2130970583, 2130970584, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589, 2130970590, 2130970591, 2130970592, 2130970593, 2130970594, 2130970596, 2130970598, 2130970599, 2130970600};
    /**
     * Sixteen ids: twelve 0x0101 ids followed by four 0x7F04 ids.
     */
    public static final int[] STYLEABLE_01010095 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969101, 2130969110, 2130970606, 2130970661};
    public static final int[] STYLEABLE_7F040820 = {2130970656};
    /**
     * 67 ids, offsets 0 to 66. The constants above cover 0 to 56 and 59 to 66.
     */
    public static final int[] STYLEABLE_0101000E_LEN67 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969040, 2130969126, 2130969127, 2130969128, 2130969129, 2130969136, 2130969137, 2130969138, 2130969139, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969495, 2130969496, 2130969497, 2130969513, 2130969514, 2130969515, 2130969572, 2130969575, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130970563, 2130970564, 2130970565};
    public static final int[] STYLEABLE_01010034_LEN3_7F0401BD = {16842804, 2130969021, 2130969022};
    /**
     * Thirty ids, sharing its first id, 16842927, with the LEN9 set. Its ids 2130968911 to
     * 2130968916 sit at offsets 5 to 10 here but at offsets 3 to 8 of STYLEABLE_7F04004B_LEN29.
     */
    public static final int[] STYLEABLE_010100AF_LEN30 = {16842927, 16843072, 2130968714, 2130968817, 2130968818, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969326, 2130969328, 2130969392, 2130969400, 2130969446, 2130969447, 2130969510, 2130970558, 2130970560, 2130970561, 2130970693, 2130970697, 2130970698, 2130970699, 2130970700, 2130970701, 2130970702, 2130970704, 2130970705};
    /**
     * Eight ids: seven 0x0101 ids followed by 2130968660.
     */
    public static final int[] STYLEABLE_01010034_LEN8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    /**
     * Twelve ids. Offsets 0 to 8 hold the consecutive ids 16843552 to 16843560.
     */
    public static final int[] STYLEABLE_01010320 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970729};
    /**
     * Eleven ids. It starts with 16842960 and then holds only 0x7F04 ids.
     */
    public static final int[] STYLEABLE_010100D0_LEN11 = {16842960, 2130968648, 2130968904, 2130968905, 2130969004, 2130969223, 2130969435, 2130969484, 2130969625, 2130970730, 2130970732};
    /**
     * Five ids starting with 2130968908, the id that also ends STYLEABLE_010100D0_LEN2_7F04014C.
     */
    public static final int[] STYLEABLE_7F04014C = {2130968908, 2130969537, 2130969538, 2130969539, 2130969540};
    /**
     * Named by its first id, 16842752, which is exactly 0x01010000 and is the smallest id in any
     * set here.
     */
    public static final int[] STYLEABLE_01010000 = {16842752, 16842970, 2130969470, 2130969473, 2130970671};
    /**
     * Three ids. Offsets 1 and 2 hold 2130968660 and 2130968661, which sit at offsets 6 and 7 of
     * the LEN21 set.
     */
    public static final int[] STYLEABLE_010100D4_LEN3 = {16842964, 2130968660, 2130968661};
    /**
     * A one-id set holding only 16842948, the first id of every 010100C4 set.
     */
    public static final int[] STYLEABLE_010100C4_LEN1 = {16842948};
    /**
     * Three 0x0101 ids starting with 16842960. It is the fourth set with this prefix, alongside
     * LEN11 and the two LEN2 sets.
     */
    public static final int[] STYLEABLE_010100D0_LEN3 = {16842960, 16842994, 16842995};
}
