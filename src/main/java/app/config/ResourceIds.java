/*
 * Holds the app's Android resource IDs as int constants, one nested class per resource kind, plus
 * attribute arrays and index constants for reading styled attributes. Each constant's name ends in
 * its own value written in hex: ATTR_7F04002A is 0x7F04002A, which is 2130968618. Within a nested
 * class every value shares the same top two bytes, such as 0x7F04 in Attrs and 0x7F09 in Ids, and
 * differs only in its low bits. The scalar constants are compile-time constants, so javac copies
 * their values into any code that reads them; an edit here reaches that code only once it is
 * recompiled.
 */
package app.config;

public final class ResourceIds {

    /**
     * Attribute IDs in the 0x7F04 range. Each of the twelve also appears in exactly one Styleable
     * array: ATTR_7F0401EC to ATTR_7F0401F1 fill positions 0 to 5 of ATTRS_LEN_7, ATTR_7F0401EA,
     * ATTR_7F0401F3 to ATTR_7F0401F5 and ATTR_7F04048C fill positions 5 to 9 of ATTRS_LEN_10, and
     * ATTR_7F04002A sits at position 3 of ATTRS_LEN_5.
     */
    public static final class Attrs {

        public static final int ATTR_7F04002A = 2130968618;
        public static final int ATTR_7F0401EA = 2130969066;
        public static final int ATTR_7F0401EC = 2130969068;
        public static final int ATTR_7F0401ED = 2130969069;
        public static final int ATTR_7F0401EE = 2130969070;
        public static final int ATTR_7F0401EF = 2130969071;
        public static final int ATTR_7F0401F0 = 2130969072;
        public static final int ATTR_7F0401F1 = 2130969073;
        public static final int ATTR_7F0401F3 = 2130969075;
        public static final int ATTR_7F0401F4 = 2130969076;
        public static final int ATTR_7F0401F5 = 2130969077;
        public static final int ATTR_7F04048C = 2130969740;

    }

    /**
     * Colour IDs in the 0x7F06 range: two adjacent pairs, 0x021 with 0x022 and 0x297 with 0x298,
     * then the separate values 0x2B7 and 0x2BA.
     */
    public static final class Colors {

        public static final int COLOR_7F060021 = 2131099681;
        public static final int COLOR_7F060022 = 2131099682;
        public static final int COLOR_7F060297 = 2131100311;
        public static final int COLOR_7F060298 = 2131100312;
        public static final int COLOR_7F0602B7 = 2131100343;
        public static final int COLOR_7F0602BA = 2131100346;

    }

    /**
     * Dimension IDs in the 0x7F07 range, in two unbroken runs: 0x081 to 0x087, seven IDs, and
     * 0x2A3 to 0x2B1, fifteen IDs.
     */
    public static final class Dimens {

        public static final int DIMEN_7F070081 = 2131165313;
        public static final int DIMEN_7F070082 = 2131165314;
        public static final int DIMEN_7F070083 = 2131165315;
        public static final int DIMEN_7F070084 = 2131165316;
        public static final int DIMEN_7F070085 = 2131165317;
        public static final int DIMEN_7F070086 = 2131165318;
        public static final int DIMEN_7F070087 = 2131165319;
        public static final int DIMEN_7F0702A3 = 2131165859;
        public static final int DIMEN_7F0702A4 = 2131165860;
        public static final int DIMEN_7F0702A5 = 2131165861;
        public static final int DIMEN_7F0702A6 = 2131165862;
        public static final int DIMEN_7F0702A7 = 2131165863;
        public static final int DIMEN_7F0702A8 = 2131165864;
        public static final int DIMEN_7F0702A9 = 2131165865;
        public static final int DIMEN_7F0702AA = 2131165866;
        public static final int DIMEN_7F0702AB = 2131165867;
        public static final int DIMEN_7F0702AC = 2131165868;
        public static final int DIMEN_7F0702AD = 2131165869;
        public static final int DIMEN_7F0702AE = 2131165870;
        public static final int DIMEN_7F0702AF = 2131165871;
        public static final int DIMEN_7F0702B0 = 2131165872;
        public static final int DIMEN_7F0702B1 = 2131165873;

    }

    /**
     * Drawable IDs in the 0x7F08 range: 0x18E to 0x196, nine IDs, then 0x1A2 to 0x1AC, eleven IDs,
     * then 0x1AE on its own, since 0x1AD has no constant here.
     */
    public static final class Drawables {

