/*
 * Groups numeric constants into nested final classes, one per kind named Attr, Bool, Color2,
 * Drawable2, Id, Integer, Layout, String, Style and Styleable, with no methods and no mutable
 * state. Every scalar field is a public static final int set from a literal, so it is a
 * compile-time constant that javac copies into each class that reads it; a changed value reaches
 * those classes only after they are recompiled. The Styleable arrays repeat many Attr values as
 * literals rather than referring to the Attr fields, so the two have to be edited together.
 */
package com.evdenor.manager;

/**
 * The outer class declares no fields of its own; every value is reached through a nested class, as
 * in ResourceIds.Attr.attr1.
 */
public final class ResourceIds {

    /**
     * Thirty-one int constants whose values are not sorted by suffix: attr6 through attr10 are all
     * smaller than attr1. Twenty-nine of them reappear as literal elements of the Styleable
     * arrays; attr10 and attr31 appear in none of those arrays.
     */
    public static final class Attr {

        /**
         * Equal to the first element of styleable54, which holds its own literal copy, so changing
         * this value leaves that array unchanged.
         */
        public static final int attr1 = 2130969474;

        public static final int attr2 = 2130969491;

        public static final int attr3 = 2130969513;

        public static final int attr4 = 2130969556;

        public static final int attr5 = 2130969740;

        public static final int attr6 = 2130968618;

        public static final int attr7 = 2130968702;

        public static final int attr8 = 2130968763;

        public static final int attr9 = 2130968824;

        public static final int attr10 = 2130968872;

        public static final int attr11 = 2130969066;

        /**
         * attr12 through attr18 hold seven consecutive values, and styleable58 lists exactly these
         * seven in the same order.
         */
        public static final int attr12 = 2130969068;

        public static final int attr13 = 2130969069;

        public static final int attr14 = 2130969070;

        public static final int attr15 = 2130969071;

        public static final int attr16 = 2130969072;

        public static final int attr17 = 2130969073;

        public static final int attr18 = 2130969074;

        /**
         * attr19, attr20 and attr21, together with attr11 and attr5, are the five values from this
         * class that styleable59 also lists.
         */
        public static final int attr19 = 2130969075;

        public static final int attr20 = 2130969076;

        public static final int attr21 = 2130969077;

        public static final int attr22 = 2130969124;

        public static final int attr23 = 2130969125;

        /**
         * Paired with attr4 in styleable56, where this value comes first because that array is
         * sorted by value.
         */
        public static final int attr24 = 2130969170;

        /**
         * attr25 through attr30 make up, in order, every element of styleable57 after its first.
         */
        public static final int attr25 = 2130969185;

        public static final int attr26 = 2130969186;

        public static final int attr27 = 2130969187;

        public static final int attr28 = 2130969232;

        public static final int attr29 = 2130969241;

        public static final int attr30 = 2130969242;

        public static final int attr31 = 2130969420;
    }

    /**
     * Twenty values that rise with the suffix, in runs: bool1 and bool2, the consecutive bool3
     * through bool13, the consecutive bool14 through bool16, then four separate values.
     */
    public static final class Bool {

        public static final int bool1 = 2131099681;

        public static final int bool2 = 2131099682;

        public static final int bool3 = 2131099745;

        public static final int bool4 = 2131099746;

        public static final int bool5 = 2131099747;

        public static final int bool6 = 2131099748;

        public static final int bool7 = 2131099749;

        public static final int bool8 = 2131099750;

        public static final int bool9 = 2131099751;

        public static final int bool10 = 2131099752;

        public static final int bool11 = 2131099753;

        public static final int bool12 = 2131099754;

        public static final int bool13 = 2131099755;

        public static final int bool14 = 2131100311;

        public static final int bool15 = 2131100312;

        public static final int bool16 = 2131100313;

        public static final int bool17 = 2131100328;

        public static final int bool18 = 2131100343;

        public static final int bool19 = 2131100345;

        public static final int bool20 = 2131100346;
    }

