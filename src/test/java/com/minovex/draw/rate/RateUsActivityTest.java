/*
 * Robolectric test of RateUsActivity started with the rate_us_star extra of 2. It checks that the
 * filled stars and the description follow each tap, that a blank submit shows a toast and keeps
 * the activity open, and that a non-blank submit finishes it. filled counts the star ImageViews
 * whose drawable came from the full-star resource.
 */
package com.minovex.draw.rate;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import learntodraw.manga.Cartoons.drawing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateUsActivityTest {
    /**
     * Index i holds star i + 1, so the count of filled stars equals the rating.
     */
    private static final int[] STARS = {R.id.img_star1, R.id.img_star2, R.id.img_star3, R.id.img_star4, R.id.img_star5};

    /** The number of filled stars, checking that they are the first ones. */
    private static int filled(RateUsActivity activity) {
        int count = 0;
        for (int i = 0; i < STARS.length; i++) {
            ImageView star = activity.findViewById(STARS[i]);
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_rate_star_full_big) {
                // Fails if a filled star follows an empty one, so a count is only returned when
                // the filled stars are the leading ones.
                assertEquals(i, count);
                count++;
            }
        }
        return count;
    }

    private static String desc(RateUsActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString();
    }

    @Test
    public void starsShowTheirTextAndSubmitNeedsFeedback() {
        ShadowChoreographer.setPaused(true);
        // Started as the result and home rate cards start it: with the stars that were tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateUsActivity.class).putExtra("rate_us_star", 2);
        RateUsActivity activity = Robolectric.buildActivity(RateUsActivity.class, intent).setup().get();

        assertEquals(2, filled(activity));
        assertEquals("I don't like it", desc(activity));

        activity.findViewById(R.id.img_star4).performClick();
        assertEquals(4, filled(activity));
        assertEquals("I like it", desc(activity));
        activity.findViewById(R.id.img_star1).performClick();
        assertEquals(1, filled(activity));
        assertEquals("I hate it", desc(activity));

        EditText input = activity.findViewById(R.id.et_input);
        // Spaces alone count as no feedback: a toast is shown and the activity does not finish.
        input.setText("   ");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please write your feedback first.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        input.setText("More animals, please");
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(activity.isFinishing());
    }
}
