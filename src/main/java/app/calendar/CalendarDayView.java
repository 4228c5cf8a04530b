/*
 * Draws one square cell of a month calendar grid. Callers set the label, id, mood, note flag,
 * month flag and category code through the setters, and the setters that invalidate schedule
 * onDraw. onDraw paints, in order, the background, a ring with one colored segment per distinct
 * category, a grid of per-entry icons, an optional mood circle, the day number, today's highlight
 * and a note icon. onDraw stores its Canvas in the canvas field so drawRingSegment and drawFrame
 * can use it, and the shared paint carries style, width and color from one step into the next.
 * Display options are read from MainActivity.prefs on every draw.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarDayView extends View {

    public String dayLabel;
    /**
     * Read in groups of three characters: the first is a category digit that indexes colors and
     * categoryFlags, a third character of "0" clears that category's second flag, and the whole
     * triple is the DayIconMap key. Its length must be a multiple of three, or substring throws
     * while parsing.
     */
    public String categoryCode;
    /**
     * Values 1 to 6 select moodColors[mood - 1]; -1 and any other value draw no mood circle.
     */
    public int mood;
    /**
     * Compared with today's id built in onDraw; a match turns on the today highlight and hides the
     * mood circle.
     */
    public String dayId;
    public boolean currentMonth;
    public boolean hasNote;
    /**
     * Set at the start of each onDraw; drawRingSegment and drawFrame draw on it, so they only work
     * from inside onDraw.
     */
    public Canvas canvas;

    public RectF bounds;
    /**
     * Shared by every drawing step; each step sets the style, stroke width and color it needs, and
     * later steps inherit whatever was left.
     */
    public Paint paint;

    // Used to build the id of today's date
    public Calendar calendar = Calendar.getInstance();
    public ArrayList<String> cache = new ArrayList<>();

    /**
     * Entries 0 to 4 are bare RRGGBB values indexed by category digit and used after "#" plus an
     * optional two-hex-digit alpha; entry 5 colors the label and highlight, and entry 6 already
     * includes its "#" and colors the background and the separators.
     */
    public static final String[] colors = {"3BAD19", "FF2222", "FF9600", "3367D6", "A35C65", "D6D7D7", "#3C3F41"};
    public static final String[] moodColors = {"EA0009", "FF7F27", "FFC927", "B7FF27", "68FF27", "17C412"};

    /**
     * Defaults give an empty label, no categories, mood -1 and an other-month cell without a note;
     * paint and bounds are created once here and reused by every draw.
     */
    public CalendarDayView(Context context) {
        super(context);
        init();
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayLabel = "";
        dayId = "";
        categoryCode = "";
        mood = -1;
        currentMonth = false;
        hasNote = false;
    }

    public final void init() {
    }

    /**
     * Picks an alpha prefix from the parity of the digit at index digit: even gives "33"; odd
     * gives "" (opaque) in the current month and "99" otherwise. onDraw passes the odd positions
     * of ringSegments, which hold the 0 or 1 flag, so a flag of 0 gives a faint segment in every
     * month. A non-digit character or an index past the end throws.
     */
    public String alphaForDigit(String cat, int digit) {
        String alpha;

        if (currentMonth) {
            if ((Integer.parseInt(String.valueOf(cat.toCharArray()[digit])) % 2 == 0)) {
                alpha = "33";
            } else {
                alpha = "";
            }
        } else {
            if ((Integer.parseInt(String.valueOf(cat.toCharArray()[digit])) % 2 == 0)) {
                alpha = "33";
            } else {
                alpha = "99";
            }
        }

        return alpha;
    }

    /**
     * Draws one arc of the category ring, skipped when the preference for current-month or
     * other-month cells is off. It relies on the stroke width set in onDraw; drawArc angles start
     * at three o'clock and grow clockwise, so 270 is the top.
     */
    public void drawRingSegment(String alpha, String color, int startAngle, int angle) {
        if(currentMonth) {
            if (MainActivity.prefs.getBoolean("switchCurrentCircles", true)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#" + alpha + color));
                canvas.drawArc(bounds, startAngle, angle, false, paint);
            }
        } else {
            if (MainActivity.prefs.getBoolean("switchNonCurrentCircles", true)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#" + alpha + color));
                canvas.drawArc(bounds, startAngle, angle, false, paint);
            }
        }
    }

    /**
     * Draws the top edge 4 px wide and both side edges 2 px wide in dark gray; no bottom edge is
     * drawn. The shared paint keeps this width and color afterwards.
     */
    public void drawFrame() {
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#2B2B2B"));
        canvas.drawLine(0, 0, this.getMeasuredWidth(), 0, paint);

        paint.setStrokeWidth(2);
        canvas.drawLine(0, 0, 0, this.getMeasuredHeight(), paint);
        canvas.drawLine(this.getMeasuredWidth(), 0, this.getMeasuredWidth(), this.getMeasuredHeight(), paint);
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getDay() {
        return dayLabel;
    }

    public String getDayId() {
        return dayId;
    }

    public boolean getHasNote() {
        return hasNote;
    }

    public int getMood() {
        return mood;
    }


    @Override
    public void onDraw(Canvas canvass) {
        super.onDraw(canvass);

        // Stored before any helper runs, since drawRingSegment and drawFrame draw on this field.
        canvas = canvass;
        paint.setAntiAlias(true);

        int halfHeight = (this.getMeasuredHeight() / 2);
        int halfWidth = (this.getMeasuredWidth() / 2);

        // Square centered at (halfWidth, halfHeight / 1.92) with half side halfWidth / 1.34. In a
        // 100 by 100 cell the center y is 26.04 and the half side 37.31, so bounds ≈ (12.69,
        // -11.27, 87.31, 63.35).
        bounds.set((halfWidth - (halfWidth / 1.34f)), (((halfHeight / 1.92f) - (halfWidth / 1.34f))), (halfWidth + (halfWidth / 1.34f)), ((halfHeight / 1.92f) + (halfWidth / 1.34f)));

        String dates;

        String x = Integer.toString(calendar.get(Calendar.YEAR));
        // Today's id is the year, then the month index plus 11, then the day of month plus 10, so
        // month and day always give two digits: month index 0 becomes "11" and day 9 becomes "19".
        // It reads the Calendar instance made when the view was built.
        dates = x + Integer.toString(calendar.get(Calendar.MONTH) + 10 + 1) + Integer.toString(calendar.get(Calendar.DATE) + 10);

        // Filling the whole canvas first covers everything from the previous draw.
        paint.setColor(Color.parseColor(colors[6]));
        canvass.drawPaint(paint);

        String alpha;
        // Alpha 4D later tints the icons of other-month cells.
        if (currentMonth == false) {
            alpha = "4D";
        } else {
            alpha = "";
        }

        String ringSegments = "";

        int yNumOfEvents = 5;
        int xNumOfEvents = 5;

        int iconSizeDivider = 1;

        // sliderEventSize picks the icon grid. 0 gives 7 columns by 6 rows with icons width/8
        // across, 1 gives 6 by 5 at width/7, 2 (the default) gives 5 by 4 at width/6, and any
        // other value gives 3 by 3 at width/4.
        if (MainActivity.prefs.getInt("sliderEventSize", 2) == 0) {
            yNumOfEvents = 6;
            xNumOfEvents = 7;

            iconSizeDivider = 8;
        } else if (MainActivity.prefs.getInt("sliderEventSize", 2) == 1) {
            yNumOfEvents = 5;
            xNumOfEvents = 6;

            iconSizeDivider = 7;
        } else if (MainActivity.prefs.getInt("sliderEventSize", 2) == 2){
            yNumOfEvents = 4;
            xNumOfEvents = 5;

            iconSizeDivider = 6;
        } else {
            yNumOfEvents = 3;
            xNumOfEvents = 3;

            iconSizeDivider = 4;
        }

        // Entries 0-4 mark which categories occur; entries 5-9 stay true unless an event of that category ends in "0"
        boolean[] categoryFlags = {false, false, false, false, false, true, true, true, true, true};

        int i = 0;

        // Example: "301100" sets flags 3 and 1, and the "0" ending of "100" clears flag 6. A
        // category seen more than once is marked once, and any of its entries ending in "0" clears
        // its second flag.
        while (i < categoryCode.length()) {
            categoryFlags[Integer.parseInt(categoryCode.substring(i, i + 1))] = true;
            if (categoryFlags[Integer.parseInt(categoryCode.substring(i, i + 1))] && categoryCode.substring(i + 2, i + 3).equals("0")) {
                categoryFlags[Integer.parseInt(categoryCode.substring(i, i + 1)) + 5] = false;
            }
            i = i + 3;
        }

        // ringSegments gets one digit pair per present category, in category order: the category
        // digit, then 1 if its second flag is still true or 0 if not. The example above gives
        // "1031".
        if (categoryFlags[0]) {
            ringSegments = ringSegments + "0";
            if (categoryFlags[5]) {
                ringSegments = ringSegments + "1";
            } else {
                ringSegments = ringSegments + "0";
            }
        }

        if (categoryFlags[1]) {
            ringSegments = ringSegments + "1";
            if (categoryFlags[6]) {
                ringSegments = ringSegments + "1";
            } else {
                ringSegments = ringSegments + "0";
            }
        }

        if (categoryFlags[2]) {
            ringSegments = ringSegments + "2";
            if (categoryFlags[7]) {
                ringSegments = ringSegments + "1";
            } else {
                ringSegments = ringSegments + "0";
            }
        }

        if (categoryFlags[3]) {
            ringSegments = ringSegments + "3";
            if (categoryFlags[8]) {
                ringSegments = ringSegments + "1";
            } else {
                ringSegments = ringSegments + "0";
            }
        }

        if (categoryFlags[4]) {
            ringSegments = ringSegments + "4";
            if (categoryFlags[9]) {
                ringSegments = ringSegments + "1";
            } else {
                ringSegments = ringSegments + "0";
            }
        }

        // Ring thickness, which drawRingSegment relies on.
        paint.setStrokeWidth(halfWidth / 6f);
        // Vertical center of the ring bounds
        float ringCenterY = (((halfHeight / 1.92f) + (halfWidth / 1.34f)) - ((halfHeight / 1.92f) - (halfWidth / 1.34f))) / 2 + ((halfHeight / 1.92f) - (halfWidth / 1.34f));

        ////// ALL CIRCLES /////////
        if (ringSegments.length() == 2) {
            // The ringSegments length is twice the number of categories. Each count splits the full
            // circle into equal segments from the top; an empty ringSegments draws no ring.
            drawRingSegment(alphaForDigit(ringSegments, 1), colors[Character.getNumericValue(ringSegments.toCharArray()[0])], 270, 360);
        } else if (ringSegments.length() == 4) {
            // Two categories: the first fills the left half (from 90 through 180 to 270), the
            // second the right half from the top. For "1031" that is category 1 at alpha 33 on the
            // left and category 3 opaque on the right.
            drawRingSegment(alphaForDigit(ringSegments, 1), colors[Character.getNumericValue(ringSegments.toCharArray()[0])], 90, 180);

            drawRingSegment(alphaForDigit(ringSegments, 3), colors[Character.getNumericValue(ringSegments.toCharArray()[2])], 270, 180);


            // Separator lines in the background color cut gaps between segments and are a little
            // thinner (halfWidth / 8) than the ring (halfWidth / 6); here they run straight up and
            // down from the ring center.
            paint.setColor(Color.parseColor(colors[6]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(halfWidth / 8f);

            canvass.drawLine(halfWidth, ringCenterY, halfWidth, 0, paint);
            canvass.drawLine(halfWidth, ringCenterY, halfWidth, this.getMeasuredWidth(), paint);

        } else if (ringSegments.length() == 6) {
            // Three categories: 150 to 270 is the left third, 270 to 30 the upper right, and 30 to
            // 150 the bottom.
            drawRingSegment(alphaForDigit(ringSegments, 1), colors[Character.getNumericValue(ringSegments.toCharArray()[0])], 150, 120);

            drawRingSegment(alphaForDigit(ringSegments, 3), colors[Character.getNumericValue(ringSegments.toCharArray()[2])], 270, 120);

            drawRingSegment(alphaForDigit(ringSegments, 5), colors[Character.getNumericValue(ringSegments.toCharArray()[4])], 30, 120);

            paint.setColor(Color.parseColor(colors[6]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(halfWidth / 8f);

            canvass.drawLine(halfWidth, ringCenterY, halfWidth, 0, paint);
            // 25.5/45 ≈ 0.567, close to tan 30°, so with a horizontal run of halfWidth these two
            // lines follow the 30° and 150° boundaries, and the line before them runs straight up.
            canvass.drawLine(halfWidth, ringCenterY, this.getMeasuredWidth(), ringCenterY + (halfWidth / 45f * 25.5f), paint);
            canvass.drawLine(halfWidth, ringCenterY, 0, ringCenterY + (halfWidth / 45f * 25.5f), paint);

        } else if (ringSegments.length() == 8) {
            // Four categories take the quadrants in order top-left, top-right, bottom-left,
            // bottom-right, split by a vertical and a horizontal separator.
            drawRingSegment(alphaForDigit(ringSegments, 1), colors[Character.getNumericValue(ringSegments.toCharArray()[0])], 180, 90);

            drawRingSegment(alphaForDigit(ringSegments, 3), colors[Character.getNumericValue(ringSegments.toCharArray()[2])], 270, 90);

            drawRingSegment(alphaForDigit(ringSegments, 5), colors[Character.getNumericValue(ringSegments.toCharArray()[4])], 90, 90);

            drawRingSegment(alphaForDigit(ringSegments, 7), colors[Character.getNumericValue(ringSegments.toCharArray()[6])], 0, 90);

            paint.setColor(Color.parseColor(colors[6]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(halfWidth / 8f);

            canvass.drawLine(halfWidth, ringCenterY, halfWidth, 0, paint);
            canvass.drawLine(halfWidth, ringCenterY, this.getMeasuredWidth(), ringCenterY, paint);
            canvass.drawLine(halfWidth, ringCenterY, halfWidth, this.getMeasuredWidth(), paint);
            canvass.drawLine(halfWidth, ringCenterY, 0, ringCenterY, paint);

        } else if (ringSegments.length() == 10) {
            // Five categories at 72° each, in order: 198 to 270, 270 to 342, 126 to 198, 342 to
            // 54, and 54 to 126.
            drawRingSegment(alphaForDigit(ringSegments, 1), colors[Character.getNumericValue(ringSegments.toCharArray()[0])], 198, 72);

            drawRingSegment(alphaForDigit(ringSegments, 3), colors[Character.getNumericValue(ringSegments.toCharArray()[2])], 270, 72);

            drawRingSegment(alphaForDigit(ringSegments, 5), colors[Character.getNumericValue(ringSegments.toCharArray()[4])], 126, 72);

            drawRingSegment(alphaForDigit(ringSegments, 7), colors[Character.getNumericValue(ringSegments.toCharArray()[6])], 342, 72);

            drawRingSegment(alphaForDigit(ringSegments, 9), colors[Character.getNumericValue(ringSegments.toCharArray()[8])], 54, 72);

            paint.setColor(Color.parseColor("#" + colors[3]));
            paint.setColor(Color.parseColor(colors[6]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(halfWidth / 8f);

            canvass.drawLine(halfWidth, ringCenterY, halfWidth, 0, paint);
            // 14.5/45 ≈ 0.322, close to tan 18°, so this line and its mirror at the end of the
            // block follow the 342° and 198° boundaries.
            canvass.drawLine(halfWidth, ringCenterY, this.getMeasuredWidth(), ringCenterY - (halfWidth / 45f * 14.5f), paint);

            // 46.8/34 ≈ 1.38 ≈ tan 54°, so these two lines follow the 54° and 126° boundaries.
            float coordPathA1 = halfWidth + (halfWidth / 45f * 34);
            float coordPathA2 = ringCenterY + (halfWidth / 45f * 46.8f);

            float coordPathB1 = halfWidth - (halfWidth / 45f * 34);
            float coordPathB2 = ringCenterY + (halfWidth / 45f * 46.8f);

            canvass.drawLine(halfWidth, ringCenterY, coordPathA1, coordPathA2, paint);
            canvass.drawLine(halfWidth, ringCenterY, coordPathB1, coordPathB2, paint);

            canvass.drawLine(halfWidth, ringCenterY, 0, ringCenterY - (halfWidth / 45f * 14.5f), paint);
        }

        // Walks categoryCode again with i, drawing one icon per three-character entry and filling
        // the grid row by row.
        i = 0;

        Drawable icon;

        int ox = 0;
        int oy = 0;

        while (i < categoryCode.length()) {

            // Wrapping happens before drawing, so a row never holds more than xNumOfEvents icons;
            // once yNumOfEvents rows are full the remaining entries are not drawn.
            if (ox == xNumOfEvents) {
                oy = oy + 1;
                ox = 0;
            }

            if (oy == yNumOfEvents){
                break;
            }

            // The full triple, not only the category digit, selects the drawable.
            int categoryDrawable = DayIconMap.dayIcons.get(categoryCode.substring(i, i + 3));

            String colorCode = colors[Integer.parseInt(categoryCode.substring(i, i + 1))];

            float xCoord = 1;
            float yCoord = 1;

            if (MainActivity.prefs.getInt("sliderEventSize", 2) == 0) {
                // Each formula reduces to (ox + 0.1) times width over the column count and (oy +
                // offset) times height over a divisor. With setting 0 in a 140 by 124.3 cell, ox 2
                // gives x 42 and oy 0 gives y 65, below the ring and the label.
                xCoord = getMeasuredWidth()/ (getMeasuredWidth() / (((float) ox + .1f) * (getMeasuredWidth()/7f)));
                yCoord = getMeasuredHeight() / ((getMeasuredHeight() / (((float) oy + 6.5f) * (getMeasuredHeight()/12.43f))));
            } else if (MainActivity.prefs.getInt("sliderEventSize", 2) == 1) {
                xCoord = getMeasuredWidth()/ (getMeasuredWidth() / (((float) ox + .1f) * (getMeasuredWidth()/6.06f)));
                yCoord = getMeasuredHeight() / ((getMeasuredHeight() / (((float) oy + 5.3f) * (getMeasuredHeight()/10.3f))));
            } else if (MainActivity.prefs.getInt("sliderEventSize", 2) == 2) {
                xCoord = getMeasuredWidth()/ (getMeasuredWidth() / (((float) ox + .1f) * (getMeasuredWidth()/5f)));
                yCoord = getMeasuredHeight() / ((getMeasuredHeight() / (((float) oy + 4.45f) * (getMeasuredHeight()/8.4f))));
            } else {
                xCoord = getMeasuredWidth()/ (getMeasuredWidth() / (((float) ox + .1f) * (getMeasuredWidth()/2.9f)));
                yCoord = getMeasuredHeight() / ((getMeasuredHeight() / (((float) oy + 3.1f) * (getMeasuredHeight()/6f))));
            }

            // With switchNonCurrentEvents on, current-month icons draw untinted and other-month
            // icons are tinted with alpha 4D plus the category color; with it off, only
            // current-month icons draw. Each icon is a square with side width / iconSizeDivider.
            if (MainActivity.prefs.getBoolean("switchNonCurrentEvents", true)) {
                if (alpha.equals("")) {
                    icon = AppCompatResources.getDrawable(getContext(), categoryDrawable);
                    icon.setBounds(((int) xCoord), ((int) yCoord), ((int) xCoord + ((this.getMeasuredWidth()) / (iconSizeDivider))), ((int) yCoord + ((this.getMeasuredWidth()) / (iconSizeDivider))));
                    icon.draw(canvas);
                } else {
                    icon = AppCompatResources.getDrawable(getContext(), categoryDrawable);
                    // mutate keeps the tint from reaching other drawables loaded from the same
                    // resource.
                    Drawable wrappedDrawable = DrawableCompat.wrap(icon).mutate();
                    DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#" + alpha + colorCode));
                    wrappedDrawable.setBounds(((int) xCoord), ((int) yCoord), ((int) xCoord + ((this.getMeasuredWidth()) / (iconSizeDivider))), ((int) yCoord + ((this.getMeasuredWidth()) / (iconSizeDivider))));
                    wrappedDrawable.draw(canvas);
                }
            } else {
                if (alpha.equals("")) {
                    icon = AppCompatResources.getDrawable(getContext(), categoryDrawable);
                    icon.setBounds(((int) xCoord), ((int) yCoord), ((int) xCoord + ((this.getMeasuredWidth()) / (iconSizeDivider))), ((int) yCoord + ((this.getMeasuredWidth()) / (iconSizeDivider))));
                    icon.draw(canvas);
                }
            }

            ox = ox + 1;

            i = i + 3;
        }

        String labelAlpha;
        String moodAlpha;

         // Other-month day numbers use alpha 80 over colors[5].
         if (currentMonth == false) {
            labelAlpha = "80";
        } else {
            labelAlpha = "";
        }

        // The mood circle is skipped when a preference hides it, and in today's cell, which gets
        // its own circle below.
        if (!(MainActivity.prefs.getBoolean("hideMoodsFromCal", false)) && !(dates.equals(dayId))) {
            // moodAsRings draws an outline at alpha B3; otherwise a filled disc at alpha 4D is
            // drawn. Both share the ring's center with radius halfWidth / 1.9, inside the category
            // ring.
            if (MainActivity.prefs.getBoolean("moodAsRings", false)) {
                paint.setStyle(Paint.Style.STROKE);
                moodAlpha = "#B3";
            } else {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                moodAlpha = "#4D";
            }

            paint.setStrokeWidth(halfWidth / 10f);
            if (mood == 1) {
                paint.setColor(Color.parseColor(moodAlpha + moodColors[0]));
                canvas.drawCircle(halfWidth, (halfHeight / 1.92f), (halfWidth / 1.9f), paint);
            } else if (mood == 2) {
                paint.setColor(Color.parseColor(moodAlpha + moodColors[1]));
                canvas.drawCircle(halfWidth, (halfHeight / 1.92f), (halfWidth / 1.9f), paint);
            } else if (mood == 3) {
                paint.setColor(Color.parseColor(moodAlpha + moodColors[2]));
                canvas.drawCircle(halfWidth, (halfHeight / 1.92f), (halfWidth / 1.9f), paint);
            } else if (mood == 4) {
                paint.setColor(Color.parseColor(moodAlpha + moodColors[3]));
                canvas.drawCircle(halfWidth, (halfHeight / 1.92f), (halfWidth / 1.9f), paint);
            } else if (mood == 5) {
                paint.setColor(Color.parseColor(moodAlpha + moodColors[4]));
                canvas.drawCircle(halfWidth, (halfHeight / 1.92f), (halfWidth / 1.9f), paint);
            } else if (mood == 6) {
                paint.setColor(Color.parseColor(moodAlpha + moodColors[5]));
                canvas.drawCircle(halfWidth, (halfHeight / 1.92f), (halfWidth / 1.9f), paint);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + labelAlpha + colors[5]));
        paint.setTextSize(halfWidth / 1.3f);

        paint.setTextAlign(Paint.Align.CENTER);
        // Centered horizontally; in a 100-high cell the baseline at halfHeight / 1.51 is 33.1,
        // below the ring center at 26.0.
        canvass.drawText(dayLabel, halfWidth, (halfHeight / 1.51f), paint);

        // Today's cell covers the label with a light disc of radius halfWidth / 1.8 and redraws
        // the number bold in the background color.
        if (dates.equals(dayId)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#CCD6D7D7"));
            canvas.drawCircle(halfWidth, (halfHeight / 1.92f), (halfWidth / 1.8f), paint);

            paint.setColor(Color.parseColor(colors[6]));
            paint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
            paint.setTextSize(halfWidth / 1.3f);
            canvass.drawText(dayLabel, halfWidth, (halfHeight / 1.51f), paint);

            // Adds corner marks width/8 long, 12 px thick, in colors[5] at all four corners.
            if (MainActivity.prefs.getBoolean("switchHighlightDay", true)) {
                drawFrame();

                paint.setStrokeWidth(12);
                paint.setColor(Color.parseColor("#" + colors[5]));
                canvas.drawLine(0, getMeasuredHeight(), (getMeasuredWidth() / 8f), getMeasuredHeight(), paint);
                canvas.drawLine(0, getMeasuredHeight(), 0, getMeasuredHeight() - (getMeasuredWidth() / 8f), paint);
                canvas.drawLine(getMeasuredWidth(), getMeasuredHeight(), getMeasuredWidth() - (getMeasuredWidth() / 8f), getMeasuredHeight(), paint);
                canvas.drawLine(getMeasuredWidth(), getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight() - (getMeasuredWidth() / 8f), paint);

                canvas.drawLine(0, 0, 0, (getMeasuredWidth() / 8f), paint);
                canvas.drawLine(0, 0, getMeasuredWidth() / 8f, 0, paint);
                canvas.drawLine(getMeasuredWidth(), 0, getMeasuredWidth() - (getMeasuredWidth() / 8f), 0, paint);
                canvas.drawLine(getMeasuredWidth(), 0, getMeasuredWidth(), (getMeasuredWidth() / 8f), paint);
            }

            drawFrame();
        } else {
            drawFrame();
        }

        // The note icon is a width/6 square at x = width / 1.2 and y = height / 60; in a 120-wide
        // cell it spans x 100 to 120, flush with the right edge.
        if(MainActivity.prefs.getBoolean("switchNotesOnCalendar", true)) {
            if (hasNote) {
                float xCoord = getMeasuredWidth() / (getMeasuredWidth() / (getMeasuredWidth()/1.2f));
                float yCoord = getMeasuredHeight() / (getMeasuredHeight() / (getMeasuredHeight()/60f));

                // Note indicator icon
                icon = AppCompatResources.getDrawable(getContext(), R.drawable.dayicon_note);
                icon.setBounds((int) xCoord, (int) yCoord, (int) xCoord + (this.getMeasuredWidth() / 6), (int) yCoord + (this.getMeasuredWidth() / 6));
                icon.draw(canvass);
            }
        }

        cache.clear();
    }

    /**
     * The setters that change drawn content call invalidate to schedule onDraw, and requestLayout
     * to ask for a new measure pass.
     */
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
        this.invalidate();
        requestLayout();
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
        this.invalidate();
        requestLayout();
    }

    public void setDay(String dayLabel) {
        this.dayLabel = dayLabel;
        this.invalidate();
        requestLayout();
    }

    /**
     * This setter and setHasNote do not invalidate, so their change shows only when something else
     * triggers a redraw.
     */
    public void setDayId(String id) {
        this.dayId = id;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public void setMood(int mood) {
        this.mood = mood;
        this.invalidate();
        requestLayout();
    }
}
