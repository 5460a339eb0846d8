/*
 * Holds static lookup tables of drawable ids for ten drawing subjects. The names and icons arrays
 * are parallel, so index i in each refers to the same subject, in the same order from Bottle
 * through Open Book. Each subject then has its own array listing its numbered drawables in
 * ascending order, with the shared blank drawable added as the last element. All fields are public
 * static final, so callers read the arrays directly; the array references cannot be reassigned,
 * but their elements can still be written.
 */
package com.fenvolor.drawing;

public class Image_Arrays {

    /**
     * Display labels, one per subject, which must stay aligned by index with icons, so adding or
     * removing a subject means editing both arrays at the same position.
     */
    public static final String[] names = {
            "Bottle",
            "High Heel",
            "Human Skull",
            "Ionic Column",
            "Jack O Lantern",
            "Lantern",
            "Leaning Tower Of Pisa",
            "Lighthouse",
            "Neuschwanstein Castle",
            "Open Book"
    };

    /**
     * One thumbnail drawable per subject, matched to names by position: icons[0] is the bottle
     * image for names[0] "Bottle", and icons[9] is the open book image for names[9] "Open Book".
     */
    public static final int[] icons = {
            R.drawable.bottle,
            R.drawable.high_heel,
            R.drawable.human_skull,
            R.drawable.ionic_column,
            R.drawable.jack_o_lantern,
            R.drawable.lantern,
            R.drawable.leaning_tower_of_pisa,
            R.drawable.lighthouse,
            R.drawable.neuschwanstein_castle,
            R.drawable.open_book
    };

    /**
     * Subject arrays differ in length with the number of numbered drawables. Bottle has 0 to 7
     * plus blank, giving 9 elements with blank at index 8, while human_skull has 10 and lighthouse
     * 11. Any fixed count would therefore be wrong for some subjects, so code walking these arrays
     * has to use each array's own length.
     */
    public static final int[] bottle = {
            R.drawable.bottle_0,
            R.drawable.bottle_1,
            R.drawable.bottle_2,
            R.drawable.bottle_3,
            R.drawable.bottle_4,
            R.drawable.bottle_5,
            R.drawable.bottle_6,
            R.drawable.bottle_7,
            R.drawable.blank,   //  9
    };

    public static final int[] high_heel = {
            R.drawable.high_heel_0,
            R.drawable.high_heel_1,
            R.drawable.high_heel_2,
            R.drawable.high_heel_3,
            R.drawable.high_heel_4,
            R.drawable.high_heel_5,
            R.drawable.high_heel_6,
            R.drawable.high_heel_7,
            R.drawable.blank,   //  9
    };

    public static final int[] human_skull = {
            R.drawable.human_skull_0,
            R.drawable.human_skull_1,
            R.drawable.human_skull_2,
            R.drawable.human_skull_3,
            R.drawable.human_skull_4,
            R.drawable.human_skull_5,
            R.drawable.human_skull_6,
            R.drawable.human_skull_7,
            R.drawable.human_skull_8,
            R.drawable.blank,   //  10
    };

    public static final int[] ionic_column = {
            R.drawable.ionic_column_0,
            R.drawable.ionic_column_1,
            R.drawable.ionic_column_2,
            R.drawable.ionic_column_3,
            R.drawable.ionic_column_4,
            R.drawable.ionic_column_5,
            R.drawable.ionic_column_6,
            R.drawable.ionic_column_7,
            R.drawable.ionic_column_8,
            R.drawable.blank,   //  10
    };

    public static final int[] jack_o_lantern = {
            R.drawable.jack_o_lantern_0,
            R.drawable.jack_o_lantern_1,
            R.drawable.jack_o_lantern_2,
            R.drawable.jack_o_lantern_3,
            R.drawable.jack_o_lantern_4,
            R.drawable.jack_o_lantern_5,
            R.drawable.jack_o_lantern_6,
            R.drawable.jack_o_lantern_7,
            R.drawable.jack_o_lantern_8,
            R.drawable.blank,   //  10
    };

    public static final int[] lantern = {
            R.drawable.lantern_0,
            R.drawable.lantern_1,
            R.drawable.lantern_2,
            R.drawable.lantern_3,
            R.drawable.lantern_4,
            R.drawable.lantern_5,
            R.drawable.lantern_6,
            R.drawable.lantern_7,
            R.drawable.lantern_8,
            R.drawable.blank,   //  10
    };

    public static final int[] leaning_tower_of_pisa = {
            R.drawable.leaning_tower_of_pisa_0,
            R.drawable.leaning_tower_of_pisa_1,
            R.drawable.leaning_tower_of_pisa_2,
            R.drawable.leaning_tower_of_pisa_3,
            R.drawable.leaning_tower_of_pisa_4,
            R.drawable.leaning_tower_of_pisa_5,
            R.drawable.leaning_tower_of_pisa_6,
            R.drawable.leaning_tower_of_pisa_7,
            R.drawable.leaning_tower_of_pisa_8,
            R.drawable.blank,   //  10
    };

    /**
     * Lighthouse is the longest array, with ten numbered drawables from 0 to 9 and then blank at
     * index 10.
     */
    public static final int[] lighthouse = {
            R.drawable.lighthouse_0,
            R.drawable.lighthouse_1,
            R.drawable.lighthouse_2,
            R.drawable.lighthouse_3,
            R.drawable.lighthouse_4,
            R.drawable.lighthouse_5,
            R.drawable.lighthouse_6,
            R.drawable.lighthouse_7,
            R.drawable.lighthouse_8,
            R.drawable.lighthouse_9,
            R.drawable.blank,   //  11
    };

    public static final int[] neuschwanstein_castle = {
            R.drawable.neuschwanstein_castle_0,
            R.drawable.neuschwanstein_castle_1,
            R.drawable.neuschwanstein_castle_2,
            R.drawable.neuschwanstein_castle_3,
            R.drawable.neuschwanstein_castle_4,
            R.drawable.neuschwanstein_castle_5,
            R.drawable.neuschwanstein_castle_6,
            R.drawable.neuschwanstein_castle_7,
            R.drawable.neuschwanstein_castle_8,
            R.drawable.blank,   //  10
    };

    public static final int[] open_book = {
            R.drawable.open_book_0,
            R.drawable.open_book_1,
            R.drawable.open_book_2,
            R.drawable.open_book_3,
            R.drawable.open_book_4,
            R.drawable.open_book_5,
            R.drawable.open_book_6,
            R.drawable.open_book_7,
            R.drawable.open_book_8,
            R.drawable.blank,   //  10
    };
}
