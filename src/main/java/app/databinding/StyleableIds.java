/*
 * Holds 221 fixed tables of int codes in public static final array fields, all filled once by the
 * single static initializer when the class is first initialized. The class has no methods, so the
 * only path through it is that initializer, which runs top to bottom and builds a fresh array for
 * each field. Entries inside each array run in ascending numeric order, and many values recur
 * across arrays at different positions. Nothing is computed: every array is a literal list, and
 * five of them are deliberately empty.
 */
package app.databinding;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance would carry no
 * data because every field is static, and all access goes through the class name. Being final, the
 * class cannot be subclassed.
 */
public final class StyleableIds {
    /**
     * Each field is final, so the static initializer below must assign it exactly once; removing
     * an assignment, or assigning twice, makes the class fail to compile. Final fixes only the
     * reference: the elements of the array stay writable, so a write through any reader is seen by
     * every other reader for the rest of the run.
     */
    public static final int[] attrGroup1;

    /**
     * Declarations run in text order of the names rather than numeric order, so attrGroup10
     * follows attrGroup1 and attrGroup100 through attrGroup109 come before attrGroup11.
     * Declaration order has no effect on values, since nothing is assigned until the static
     * initializer runs.
     */
    public static final int[] attrGroup10;

    /**
     * A new field added here also needs its own assignment in the static initializer; a blank
     * final static field with no assignment is rejected by the compiler.
     */
    public static final int[] attrGroup100;

    public static final int[] attrGroup101;

    public static final int[] attrGroup102;

    public static final int[] attrGroup103;

    public static final int[] attrGroup104;

    public static final int[] attrGroup105;

    public static final int[] attrGroup106;

    public static final int[] attrGroup107;

    public static final int[] attrGroup108;

    public static final int[] attrGroup109;

    public static final int[] attrGroup11;

    public static final int[] attrGroup110;

    public static final int[] attrGroup111;

    public static final int[] attrGroup112;

    public static final int[] attrGroup113;

    public static final int[] attrGroup114;

    public static final int[] attrGroup115;

    public static final int[] attrGroup116;

    public static final int[] attrGroup117;

    public static final int[] attrGroup118;

    public static final int[] attrGroup119;

    public static final int[] attrGroup12;

    public static final int[] attrGroup120;

    public static final int[] attrGroup121;

    public static final int[] attrGroup122;

    public static final int[] attrGroup123;

    public static final int[] attrGroup124;

    public static final int[] attrGroup125;

    public static final int[] attrGroup126;

    public static final int[] attrGroup127;

    public static final int[] attrGroup128;

    public static final int[] attrGroup129;

    public static final int[] attrGroup13;

    public static final int[] attrGroup130;

    public static final int[] attrGroup131;

    public static final int[] attrGroup132;

    public static final int[] attrGroup133;

    public static final int[] attrGroup134;

    public static final int[] attrGroup135;

    public static final int[] attrGroup136;

    public static final int[] attrGroup137;

    public static final int[] attrGroup138;

    public static final int[] attrGroup139;

    public static final int[] attrGroup14;

    public static final int[] attrGroup140;

    public static final int[] attrGroup141;

    public static final int[] attrGroup142;

    public static final int[] attrGroup143;

    public static final int[] attrGroup144;

    public static final int[] attrGroup145;

    public static final int[] attrGroup146;

    public static final int[] attrGroup147;

    public static final int[] attrGroup148;

    public static final int[] attrGroup149;

    public static final int[] attrGroup15;

    public static final int[] attrGroup150;

    public static final int[] attrGroup151;

    public static final int[] attrGroup152;

    public static final int[] attrGroup153;

    public static final int[] attrGroup154;

    public static final int[] attrGroup155;

    public static final int[] attrGroup156;

    public static final int[] attrGroup157;

    public static final int[] attrGroup158;

    public static final int[] attrGroup159;

    public static final int[] attrGroup16;

    public static final int[] attrGroup160;

    public static final int[] attrGroup161;

    public static final int[] attrGroup162;

    public static final int[] attrGroup163;

    public static final int[] attrGroup164;

    public static final int[] attrGroup165;

    public static final int[] attrGroup166;

    public static final int[] attrGroup167;

    public static final int[] attrGroup168;

    public static final int[] attrGroup169;

    public static final int[] attrGroup17;

    public static final int[] attrGroup170;

    public static final int[] attrGroup171;

    public static final int[] attrGroup172;

    public static final int[] attrGroup173;

    public static final int[] attrGroup174;

    public static final int[] attrGroup175;

    public static final int[] attrGroup176;

    public static final int[] attrGroup177;

    public static final int[] attrGroup178;

    public static final int[] attrGroup179;

    public static final int[] attrGroup18;

    public static final int[] attrGroup180;

    public static final int[] attrGroup181;

    public static final int[] attrGroup182;

    public static final int[] attrGroup183;

    public static final int[] attrGroup184;

    public static final int[] attrGroup185;

    public static final int[] attrGroup186;

    public static final int[] attrGroup187;

    public static final int[] attrGroup188;

    public static final int[] attrGroup189;

    public static final int[] attrGroup19;

    public static final int[] attrGroup190;

    public static final int[] attrGroup191;

    public static final int[] attrGroup192;

    public static final int[] attrGroup193;

    public static final int[] attrGroup194;

    public static final int[] attrGroup195;

    public static final int[] attrGroup196;

    public static final int[] attrGroup197;

    public static final int[] attrGroup198;

    public static final int[] attrGroup199;

    /**
     * attrGroup2 sits after attrGroup199 because of the same text ordering; its value is still set
     * near the top of the initializer, second after attrGroup1.
     */
    public static final int[] attrGroup2;

    public static final int[] attrGroup20;

    public static final int[] attrGroup200;

