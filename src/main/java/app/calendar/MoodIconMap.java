package app.calendar;

import com.landevo.loonar.R;

import java.util.HashMap;

/**
 * Maps a three-character key to an int. Five colours (0–4), twelve shapes (a–l) and outline/filled
 * make 120 entries.
 */
public class MoodIconMap {

    // Key: color digit, shape letter, 0 for outline or 1 for filled
    public static final HashMap<String, Integer> moodIcons = new HashMap<String, Integer>();

    static {
        // Literal values are stored exactly as written and do not follow changes to R the way the
        // R.drawable entries do. In every literal pair the outline value is one greater than the
        // filled one.
        moodIcons.put("0a0", 2131165350);
        moodIcons.put("0a1", 2131165349);
        moodIcons.put("0b0", 2131165370);
        moodIcons.put("0b1", 2131165369);
        moodIcons.put("0c0", 2131165364);
        moodIcons.put("0c1", 2131165363);
        moodIcons.put("0d0", 2131165362);
        moodIcons.put("0d1", 2131165361);

        // The named drawables show the colour digits: 0 green, 1 red, 2 orange, 3 blue, 4 salmon.
        // Shape e is heart and f is star.
        moodIcons.put("0e0", R.drawable.dayicon_green_heart_outline);
        moodIcons.put("0e1", R.drawable.dayicon_green_heart_filled);
        moodIcons.put("0f0", R.drawable.dayicon_green_star_outline);
        moodIcons.put("0f1", R.drawable.dayicon_green_star_filled);
        moodIcons.put("0g0", 2131165354);
        moodIcons.put("0g1", 2131165353);
        moodIcons.put("0h0", 2131165352);
        moodIcons.put("0h1", 2131165351);
        moodIcons.put("0i0", 2131165356);
        moodIcons.put("0i1", 2131165355);
        moodIcons.put("0j0", 2131165348);
        moodIcons.put("0j1", 2131165347);
        moodIcons.put("0k0", 2131165368);
        moodIcons.put("0k1", 2131165367);
        moodIcons.put("0l0", 2131165358);
        moodIcons.put("0l1", 2131165357);

        // Colour 1 (red) uses the same twelve shapes, a to l.
        moodIcons.put("1a0", 2131165400);
        moodIcons.put("1a1", 2131165399);
        moodIcons.put("1b0", 2131165420);
        moodIcons.put("1b1", 2131165419);
        moodIcons.put("1c0", 2131165414);
        moodIcons.put("1c1", 2131165413);
        moodIcons.put("1d0", 2131165412);
        moodIcons.put("1d1", 2131165411);

        moodIcons.put("1e0", R.drawable.dayicon_red_heart_outline);
        moodIcons.put("1e1", R.drawable.dayicon_red_heart_filled);
        moodIcons.put("1f0", R.drawable.dayicon_red_star_outline);
        moodIcons.put("1f1", R.drawable.dayicon_red_star_filled);
        moodIcons.put("1g0", 2131165404);
        moodIcons.put("1g1", 2131165403);
        moodIcons.put("1h0", 2131165402);
        moodIcons.put("1h1", 2131165401);
        moodIcons.put("1i0", 2131165406);
        moodIcons.put("1i1", 2131165405);
        moodIcons.put("1j0", 2131165398);
        moodIcons.put("1j1", 2131165397);
        moodIcons.put("1k0", 2131165418);
        moodIcons.put("1k1", 2131165417);
        moodIcons.put("1l0", 2131165408);
        moodIcons.put("1l1", 2131165407);

        // Colour 2 (orange) uses the same twelve shapes, a to l.
        moodIcons.put("2a0", 2131165376);
        moodIcons.put("2a1", 2131165375);
        moodIcons.put("2b0", 2131165396);
        moodIcons.put("2b1", 2131165395);
        moodIcons.put("2c0", 2131165390);
        moodIcons.put("2c1", 2131165389);
        moodIcons.put("2d0", 2131165388);
        moodIcons.put("2d1", 2131165387);

        moodIcons.put("2e0", R.drawable.dayicon_orange_heart_outline);
        moodIcons.put("2e1", R.drawable.dayicon_orange_heart_filled);
        moodIcons.put("2f0", R.drawable.dayicon_orange_star_outline);
        moodIcons.put("2f1", R.drawable.dayicon_orange_star_filled);
        moodIcons.put("2g0", 2131165380);
        moodIcons.put("2g1", 2131165379);
        moodIcons.put("2h0", 2131165378);
        moodIcons.put("2h1", 2131165377);
        moodIcons.put("2i0", 2131165382);
        moodIcons.put("2i1", 2131165381);
        moodIcons.put("2j0", 2131165374);
        moodIcons.put("2j1", 2131165373);
        moodIcons.put("2k0", 2131165394);
        moodIcons.put("2k1", 2131165393);
        moodIcons.put("2l0", 2131165384);
        moodIcons.put("2l1", 2131165383);

        // Colour 3 (blue) uses the same twelve shapes, a to l.
        moodIcons.put("3a0", 2131165326);
        moodIcons.put("3a1", 2131165325);
        moodIcons.put("3b0", 2131165346);
        moodIcons.put("3b1", 2131165345);
        moodIcons.put("3c0", 2131165340);
        moodIcons.put("3c1", 2131165339);
        moodIcons.put("3d0", 2131165338);
        moodIcons.put("3d1", 2131165337);

        moodIcons.put("3e0", R.drawable.dayicon_blue_heart_outline);
        moodIcons.put("3e1", R.drawable.dayicon_blue_heart_filled);
        moodIcons.put("3f0", R.drawable.dayicon_blue_star_outline);
        moodIcons.put("3f1", R.drawable.dayicon_blue_star_filled);
        moodIcons.put("3g0", 2131165330);
        moodIcons.put("3g1", 2131165329);
        moodIcons.put("3h0", 2131165328);
        moodIcons.put("3h1", 2131165327);
        moodIcons.put("3i0", 2131165332);
        moodIcons.put("3i1", 2131165331);
        moodIcons.put("3j0", 2131165324);
        moodIcons.put("3j1", 2131165323);
        moodIcons.put("3k0", 2131165344);
        moodIcons.put("3k1", 2131165343);
        moodIcons.put("3l0", 2131165334);
        moodIcons.put("3l1", 2131165333);

        // Colour 4 (salmon) uses the same twelve shapes, a to l. No key exists outside 0–4 and
        // a–l. get() then returns null, and unboxing that to int throws NullPointerException. The
        // map is public, static and mutable, so any put or remove affects every caller.
        moodIcons.put("4a0", 2131165424);
        moodIcons.put("4a1", 2131165423);
        moodIcons.put("4b0", 2131165444);
        moodIcons.put("4b1", 2131165443);
        moodIcons.put("4c0", 2131165438);
        moodIcons.put("4c1", 2131165437);
        moodIcons.put("4d0", 2131165436);
        moodIcons.put("4d1", 2131165435);

        moodIcons.put("4e0", R.drawable.dayicon_salmon_heart_outline);
        moodIcons.put("4e1", R.drawable.dayicon_salmon_heart_filled);
        moodIcons.put("4f0", R.drawable.dayicon_salmon_star_outline);
        moodIcons.put("4f1", R.drawable.dayicon_salmon_star_filled);
        moodIcons.put("4g0", 2131165428);
        moodIcons.put("4g1", 2131165427);
        moodIcons.put("4h0", 2131165426);
        moodIcons.put("4h1", 2131165425);
        moodIcons.put("4i0", 2131165430);
        moodIcons.put("4i1", 2131165429);
        moodIcons.put("4j0", 2131165422);
        moodIcons.put("4j1", 2131165421);
        moodIcons.put("4k0", 2131165442);
        moodIcons.put("4k1", 2131165441);
        moodIcons.put("4l0", 2131165432);
        moodIcons.put("4l1", 2131165431);
    }
}