        public static final int DRAWABLE_7F08018E = 2131231118;
        public static final int DRAWABLE_7F08018F = 2131231119;
        public static final int DRAWABLE_7F080190 = 2131231120;
        public static final int DRAWABLE_7F080191 = 2131231121;
        public static final int DRAWABLE_7F080192 = 2131231122;
        public static final int DRAWABLE_7F080193 = 2131231123;
        public static final int DRAWABLE_7F080194 = 2131231124;
        public static final int DRAWABLE_7F080195 = 2131231125;
        public static final int DRAWABLE_7F080196 = 2131231126;
        public static final int DRAWABLE_7F0801A2 = 2131231138;
        public static final int DRAWABLE_7F0801A3 = 2131231139;
        public static final int DRAWABLE_7F0801A4 = 2131231140;
        public static final int DRAWABLE_7F0801A5 = 2131231141;
        public static final int DRAWABLE_7F0801A6 = 2131231142;
        public static final int DRAWABLE_7F0801A7 = 2131231143;
        public static final int DRAWABLE_7F0801A8 = 2131231144;
        public static final int DRAWABLE_7F0801A9 = 2131231145;
        public static final int DRAWABLE_7F0801AA = 2131231146;
        public static final int DRAWABLE_7F0801AB = 2131231147;
        public static final int DRAWABLE_7F0801AC = 2131231148;
        public static final int DRAWABLE_7F0801AE = 2131231150;

    }

    /**
     * View IDs in the 0x7F09 range. Declaration order does not follow value order, which has no
     * effect because each constant carries its own explicit value, so lines can be reordered
     * freely. ID_7F090010 through ID_7F090030 together cover an unbroken run of 33 values, split
     * between the top and the bottom of the class.
     */
    public static final class Ids {

        public static final int ID_7F09002A = 2131296298;
        public static final int ID_7F09002B = 2131296299;
        public static final int ID_7F09002C = 2131296300;
        public static final int ID_7F09002D = 2131296301;
        public static final int ID_7F09002E = 2131296302;
        public static final int ID_7F09002F = 2131296303;
        public static final int ID_7F090030 = 2131296304;
        public static final int ID_7F09003A = 2131296314;
        public static final int ID_7F09003C = 2131296316;
        public static final int ID_7F09003D = 2131296317;
        public static final int ID_7F090044 = 2131296324;
        public static final int ID_7F090045 = 2131296325;
        public static final int ID_7F090071 = 2131296369;
        public static final int ID_7F090086 = 2131296390;
        public static final int ID_7F0900C4 = 2131296452;
        public static final int ID_7F090111 = 2131296529;
        public static final int ID_7F090174 = 2131296628;
        public static final int ID_7F09019F = 2131296671;
        public static final int ID_7F0901A0 = 2131296672;
        public static final int ID_7F0901AC = 2131296684;
        public static final int ID_7F0901B7 = 2131296695;
        public static final int ID_7F0901C9 = 2131296713;
        public static final int ID_7F0901CA = 2131296714;
        public static final int ID_7F090216 = 2131296790;
        public static final int ID_7F090251 = 2131296849;
        public static final int ID_7F090253 = 2131296851;
        public static final int ID_7F090010 = 2131296272;
        public static final int ID_7F090257 = 2131296855;
        public static final int ID_7F090011 = 2131296273;
        public static final int ID_7F090258 = 2131296856;
        public static final int ID_7F090012 = 2131296274;
        public static final int ID_7F0902CA = 2131296970;
        public static final int ID_7F090013 = 2131296275;
        public static final int ID_7F0902CB = 2131296971;
        public static final int ID_7F090014 = 2131296276;
        public static final int ID_7F09033A = 2131297082;
        public static final int ID_7F090015 = 2131296277;
        public static final int ID_7F09033B = 2131297083;
        public static final int ID_7F090016 = 2131296278;
        public static final int ID_7F09033C = 2131297084;
        public static final int ID_7F090017 = 2131296279;
        public static final int ID_7F09033D = 2131297085;
        public static final int ID_7F090018 = 2131296280;
        public static final int ID_7F090341 = 2131297089;
        public static final int ID_7F090019 = 2131296281;
        public static final int ID_7F090343 = 2131297091;
        public static final int ID_7F09001A = 2131296282;
        public static final int ID_7F090344 = 2131297092;
        public static final int ID_7F09001B = 2131296283;
        public static final int ID_7F090345 = 2131297093;
        public static final int ID_7F09001C = 2131296284;
        public static final int ID_7F090359 = 2131297113;
        public static final int ID_7F09001D = 2131296285;
        public static final int ID_7F09035A = 2131297114;
        public static final int ID_7F09001E = 2131296286;
        public static final int ID_7F09036B = 2131297131;
        public static final int ID_7F09001F = 2131296287;
        public static final int ID_7F09036C = 2131297132;
        public static final int ID_7F090020 = 2131296288;
        public static final int ID_7F090021 = 2131296289;
        public static final int ID_7F090022 = 2131296290;
        public static final int ID_7F090023 = 2131296291;
        public static final int ID_7F090024 = 2131296292;
        public static final int ID_7F090025 = 2131296293;
        public static final int ID_7F090026 = 2131296294;
        public static final int ID_7F090027 = 2131296295;
        public static final int ID_7F090028 = 2131296296;
        public static final int ID_7F090029 = 2131296297;

    }

