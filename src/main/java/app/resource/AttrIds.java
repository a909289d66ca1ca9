/*
 * Holds two kinds of public constants that are meant to be used together: int arrays of attribute
 * ids (ATTRS_1 to ATTRS_130) and int positions into those arrays, named
 * ATTRS_<array>_INDEX_<position>. A reader takes an array and one of the position constants that
 * carries its number to pull out a single id, so ATTRS_26[ATTRS_26_INDEX_16] yields 2130968763. In
 * every declaration shown, a position constant's value equals the number at the end of its name,
 * and the constants for different arrays are declared interleaved rather than grouped. There are
 * no methods, and the only state is these static fields, which are built once when the class
 * initializes and are shared by every reader.
 */
package app.resource;

/**
 * Styleable attribute arrays and the positions of single attributes within them.
 */
public final class AttrIds
{
	/**
	 * Position 16 of ATTRS_26, so ATTRS_26[ATTRS_26_INDEX_16] is 2130968763, the seventeenth
	 * entry. ATTRS_26 holds 42 entries, so its valid positions run from 0 to 41. Because this is a
	 * static final int set from a literal, it is a constant variable: code that reads it has the
	 * number 16 compiled in, and changing the value here does not reach that code until it is
	 * recompiled.
	 */
	public static final int ATTRS_26_INDEX_16	= 16;
	/**
	 * ATTRS_68[5] is 16843237. The same id sits at ATTRS_26[6] and ATTRS_72[0], so a position is
	 * only meaningful with the array named in its constant. ATTRS_68 has 21 entries, and its
	 * constants cover positions 0 to 16, 19 and 20.
	 */
	public static final int ATTRS_68_INDEX_5	= 5;
	/**
	 * ATTRS_75 is {2130969525, 2130969528}, so this position picks 2130969528. The same id appears
	 * at ATTRS_26[38], ATTRS_91[22] and ATTRS_120[56]. Using ATTRS_75_INDEX_1 on any of those
	 * arrays would read a different entry.
	 */
	public static final int ATTRS_75_INDEX_1	= 1;
	/**
	 * ATTRS_91[15] is 2130969135. ATTRS_91 has 23 entries, and its constants stop at position 20,
	 * so entries 21 and 22 (2130969525 and 2130969528) have no named position here.
	 */
	public static final int ATTRS_91_INDEX_15	= 15;
	/**
	 * ATTRS_117[0] is 2130969624. Entries 0 to 22 rise by exactly one, ending at 2130969646. The
	 * next entry is 2130969648, so from position 23 on, value minus 2130969624 no longer equals
	 * the position: position 23 holds 2130969648, not 2130969647.
	 */
	public static final int ATTRS_117_INDEX_0	= 0;
	/**
	 * ATTRS_120[9] is 2130968701. Positions 5 to 15 of ATTRS_120 rise by one from 2130968697, so
	 * position 9 is 2130968697 plus 4.
	 */
	public static final int ATTRS_120_INDEX_9	= 9;
	public static final int ATTRS_120_INDEX_63	= 63;
	public static final int ATTRS_26_INDEX_17	= 17;
	public static final int ATTRS_68_INDEX_6	= 6;
	/**
	 * Has the same value as ATTRS_26_INDEX_16 but reaches a different id: ATTRS_91[16] is
	 * 2130969136, while ATTRS_26[16] is 2130968763. The two constants are interchangeable as
	 * numbers but not in meaning.
	 */
	public static final int ATTRS_91_INDEX_16	= 16;
	public static final int ATTRS_117_INDEX_1	= 1;
	public static final int ATTRS_120_INDEX_10	= 10;
	/**
	 * The last position of ATTRS_120, which holds 65 entries: ATTRS_120[64] is 2130969610. A
	 * position of 65 or more throws ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTRS_120_INDEX_64	= 64;
	public static final int ATTRS_26_INDEX_18	= 18;
	public static final int ATTRS_68_INDEX_7	= 7;
	/**
	 * ATTRS_76[0] is 16843958. ATTRS_76 and ATTRS_77 differ only in their first entry and share
	 * 16844159 and 2130969244 at positions 1 and 2. So ATTRS_76_INDEX_1 and ATTRS_77_INDEX_1 read
	 * the same id from their own arrays.
	 */
	public static final int ATTRS_76_INDEX_0	= 0;
	public static final int ATTRS_91_INDEX_17	= 17;
	public static final int ATTRS_117_INDEX_2	= 2;
	public static final int ATTRS_120_INDEX_11	= 11;
	/**
	 * ATTRS_19 has seven entries, and constants exist for each position from 0 to 6. ATTRS_19[0]
	 * is 2130968656.
	 */
	public static final int ATTRS_19_INDEX_0	= 0;
	public static final int ATTRS_26_INDEX_19	= 19;
	public static final int ATTRS_68_INDEX_8	= 8;
	public static final int ATTRS_76_INDEX_1	= 1;
	public static final int ATTRS_91_INDEX_18	= 18;
	public static final int ATTRS_117_INDEX_3	= 3;
	public static final int ATTRS_120_INDEX_12	= 12;
	/**
	 * ATTRS_121[0] is 16842804. That id also opens ATTRS_16, ATTRS_17, ATTRS_26, ATTRS_77 and
	 * ATTRS_123, each at position 0.
	 */
	public static final int ATTRS_121_INDEX_0	= 0;
	public static final int ATTRS_19_INDEX_1	= 1;
	public static final int ATTRS_26_INDEX_20	= 20;
	/**
	 * ATTRS_45[0] is 16842766. ATTRS_45 has 17 entries, and its constants cover positions 0 to 12,
	 * 15 and 16. Positions 13 and 14 hold 2130969525 and 2130969528 and have no constant.
	 */
	public static final int ATTRS_45_INDEX_0	= 0;
	public static final int ATTRS_68_INDEX_9	= 9;
	public static final int ATTRS_76_INDEX_2	= 2;
	public static final int ATTRS_91_INDEX_19	= 19;
	public static final int ATTRS_117_INDEX_4	= 4;
	public static final int ATTRS_120_INDEX_13	= 13;
	public static final int ATTRS_121_INDEX_1	= 1;
	public static final int ATTRS_19_INDEX_2	= 2;
	public static final int ATTRS_26_INDEX_21	= 21;
	public static final int ATTRS_45_INDEX_1	= 1;
	public static final int ATTRS_68_INDEX_10	= 10;
	public static final int ATTRS_91_INDEX_20	= 20;
	public static final int ATTRS_117_INDEX_5	= 5;
	public static final int ATTRS_120_INDEX_14	= 14;
	public static final int ATTRS_121_INDEX_2	= 2;
	public static final int ATTRS_19_INDEX_3	= 3;
	public static final int ATTRS_26_INDEX_22	= 22;
	public static final int ATTRS_45_INDEX_2	= 2;
	public static final int ATTRS_68_INDEX_11	= 11;
	/**
	 * ATTRS_77[0] is 16842804, the only entry in which ATTRS_77 differs from ATTRS_76.
	 */
	public static final int ATTRS_77_INDEX_0	= 0;
	public static final int ATTRS_117_INDEX_6	= 6;
	public static final int ATTRS_120_INDEX_15	= 15;
	public static final int ATTRS_19_INDEX_4	= 4;
	public static final int ATTRS_26_INDEX_23	= 23;
	public static final int ATTRS_45_INDEX_3	= 3;
	public static final int ATTRS_68_INDEX_12	= 12;
	public static final int ATTRS_77_INDEX_1	= 1;
	public static final int ATTRS_117_INDEX_7	= 7;
	public static final int ATTRS_120_INDEX_16	= 16;
	public static final int ATTRS_19_INDEX_5	= 5;
	public static final int ATTRS_26_INDEX_24	= 24;
	public static final int ATTRS_45_INDEX_4	= 4;
	public static final int ATTRS_68_INDEX_13	= 13;
	public static final int ATTRS_77_INDEX_2	= 2;
	public static final int ATTRS_117_INDEX_8	= 8;
	public static final int ATTRS_120_INDEX_17	= 17;
	public static final int ATTRS_19_INDEX_6	= 6;
	public static final int ATTRS_26_INDEX_25	= 25;
	public static final int ATTRS_45_INDEX_5	= 5;
	public static final int ATTRS_68_INDEX_14	= 14;
	public static final int ATTRS_117_INDEX_9	= 9;
	public static final int ATTRS_120_INDEX_18	= 18;
	public static final int ATTRS_26_INDEX_26	= 26;
	public static final int ATTRS_45_INDEX_6	= 6;
	public static final int ATTRS_68_INDEX_15	= 15;
	public static final int ATTRS_117_INDEX_10	= 10;
	public static final int ATTRS_120_INDEX_19	= 19;
	public static final int ATTRS_26_INDEX_27	= 27;
	public static final int ATTRS_45_INDEX_7	= 7;
	public static final int ATTRS_68_INDEX_16	= 16;
	/**
	 * ATTRS_79 has three entries, 2130969372, 2130969604 and 2130969730, and constants for
	 * positions 0 to 2.
	 */
	public static final int ATTRS_79_INDEX_0	= 0;
	public static final int ATTRS_117_INDEX_11	= 11;
	public static final int ATTRS_120_INDEX_20	= 20;
	public static final int ATTRS_26_INDEX_28	= 28;
	public static final int ATTRS_45_INDEX_8	= 8;
	/**
	 * ATTRS_68 jumps from position 16 to 19 here: ATTRS_68[19] is 2130969599. The entries at 17
	 * and 18, 2130969525 and 2130969528, have no constant.
	 */
	public static final int ATTRS_68_INDEX_19	= 19;
	public static final int ATTRS_79_INDEX_1	= 1;
	/**
	 * ATTRS_97 holds one entry, 2130969287, so 0 is its only valid position. The same id is
	 * ATTRS_30[1].
	 */
	public static final int ATTRS_97_INDEX_0	= 0;
	public static final int ATTRS_117_INDEX_12	= 12;
	public static final int ATTRS_120_INDEX_21	= 21;
	/**
	 * ATTRS_22 holds the single entry 2130969124, so 0 is its only valid position.
	 */
	public static final int ATTRS_22_INDEX_0	= 0;
	public static final int ATTRS_26_INDEX_29	= 29;
	public static final int ATTRS_45_INDEX_9	= 9;
	public static final int ATTRS_68_INDEX_20	= 20;
	public static final int ATTRS_79_INDEX_2	= 2;
	public static final int ATTRS_117_INDEX_13	= 13;
	public static final int ATTRS_120_INDEX_22	= 22;
	public static final int ATTRS_26_INDEX_30	= 30;
	public static final int ATTRS_45_INDEX_10	= 10;
	public static final int ATTRS_117_INDEX_14	= 14;
	public static final int ATTRS_120_INDEX_23	= 23;
	/**
	 * ATTRS_23[0] is 16843039. The same id is at ATTRS_26[4], ATTRS_91[2], ATTRS_120[2] and
	 * ATTRS_108[0]. ATTRS_23 has 18 entries, and its constants run from 0 to 16.
	 */
	public static final int ATTRS_23_INDEX_0	= 0;
	public static final int ATTRS_26_INDEX_31	= 31;
	public static final int ATTRS_45_INDEX_11	= 11;
	/**
	 * ATTRS_69 is {2130968748, 2130969522, 2130969558}. Its last two ids are also ATTRS_27[4] and
	 * ATTRS_27[6].
	 */
	public static final int ATTRS_69_INDEX_0	= 0;
	public static final int ATTRS_117_INDEX_15	= 15;
	public static final int ATTRS_120_INDEX_24	= 24;
	public static final int ATTRS_23_INDEX_1	= 1;
	public static final int ATTRS_26_INDEX_32	= 32;
	public static final int ATTRS_45_INDEX_12	= 12;
	public static final int ATTRS_69_INDEX_1	= 1;
	public static final int ATTRS_117_INDEX_16	= 16;
	public static final int ATTRS_120_INDEX_25	= 25;
	public static final int ATTRS_23_INDEX_2	= 2;
	public static final int ATTRS_26_INDEX_33	= 33;
	public static final int ATTRS_45_INDEX_15	= 15;
	public static final int ATTRS_69_INDEX_2	= 2;
	/**
	 * ATTRS_101 holds one entry, 2130969117, so 0 is its only valid position.
	 */
	public static final int ATTRS_101_INDEX_0	= 0;
	public static final int ATTRS_117_INDEX_17	= 17;
	public static final int ATTRS_120_INDEX_26	= 26;
	public static final int ATTRS_23_INDEX_3	= 3;
	public static final int ATTRS_26_INDEX_34	= 34;
	public static final int ATTRS_45_INDEX_16	= 16;
	public static final int ATTRS_117_INDEX_18	= 18;
	public static final int ATTRS_120_INDEX_27	= 27;
	public static final int ATTRS_23_INDEX_4	= 4;
	public static final int ATTRS_26_INDEX_35	= 35;
	/**
	 * ATTRS_70 has 10 entries, and its constants cover positions 1 to 4 and 6 to 9 but not 0 or 5.
	 * ATTRS_70[1] is 2130968899.
	 */
	public static final int ATTRS_70_INDEX_1	= 1;
	public static final int ATTRS_117_INDEX_19	= 19;
	public static final int ATTRS_120_INDEX_28	= 28;
	public static final int ATTRS_23_INDEX_5	= 5;
	public static final int ATTRS_26_INDEX_36	= 36;
	public static final int ATTRS_70_INDEX_2	= 2;
	public static final int ATTRS_117_INDEX_20	= 20;
	public static final int ATTRS_120_INDEX_29	= 29;
	public static final int ATTRS_23_INDEX_6	= 6;
	public static final int ATTRS_26_INDEX_37	= 37;
	/**
	 * ATTRS_47 is {2130969138, 2130969245}, with constants for both positions.
	 */
	public static final int ATTRS_47_INDEX_0	= 0;
	public static final int ATTRS_70_INDEX_3	= 3;
	/**
	 * ATTRS_104[0] is 2130968865. All ten positions of ATTRS_104 have constants. Between positions
	 * 4 and 5 the values step from 2130968869 to 2130968871.
	 */
	public static final int ATTRS_104_INDEX_0	= 0;
	public static final int ATTRS_117_INDEX_21	= 21;
	public static final int ATTRS_120_INDEX_30	= 30;
	public static final int ATTRS_23_INDEX_7	= 7;
	/**
	 * ATTRS_26 jumps from position 37 to 39 here: ATTRS_26[39] is 2130969539. Position 38 holds
	 * 2130969528 and has no constant.
	 */
	public static final int ATTRS_26_INDEX_39	= 39;
	public static final int ATTRS_47_INDEX_1	= 1;
	public static final int ATTRS_70_INDEX_4	= 4;
	public static final int ATTRS_104_INDEX_1	= 1;
	public static final int ATTRS_117_INDEX_22	= 22;
	public static final int ATTRS_120_INDEX_31	= 31;
	public static final int ATTRS_23_INDEX_8	= 8;
	public static final int ATTRS_26_INDEX_40	= 40;
	public static final int ATTRS_70_INDEX_6	= 6;
	public static final int ATTRS_104_INDEX_2	= 2;
	public static final int ATTRS_117_INDEX_23	= 23;
	public static final int ATTRS_120_INDEX_32	= 32;
	public static final int ATTRS_23_INDEX_9	= 9;
	public static final int ATTRS_26_INDEX_41	= 41;
	public static final int ATTRS_70_INDEX_7	= 7;
	/**
	 * ATTRS_89 has 11 entries, and constants exist for each position from 0 to 10. ATTRS_89[0] is
	 * 2130968665.
	 */
	public static final int ATTRS_89_INDEX_0	= 0;
	public static final int ATTRS_104_INDEX_3	= 3;
	public static final int ATTRS_117_INDEX_24	= 24;
	public static final int ATTRS_120_INDEX_33	= 33;
	public static final int ATTRS_23_INDEX_10	= 10;
	public static final int ATTRS_70_INDEX_8	= 8;
	public static final int ATTRS_89_INDEX_1	= 1;
	public static final int ATTRS_104_INDEX_4	= 4;
	public static final int ATTRS_117_INDEX_25	= 25;
	public static final int ATTRS_120_INDEX_34	= 34;
	public static final int ATTRS_23_INDEX_11	= 11;
	/**
	 * ATTRS_27 has seven entries, and constants exist for each position from 0 to 6. ATTRS_27[0]
	 * is 2130968749.
	 */
	public static final int ATTRS_27_INDEX_0	= 0;
	/**
	 * ATTRS_50 is {16843017, 16843264, 2130969051}, with constants for positions 0 to 2.
	 */
	public static final int ATTRS_50_INDEX_0	= 0;
	public static final int ATTRS_70_INDEX_9	= 9;
	public static final int ATTRS_89_INDEX_2	= 2;
	public static final int ATTRS_104_INDEX_5	= 5;
	public static final int ATTRS_120_INDEX_35	= 35;
	public static final int ATTRS_23_INDEX_12	= 12;
	public static final int ATTRS_27_INDEX_1	= 1;
	public static final int ATTRS_50_INDEX_1	= 1;
	public static final int ATTRS_89_INDEX_3	= 3;
	public static final int ATTRS_104_INDEX_6	= 6;
	/**
	 * ATTRS_118[0] is 16842901. ATTRS_118 has 16 entries, and its constants cover positions 0 to
	 * 10, 12 and 14.
	 */
	public static final int ATTRS_118_INDEX_0	= 0;
	public static final int ATTRS_120_INDEX_36	= 36;
	public static final int ATTRS_23_INDEX_13	= 13;
	public static final int ATTRS_27_INDEX_2	= 2;
	public static final int ATTRS_50_INDEX_2	= 2;
	/**
	 * ATTRS_71 starts with 16843191 to 16843194, the same ids found at ATTRS_68 positions 1 to 4.
	 * So ATTRS_71_INDEX_0 and ATTRS_68_INDEX_1 reach the same id from their own arrays.
	 */
	public static final int ATTRS_71_INDEX_0	= 0;
	public static final int ATTRS_89_INDEX_4	= 4;
	public static final int ATTRS_104_INDEX_7	= 7;
	public static final int ATTRS_118_INDEX_1	= 1;
	public static final int ATTRS_120_INDEX_37	= 37;
	public static final int ATTRS_23_INDEX_14	= 14;
	public static final int ATTRS_27_INDEX_3	= 3;
	public static final int ATTRS_71_INDEX_1	= 1;
	public static final int ATTRS_89_INDEX_5	= 5;
	public static final int ATTRS_104_INDEX_8	= 8;
	public static final int ATTRS_118_INDEX_2	= 2;
	public static final int ATTRS_120_INDEX_38	= 38;
	public static final int ATTRS_23_INDEX_15	= 15;
	public static final int ATTRS_27_INDEX_4	= 4;
	public static final int ATTRS_71_INDEX_2	= 2;
	public static final int ATTRS_89_INDEX_6	= 6;
	public static final int ATTRS_104_INDEX_9	= 9;
	public static final int ATTRS_118_INDEX_3	= 3;
	public static final int ATTRS_120_INDEX_39	= 39;
	public static final int ATTRS_23_INDEX_16	= 16;
	public static final int ATTRS_27_INDEX_5	= 5;
	public static final int ATTRS_71_INDEX_3	= 3;
	public static final int ATTRS_89_INDEX_7	= 7;
	public static final int ATTRS_118_INDEX_4	= 4;
	public static final int ATTRS_120_INDEX_40	= 40;
	public static final int ATTRS_27_INDEX_6	= 6;
	public static final int ATTRS_71_INDEX_4	= 4;
	public static final int ATTRS_89_INDEX_8	= 8;
	public static final int ATTRS_118_INDEX_5	= 5;
	public static final int ATTRS_120_INDEX_41	= 41;
	public static final int ATTRS_71_INDEX_5	= 5;
	public static final int ATTRS_89_INDEX_9	= 9;
	public static final int ATTRS_118_INDEX_6	= 6;
	public static final int ATTRS_120_INDEX_42	= 42;
	/**
	 * This is the only position constant for ATTRS_25, which has 13 entries. ATTRS_25[3] is
	 * 2130968726.
	 */
	public static final int ATTRS_25_INDEX_3	= 3;
	public static final int ATTRS_71_INDEX_6	= 6;
	public static final int ATTRS_89_INDEX_10	= 10;
	public static final int ATTRS_118_INDEX_7	= 7;
	public static final int ATTRS_120_INDEX_43	= 43;
	/**
	 * ATTRS_29 is {2130968794, 2130968797}, with constants for both positions.
	 */
	public static final int ATTRS_29_INDEX_0	= 0;
	public static final int ATTRS_71_INDEX_7	= 7;
	/**
	 * ATTRS_108 has eight entries, and constants exist for each position from 0 to 7. ATTRS_108[0]
	 * is 16843039.
	 */
	public static final int ATTRS_108_INDEX_0	= 0;
	public static final int ATTRS_118_INDEX_8	= 8;
	public static final int ATTRS_120_INDEX_44	= 44;
	/**
	 * ATTRS_26[0] is 16842804. Constants for ATTRS_26 cover positions 0 to 37 and 39 to 41.
	 */
	public static final int ATTRS_26_INDEX_0	= 0;
	public static final int ATTRS_29_INDEX_1	= 1;
	public static final int ATTRS_71_INDEX_8	= 8;
	public static final int ATTRS_108_INDEX_1	= 1;
	public static final int ATTRS_118_INDEX_9	= 9;
	public static final int ATTRS_120_INDEX_45	= 45;
	/**
	 * ATTRS_11[0] is 16842964, which is also position 0 of ATTRS_68, ATTRS_91 and ATTRS_128.
	 * ATTRS_11 has eight entries, and constants exist for positions 0 to 7.
	 */
	public static final int ATTRS_11_INDEX_0	= 0;
	public static final int ATTRS_26_INDEX_1	= 1;
	public static final int ATTRS_71_INDEX_9	= 9;
	public static final int ATTRS_91_INDEX_0	= 0;
	public static final int ATTRS_108_INDEX_2	= 2;
	public static final int ATTRS_118_INDEX_10	= 10;
	public static final int ATTRS_120_INDEX_46	= 46;
	public static final int ATTRS_11_INDEX_1	= 1;
	public static final int ATTRS_26_INDEX_2	= 2;
	/**
	 * ATTRS_30 is {2130968795, 2130969287, 2130969523}, with constants for positions 0 to 2.
	 */
	public static final int ATTRS_30_INDEX_0	= 0;
	public static final int ATTRS_91_INDEX_1	= 1;
	public static final int ATTRS_108_INDEX_3	= 3;
	public static final int ATTRS_118_INDEX_12	= 12;
	public static final int ATTRS_120_INDEX_47	= 47;
	public static final int ATTRS_11_INDEX_2	= 2;
	public static final int ATTRS_26_INDEX_3	= 3;
	public static final int ATTRS_30_INDEX_1	= 1;
	/**
	 * ATTRS_72[0] is 16843237. ATTRS_72 has 12 entries, and its constants cover positions 0 to 6,
	 * 10 and 11.
	 */
	public static final int ATTRS_72_INDEX_0	= 0;
	public static final int ATTRS_91_INDEX_2	= 2;
	public static final int ATTRS_108_INDEX_4	= 4;
	public static final int ATTRS_118_INDEX_14	= 14;
	public static final int ATTRS_120_INDEX_48	= 48;
	public static final int ATTRS_11_INDEX_3	= 3;
	public static final int ATTRS_26_INDEX_4	= 4;
	public static final int ATTRS_30_INDEX_2	= 2;
	public static final int ATTRS_72_INDEX_1	= 1;
	public static final int ATTRS_91_INDEX_3	= 3;
	public static final int ATTRS_108_INDEX_5	= 5;
	public static final int ATTRS_120_INDEX_49	= 49;
	public static final int ATTRS_11_INDEX_4	= 4;
	public static final int ATTRS_26_INDEX_5	= 5;
	public static final int ATTRS_72_INDEX_2	= 2;
	public static final int ATTRS_91_INDEX_4	= 4;
	public static final int ATTRS_108_INDEX_6	= 6;
	/**
	 * ATTRS_119 holds the single entry 2130969690, so 0 is its only valid position.
	 */
	public static final int ATTRS_119_INDEX_0	= 0;
	public static final int ATTRS_120_INDEX_50	= 50;
	public static final int ATTRS_11_INDEX_5	= 5;
	public static final int ATTRS_26_INDEX_6	= 6;
	public static final int ATTRS_72_INDEX_3	= 3;
	public static final int ATTRS_91_INDEX_5	= 5;
	public static final int ATTRS_108_INDEX_7	= 7;
	public static final int ATTRS_120_INDEX_51	= 51;
	public static final int ATTRS_11_INDEX_6	= 6;
	public static final int ATTRS_26_INDEX_7	= 7;
	public static final int ATTRS_72_INDEX_4	= 4;
	public static final int ATTRS_91_INDEX_6	= 6;
	/**
	 * ATTRS_120[0] is 16842766. Constants for ATTRS_120 cover positions 0 to 54 and 57 to 64.
	 */
	public static final int ATTRS_120_INDEX_0	= 0;
	public static final int ATTRS_120_INDEX_52	= 52;
	public static final int ATTRS_11_INDEX_7	= 7;
	public static final int ATTRS_26_INDEX_8	= 8;
	public static final int ATTRS_72_INDEX_5	= 5;
	public static final int ATTRS_91_INDEX_7	= 7;
	public static final int ATTRS_120_INDEX_1	= 1;
	public static final int ATTRS_120_INDEX_53	= 53;
	public static final int ATTRS_26_INDEX_9	= 9;
	public static final int ATTRS_72_INDEX_6	= 6;
	public static final int ATTRS_91_INDEX_8	= 8;
	public static final int ATTRS_120_INDEX_2	= 2;
	public static final int ATTRS_120_INDEX_54	= 54;
	public static final int ATTRS_26_INDEX_10	= 10;
	public static final int ATTRS_72_INDEX_10	= 10;
	public static final int ATTRS_91_INDEX_9	= 9;
	public static final int ATTRS_120_INDEX_3	= 3;
	/**
	 * ATTRS_120 jumps from position 54 to 57 here: ATTRS_120[57] is 2130969584. Positions 55 and
	 * 56 hold the same two ids as ATTRS_75 and have no constant.
	 */
	public static final int ATTRS_120_INDEX_57	= 57;
	/**
	 * ATTRS_13 is {2130969236, 2130969237}, with constants for both positions.
	 */
	public static final int ATTRS_13_INDEX_0	= 0;
	public static final int ATTRS_26_INDEX_11	= 11;
	public static final int ATTRS_68_INDEX_0	= 0;
	public static final int ATTRS_72_INDEX_11	= 11;
	public static final int ATTRS_91_INDEX_10	= 10;
	public static final int ATTRS_120_INDEX_4	= 4;
	public static final int ATTRS_120_INDEX_58	= 58;
	public static final int ATTRS_13_INDEX_1	= 1;
	public static final int ATTRS_26_INDEX_12	= 12;
	public static final int ATTRS_68_INDEX_1	= 1;
	public static final int ATTRS_91_INDEX_11	= 11;
	public static final int ATTRS_120_INDEX_5	= 5;
	public static final int ATTRS_120_INDEX_59	= 59;
	public static final int ATTRS_26_INDEX_13	= 13;
	public static final int ATTRS_68_INDEX_2	= 2;
	public static final int ATTRS_91_INDEX_12	= 12;
	public static final int ATTRS_120_INDEX_6	= 6;
	public static final int ATTRS_120_INDEX_60	= 60;
	public static final int ATTRS_26_INDEX_14	= 14;
	public static final int ATTRS_68_INDEX_3	= 3;
	public static final int ATTRS_91_INDEX_13	= 13;
	public static final int ATTRS_120_INDEX_7	= 7;
	public static final int ATTRS_120_INDEX_61	= 61;
	public static final int ATTRS_26_INDEX_15	= 15;
	public static final int ATTRS_68_INDEX_4	= 4;
	public static final int ATTRS_75_INDEX_0	= 0;
	public static final int ATTRS_91_INDEX_14	= 14;
	public static final int ATTRS_120_INDEX_8	= 8;
	public static final int ATTRS_120_INDEX_62	= 62;
	/**
	 * This is the first of the id arrays. final fixes only the reference, so the elements can
	 * still be written through it, and because all readers share this one array, such a write is
	 * seen everywhere. The arrays are created in textual order during class initialization, and
	 * none refers to another. ATTRS_1 has 29 entries and, like many arrays here, no position
	 * constant in this class.
	 */
	public static final int[] ATTRS_1 = new int[]{2130968655,2130968663,2130968664,2130968847,2130968848,2130968849,2130968850,2130968851,2130968852,2130968893,2130968924,2130968925,2130968958,2130969064,2130969071,2130969082,2130969083,2130969086,2130969108,2130969129,2130969262,2130969373,2130969441,2130969460,2130969461,2130969603,2130969607,2130969729,2130969743};
	/**
	 * ATTRS_2 holds the single id 16842931, which is also position 0 of ATTRS_40 and ATTRS_62.
	 */
	public static final int[] ATTRS_2 = new int[]{16842931};
	/**
	 * ATTRS_3 holds the single id 16843071, which is also ATTRS_25[0].
	 */
	public static final int[] ATTRS_3 = new int[]{16843071};
	/**
	 * ATTRS_4 has length 0, so any index into it throws ArrayIndexOutOfBoundsException, and a loop
	 * over it runs zero times. No position constant names it.
	 */
	public static final int[] ATTRS_4 = new int[0];
	public static final int[] ATTRS_5 = new int[]{2130968655,2130968663,2130968805,2130969064,2130969607,2130969743};
	public static final int[] ATTRS_6 = new int[]{2130968987,2130969114};
	public static final int[] ATTRS_7 = new int[]{16842994,2130968717,2130968718,2130969251,2130969252,2130969368,2130969543,2130969555};
	public static final int[] ATTRS_8 = new int[]{16843036,16843156,16843157,16843158,16843532,16843533};
	public static final int[] ATTRS_9 = new int[]{16842960,16843161};
	public static final int[] ATTRS_10 = new int[]{16843161,16843849,16843850,16843851};
	public static final int[] ATTRS_11 = new int[]{16842964,16843919,16844096,2130968958,2130968988,2130969240,2130969241,2130969597};
	public static final int[] ATTRS_12 = new int[]{2130969591,2130969592,2130969594,2130969595};
	public static final int[] ATTRS_13 = new int[]{2130969236,2130969237};
	public static final int[] ATTRS_14 = new int[]{16843033,2130969580,2130969727,2130969728};
	public static final int[] ATTRS_15 = new int[]{16843074,2130969722,2130969723,2130969724};
	public static final int[] ATTRS_16 = new int[]{16842804,16843117,16843118,16843119,16843120,16843666,16843667};
	public static final int[] ATTRS_17 = new int[]{16842804,2130968648,2130968649,2130968650,2130968651,2130968652,2130968938,2130968939,2130968941,2130968942,2130968944,2130968945,2130968946,2130968947,2130968961,2130969014,2130969038,2130969047,2130969156,2130969244,2130969657,2130969692};
	/**
	 * ATTRS_18 starts with two smaller ids, 16842839 and 16842926. From 2130968579 onward the
	 * values rise to the end. No position constant in this class refers to this array.
	 */
	public static final int[] ATTRS_18 = new int[]{16842839,16842926,2130968579,2130968580,2130968581,2130968582,2130968583,2130968584,2130968585,2130968586,2130968587,2130968588,2130968589,2130968590,2130968591,2130968593,2130968594,2130968595,2130968596,2130968597,2130968598,2130968599,2130968600,2130968601,2130968602,2130968603,2130968604,2130968605,2130968606,2130968607,2130968608,2130968609,2130968610,2130968611,2130968616,2130968621,2130968622,2130968623,2130968624,2130968647,2130968692,2130968710,2130968711,2130968712,2130968713,2130968714,2130968720,2130968721,2130968747,2130968756,2130968813,2130968814,2130968815,2130968816,2130968817,2130968818,2130968819,2130968828,2130968829,2130968836,2130968862,2130968915,2130968920,2130968921,2130968929,2130968931,2130968950,2130968951,2130968954,2130968955,2130968957,2130969082,2130969101,2130969247,2130969248,2130969249,2130969250,2130969253,2130969254,2130969255,2130969256,2130969257,2130969258,2130969259,2130969260,2130969261,2130969405,2130969406,2130969407,2130969440,2130969442,2130969471,2130969473,2130969474,2130969475,2130969513,2130969518,2130969520,2130969521,2130969566,2130969567,2130969620,2130969668,2130969670,2130969671,2130969672,2130969674,2130969675,2130969676,2130969677,2130969686,2130969687,2130969745,2130969746,2130969747,2130969748,2130969839,2130969855,2130969856,2130969857,2130969858,2130969859,2130969860,2130969861,2130969862,2130969863,2130969864};
	public static final int[] ATTRS_19 = new int[]{2130968656,2130968668,2130968670,2130969084,2130969296,2130969381,2130969838};
	public static final int[] ATTRS_20 = new int[]{16843065,2130969069,2130969109,2130969328,2130969532,2130969534,2130969756,2130969759,2130969761};
	public static final int[] ATTRS_21 = new int[]{2130968665,2130968958,2130969000,2130969001,2130969002,2130969003,2130969004,2130969072,2130969398,2130969400,2130969401};
	public static final int[] ATTRS_22 = new int[]{2130969124};
	public static final int[] ATTRS_23 = new int[]{16843039,16843840,2130968665,2130968679,2130968680,2130968681,2130968682,2130968683,2130968685,2130968686,2130968687,2130969055,2130969398,2130969400,2130969401,2130969404,2130969525,2130969528};
	public static final int[] ATTRS_24 = new int[]{2130968630};
	public static final int[] ATTRS_25 = new int[]{16843071,16843072,2130968724,2130968725,2130968726,2130968728,2130968729,2130968730,2130968853,2130968854,2130968856,2130968857,2130968859};
	/**
	 * ATTRS_26 has 42 entries. The first seven are the smaller ids from 16842804 to 16843237,
	 * followed by larger ids rising from 2130968750 to 2130969699. Positions 37 and 38 hold the
	 * same pair that makes up ATTRS_75.
	 */
	public static final int[] ATTRS_26 = new int[]{16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968750,2130968751,2130968754,2130968755,2130968757,2130968758,2130968759,2130968761,2130968762,2130968763,2130968764,2130968765,2130968766,2130968767,2130968772,2130968773,2130968774,2130968776,2130968798,2130968799,2130968800,2130968801,2130968802,2130968803,2130968804,2130968975,2130969070,2130969087,2130969092,2130969489,2130969525,2130969528,2130969539,2130969688,2130969699};
	public static final int[] ATTRS_27 = new int[]{2130968749,2130968768,2130968769,2130968770,2130969522,2130969556,2130969558};
	public static final int[] ATTRS_28 = new int[]{2130969110,2130969112,2130969113};
	public static final int[] ATTRS_29 = new int[]{2130968794,2130968797};
	public static final int[] ATTRS_30 = new int[]{2130968795,2130969287,2130969523};
	public static final int[] ATTRS_31 = new int[]{2130968809,2130968810,2130968860,2130968990,2130968991,2130968992,2130968993,2130968994,2130968995,2130968996,2130968999,2130969049,2130969300,2130969503,2130969505,2130969598,2130969729,2130969731,2130969733,2130969744};
	public static final int[] ATTRS_32 = new int[]{2130969166,2130969167};
	public static final int[] ATTRS_33 = new int[]{16843173,16843551,16844359,2130968631,2130969151};
	public static final int[] ATTRS_34 = new int[]{16843015,2130968715,2130968722,2130968723};
	/**
	 * ATTRS_35, ATTRS_36 and ATTRS_38 share long runs of the same ids, but not at the same
	 * positions. None of them has a position constant here.
	 */
	public static final int[] ATTRS_35 = new int[]{16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968635,2130968636,2130968674,2130968675,2130968676,2130968742,2130968842,2130968843,2130968937,2130969018,2130969019,2130969020,2130969021,2130969022,2130969023,2130969024,2130969025,2130969026,2130969027,2130969028,2130969029,2130969030,2130969032,2130969033,2130969034,2130969035,2130969036,2130969060,2130969168,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969179,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,2130969186,2130969187,2130969188,2130969189,2130969190,2130969191,2130969192,2130969193,2130969194,2130969195,2130969196,2130969197,2130969198,2130969199,2130969200,2130969201,2130969202,2130969203,2130969204,2130969205,2130969206,2130969207,2130969208,2130969209,2130969210,2130969211,2130969212,2130969213,2130969215,2130969216,2130969220,2130969221,2130969222,2130969223,2130969224,2130969225,2130969226,2130969229,2130969239,2130969362,2130969363,2130969413,2130969421,2130969433,2130969465,2130969466,2130969467,2130969764,2130969766,2130969768,2130969844};
	public static final int[] ATTRS_36 = new int[]{16842948,16842965,16842966,16842967,16842968,16842969,16842972,16842996,16842997,16842998,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843699,16843700,16843701,16843702,16843840,16844091,16844092,2130968674,2130968675,2130968676,2130968742,2130968780,2130968781,2130968782,2130968783,2130968784,2130968839,2130968842,2130968843,2130969018,2130969019,2130969020,2130969021,2130969022,2130969023,2130969024,2130969025,2130969026,2130969027,2130969028,2130969029,2130969030,2130969032,2130969033,2130969034,2130969035,2130969036,2130969060,2130969159,2130969168,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969179,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,2130969186,2130969187,2130969188,2130969189,2130969190,2130969191,2130969192,2130969193,2130969194,2130969195,2130969196,2130969197,2130969198,2130969199,2130969200,2130969201,2130969202,2130969203,2130969204,2130969205,2130969206,2130969207,2130969208,2130969209,2130969210,2130969211,2130969212,2130969213,2130969215,2130969216,2130969220,2130969221,2130969222,2130969223,2130969224,2130969225,2130969226,2130969229,2130969234,2130969239};
	public static final int[] ATTRS_37 = new int[]{2130968845,2130969426};
	/**
	 * ATTRS_38 matches ATTRS_35 up to position 12. It then inserts 16843189 and 16843190 at
	 * positions 13 and 14, so 16843551 is ATTRS_35[13] but ATTRS_38[15].
	 */
	public static final int[] ATTRS_38 = new int[]{16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843189,16843190,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968635,2130968636,2130968674,2130968675,2130968676,2130968742,2130968838,2130968842,2130968843,2130968913,2130968937,2130969018,2130969019,2130969020,2130969021,2130969022,2130969023,2130969024,2130969025,2130969026,2130969027,2130969028,2130969029,2130969030,2130969032,2130969033,2130969034,2130969035,2130969036,2130969060,2130969168,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969179,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,2130969187,2130969188,2130969189,2130969190,2130969191,2130969192,2130969193,2130969194,2130969195,2130969196,2130969197,2130969198,2130969199,2130969200,2130969201,2130969202,2130969203,2130969204,2130969205,2130969206,2130969207,2130969208,2130969210,2130969211,2130969212,2130969213,2130969215,2130969216,2130969220,2130969221,2130969222,2130969223,2130969224,2130969225,2130969226,2130969229,2130969239,2130969362,2130969363,2130969413,2130969421,2130969433,2130969467,2130969766,2130969768};
	public static final int[] ATTRS_39 = new int[]{2130969150,2130969596};
	public static final int[] ATTRS_40 = new int[]{16842931,2130969163,2130969164,2130969165,2130969214,2130969227,2130969228};
	public static final int[] ATTRS_41 = new int[]{2130968645,2130968887,2130968888,2130968889,2130968890,2130968891,2130968892,2130968894,2130968895,2130968896,2130969324};
	public static final int[] ATTRS_42 = new int[]{2130968643,2130968644,2130968671,2130968812,2130968943,2130969054,2130969565,2130969710};
	public static final int[] ATTRS_43 = new int[]{2130968808,2130968958,2130968997,2130969070,2130969539,2130969553};
	public static final int[] ATTRS_44 = new int[]{2130968677,2130968678};
	public static final int[] ATTRS_45 = new int[]{16842766,2130968665,2130968666,2130968691,2130968958,2130968975,2130969005,2130969006,2130969070,2130969085,2130969298,2130969458,2130969489,2130969525,2130969528,2130969539,2130969830};
	public static final int[] ATTRS_46 = new int[]{2130968677};
	public static final int[] ATTRS_47 = new int[]{2130969138,2130969245};
	public static final int[] ATTRS_48 = new int[]{2130969039,2130969040,2130969041,2130969042,2130969043,2130969044,2130969045};
	public static final int[] ATTRS_49 = new int[]{16844082,16844083,16844095,16844143,16844144,2130969037,2130969046,2130969047,2130969048,2130969805};
	public static final int[] ATTRS_50 = new int[]{16843017,16843264,2130969051};
	public static final int[] ATTRS_51 = new int[]{16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
	public static final int[] ATTRS_52 = new int[]{16843173,16844052};
	public static final int[] ATTRS_53 = new int[]{2130968633,2130968688,2130968708,2130968861,2130968882,2130969102,2130969103,2130969104,2130969106,2130969396,2130969492,2130969493,2130969495,2130969847};
	public static final int[] ATTRS_54 = new int[]{2130969398,2130969400,2130969401,2130969404};
	public static final int[] ATTRS_55 = new int[]{16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968886,2130969053,2130969362,2130969364,2130969764,2130969766,2130969768};
	public static final int[] ATTRS_56 = new int[]{16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968886,2130969053,2130969362,2130969364,2130969766,2130969768,2130969849,2130969850,2130969851,2130969852,2130969853};
	public static final int[] ATTRS_57 = new int[]{2130968886,2130968937,2130969053,2130969148,2130969364,2130969413,2130969415,2130969416,2130969417,2130969418,2130969559,2130969766};
	public static final int[] ATTRS_58 = new int[]{16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968886,2130969053,2130969362,2130969364,2130969766,2130969768,2130969848,2130969849,2130969850,2130969851,2130969852};
	public static final int[] ATTRS_59 = new int[]{2130969053,2130969364,2130969365,2130969366,2130969383,2130969385,2130969386,2130969770,2130969771,2130969772,2130969841,2130969842,2130969843};
	public static final int[] ATTRS_60 = new int[]{16842948,16842996,16842997,16842999,16843000,16843001,16843002,16843701,16843702,2130968674,2130968675,2130968676,2130968742,2130968842,2130968843,2130969060,2130969168,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969179,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,2130969186,2130969187,2130969188,2130969189,2130969190,2130969191,2130969192,2130969193,2130969194,2130969195,2130969196,2130969197,2130969198,2130969199,2130969200,2130969201,2130969203,2130969204,2130969205,2130969206,2130969207,2130969208,2130969209,2130969210,2130969211,2130969212,2130969213,2130969215,2130969216,2130969220,2130969221,2130969222,2130969223,2130969224,2130969225,2130969226,2130969229,2130969239,2130969297,2130969302,2130969327,2130969331};
	public static final int[] ATTRS_61 = new int[]{16842927,16842948,16843046,16843047,16843048,2130968925,2130968930,2130969321,2130969538};
	public static final int[] ATTRS_62 = new int[]{16842931,16842996,16842997,16843137};
	public static final int[] ATTRS_63 = new int[]{2130969107,2130969111};
	public static final int[] ATTRS_64 = new int[]{16843436,16843437};
	public static final int[] ATTRS_65 = new int[]{2130968657,2130968658,2130968659,2130968660};
	public static final int[] ATTRS_66 = new int[]{2130969264,2130969265,2130969266,2130969267,2130969268};
	public static final int[] ATTRS_67 = new int[]{16843296};
	public static final int[] ATTRS_68 = new int[]{16842964,16843191,16843192,16843193,16843194,16843237,2130968665,2130968666,2130968870,2130968958,2130969086,2130969088,2130969089,2130969090,2130969093,2130969094,2130969489,2130969525,2130969528,2130969599,2130969600};
	public static final int[] ATTRS_69 = new int[]{2130968748,2130969522,2130969558};
	public static final int[] ATTRS_70 = new int[]{16843277,2130968899,2130968900,2130968901,2130968902,2130969379,2130969472,2130969869,2130969870,2130969871};
	public static final int[] ATTRS_71 = new int[]{16843191,16843192,16843193,16843194,2130969122,2130969131,2130969132,2130969139,2130969140,2130969144};
	public static final int[] ATTRS_72 = new int[]{16843237,2130968727,2130968750,2130968752,2130968753,2130968754,2130969489,2130969525,2130969528,2130969593,2130969599,2130969600};
	/**
	 * ATTRS_73 and ATTRS_74 hold the same two ids but are separate array objects. == between them
	 * is false while Arrays.equals is true, and a write into one does not change the other.
	 */
	public static final int[] ATTRS_73 = new int[]{2130968722,2130969831};
	public static final int[] ATTRS_74 = new int[]{2130968722,2130969831};
	/**
	 * ATTRS_75 holds the two ids 2130969525 and 2130969528. This pair recurs inside ATTRS_23,
	 * ATTRS_26, ATTRS_45, ATTRS_68, ATTRS_72, ATTRS_91 and ATTRS_120 at different positions in
	 * each.
	 */
	public static final int[] ATTRS_75 = new int[]{2130969525,2130969528};
	public static final int[] ATTRS_76 = new int[]{16843958,16844159,2130969244};
	public static final int[] ATTRS_77 = new int[]{16842804,16844159,2130969244};
	public static final int[] ATTRS_78 = new int[]{2130968796,2130969149};
	public static final int[] ATTRS_79 = new int[]{2130969372,2130969604,2130969730};
	public static final int[] ATTRS_80 = new int[]{16842766,16842960,16843156,16843230,16843231,16843232};
	public static final int[] ATTRS_81 = new int[]{16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130968592,2130968612,2130968614,2130968632,2130968846,2130969093,2130969094,2130969382,2130969533,2130969750};
	public static final int[] ATTRS_82 = new int[]{16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969457,2130969601};
	public static final int[] ATTRS_83 = new int[]{2130969332,2130969333,2130969334,2130969335,2130969336,2130969337};
	public static final int[] ATTRS_84 = new int[]{2130968635,2130968636,2130968937,2130969361,2130969363,2130969413,2130969465,2130969466,2130969467,2130969766};
	public static final int[] ATTRS_85 = new int[]{2130969384,2130969387};
	public static final int[] ATTRS_86 = new int[]{2130968640,2130968885,2130969159,2130969339,2130969362,2130969540};
	public static final int[] ATTRS_87 = new int[]{2130968904,2130969160};
	public static final int[] ATTRS_88 = new int[]{2130969653,2130969654,2130969655};
	public static final int[] ATTRS_89 = new int[]{2130968665,2130968958,2130969121,2130969126,2130969127,2130969130,2130969142,2130969143,2130969144,2130969155,2130969322};
	public static final int[] ATTRS_90 = new int[]{2130969063,2130969323};
	public static final int[] ATTRS_91 = new int[]{16842964,16842973,16843039,2130968958,2130969063,2130969121,2130969123,2130969125,2130969126,2130969127,2130969128,2130969131,2130969132,2130969133,2130969134,2130969135,2130969136,2130969137,2130969141,2130969144,2130969322,2130969525,2130969528};
	public static final int[] ATTRS_92 = new int[]{2130968792,2130969651};
	public static final int[] ATTRS_93 = new int[]{2130968646,2130968934,2130968935,2130968936,2130969242,2130969293,2130969301,2130969367,2130969377,2130969389,2130969491,2130969575,2130969576,2130969577,2130969578,2130969579,2130969751,2130969752,2130969753};
	public static final int[] ATTRS_94 = new int[]{16843126,16843465,2130969395};
	public static final int[] ATTRS_95 = new int[]{2130969590};
	public static final int[] ATTRS_96 = new int[]{16842972,16843551,2130969202,2130969362,2130969844};
	public static final int[] ATTRS_97 = new int[]{2130969287};
	public static final int[] ATTRS_98 = new int[]{2130969329,2130969837};
	public static final int[] ATTRS_99 = new int[]{2130969397,2130969403};
	public static final int[] ATTRS_100 = new int[]{16842948,16842987,16842993,2130969007,2130969008,2130969009,2130969010,2130969011,2130969161,2130969488,2130969564,2130969581};
	public static final int[] ATTRS_101 = new int[]{2130969117};
	public static final int[] ATTRS_102 = new int[]{2130968684};
	public static final int[] ATTRS_103 = new int[]{16842970,16843039,16843296,16843364,2130968798,2130968837,2130968906,2130969056,2130969096,2130969158,2130969468,2130969469,2130969511,2130969512,2130969602,2130969611,2130969846};
	public static final int[] ATTRS_104 = new int[]{2130968865,2130968866,2130968867,2130968868,2130968869,2130968871,2130968872,2130968873,2130968874,2130968875};
	public static final int[] ATTRS_105 = new int[]{2130968853,2130968854,2130968855,2130968856,2130968857,2130968858,2130968859,2130969525,2130969528,2130969599,2130969600};
	public static final int[] ATTRS_106 = new int[]{16842766,16842788,16843078,16843486,16843487,2130969061,2130969062,2130969153,2130969154,2130969711,2130969712,2130969713,2130969714,2130969715,2130969719,2130969720,2130969721,2130969725,2130969756,2130969757,2130969758,2130969760};
	public static final int[] ATTRS_107 = new int[]{2130969561,2130969562,2130969563};
	public static final int[] ATTRS_108 = new int[]{16843039,2130968613,2130968637,2130968662,2130968665,2130968666,2130968958,2130969294};
	public static final int[] ATTRS_109 = new int[]{16842930,16843126,16843131,16843362,2130969441};
	public static final int[] ATTRS_110 = new int[]{16842960,2130968844};
	/**
	 * ATTRS_111 has the same six ids as ATTRS_8 in the same order, yet it is a distinct array
	 * object.
	 */
	public static final int[] ATTRS_111 = new int[]{16843036,16843156,16843157,16843158,16843532,16843533};
	public static final int[] ATTRS_112 = new int[]{16843161};
	public static final int[] ATTRS_113 = new int[]{2130968907};
	public static final int[] ATTRS_114 = new int[]{16843044,16843045,16843074,2130969542,2130969574,2130969616,2130969617,2130969621,2130969716,2130969717,2130969718,2130969755,2130969762,2130969763};
	public static final int[] ATTRS_115 = new int[]{2130969831};
	public static final int[] ATTRS_116 = new int[]{16842754,16842994,16843087};
	/**
	 * ATTRS_117 has 26 entries, each with its own position constant from ATTRS_117_INDEX_0 to
	 * ATTRS_117_INDEX_25.
	 */
	public static final int[] ATTRS_117 = new int[]{2130969624,2130969625,2130969626,2130969627,2130969628,2130969629,2130969630,2130969631,2130969632,2130969633,2130969634,2130969635,2130969636,2130969637,2130969638,2130969639,2130969640,2130969641,2130969642,2130969643,2130969644,2130969645,2130969646,2130969648,2130969649,2130969650};
	public static final int[] ATTRS_118 = new int[]{16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969038,2130969047,2130969657,2130969692};
	public static final int[] ATTRS_119 = new int[]{2130969690};
	/**
	 * ATTRS_120 is the longest array that has position constants here, with 65 entries. Its first
	 * five are the smaller ids 16842766 to 16843088.
	 */
	public static final int[] ATTRS_120 = new int[]{16842766,16842906,16843039,16843071,16843088,2130968697,2130968698,2130968699,2130968700,2130968701,2130968702,2130968703,2130968704,2130968705,2130968706,2130968707,2130968876,2130968877,2130968878,2130968879,2130968880,2130968881,2130968966,2130968967,2130968968,2130968969,2130968970,2130968971,2130968979,2130968980,2130968981,2130968982,2130968983,2130968984,2130968985,2130968989,2130969065,2130969066,2130969067,2130969068,2130969077,2130969078,2130969080,2130969081,2130969408,2130969409,2130969410,2130969411,2130969412,2130969423,2130969424,2130969425,2130969454,2130969455,2130969456,2130969525,2130969528,2130969584,2130969585,2130969586,2130969587,2130969588,2130969608,2130969609,2130969610};
	/**
	 * ATTRS_121 has three entries, and constants exist for positions 0 to 2.
	 */
	public static final int[] ATTRS_121 = new int[]{16842804,2130968973,2130968974};
	public static final int[] ATTRS_122 = new int[]{16842927,16843072,2130968716,2130968806,2130968807,2130968847,2130968848,2130968849,2130968850,2130968851,2130968852,2130969262,2130969263,2130969295,2130969322,2130969370,2130969371,2130969441,2130969603,2130969605,2130969606,2130969729,2130969734,2130969735,2130969736,2130969737,2130969738,2130969739,2130969741,2130969742};
	public static final int[] ATTRS_123 = new int[]{16842804,16842965,16842998,16843071,16843072,16843087,2130968665};
	public static final int[] ATTRS_124 = new int[]{16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130969764};
	public static final int[] ATTRS_125 = new int[]{16842960,2130968653,2130968840,2130968841,2130968953,2130969160,2130969359,2130969413,2130969582,2130969765,2130969767};
	public static final int[] ATTRS_126 = new int[]{2130968844,2130969481,2130969482,2130969483,2130969484};
	public static final int[] ATTRS_127 = new int[]{16842752,16842970,2130969399,2130969402,2130969708};
	public static final int[] ATTRS_128 = new int[]{16842964,2130968665,2130968666};
	public static final int[] ATTRS_129 = new int[]{16842948};
	/**
	 * ATTRS_130 is the last array, {16842960, 16842994, 16842995}, and has no position constant in
	 * this class.
	 */
	public static final int[] ATTRS_130 = new int[]{16842960,16842994,16842995};
}