    /**
     * Values do not follow the suffix: color1 is the largest here, while color2 through color8,
     * color9 through color23 and color24 through color27 each form a consecutive or ascending run
     * below it.
     */
    public static final class Color2 {

        public static final int color1 = 2131165914;

        public static final int color2 = 2131165313;

        public static final int color3 = 2131165314;

        public static final int color4 = 2131165315;

        public static final int color5 = 2131165316;

        public static final int color6 = 2131165317;

        public static final int color7 = 2131165318;

        public static final int color8 = 2131165319;

        public static final int color9 = 2131165859;

        public static final int color10 = 2131165860;

        public static final int color11 = 2131165861;

        public static final int color12 = 2131165862;

        public static final int color13 = 2131165863;

        public static final int color14 = 2131165864;

        public static final int color15 = 2131165865;

        public static final int color16 = 2131165866;

        public static final int color17 = 2131165867;

        public static final int color18 = 2131165868;

        public static final int color19 = 2131165869;

        public static final int color20 = 2131165870;

        public static final int color21 = 2131165871;

        public static final int color22 = 2131165872;

        public static final int color23 = 2131165873;

        public static final int color24 = 2131165897;

        public static final int color25 = 2131165898;

        public static final int color26 = 2131165899;

        public static final int color27 = 2131165900;
    }

    /**
     * drawable34 through drawable36 sit just below drawable1 and run into drawable1 through
     * drawable8 without a gap, while drawable11 through drawable33 are smaller than all of them,
     * so a value's suffix says nothing about where it falls.
     */
    public static final class Drawable2 {

        public static final int drawable1 = 2131231141;

        public static final int drawable2 = 2131231142;

        public static final int drawable3 = 2131231143;

        public static final int drawable4 = 2131231144;

        public static final int drawable5 = 2131231145;

        public static final int drawable6 = 2131231146;

        public static final int drawable7 = 2131231147;

        public static final int drawable8 = 2131231148;

        public static final int drawable9 = 2131231150;

        public static final int drawable10 = 2131231161;

        public static final int drawable11 = 2131230807;

        public static final int drawable12 = 2131230808;

        public static final int drawable13 = 2131230913;

        public static final int drawable14 = 2131230914;

        public static final int drawable15 = 2131230915;

        public static final int drawable16 = 2131230916;

        public static final int drawable17 = 2131230917;

        public static final int drawable18 = 2131230918;

        public static final int drawable19 = 2131230919;

        public static final int drawable20 = 2131230920;

        public static final int drawable21 = 2131230921;

        public static final int drawable22 = 2131230922;

        public static final int drawable23 = 2131230923;

        public static final int drawable24 = 2131230924;

        public static final int drawable25 = 2131230925;

        public static final int drawable26 = 2131230926;

        public static final int drawable27 = 2131230927;

        public static final int drawable28 = 2131230928;

        public static final int drawable29 = 2131230929;

        public static final int drawable30 = 2131230930;

        public static final int drawable31 = 2131230931;

        public static final int drawable32 = 2131230958;

        public static final int drawable33 = 2131230959;

        public static final int drawable34 = 2131231138;

        public static final int drawable35 = 2131231139;

        public static final int drawable36 = 2131231140;
    }

    /**
     * A hundred constants whose suffix order is not value order. id1 through id44 alternate
     * between two ascending runs, odd suffixes in one and even suffixes in the other; id45 through
     * id48 continue upward, and from id49 on the odd and even suffixes again form two separate
     * ascending runs.
     */
    public static final class Id {

        public static final int id1 = 2131296298;

        public static final int id2 = 2131297060;

        public static final int id3 = 2131296299;

        public static final int id4 = 2131297061;

        public static final int id5 = 2131296300;

        public static final int id6 = 2131297067;

        public static final int id7 = 2131296301;

        public static final int id8 = 2131297082;

        public static final int id9 = 2131296302;

        public static final int id10 = 2131297083;

        public static final int id11 = 2131296303;

        public static final int id12 = 2131297084;

        public static final int id13 = 2131296304;

        public static final int id14 = 2131297085;

        public static final int id15 = 2131296306;

        public static final int id16 = 2131297086;