    /**
     * Holds one integer resource ID, 0x7F0A0040, equal to 2131361856.
     */
    public static final class Integers {

        public static final int INTEGER_7F0A0040 = 2131361856;

    }

    /**
     * Layout IDs in the 0x7F0C range; 0x0B4 to 0x0B9 is an unbroken run of six, the rest stand
     * apart or in pairs.
     */
    public static final class Layouts {

        public static final int LAYOUT_7F0C0027 = 2131492903;
        public static final int LAYOUT_7F0C00B4 = 2131493044;
        public static final int LAYOUT_7F0C00B5 = 2131493045;
        public static final int LAYOUT_7F0C00B6 = 2131493046;
        public static final int LAYOUT_7F0C00B7 = 2131493047;
        public static final int LAYOUT_7F0C00B8 = 2131493048;
        public static final int LAYOUT_7F0C00B9 = 2131493049;
        public static final int LAYOUT_7F0C00D8 = 2131493080;
        public static final int LAYOUT_7F0C00D9 = 2131493081;
        public static final int LAYOUT_7F0C00E1 = 2131493089;
        public static final int LAYOUT_7F0C00E2 = 2131493090;
        public static final int LAYOUT_7F0C00E6 = 2131493094;
        public static final int LAYOUT_7F0C00E7 = 2131493095;

    }

    /**
     * String IDs in the 0x7F10 range, just two, 0x255 and 0x395.
     */
    public static final class Strings {

        public static final int STRING_7F100255 = 2131755605;
        public static final int STRING_7F100395 = 2131755925;

    }

    /**
     * Style IDs in the 0x7F11 range. 0x145 through 0x152 is an unbroken run of fourteen, declared
     * as 0x145, then 0x14C to 0x152, then 0x146 to 0x14B; as in Ids, declaration order has no
     * effect.
     */
    public static final class Styles {

        public static final int STYLE_7F110145 = 2131820869;
        public static final int STYLE_7F11014C = 2131820876;
        public static final int STYLE_7F11014D = 2131820877;
        public static final int STYLE_7F11014E = 2131820878;
        public static final int STYLE_7F11014F = 2131820879;
        public static final int STYLE_7F110150 = 2131820880;
        public static final int STYLE_7F110151 = 2131820881;
        public static final int STYLE_7F110152 = 2131820882;
        public static final int STYLE_7F110146 = 2131820870;
        public static final int STYLE_7F110147 = 2131820871;
        public static final int STYLE_7F110148 = 2131820872;
        public static final int STYLE_7F110149 = 2131820873;
        public static final int STYLE_7F11014A = 2131820874;
        public static final int STYLE_7F11014B = 2131820875;
        public static final int STYLE_7F1101F1 = 2131821041;
        public static final int STYLE_7F1101F2 = 2131821042;
        public static final int STYLE_7F1101F4 = 2131821044;
        public static final int STYLE_7F1101F7 = 2131821047;
        public static final int STYLE_7F1101F9 = 2131821049;
        public static final int STYLE_7F110370 = 2131821424;
        public static final int STYLE_7F110371 = 2131821425;

    }

    // Attribute arrays and the positions of their entries
    public static final class Styleable {

