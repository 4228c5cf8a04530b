/*
 * Maps a three-character day icon key to a drawable resource id for the calendar's day cells. The
 * static block fills the map once, when the class is first used, with five colour groups (digits 0
 * to 4), each holding twelve shapes (letters a to l) in an outline and a filled form, 120 entries
 * in all. Callers only read the shared map and have to build a key in this shape to get an id.
 */
package app.calendar;

import com.landevo.loonar.R;

import java.util.HashMap;

/**
 * Only static state, so any code can read the map without an instance; the initializer below runs
 * before the first read.
 */
public class DayIconMap {

    // Key: color digit, shape letter, 0 for outline or 1 for filled
    public static final HashMap<String, Integer> dayIcons = new HashMap<String, Integer>();

    static {
        // Each colour group is 24 entries: for every shape letter the outline key ending in 0
        // comes before the filled key ending in 1, so "0a0" and "0a1" are the two forms of one
        // icon.
        dayIcons.put("0a0", 2131165350);
        dayIcons.put("0a1", 2131165349);
        dayIcons.put("0b0", 2131165370);
        dayIcons.put("0b1", 2131165369);
        dayIcons.put("0c0", 2131165364);
        dayIcons.put("0c1", 2131165363);
        dayIcons.put("0d0", 2131165362);
        dayIcons.put("0d1", 2131165361);

        // The drawable names on these four lines tie shape e to a heart and shape f to a star, and
        // colour digit 0 to green.
        dayIcons.put("0e0", R.drawable.dayicon_green_heart_outline);
        dayIcons.put("0e1", R.drawable.dayicon_green_heart_filled);
        dayIcons.put("0f0", R.drawable.dayicon_green_star_outline);
        dayIcons.put("0f1", R.drawable.dayicon_green_star_filled);
        dayIcons.put("0g0", 2131165354);
        dayIcons.put("0g1", 2131165353);
        dayIcons.put("0h0", 2131165352);
        dayIcons.put("0h1", 2131165351);
        dayIcons.put("0i0", 2131165356);
        dayIcons.put("0i1", 2131165355);
        dayIcons.put("0j0", 2131165348);
        dayIcons.put("0j1", 2131165347);
        dayIcons.put("0k0", 2131165368);
        dayIcons.put("0k1", 2131165367);
        dayIcons.put("0l0", 2131165358);
        dayIcons.put("0l1", 2131165357);

        // Digit 1 repeats the same 24-key layout as digit 0; the named drawables at e and f show
        // it is red.
        dayIcons.put("1a0", 2131165400);
        dayIcons.put("1a1", 2131165399);
        dayIcons.put("1b0", 2131165420);
        dayIcons.put("1b1", 2131165419);
        dayIcons.put("1c0", 2131165414);
        dayIcons.put("1c1", 2131165413);
        dayIcons.put("1d0", 2131165412);
        dayIcons.put("1d1", 2131165411);

        // Key "1e1" gives the filled red heart: colour 1, shape e, filled 1.
        dayIcons.put("1e0", R.drawable.dayicon_red_heart_outline);
        dayIcons.put("1e1", R.drawable.dayicon_red_heart_filled);
        dayIcons.put("1f0", R.drawable.dayicon_red_star_outline);
        dayIcons.put("1f1", R.drawable.dayicon_red_star_filled);
        dayIcons.put("1g0", 2131165404);
        dayIcons.put("1g1", 2131165403);
        dayIcons.put("1h0", 2131165402);
        dayIcons.put("1h1", 2131165401);
        dayIcons.put("1i0", 2131165406);
        dayIcons.put("1i1", 2131165405);
        dayIcons.put("1j0", 2131165398);
        dayIcons.put("1j1", 2131165397);
        dayIcons.put("1k0", 2131165418);
        dayIcons.put("1k1", 2131165417);
        dayIcons.put("1l0", 2131165408);
        dayIcons.put("1l1", 2131165407);

        // Digit 2 repeats the layout; the named drawables at e and f show it is orange.
        dayIcons.put("2a0", 2131165376);
        dayIcons.put("2a1", 2131165375);
        dayIcons.put("2b0", 2131165396);
        dayIcons.put("2b1", 2131165395);
        dayIcons.put("2c0", 2131165390);
        dayIcons.put("2c1", 2131165389);
        dayIcons.put("2d0", 2131165388);
        dayIcons.put("2d1", 2131165387);

        dayIcons.put("2e0", R.drawable.dayicon_orange_heart_outline);
        dayIcons.put("2e1", R.drawable.dayicon_orange_heart_filled);
        dayIcons.put("2f0", R.drawable.dayicon_orange_star_outline);
        dayIcons.put("2f1", R.drawable.dayicon_orange_star_filled);
        dayIcons.put("2g0", 2131165380);
        dayIcons.put("2g1", 2131165379);
        dayIcons.put("2h0", 2131165378);
        dayIcons.put("2h1", 2131165377);
        dayIcons.put("2i0", 2131165382);
        dayIcons.put("2i1", 2131165381);
        dayIcons.put("2j0", 2131165374);
        dayIcons.put("2j1", 2131165373);
        dayIcons.put("2k0", 2131165394);
        dayIcons.put("2k1", 2131165393);
        dayIcons.put("2l0", 2131165384);
        dayIcons.put("2l1", 2131165383);

        // Digit 3 repeats the layout; the named drawables at e and f show it is blue.
        dayIcons.put("3a0", 2131165326);
        dayIcons.put("3a1", 2131165325);
        dayIcons.put("3b0", 2131165346);
        dayIcons.put("3b1", 2131165345);
        dayIcons.put("3c0", 2131165340);
        dayIcons.put("3c1", 2131165339);
        dayIcons.put("3d0", 2131165338);
        dayIcons.put("3d1", 2131165337);

        dayIcons.put("3e0", R.drawable.dayicon_blue_heart_outline);
        dayIcons.put("3e1", R.drawable.dayicon_blue_heart_filled);
        dayIcons.put("3f0", R.drawable.dayicon_blue_star_outline);
        dayIcons.put("3f1", R.drawable.dayicon_blue_star_filled);
        dayIcons.put("3g0", 2131165330);
        dayIcons.put("3g1", 2131165329);
        dayIcons.put("3h0", 2131165328);
        dayIcons.put("3h1", 2131165327);
        dayIcons.put("3i0", 2131165332);
        dayIcons.put("3i1", 2131165331);
        dayIcons.put("3j0", 2131165324);
        dayIcons.put("3j1", 2131165323);
        dayIcons.put("3k0", 2131165344);
        dayIcons.put("3k1", 2131165343);
        dayIcons.put("3l0", 2131165334);
        dayIcons.put("3l1", 2131165333);

        // Digit 4, the last group, repeats the layout; the named drawables at e and f show it is
        // salmon. A key with a digit above 4, a letter past l or a last character other than 0 or
        // 1 is never stored, so get returns null for it.
        dayIcons.put("4a0", 2131165424);
        dayIcons.put("4a1", 2131165423);
        dayIcons.put("4b0", 2131165444);
        dayIcons.put("4b1", 2131165443);
        dayIcons.put("4c0", 2131165438);
        dayIcons.put("4c1", 2131165437);
        dayIcons.put("4d0", 2131165436);
        dayIcons.put("4d1", 2131165435);

        dayIcons.put("4e0", R.drawable.dayicon_salmon_heart_outline);
        dayIcons.put("4e1", R.drawable.dayicon_salmon_heart_filled);
        dayIcons.put("4f0", R.drawable.dayicon_salmon_star_outline);
        dayIcons.put("4f1", R.drawable.dayicon_salmon_star_filled);
        dayIcons.put("4g0", 2131165428);
        dayIcons.put("4g1", 2131165427);
        dayIcons.put("4h0", 2131165426);
        dayIcons.put("4h1", 2131165425);
        dayIcons.put("4i0", 2131165430);
        dayIcons.put("4i1", 2131165429);
        dayIcons.put("4j0", 2131165422);
        dayIcons.put("4j1", 2131165421);
        dayIcons.put("4k0", 2131165442);
        dayIcons.put("4k1", 2131165441);
        dayIcons.put("4l0", 2131165432);
        dayIcons.put("4l1", 2131165431);
    }
}