        public static final int id17 = 2131296314;

        public static final int id18 = 2131297087;

        public static final int id19 = 2131296316;

        public static final int id20 = 2131297088;

        public static final int id21 = 2131296317;

        public static final int id22 = 2131297089;

        public static final int id23 = 2131296324;

        public static final int id24 = 2131297090;

        public static final int id25 = 2131296325;

        public static final int id26 = 2131297091;

        public static final int id27 = 2131296346;

        public static final int id28 = 2131297092;

        public static final int id29 = 2131296347;

        public static final int id30 = 2131297093;

        public static final int id31 = 2131296369;

        public static final int id32 = 2131297094;

        public static final int id33 = 2131296370;

        public static final int id34 = 2131297113;

        public static final int id35 = 2131296390;

        public static final int id36 = 2131297114;

        public static final int id37 = 2131296392;

        public static final int id38 = 2131297131;

        public static final int id39 = 2131296413;

        public static final int id40 = 2131297132;

        public static final int id41 = 2131296436;

        public static final int id42 = 2131297140;

        public static final int id43 = 2131296452;

        public static final int id44 = 2131297224;

        public static final int id45 = 2131296502;

        public static final int id46 = 2131296505;

        public static final int id47 = 2131296529;

        public static final int id48 = 2131296587;

        /**
         * Starts the odd-suffix run that counts up by exactly one through id99, whose value is one
         * less than id1, so id49, id51 and onward through id99 and then id1, id3 and so on form
         * one unbroken sequence.
         */
        public static final int id49 = 2131296272;

        public static final int id50 = 2131296589;

        public static final int id51 = 2131296273;

        public static final int id52 = 2131296628;

        public static final int id53 = 2131296274;

        public static final int id54 = 2131296671;

        public static final int id55 = 2131296275;

        public static final int id56 = 2131296672;

        public static final int id57 = 2131296276;

        public static final int id58 = 2131296674;

        public static final int id59 = 2131296277;

        public static final int id60 = 2131296678;

        public static final int id61 = 2131296278;

        public static final int id62 = 2131296684;

        public static final int id63 = 2131296279;

        public static final int id64 = 2131296695;

        public static final int id65 = 2131296280;

        public static final int id66 = 2131296707;

        public static final int id67 = 2131296281;

        public static final int id68 = 2131296712;

        public static final int id69 = 2131296282;

        public static final int id70 = 2131296713;

        public static final int id71 = 2131296283;

        public static final int id72 = 2131296714;

        public static final int id73 = 2131296284;

        public static final int id74 = 2131296766;

        public static final int id75 = 2131296285;

        public static final int id76 = 2131296848;

        public static final int id77 = 2131296286;

        public static final int id78 = 2131296849;

        public static final int id79 = 2131296287;

        public static final int id80 = 2131296851;

        public static final int id81 = 2131296288;

        public static final int id82 = 2131296852;

        public static final int id83 = 2131296289;

        public static final int id84 = 2131296853;

        public static final int id85 = 2131296290;

        public static final int id86 = 2131296854;

        public static final int id87 = 2131296291;

        public static final int id88 = 2131296855;

        public static final int id89 = 2131296292;

        public static final int id90 = 2131296856;

        public static final int id91 = 2131296293;

        public static final int id92 = 2131296857;

        public static final int id93 = 2131296294;

        public static final int id94 = 2131296858;

        public static final int id95 = 2131296295;

        public static final int id96 = 2131296968;

        public static final int id97 = 2131296296;

        public static final int id98 = 2131296970;

        public static final int id99 = 2131296297;

        public static final int id100 = 2131296971;
    }

    /**
     * Inside ResourceIds the simple name Integer refers to this nested class, so any code added to
     * ResourceIds that needs the boxed type must write java.lang.Integer; the three values here
     * rise with their suffix.
     */
    public static final class Integer {

        public static final int integer1 = 2131361796;

        public static final int integer2 = 2131361811;

        public static final int integer3 = 2131361856;
    }

    /**
     * layout3 through layout18 hold sixteen consecutive values; layout1 and layout2 lie below that
     * run.
     */
    public static final class Layout {