    public static final int[] attrGroup201;

    public static final int[] attrGroup202;

    public static final int[] attrGroup203;

    public static final int[] attrGroup204;

    public static final int[] attrGroup205;

    public static final int[] attrGroup206;

    public static final int[] attrGroup207;

    public static final int[] attrGroup208;

    public static final int[] attrGroup209;

    public static final int[] attrGroup21;

    public static final int[] attrGroup210;

    public static final int[] attrGroup211;

    public static final int[] attrGroup212;

    public static final int[] attrGroup213;

    public static final int[] attrGroup214;

    public static final int[] attrGroup215;

    public static final int[] attrGroup216;

    public static final int[] attrGroup217;

    public static final int[] attrGroup218;

    public static final int[] attrGroup219;

    public static final int[] attrGroup22;

    public static final int[] attrGroup220;

    public static final int[] attrGroup221;

    public static final int[] attrGroup23;

    public static final int[] attrGroup24;

    public static final int[] attrGroup25;

    public static final int[] attrGroup26;

    public static final int[] attrGroup27;

    public static final int[] attrGroup28;

    public static final int[] attrGroup29;

    public static final int[] attrGroup3;

    public static final int[] attrGroup30;

    public static final int[] attrGroup31;

    public static final int[] attrGroup32;

    public static final int[] attrGroup33;

    public static final int[] attrGroup34;

    public static final int[] attrGroup35;

    public static final int[] attrGroup36;

    public static final int[] attrGroup37;

    public static final int[] attrGroup38;

    public static final int[] attrGroup39;

    public static final int[] attrGroup4;

    public static final int[] attrGroup40;

    public static final int[] attrGroup41;

    public static final int[] attrGroup42;

    public static final int[] attrGroup43;

    public static final int[] attrGroup44;

    public static final int[] attrGroup45;

    public static final int[] attrGroup46;

    public static final int[] attrGroup47;

    public static final int[] attrGroup48;

    public static final int[] attrGroup49;

    public static final int[] attrGroup5;

    public static final int[] attrGroup50;

    public static final int[] attrGroup51;

    public static final int[] attrGroup52;

    public static final int[] attrGroup53;

    public static final int[] attrGroup54;

    public static final int[] attrGroup55;

    public static final int[] attrGroup56;

    public static final int[] attrGroup57;

    public static final int[] attrGroup58;

    public static final int[] attrGroup59;

    public static final int[] attrGroup6;

    public static final int[] attrGroup60;

    public static final int[] attrGroup61;

    public static final int[] attrGroup62;

    public static final int[] attrGroup63;

    public static final int[] attrGroup64;

    public static final int[] attrGroup65;

    public static final int[] attrGroup66;

    public static final int[] attrGroup67;

    public static final int[] attrGroup68;

    public static final int[] attrGroup69;

    public static final int[] attrGroup7;

    public static final int[] attrGroup70;

    public static final int[] attrGroup71;

    public static final int[] attrGroup72;

    public static final int[] attrGroup73;

    public static final int[] attrGroup74;

    public static final int[] attrGroup75;

    public static final int[] attrGroup76;

    public static final int[] attrGroup77;

    public static final int[] attrGroup78;

    public static final int[] attrGroup79;

    public static final int[] attrGroup8;

    public static final int[] attrGroup80;

    public static final int[] attrGroup81;

    public static final int[] attrGroup82;

    public static final int[] attrGroup83;

    public static final int[] attrGroup84;

    public static final int[] attrGroup85;

    public static final int[] attrGroup86;

    public static final int[] attrGroup87;

    public static final int[] attrGroup88;

    public static final int[] attrGroup89;

    public static final int[] attrGroup9;

    public static final int[] attrGroup90;

    public static final int[] attrGroup91;

    public static final int[] attrGroup92;

    public static final int[] attrGroup93;

    public static final int[] attrGroup94;

    public static final int[] attrGroup95;

    public static final int[] attrGroup96;

    public static final int[] attrGroup97;

    public static final int[] attrGroup98;

    /**
     * attrGroup99 is the last declaration only by text order; the numeric sequence ends at
     * attrGroup221, which is the final assignment in the initializer.
     */
    public static final int[] attrGroup99;

