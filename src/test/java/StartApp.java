/*
 * Runs the app's launcher activity under Robolectric, waits for background loading, and lays the
 * window out at a fixed phone size. It then prints the visible texts and calendar rows and saves a
 * PNG picture. The activity is found from the manifest rather than named. collect walks the view
 * tree depth first and shares one week list across calls, so day cells from separate row layouts
 * join into lines of seven.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.calendar.CalendarDayView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the launcher activity of the manifest in Robolectric, prints the texts on its
 * screen and writes a picture of it to target/start.png. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first launcher match; with no launcher activity the list is empty and
        // this throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        // asSubclass fails if the manifest entry names a class that is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible before it is read.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();

        // The month pages fill from the database on background threads: wait until they are in.
        for (int i = 0; i < 100; i++) {
            // Each pass runs the queued main-thread tasks, then sleeps so background threads can
            // post more; 100 passes of 50 ms give them about five seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View screen = activity.getWindow().getDecorView();
        // 1080 by 1920 pixels matches the 360 by 640 dp qualifier at xxhdpi, a density of 3.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // Runs tasks queued during measure and layout before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + info.activityInfo.name);
        List<String> lines = new ArrayList<>();
        // Holds day cells until seven are in; any cells left over when collect returns are not
        // printed.
        List<String> week = new ArrayList<>();
        collect(screen, lines, week);
        for (String line : lines) {
            System.out.println(line);
        }
        // Reports an activity the launcher started, for example a redirect to another screen; null
        // means it started none.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            System.out.println("== it also opened " + next.getComponent().getClassName());
        }

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // Creates target if it is missing; try-with-resources closes the stream even if compress
        // throws.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture: " + out.getAbsolutePath());
    }

    /** Texts of the views on screen, in order; calendar cells as rows of seven days. */
    private static void collect(View view, List<String> lines, List<String> week) {
        // Hidden views and views wholly off screen are skipped together with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        } else if (view instanceof CalendarDayView) {
            CalendarDayView cell = (CalendarDayView) view;
            // A cell with category code "ab", mood 3 and a note yields " icons ab mood 3 note";
            // trim drops the leading space, and day label "7" is padded to "  7" by %3s.
            String marks = (cell.categoryCode.isEmpty() ? "" : " icons " + cell.categoryCode)
                    + (cell.mood > 0 ? " mood " + cell.mood : "") + (cell.hasNote ? " note" : "");
            week.add(String.format("%3s", cell.dayLabel) + (marks.isEmpty() ? "" : " (" + marks.trim() + ")"));
            if (week.size() == 7) {
                lines.add(String.join(" ", week));
                week.clear();
            }
        }
        // Children are visited after their parent, in child index order, so lines follow the
        // layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines, week);
            }
        }
    }
}