        public static final int layout1 = 2131492903;

        public static final int layout2 = 2131492985;

        public static final int layout3 = 2131493080;

        public static final int layout4 = 2131493081;

        public static final int layout5 = 2131493082;

        public static final int layout6 = 2131493083;

        public static final int layout7 = 2131493084;

        public static final int layout8 = 2131493085;

        public static final int layout9 = 2131493086;

        public static final int layout10 = 2131493087;

        public static final int layout11 = 2131493088;

        public static final int layout12 = 2131493089;

        public static final int layout13 = 2131493090;

        public static final int layout14 = 2131493091;

        public static final int layout15 = 2131493092;

        public static final int layout16 = 2131493093;

        public static final int layout17 = 2131493094;

        public static final int layout18 = 2131493095;
    }

    /**
     * Inside ResourceIds the simple name String refers to this nested class, so any code added to
     * ResourceIds that needs text must write java.lang.String. The values do not follow the
     * suffix: string10 through string27 are the lowest and consecutive, string29 through string35
     * end one below string1, and string1 through string8 continue from there without a gap.
     */
    public static final class String {

        public static final int string1 = 2131755754;

        public static final int string2 = 2131755755;

        public static final int string3 = 2131755756;

        public static final int string4 = 2131755757;

        public static final int string5 = 2131755758;

        public static final int string6 = 2131755759;

        public static final int string7 = 2131755760;

        public static final int string8 = 2131755761;

        public static final int string9 = 2131755925;

        public static final int string10 = 2131755198;

        public static final int string11 = 2131755199;

        public static final int string12 = 2131755200;

        public static final int string13 = 2131755201;

        public static final int string14 = 2131755202;

        public static final int string15 = 2131755203;

        public static final int string16 = 2131755204;

        public static final int string17 = 2131755205;

        public static final int string18 = 2131755206;

        public static final int string19 = 2131755207;

        public static final int string20 = 2131755208;

        public static final int string21 = 2131755209;

        public static final int string22 = 2131755210;

        public static final int string23 = 2131755211;

        public static final int string24 = 2131755212;

        public static final int string25 = 2131755213;

        public static final int string26 = 2131755214;

        public static final int string27 = 2131755215;

        public static final int string28 = 2131755407;

        public static final int string29 = 2131755747;

        public static final int string30 = 2131755748;

        public static final int string31 = 2131755749;

        public static final int string32 = 2131755750;

        public static final int string33 = 2131755751;

        public static final int string34 = 2131755752;

        public static final int string35 = 2131755753;
    }

    /**
     * Thirteen values that rise with the suffix; style1 through style10 are consecutive and
     * style11 and style12 form a pair.
     */
    public static final class Style {

        public static final int style1 = 2131821041;

        public static final int style2 = 2131821042;

        public static final int style3 = 2131821043;

        public static final int style4 = 2131821044;

        public static final int style5 = 2131821045;

        public static final int style6 = 2131821046;

        public static final int style7 = 2131821047;

        public static final int style8 = 2131821048;

        public static final int style9 = 2131821049;

        public static final int style10 = 2131821050;

        public static final int style11 = 2131821424;

        public static final int style12 = 2131821425;

        public static final int style13 = 2131821707;
    }

    /**
     * Holds two shapes of field: int scalars with small values from 0 to 11, and int arrays. The
     * scalars repeat (ten of them are 0), so two fields holding the same number are not thereby
     * linked; they form counting runs such as styleable3 through styleable12 from 0 to 9 and
     * styleable42 through styleable48 from 0 to 6.
     */
    public static final class Styleable {

        /**
         * styleable1 and styleable2 equal styleable8 and styleable9, which sit inside the run that
         * starts at styleable3.
         */
        public static final int styleable1 = 5;

        public static final int styleable2 = 6;

        public static final int styleable3 = 0;

        public static final int styleable4 = 1;

        public static final int styleable5 = 2;

        public static final int styleable6 = 3;

        public static final int styleable7 = 4;

        public static final int styleable8 = 5;