    static {
        // The initializer assigns the fields in numeric order from attrGroup1 to attrGroup221, and
        // each array literal fixes its length from the count of values listed. attrGroup1
        // therefore has 29 entries, valid positions 0 through 28. If creating any array throws,
        // class initialization fails as a whole and later uses of the class fail too.
        attrGroup1 = new int[]{
            2130968655, 2130968663, 2130968664, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968893, 2130968924, 2130968925, 2130968958, 2130969064, 2130969071, 2130969082, 2130969083, 2130969086, 2130969108, 2130969129, 2130969262, 2130969373, 2130969441, 2130969460, 2130969461, 2130969603, 2130969607, 2130969729, 2130969743
        };
        // A one-entry table; its sole value 16842931 also opens attrGroup57 and attrGroup101 at
        // position 0, but each of the three is a separate array object.
        attrGroup2 = new int[]{
            16842931
        };
        // The value 16842931's neighbour here, 16843071, is also position 0 of attrGroup34 and
        // position 11 of attrGroup50, so a value's position is specific to the array holding it.
        attrGroup3 = new int[]{
            16843071
        };
        // A zero-length array, not null: its length is 0, a loop over it does nothing, and reading
        // position 0 throws ArrayIndexOutOfBoundsException. attrGroup17, attrGroup93, attrGroup94
        // and attrGroup95 are built the same way.
        attrGroup4 = new int[0];
        // Five of these six values also occur in attrGroup1, yet at other positions: 2130969064 is
        // position 3 here but position 13 there. Only 2130968805 is absent from attrGroup1.
        // Inserting a value anywhere shifts the positions of every later entry.
        attrGroup5 = new int[]{
            2130968655, 2130968663, 2130968805, 2130969064, 2130969607, 2130969743
        };
        attrGroup6 = new int[]{
            2130968987, 2130969114
        };
        attrGroup7 = new int[]{
            2130968615, 2130968617
        };
        // 16842755 comes first here and is also position 0 of attrGroup61, attrGroup83,
        // attrGroup84, attrGroup85 and attrGroup135; attrGroup61 and attrGroup85 hold nothing
        // else.
        attrGroup8 = new int[]{
            16842755, 2130968578, 2130968897, 2130968898, 2130969652
        };
        attrGroup9 = new int[]{
            2130968634
        };
        attrGroup10 = new int[]{
            16842994, 2130968717, 2130968718, 2130969251, 2130969252, 2130969368, 2130969543, 2130969555
        };
        // Holds the same six values, in the same order, as attrGroup189. They are distinct arrays,
        // so a == comparison between them is false while Arrays.equals is true, and changing an
        // element of one leaves the other as it was.
        attrGroup11 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        // 16843161 is position 1 here but position 0 in attrGroup13, and attrGroup190 holds it
        // alone.
        attrGroup12 = new int[]{
            16842960, 16843161
        };
        // The last three values are consecutive, 16843849 to 16843851, and follow 16843161, so the
        // smaller value keeps position 0 under the ascending order.
        attrGroup13 = new int[]{
            16843161, 16843849, 16843850, 16843851
        };
        attrGroup14 = new int[]{
            16842964, 16843919, 16844096, 2130968958, 2130968988, 2130969240, 2130969241, 2130969597
        };
        attrGroup15 = new int[]{
            2130969591, 2130969592, 2130969594, 2130969595
        };
        attrGroup16 = new int[]{
            2130969236, 2130969237
        };
        // Another zero-length array; its length check is 0 and any positional read throws.
        attrGroup17 = new int[0];
        attrGroup18 = new int[]{
            16843033, 2130969580, 2130969727, 2130969728
        };
        attrGroup19 = new int[]{
            16843074, 2130969722, 2130969723, 2130969724
        };
        attrGroup20 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
        // 22 entries: one value in the lower range, then 21 in the upper range. The last four
        // shown here besides 2130969156 and 2130969244, namely 2130969038, 2130969047, 2130969657
        // and 2130969692, also end attrGroup200 in the same order.
        attrGroup21 = new int[]{
            16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968938, 2130968939, 2130968941, 2130968942, 2130968944, 2130968945, 2130968946, 2130968947, 2130968961, 2130969014, 2130969038, 2130969047, 2130969156, 2130969244, 2130969657, 2130969692
        };
        // Opens with 16842839 and 16842926 before the upper-range values, keeping the ascending
        // order. Its run from 2130968579 skips 2130968592, a value that appears in attrGroup123.
        attrGroup22 = new int[]{
            16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968621, 2130968622, 2130968623, 2130968624, 2130968647, 2130968692, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968720, 2130968721, 2130968747, 2130968756, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968828, 2130968829, 2130968836, 2130968862, 2130968915, 2130968920, 2130968921, 2130968929, 2130968931, 2130968950, 2130968951, 2130968954, 2130968955, 2130968957, 2130969082, 2130969101, 2130969247, 2130969248, 2130969249, 2130969250, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969405, 2130969406, 2130969407, 2130969440, 2130969442, 2130969471, 2130969473, 2130969474, 2130969475, 2130969513, 2130969518, 2130969520, 2130969521, 2130969566, 2130969567, 2130969620, 2130969668, 2130969670, 2130969671, 2130969672, 2130969674, 2130969675, 2130969676, 2130969677, 2130969686, 2130969687, 2130969745, 2130969746, 2130969747, 2130969748, 2130969839, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864
        };
        // The single value 2130969486 also appears inside attrGroup153 and attrGroup193.
        attrGroup23 = new int[]{
            2130969486
        };
        attrGroup24 = new int[]{
            2130968827, 2130969393, 2130969394, 2130969685
        };
        attrGroup25 = new int[]{
            16843534, 2130969520
        };
        attrGroup26 = new int[]{
            2130968656, 2130968668, 2130968670, 2130969084, 2130969296, 2130969381, 2130969838
        };
        attrGroup27 = new int[]{
            16843065, 2130969069, 2130969109, 2130969328, 2130969532, 2130969534, 2130969756, 2130969759, 2130969761
        };
        attrGroup28 = new int[]{
            2130968665, 2130968958, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969072, 2130969398, 2130969400, 2130969401
        };
        attrGroup29 = new int[]{
            2130969124
        };
        // 18 entries. Positions 12 to 15 hold 2130969398, 2130969400, 2130969401 and 2130969404,
        // exactly the four values of attrGroup89, and positions 16 and 17 hold the pair that makes
        // up attrGroup117.
        attrGroup30 = new int[]{
            16843039, 16843840, 2130968665, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968685, 2130968686, 2130968687, 2130969055, 2130969398, 2130969400, 2130969401, 2130969404, 2130969525, 2130969528
        };
        attrGroup31 = new int[]{
            2130968630
        };
        attrGroup32 = new int[]{
            2130969050, 2130969807
        };
        attrGroup33 = new int[]{
            2130969470, 2130969530
        };
        // 13 entries. It takes five of the seven consecutive values 2130968853 to 2130968859 that
        // attrGroup178 lists in full, leaving out 2130968855 and 2130968858. Its run 2130968724 to
        // 2130968730 skips 2130968727, which attrGroup114 holds.
        attrGroup34 = new int[]{
            16843071, 16843072, 2130968724, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968853, 2130968854, 2130968856, 2130968857, 2130968859
        };
        // Ten consecutive values, 2130968732 through 2130968741, so position i holds 2130968732
        // plus i; position 9 is 2130968741.
        attrGroup35 = new int[]{
            2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741
        };
        // A six-entry subset of attrGroup196: 2130968923 is position 3 here but position 5 there,
        // because attrGroup196 inserts 16843627 and 16843628 ahead of it.
        attrGroup36 = new int[]{
            16843247, 16843248, 16843249, 2130968923, 2130969613, 2130969614
        };
        attrGroup37 = new int[]{
            16843016, 2130968744, 2130968745, 2130968746
        };
        attrGroup38 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968750, 2130968751, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968772, 2130968773, 2130968774, 2130968776, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968975, 2130969070, 2130969087, 2130969092, 2130969489, 2130969525, 2130969528, 2130969539, 2130969688, 2130969699
        };
        attrGroup39 = new int[]{
            2130968749, 2130968768, 2130968769, 2130968770, 2130969522, 2130969556, 2130969558
        };
        attrGroup40 = new int[]{
            2130968785, 2130968786, 2130968787, 2130968788, 2130968789
        };
        attrGroup41 = new int[]{
            2130969292, 2130969326, 2130969462, 2130969464
        };
        attrGroup42 = new int[]{
            2130968826, 2130968903
        };
        attrGroup43 = new int[]{
            2130969110, 2130969112, 2130969113
        };
        attrGroup44 = new int[]{
            2130968794, 2130968797
        };
        attrGroup45 = new int[]{
            2130968795, 2130969287, 2130969523
        };
        attrGroup46 = new int[]{
            2130968809, 2130968810, 2130968860, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968999, 2130969049, 2130969300, 2130969503, 2130969505, 2130969598, 2130969729, 2130969731, 2130969733, 2130969744
        };
        attrGroup47 = new int[]{
            2130969166, 2130969167
        };
        attrGroup48 = new int[]{
            16843173, 16843551, 16844359, 2130968631, 2130969151
        };
        attrGroup49 = new int[]{
            16843015, 2130968715, 2130968722, 2130968723
        };
        // The first 27 entries lie between 16842948 and 16843840 and the rest run from 2130968635
        // upward. The stretch 2130969168 to 2130969213 has no gaps; after it this array leaves out
        // 2130969214, 2130969217 to 2130969219, 2130969227 and 2130969228, values found in
        // attrGroup57 and attrGroup76.
        attrGroup50 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636, 2130968674, 2130968675, 2130968676, 2130968742, 2130968842, 2130968843, 2130968937, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969060, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969215, 2130969216, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969229, 2130969239, 2130969362, 2130969363, 2130969413, 2130969421, 2130969433, 2130969465, 2130969466, 2130969467, 2130969764, 2130969766, 2130969768, 2130969844
        };
        // Shares much of attrGroup50 but adds 16842965 to 16842969, 2130968780 to 2130968784,
        // 2130968839, 2130969159 and 2130969234, lacks the values from 16843551 to 16843560, and
        // ends at 2130969239 without the later values attrGroup50 carries.
        attrGroup51 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968674, 2130968675, 2130968676, 2130968742, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968839, 2130968842, 2130968843, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969060, 2130969159, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969215, 2130969216, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969229, 2130969234, 2130969239
        };
        attrGroup52 = new int[]{
            2130969476, 2130969477, 2130969478, 2130969479
        };
        attrGroup53 = new int[]{
            2130968845, 2130969426
        };
        // Close to attrGroup50 with three gaps and one addition: it drops 2130968843 and
        // 2130969171 to 2130969173 and adds 2130969364 after 2130969363. Equal-looking positions
        // in the two arrays therefore hold different values after the first gap.
        attrGroup54 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636, 2130968674, 2130968675, 2130968676, 2130968742, 2130968842, 2130968937, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969060, 2130969168, 2130969169, 2130969170, 2130969174, 2130969178, 2130969179, 2130969180, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969197, 2130969202, 2130969203, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969215, 2130969216, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969229, 2130969239, 2130969362, 2130969363, 2130969364, 2130969413, 2130969421, 2130969433, 2130969465, 2130969466, 2130969467, 2130969764, 2130969766, 2130969768, 2130969844
        };
        // Compared with attrGroup50 it adds 16843189, 16843190, 2130968838 and 2130968913, drops
        // 2130969186 and 2130969209, and ends at 2130969768 without 2130969465, 2130969466,
        // 2130969764 or 2130969844.
        attrGroup55 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636, 2130968674, 2130968675, 2130968676, 2130968742, 2130968838, 2130968842, 2130968843, 2130968913, 2130968937, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969060, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969210, 2130969211, 2130969212, 2130969213, 2130969215, 2130969216, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969229, 2130969239, 2130969362, 2130969363, 2130969413, 2130969421, 2130969433, 2130969467, 2130969766, 2130969768
        };
        attrGroup56 = new int[]{
            2130969150, 2130969596
        };
        attrGroup57 = new int[]{
            16842931, 2130969163, 2130969164, 2130969165, 2130969214, 2130969227, 2130969228
        };
        attrGroup58 = new int[]{
            2130968645, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968894, 2130968895, 2130968896, 2130969324
        };
        attrGroup59 = new int[]{
            2130968793, 2130969698
        };
        // All 14 values here also occur in attrGroup151, and attrGroup151 in turn is contained in
        // attrGroup192, giving three nested tables of 14, 23 and 26 entries.
        attrGroup60 = new int[]{
            2130968618, 2130968619, 2130968672, 2130968673, 2130968709, 2130969427, 2130969428, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969754, 2130969825
        };
        attrGroup61 = new int[]{
            16842755
        };
        attrGroup62 = new int[]{
            16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968916, 2130968917, 2130968918, 2130968922, 2130969376, 2130969443
        };
        attrGroup63 = new int[]{
            2130968932, 2130968933
        };
        attrGroup64 = new int[]{
            2130968643, 2130968644, 2130968671, 2130968812, 2130968943, 2130969054, 2130969565, 2130969710
        };
        attrGroup65 = new int[]{
            2130968667, 2130969086, 2130969656
        };
        // The single value 2130968958 recurs in many other tables, including attrGroup1,
        // attrGroup14, attrGroup28, attrGroup77 and attrGroup143.
        attrGroup66 = new int[]{
            2130968958
        };
        // attrGroup67 and attrGroup68 each hold only 2130969338; they are equal in content but
        // separate objects.
        attrGroup67 = new int[]{
            2130969338
        };
        attrGroup68 = new int[]{
            2130969338
        };
        // Extends the previous two tables with 2130969463, so 2130969338 stays at position 0.
        attrGroup69 = new int[]{
            2130969338, 2130969463
        };
        // Here 2130969338 moves to position 2, behind 2130969058 and 2130969059, because the
        // ascending order puts the smaller values first.
        attrGroup70 = new int[]{
            2130969058, 2130969059, 2130969338
        };
        // 2130969832 alone; attrGroup104 holds the same value as its last entry, position 4.
        attrGroup71 = new int[]{
            2130969832
        };
        attrGroup72 = new int[]{
            2130969732, 2130969836
        };
        attrGroup73 = new int[]{
            2130968808, 2130968958, 2130968997, 2130969070, 2130969539, 2130969553
        };
        attrGroup74 = new int[]{
            2130968677, 2130968678
        };
        attrGroup75 = new int[]{
            2130968625, 2130968626, 2130968926, 2130968927, 2130968928, 2130969015, 2130969016, 2130969145, 2130969299, 2130969535, 2130969536, 2130969537
        };
        attrGroup76 = new int[]{
            2130969162, 2130969217, 2130969218, 2130969219, 2130969230, 2130969231, 2130969232, 2130969233, 2130969235, 2130969238
        };
        attrGroup77 = new int[]{
            16842766, 2130968665, 2130968666, 2130968691, 2130968958, 2130968975, 2130969005, 2130969006, 2130969070, 2130969085, 2130969298, 2130969458, 2130969489, 2130969525, 2130969528, 2130969539, 2130969830
        };
        // 2130968677 alone; attrGroup74 holds it at position 0 followed by 2130968678.
        attrGroup78 = new int[]{
            2130968677
        };
        attrGroup79 = new int[]{
            2130969138, 2130969245
        };
        attrGroup80 = new int[]{
            2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045
        };
        attrGroup81 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969037, 2130969046, 2130969047, 2130969048, 2130969805
        };
        attrGroup82 = new int[]{
            16843017, 16843264, 2130969051
        };
        // attrGroup83, attrGroup84 and attrGroup85 shrink from three values to one, and
        // attrGroup84 drops the middle value, so 16842961 sits at position 2 in attrGroup83 but
        // position 1 in attrGroup84.
        attrGroup83 = new int[]{
            16842755, 16842960, 16842961
        };
        attrGroup84 = new int[]{
            16842755, 16842961
        };
        attrGroup85 = new int[]{
            16842755
        };
        attrGroup86 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };
        attrGroup87 = new int[]{
            16843173, 16844052
        };
        attrGroup88 = new int[]{
            2130968633, 2130968688, 2130968708, 2130968861, 2130968882, 2130969102, 2130969103, 2130969104, 2130969106, 2130969396, 2130969492, 2130969493, 2130969495, 2130969847
        };
        // attrGroup28 contains the first three of these values but not 2130969404, so it is not a
        // superset of this table.
        attrGroup89 = new int[]{
            2130969398, 2130969400, 2130969401, 2130969404
        };
        attrGroup90 = new int[]{
            2130968940, 2130969693, 2130969700
        };
        // 19 entries; attrGroup211 holds 12 of them, the run 16843552 to 16843560 plus 16843770,
        // 16843840 and 2130969764, leaving out 16843551 and the values in between.
        attrGroup91 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968886, 2130969053, 2130969362, 2130969364, 2130969764, 2130969766, 2130969768
        };
        // 21 entries, matching attrGroup97 in the first 16 positions. The last five differ by one
        // step: this table has 2130969849 to 2130969853, attrGroup97 has 2130969848 to 2130969852,
        // so position 16 is 2130969849 here and 2130969848 there.
        attrGroup92 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968886, 2130969053, 2130969362, 2130969364, 2130969766, 2130969768, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853
        };
        // Three more zero-length arrays, attrGroup93 to attrGroup95, each a distinct object of
        // length 0.
        attrGroup93 = new int[0];
        attrGroup94 = new int[0];
        attrGroup95 = new int[0];
        attrGroup96 = new int[]{
            2130968886, 2130968937, 2130969053, 2130969148, 2130969364, 2130969413, 2130969415, 2130969416, 2130969417, 2130969418, 2130969559, 2130969766
        };
        attrGroup97 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968886, 2130969053, 2130969362, 2130969364, 2130969766, 2130969768, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852
        };
        attrGroup98 = new int[]{
            2130969053, 2130969364, 2130969365, 2130969366, 2130969383, 2130969385, 2130969386, 2130969770, 2130969771, 2130969772, 2130969841, 2130969842, 2130969843
        };
        // The run from 2130969168 skips 2130969202, which attrGroup162 holds, and it ends with
        // 2130969297 and 2130969302, the two upper-range values of attrGroup160, followed by
        // 2130969327 and 2130969331.
        attrGroup99 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968674, 2130968675, 2130968676, 2130968742, 2130968842, 2130968843, 2130969060, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969215, 2130969216, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969229, 2130969239, 2130969297, 2130969302, 2130969327, 2130969331
        };
        attrGroup100 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968925, 2130968930, 2130969321, 2130969538
        };
        attrGroup101 = new int[]{
            16842931, 16842996, 16842997, 16843137
        };
        attrGroup102 = new int[]{
            2130969107, 2130969111
        };
        attrGroup103 = new int[]{
            16843436, 16843437
        };
        // attrGroup133 is this table without its last entry 2130969832, so both share positions 0
        // to 3 and differ only in length, 5 against 4.
        attrGroup104 = new int[]{
            16842930, 16843256, 2130968977, 2130968978, 2130969832
        };
        attrGroup105 = new int[]{
            2130968777, 2130969099, 2130969100
        };
        attrGroup106 = new int[]{
            2130968657, 2130968658, 2130968659, 2130968660
        };
        attrGroup107 = new int[]{
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268
        };
        attrGroup108 = new int[]{
            16843296
        };
        attrGroup109 = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666, 2130968870, 2130968958, 2130969086, 2130969088, 2130969089, 2130969090, 2130969093, 2130969094, 2130969489, 2130969525, 2130969528, 2130969599, 2130969600
        };
        attrGroup110 = new int[]{
            2130968748, 2130969522, 2130969558
        };
        attrGroup111 = new int[]{
            16843277, 2130968899, 2130968900, 2130968901, 2130968902, 2130969379, 2130969472, 2130969869, 2130969870, 2130969871
        };
        attrGroup112 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969122, 2130969131, 2130969132, 2130969139, 2130969140, 2130969144
        };
        // 18 consecutive values, 2130969303 to 2130969320, so position i holds 2130969303 plus i
        // and the last position is 17.
        attrGroup113 = new int[]{
            2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320
        };
        attrGroup114 = new int[]{
            16843237, 2130968727, 2130968750, 2130968752, 2130968753, 2130968754, 2130969489, 2130969525, 2130969528, 2130969593, 2130969599, 2130969600
        };
        // attrGroup115 and attrGroup116 hold the same two values; attrGroup195 holds only the
        // second, 2130969831, at position 0.
        attrGroup115 = new int[]{
            2130968722, 2130969831
        };
        attrGroup116 = new int[]{
            2130968722, 2130969831
        };
        // The pair 2130969525, 2130969528 appears as neighbours in many other tables, among them
        // attrGroup30, attrGroup38, attrGroup77, attrGroup109, attrGroup114, attrGroup143,
        // attrGroup178 and attrGroup203.
        attrGroup117 = new int[]{
            2130969525, 2130969528
        };
        // attrGroup118 and attrGroup119 differ only at position 0, 16843958 against 16842804;
        // positions 1 and 2 are the same in both.
        attrGroup118 = new int[]{
            16843958, 16844159, 2130969244
        };
        attrGroup119 = new int[]{
            16842804, 16844159, 2130969244
        };
        attrGroup120 = new int[]{
            2130968796, 2130969149
        };
        attrGroup121 = new int[]{
            2130969372, 2130969604, 2130969730
        };
        attrGroup122 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
        attrGroup123 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968846, 2130969093, 2130969094, 2130969382, 2130969533, 2130969750
        };
        attrGroup124 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969457, 2130969601
        };
        attrGroup125 = new int[]{
            2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337
        };
        attrGroup126 = new int[]{
            2130968635, 2130968636, 2130968937, 2130969361, 2130969363, 2130969413, 2130969465, 2130969466, 2130969467, 2130969766
        };
        attrGroup127 = new int[]{
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358
        };
        attrGroup128 = new int[]{
            2130969384, 2130969387
        };
        attrGroup129 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968689, 2130968690, 2130969500, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969694, 2130969695, 2130969696, 2130969697, 2130969704, 2130969705, 2130969706, 2130969707
        };
        attrGroup130 = new int[]{
            2130968640, 2130968885, 2130969159, 2130969339, 2130969362, 2130969540
        };
        attrGroup131 = new int[]{
            2130968904, 2130969160
        };
        attrGroup132 = new int[]{
            2130969653, 2130969654, 2130969655
        };
        attrGroup133 = new int[]{
            16842930, 16843256, 2130968977, 2130968978
        };
        attrGroup134 = new int[]{
            16842960, 2130968914, 2130968976, 2130968986, 2130969157, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969487
        };
        attrGroup135 = new int[]{
            16842755, 16843245, 2130968642, 2130969380
        };
        attrGroup136 = new int[]{
            16844014, 2130968578, 2130969325, 2130969829
        };
        attrGroup137 = new int[]{
            2130969583
        };
        attrGroup138 = new int[]{
            2130969369
        };
        attrGroup139 = new int[]{
            2130968905
        };
        attrGroup140 = new int[]{
            2130969057
        };
        attrGroup141 = new int[]{
            2130968665, 2130968958, 2130969121, 2130969126, 2130969127, 2130969130, 2130969142, 2130969143, 2130969144, 2130969155, 2130969322
        };
        attrGroup142 = new int[]{
            2130969063, 2130969323
        };
        attrGroup143 = new int[]{
            16842964, 16842973, 16843039, 2130968958, 2130969063, 2130969121, 2130969123, 2130969125, 2130969126, 2130969127, 2130969128, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969141, 2130969144, 2130969322, 2130969525, 2130969528
        };
        attrGroup144 = new int[]{
            16842753, 16842960, 2130969494
        };
        attrGroup145 = new int[]{
            2130968661
        };
        attrGroup146 = new int[]{
            2130968792, 2130969651
        };
        attrGroup147 = new int[]{
            2130968646, 2130968934, 2130968935, 2130968936, 2130969242, 2130969293, 2130969301, 2130969367, 2130969377, 2130969389, 2130969491, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969751, 2130969752, 2130969753
        };
        attrGroup148 = new int[]{
            2130968883, 2130968884, 2130968963, 2130969115, 2130969827
        };
        attrGroup149 = new int[]{
            2130969243
        };
        attrGroup150 = new int[]{
            2130969429
        };
        // 23 entries, the 14 of attrGroup60 plus 2130968863, 2130969485, 2130969545 to 2130969549,
        // 2130969551 and 2130969726.
        attrGroup151 = new int[]{
            2130968618, 2130968619, 2130968672, 2130968673, 2130968709, 2130968863, 2130969427, 2130969428, 2130969485, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969551, 2130969726, 2130969754, 2130969825
        };
        attrGroup152 = new int[]{
            2130969430, 2130969431
        };
        // 30 entries. attrGroup193 holds all of them plus 2130968638, 2130968672, 2130969550 and
        // 2130969552, so from 2130968638 onward the two tables place shared values at different
        // positions.
        attrGroup153 = new int[]{
            2130968618, 2130968619, 2130968654, 2130968673, 2130968709, 2130968863, 2130968909, 2130969075, 2130969076, 2130969146, 2130969427, 2130969428, 2130969432, 2130969485, 2130969486, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969544, 2130969549, 2130969551, 2130969554, 2130969615, 2130969726, 2130969754, 2130969825, 2130969833, 2130969834
        };
        attrGroup154 = new int[]{
            16843126, 16843465, 2130969395
        };
        attrGroup155 = new int[]{
            2130969590
        };
        attrGroup156 = new int[]{
            16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968627, 2130968629, 2130968908, 2130968912, 2130968962, 2130968965, 2130969052, 2130969086, 2130969091, 2130969120, 2130969147, 2130969158, 2130969391, 2130969420, 2130969519, 2130969531, 2130969557, 2130969612, 2130969729, 2130969854
        };
        // attrGroup157 and attrGroup158 list the same four values in the same order as separate
        // arrays.
        attrGroup157 = new int[]{
            16842994, 16843049, 16843050, 2130968628
        };
        attrGroup158 = new int[]{
            16842994, 16843049, 16843050, 2130968628
        };
        attrGroup159 = new int[]{
            16843239, 2130969116, 2130969392
        };
        attrGroup160 = new int[]{
            16843039, 16843040, 2130969297, 2130969302
        };
        attrGroup161 = new int[]{
            2130968743, 2130968919, 2130968952, 2130968956, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969517, 2130969618, 2130969619
        };
        attrGroup162 = new int[]{
            16842972, 16843551, 2130969202, 2130969362, 2130969844
        };
        attrGroup163 = new int[]{
            2130969287
        };
        attrGroup164 = new int[]{
            2130969329, 2130969837
        };
        attrGroup165 = new int[]{
            2130969397, 2130969403
        };
        attrGroup166 = new int[]{
            2130969073, 2130969074, 2130969390, 2130969806, 2130969808, 2130969845
        };
        attrGroup167 = new int[]{
            16842948, 16842987, 16842993, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969161, 2130969488, 2130969564, 2130969581
        };
        attrGroup168 = new int[]{
            2130968953, 2130968972, 2130969489, 2130969490, 2130969589, 2130969600
        };
        attrGroup169 = new int[]{
            2130969117
        };
        attrGroup170 = new int[]{
            2130969496, 2130969497, 2130969498, 2130969499
        };
        attrGroup171 = new int[]{
            2130968684
        };
        attrGroup172 = new int[]{
            2130969095, 2130969105, 2130969701
        };
        attrGroup173 = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130968798, 2130968837, 2130968906, 2130969056, 2130969096, 2130969158, 2130969468, 2130969469, 2130969511, 2130969512, 2130969602, 2130969611, 2130969846
        };
        attrGroup174 = new int[]{
            2130969079
        };
        attrGroup175 = new int[]{
            16842994, 16843062, 2130968620, 2130969326, 2130969516, 2130969541, 2130969828
        };
        attrGroup176 = new int[]{
            2130969740
        };
        // Ten entries from 2130968865 to 2130968875 with 2130968870 left out; that value appears
        // in attrGroup109.
        attrGroup177 = new int[]{
            2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875
        };
        // 11 entries: the seven consecutive values 2130968853 to 2130968859, then 2130969525,
        // 2130969528, 2130969599 and 2130969600.
        attrGroup178 = new int[]{
            2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130969525, 2130969528, 2130969599, 2130969600
        };
        attrGroup179 = new int[]{
            2130968719, 2130968832, 2130969502
        };
        attrGroup180 = new int[]{
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969061, 2130969062, 2130969153, 2130969154, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969719, 2130969720, 2130969721, 2130969725, 2130969756, 2130969757, 2130969758, 2130969760
        };
        attrGroup181 = new int[]{
            2130969561, 2130969562, 2130969563
        };
        attrGroup182 = new int[]{
            16843039, 2130968613, 2130968637, 2130968662, 2130968665, 2130968666, 2130968958, 2130969294
        };
        attrGroup183 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969441
        };
        attrGroup184 = new int[]{
            2130969568
        };
        attrGroup185 = new int[]{
            2130969459, 2130969514, 2130969515
        };
        // attrGroup186 and attrGroup187 end with the same four values, 2130969570 to 2130969573,
        // at positions 3 to 6 in the first and 1 to 4 in the second.
        attrGroup186 = new int[]{
            2130968790, 2130969012, 2130969013, 2130969570, 2130969571, 2130969572, 2130969573
        };
        attrGroup187 = new int[]{
            2130969422, 2130969570, 2130969571, 2130969572, 2130969573
        };
        attrGroup188 = new int[]{
            16842960, 2130968844
        };
        // Same contents as attrGroup11, held in its own array.
        attrGroup189 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        // 16843161 alone; it is also the last entry of attrGroup12 and the first of attrGroup13.
        attrGroup190 = new int[]{
            16843161
        };
        attrGroup191 = new int[]{
            2130968907
        };
        // 26 entries: attrGroup151's 23 plus 2130968638, 2130969550 and 2130969552, which makes
        // the run 2130969545 to 2130969552 complete here.
        attrGroup192 = new int[]{
            2130968618, 2130968619, 2130968638, 2130968672, 2130968673, 2130968709, 2130968863, 2130969427, 2130969428, 2130969485, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969726, 2130969754, 2130969825
        };
        // 34 entries, the largest of the four related tables attrGroup151, attrGroup153,
        // attrGroup192 and attrGroup193; it also covers 2130969545 only through 2130969544,
        // 2130969549 to 2130969552 and 2130969554.
        attrGroup193 = new int[]{
            2130968618, 2130968619, 2130968638, 2130968654, 2130968672, 2130968673, 2130968709, 2130968863, 2130968909, 2130969075, 2130969076, 2130969146, 2130969427, 2130969428, 2130969432, 2130969485, 2130969486, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969544, 2130969549, 2130969550, 2130969551, 2130969552, 2130969554, 2130969615, 2130969726, 2130969754, 2130969825, 2130969833, 2130969834
        };
        attrGroup194 = new int[]{
            16843044, 16843045, 16843074, 2130969542, 2130969574, 2130969616, 2130969617, 2130969621, 2130969716, 2130969717, 2130969718, 2130969755, 2130969762, 2130969763
        };
        attrGroup195 = new int[]{
            2130969831
        };
        // attrGroup196 and attrGroup197 hold the same ten values in the same order as two distinct
        // arrays.
        attrGroup196 = new int[]{
            16843247, 16843248, 16843249, 16843627, 16843628, 2130968923, 2130969613, 2130969614, 2130969622, 2130969623
        };
        attrGroup197 = new int[]{
            16843247, 16843248, 16843249, 16843627, 16843628, 2130968923, 2130969613, 2130969614, 2130969622, 2130969623
        };
        attrGroup198 = new int[]{
            16842754, 16842994, 16843087
        };
        // 26 entries spanning 2130969624 to 2130969650, which is 27 values with one gap at
        // 2130969647; from position 23 on, each value is one larger than position plus 2130969624.
        attrGroup199 = new int[]{
            2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969648, 2130969649, 2130969650
        };
        attrGroup200 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969038, 2130969047, 2130969657, 2130969692
        };
        attrGroup201 = new int[]{
            16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968689, 2130968690, 2130969689, 2130969694, 2130969695
        };
        attrGroup202 = new int[]{
            2130969690
        };
        attrGroup203 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968989, 2130969065, 2130969066, 2130969067, 2130969068, 2130969077, 2130969078, 2130969080, 2130969081, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969423, 2130969424, 2130969425, 2130969454, 2130969455, 2130969456, 2130969525, 2130969528, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969608, 2130969609, 2130969610
        };
        attrGroup204 = new int[]{
            2130969702, 2130969703
        };
        attrGroup205 = new int[]{
            2130969152, 2130969835
        };
        attrGroup206 = new int[]{
            16842804, 2130968973, 2130968974
        };
        attrGroup207 = new int[]{
            2130969501
        };
        // 32 consecutive values, 2130969773 to 2130969804, so position i holds 2130969773 plus i
        // and position 31 holds 2130969804.
        attrGroup208 = new int[]{
            2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804
        };
        // Shares the six consecutive values 2130968847 to 2130968852 with attrGroup1, where they
        // start at position 3; here they start at position 5 behind two lower-range values and
        // three others.
        attrGroup209 = new int[]{
            16842927, 16843072, 2130968716, 2130968806, 2130968807, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130969262, 2130969263, 2130969295, 2130969322, 2130969370, 2130969371, 2130969441, 2130969603, 2130969605, 2130969606, 2130969729, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969741, 2130969742
        };
        attrGroup210 = new int[]{
            16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968665
        };
        attrGroup211 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969764
        };
        attrGroup212 = new int[]{
            16842960, 2130968653, 2130968840, 2130968841, 2130968953, 2130969160, 2130969359, 2130969413, 2130969582, 2130969765, 2130969767
        };
        attrGroup213 = new int[]{
            2130968844, 2130969481, 2130969482, 2130969483, 2130969484
        };
        attrGroup214 = new int[]{
            16842752, 16842970, 2130969399, 2130969402, 2130969708
        };
        attrGroup215 = new int[]{
            16842964, 2130968665, 2130968666
        };
        // 16842948 alone; it is position 0 of attrGroup50, attrGroup51, attrGroup54, attrGroup55,
        // attrGroup99 and attrGroup167, and position 1 of attrGroup100.
        attrGroup216 = new int[]{
            16842948
        };
        attrGroup217 = new int[]{
            16842960, 16842994, 16842995
        };
        attrGroup218 = new int[]{
            16842960, 2130968576, 2130968577, 2130968791, 2130968953, 2130969097, 2130969098, 2130969359, 2130969364, 2130969388, 2130969413, 2130969524, 2130969765, 2130969826, 2130969840
        };
        // 2130968839 alone; attrGroup51 includes it between 2130968784 and 2130968842.
        attrGroup219 = new int[]{
            2130968839
        };
        // attrGroup220 holds 2130969809 to 2130969811 and attrGroup221 continues with 2130969812
        // to 2130969824, 13 more, so together they cover 16 consecutive values with no gap.
        attrGroup220 = new int[]{
            2130969809, 2130969810, 2130969811
        };
        attrGroup221 = new int[]{
            2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824
        };
    }
}
