/*
 * Static fields read and written directly by several screens; values last for the process and
 * change only when some code assigns them.
 */
package com.selleria.photopenaamlikhna;

/**
 * State shared by the editor and the Hindi text editor.
 */
public class Mahi_Info_UtilSupport {

    /** The style last picked for the selected text; exactly one of the first three is true. */
    public static boolean isnormal = true;
    public static boolean isbold = false;
    public static boolean isitalic = false;
    public static boolean isunderline = false;

    /** False once the design changed since it was last saved. */
    public static boolean isimagesaved = false;

    /** Index in fontFromAsset of the font picked in the font strip; Normal re-applies it. */
    public static int font = 0;
    /**
     * Paths are relative to the assets folder, as Typeface.createFromAsset expects; with eight
     * entries, font must stay between 0 and 7.
     */
    public static String[] fontFromAsset = {"font/style3.ttf", "font/style4.ttf", "font/style5.ttf", "font/style6.ttf", "font/style7.ttf", "font/style8.ttf", "font/style9.ttf", "font/style10.ttf"};

    /** The text the Hindi editor last returned. */
    public static String txt_fromtexteditor = "";
    public static String quots = "";
}