        public static final int styleable9 = 6;

        public static final int styleable10 = 7;

        public static final int styleable11 = 8;

        public static final int styleable12 = 9;

        /**
         * styleable13 through styleable24 count from 0 to 11, the longest run here; the largest
         * array, styleable60, has twelve elements.
         */
        public static final int styleable13 = 0;

        public static final int styleable14 = 1;

        public static final int styleable15 = 2;

        public static final int styleable16 = 3;

        public static final int styleable17 = 4;

        public static final int styleable18 = 5;

        public static final int styleable19 = 6;

        public static final int styleable20 = 7;

        public static final int styleable21 = 8;

        public static final int styleable22 = 9;

        public static final int styleable23 = 10;

        public static final int styleable24 = 11;

        public static final int styleable25 = 0;

        public static final int styleable26 = 0;

        public static final int styleable27 = 1;

        public static final int styleable28 = 1;

        public static final int styleable29 = 0;

        public static final int styleable30 = 0;

        public static final int styleable31 = 1;

        public static final int styleable32 = 1;

        public static final int styleable33 = 2;

        public static final int styleable34 = 2;

        public static final int styleable35 = 3;

        public static final int styleable36 = 4;

        public static final int styleable37 = 0;

        public static final int styleable38 = 1;

        public static final int styleable39 = 0;

        public static final int styleable40 = 2;

        public static final int styleable41 = 1;

        public static final int styleable42 = 0;

        public static final int styleable43 = 1;

        public static final int styleable44 = 2;

        public static final int styleable45 = 3;

        public static final int styleable46 = 4;

        public static final int styleable47 = 5;

        public static final int styleable48 = 6;

        public static final int styleable49 = 0;

        public static final int styleable50 = 1;

        public static final int styleable51 = 2;

        public static final int styleable52 = 3;

        public static final int styleable53 = 4;

        /**
         * First of the array fields; every field from here on is an int[]. An array field is not a
         * compile-time constant, so readers fetch it at run time, but its elements are literals
         * fixed here; these two equal attr1 and attr3. Each array in this class lists its elements
         * in ascending numeric order.
         */
        public static final int[] styleable54 = new int[] { 2130969474, 2130969513 };

        /**
         * Its fourth element equals attr6, its last element matches no Attr field, and its first
         * element is also the first element of styleable61.
         */
        public static final int[] styleable55 = new int[] { 16843173, 16843551,
                16844359, 2130968618, 2130969171 };

        public static final int[] styleable56 = new int[] { 2130969170, 2130969556 };

        /**
         * After a first element that matches no Attr field, it lists the values of attr25 through
         * attr30 in suffix order.
         */
        public static final int[] styleable57 = new int[] { 16842931, 2130969185,
                2130969186, 2130969187, 2130969232, 2130969241, 2130969242 };

        /**
         * Exactly the values of attr12 through attr18, in the same order.
         */
        public static final int[] styleable58 = new int[] { 2130969068, 2130969069,
                2130969070, 2130969071, 2130969072, 2130969073, 2130969074 };

        /**
         * Five values that match no Attr field come first, followed by the values of attr11,
         * attr19, attr20, attr21 and attr5, in that order.
         */
        public static final int[] styleable59 = new int[] { 16844082, 16844083,
                16844095, 16844143, 16844144, 2130969066, 2130969075, 2130969076,
                2130969077, 2130969740 };

        /**
         * One of two arrays, together with styleable61, that contain no Attr value; at twelve
         * elements it is the longest array here.
         */
        public static final int[] styleable60 = new int[] { 16843165, 16843166,
                16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051 };

        public static final int[] styleable61 = new int[] { 16843173, 16844052 };

        /**
         * Holds the values of attr8, attr22 and attr23, in that order.
         */
        public static final int[] styleable62 = new int[] { 2130968763, 2130969124,
                2130969125 };

        /**
         * Holds the values of attr7, attr9 and attr2, in that order, which is ascending by value
         * though not by suffix.
         */
        public static final int[] styleable63 = new int[] { 2130968702, 2130968824,
                2130969491 };
    }
}
