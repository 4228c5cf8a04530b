/*
 * Checks that DayIconMap.dayIcons has exactly one entry for each colour, shape and state, and that
 * each key resolves under Robolectric to a loadable drawable whose resource name is built from
 * that key.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayIconMapTest {

    /**
     * Array order matters: the position of a colour gives the key's leading digit, and the
     * position of a shape gives its letter. Five colours times twelve shapes times two states
     * makes the 120 entries expected below.
     */
    private static final String[] COLOURS = {"green", "red", "orange", "blue", "salmon"};
    private static final String[] SHAPES = {"circle", "triangle", "square", "rhombus", "heart", "star",
            "crescent", "clover", "dumbbell", "chatbubble", "thoughtbubble", "forward"};

    @Test
    public void everyKeyResolvesToTheDrawableOfItsColourShapeAndState() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals(120, DayIconMap.dayIcons.size());
        for (int colour = 0; colour < COLOURS.length; colour++) {
            for (int shape = 0; shape < SHAPES.length; shape++) {
                for (int state = 0; state < 2; state++) {
                    // For example, colour 1, shape 2 and state 0 give the key "1c0", which must
                    // name dayicon_red_triangle_outline.
                    String key = "" + colour + (char) ('a' + shape) + state;
                    int id = DayIconMap.dayIcons.get(key);
                    String expected = "dayicon_" + COLOURS[colour] + "_" + SHAPES[shape]
                            + (state == 1 ? "_filled" : "_outline");
                    assertEquals(key, expected, resources.getResourceEntryName(id));
                    assertNotNull(key, resources.getDrawable(id, null));
                }
            }
        }
    }
}