        /**
         * Each ATTRS_LEN_n_INDEX_k equals k and names position k of array ATTRS_LEN_n, so an array
         * of length n has indices 0 to n-1. For example, ATTRS_LEN_10_INDEX_5 is 5, and
         * ATTRS_LEN_10[5] is 2130969066, the value of ATTR_7F0401EA. A TypedArray from
         * obtainStyledAttributes for one of these arrays lines up with it position by position, so
         * an index from a different array reads the wrong entry. Each array lists its values in
         * ascending order; inserting or removing an entry shifts every later position, and the
         * index constants must shift with it.
         */
        public static final int ATTRS_LEN_12_INDEX_0 = 0;
        public static final int ATTRS_LEN_12_INDEX_1 = 1;
        public static final int ATTRS_LEN_12_INDEX_2 = 2;
        public static final int ATTRS_LEN_12_INDEX_3 = 3;
        public static final int ATTRS_LEN_12_INDEX_4 = 4;
        public static final int ATTRS_LEN_12_INDEX_5 = 5;
        public static final int ATTRS_LEN_12_INDEX_6 = 6;
        public static final int ATTRS_LEN_12_INDEX_7 = 7;
        public static final int ATTRS_LEN_12_INDEX_8 = 8;
        public static final int ATTRS_LEN_12_INDEX_9 = 9;
        public static final int ATTRS_LEN_12_INDEX_10 = 10;
        public static final int ATTRS_LEN_12_INDEX_11 = 11;
        public static final int ATTRS_LEN_2_INDEX_0 = 0;
        public static final int ATTRS_LEN_2_INDEX_1 = 1;
        public static final int ATTRS_LEN_5_INDEX_0 = 0;
        public static final int ATTRS_LEN_5_INDEX_1 = 1;
        public static final int ATTRS_LEN_5_INDEX_2 = 2;
        public static final int ATTRS_LEN_5_INDEX_3 = 3;
        public static final int ATTRS_LEN_5_INDEX_4 = 4;
        public static final int ATTRS_LEN_7_INDEX_0 = 0;
        public static final int ATTRS_LEN_7_INDEX_1 = 1;
        public static final int ATTRS_LEN_7_INDEX_2 = 2;
        public static final int ATTRS_LEN_7_INDEX_3 = 3;
        public static final int ATTRS_LEN_7_INDEX_4 = 4;
        public static final int ATTRS_LEN_7_INDEX_5 = 5;
        public static final int ATTRS_LEN_7_INDEX_6 = 6;
        public static final int ATTRS_LEN_10_INDEX_0 = 0;
        public static final int ATTRS_LEN_10_INDEX_1 = 1;
        public static final int ATTRS_LEN_10_INDEX_2 = 2;
        public static final int ATTRS_LEN_10_INDEX_3 = 3;
        public static final int ATTRS_LEN_10_INDEX_4 = 4;
        public static final int ATTRS_LEN_10_INDEX_5 = 5;
        public static final int ATTRS_LEN_10_INDEX_6 = 6;
        public static final int ATTRS_LEN_10_INDEX_7 = 7;
        public static final int ATTRS_LEN_10_INDEX_8 = 8;
        public static final int ATTRS_LEN_10_INDEX_9 = 9;
        /**
         * Positions 0 to 2 lie below 0x7F000000, outside every range used by the nested classes;
         * position 3 is ATTR_7F04002A, and position 4, 2130969171 or 0x7F040253, has no Attrs
         * constant.
         */
        public static final int[] ATTRS_LEN_5 = {16843173, 16843551, 16844359, 2130968618, 2130969171};
        /**
         * Positions 0 to 5 are ATTR_7F0401EC through ATTR_7F0401F1 in order; position 6,
         * 2130969074 or 0x7F0401F2, has no Attrs constant.
         */
        public static final int[] ATTRS_LEN_7 = {2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074};
        /**
         * Positions 0 to 4 lie below 0x7F000000; positions 5 to 9 are ATTR_7F0401EA,
         * ATTR_7F0401F3, ATTR_7F0401F4, ATTR_7F0401F5 and ATTR_7F04048C.
         */
        public static final int[] ATTRS_LEN_10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969066, 2130969075, 2130969076, 2130969077, 2130969740};
        /**
         * All twelve values lie below 0x7F000000, so none of them matches a constant in Attrs.
         */
        public static final int[] ATTRS_LEN_12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Position 0 holds 16843173, the same value as position 0 of ATTRS_LEN_5, so that
         * attribute sits at index 0 of both arrays.
         */
        public static final int[] ATTRS_LEN_2 = {16843173, 16844052};

    }
}
