/*
 * Holds integer identifier constants in six nested holder classes, and within each class the
 * values rise by one in declaration order. ResourceIdsD and ResourceIdsE assign some fields in a
 * static block rather than inline.
 */
package app.resources;

public final class Resources2 {
    public static final class ResourceIdsA {
        public static final int first = 0x7f06029e;
        public static final int second = 0x7f06029f;
        public static final int third = 0x7f0602a0;
        public static final int fourth = 0x7f0602a1;
        public static final int fifth = 0x7f0602a2;
        public static final int sixth = 0x7f0602a3;
    }

    public static final class ResourceIdsB {
        public static final int first = 0x7f0702b9;
        public static final int second = 0x7f0702ba;
        public static final int third = 0x7f0702bb;
        public static final int fourth = 0x7f0702bc;
        public static final int fifth = 0x7f0702bd;
        public static final int sixth = 0x7f0702be;
        public static final int seventh = 0x7f0702bf;
        public static final int eighth = 0x7f0702c0;
        public static final int ninth = 0x7f0702c1;
        public static final int tenth = 0x7f0702c2;
    }

    public static final class ResourceIdsC {
        public static final int first = 0x7f0801b2;
        public static final int second = 0x7f0801b3;
        public static final int third = 0x7f0801b4;
        public static final int fourth = 0x7f0801b5;
    }

    /**
     * The fields first, sixth and seventh are blank finals set in the static block below. They are
     * therefore not compile-time constants: other classes read them at run time instead of
     * inlining them, and they cannot serve as switch case labels.
     */
    public static final class ResourceIdsD {
        public static final int first;
        public static final int second = 0x7f090285;
        public static final int third = 0x7f090286;
        public static final int fourth = 0x7f090287;
        public static final int fifth = 0x7f090288;
        public static final int sixth;
        public static final int seventh;
        public static final int eighth = 0x7f09028b;

        static {
            // Every blank final must be assigned exactly once here, or the class fails to compile.
            first = 0x7f090284;
            sixth = 0x7f090289;
            seventh = 0x7f09028a;
        }
    }

    /**
     * Only first is a blank final, so of this class's fields it alone is read at run time rather
     * than inlined.
     */
    public static final class ResourceIdsE {
        public static final int first;
        public static final int second = 0x7f0c00eb;
        public static final int third = 0x7f0c00ec;
        public static final int fourth = 0x7f0c00ed;

        static {
            first = 0x7f0c00ea;
        }
    }

    public static final class ResourceIdsF {
        public static final int first = 0x7f1002f2;
        public static final int second = 0x7f1002f3;
    }
}
