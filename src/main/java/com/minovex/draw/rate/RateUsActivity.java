/*
 * Shows a five-star rating screen with a feedback box. The starting rating comes from the
 * rate_us_star intent extra and defaults to 3. Each star's listener stores its number in the
 * shared rating field and redraws both the stars and the description text. The submit button
 * routes through SubmitClickListener to submit, which closes the screen only when the feedback,
 * trimmed of surrounding whitespace, is non-empty.
 */
package com.minovex.draw.rate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.draw.base.BaseToolbarActivity;
import com.minovex.draw.util.Toaster;
import com.minovex.draw.util.ViewUtils;

import learntodraw.manga.Cartoons.drawing.R;

public class RateUsActivity extends BaseToolbarActivity {

    private ImageView starView1;
    private ImageView starView2;
    private ImageView starView3;
    private ImageView starView4;
    private ImageView starView5;
    private TextView descText;

    /**
     * Current selection, written by every star click and read to redraw the stars and the text.
     */
    private int rating;
    private EditText feedbackInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        initViews();
    }

    public void initViews() {
        setupToolbar(true);
        setToolbarTitleRes(R.string.rate);
        starView1 = ViewUtils.findView(this, R.id.img_star1);
        starView2 = ViewUtils.findView(this, R.id.img_star2);
        starView3 = ViewUtils.findView(this, R.id.img_star3);
        starView4 = ViewUtils.findView(this, R.id.img_star4);
        starView5 = ViewUtils.findView(this, R.id.img_star5);

        starView1.setOnClickListener(new StarClickListener(1));
        starView2.setOnClickListener(new StarClickListener(2));
        starView3.setOnClickListener(new StarClickListener(3));
        starView4.setOnClickListener(new StarClickListener(4));
        starView5.setOnClickListener(new StarClickListener(5));

        descText = ViewUtils.findView(this, R.id.tv_desc);
        Button submitBtn = ViewUtils.findView(this, R.id.btn_submit);
        feedbackInput = ViewUtils.findView(this, R.id.et_input);
        // The stars and the description must already be found above, since the two update calls
        // draw into them right away.
        rating = getIntent().getIntExtra("rate_us_star", 3);
        updateStarImages(rating);
        updateRateText(rating);
        submitBtn.setOnClickListener(SubmitClickListener.create(this));
    }

    void submit(View view) {
        // Whitespace-only input such as three spaces trims to empty, so it shows the toast and the
        // screen stays open.
        if(TextUtils.isEmpty(feedbackInput.getText().toString().trim())){
            Toaster.showToast(R.string.feedback_input_empty);
        }else {
            finish();
        }
    }

    private class StarClickListener implements View.OnClickListener {
        /**
         * Fixed star number for this listener, from 1 to 5, separate from the activity's field
         * that it overwrites.
         */
        private int rating;

        StarClickListener(int rating) {
            this.rating = rating;
        }

        @Override
        public void onClick(View v) {
            RateUsActivity.this.rating = rating;
            updateStarImages(RateUsActivity.this.rating);
            updateRateText(RateUsActivity.this.rating);
        }
    }

    private void updateRateText(int rating) {
        // Starting with the strongly-like text means any rating outside 1 to 5, such as 0 or 7
        // from the intent extra, shows that text.
        int resId = R.string.rate_strongly_like;
        switch (rating) {
            case 1:
                resId = R.string.rate_strongly_dislike;
                break;
            case 2:
                resId = R.string.rate_dislike;
                break;
            case 3:
                resId = R.string.rate_neither;
                break;
            case 4:
                resId = R.string.rate_like;
                break;
            case 5:
                resId = R.string.rate_strongly_like;
                break;
        }
        descText.setText(resId);
    }

    private void updateStarImages(int rating) {
        // All stars are emptied first, then the first rating stars are filled: for rating 3, stars
        // 1 to 3 turn full and 4 to 5 stay empty, and a value of 0 or less leaves all of them
        // empty.
        starView1.setImageResource(R.drawable.ic_rate_star_empty_big);
        starView2.setImageResource(R.drawable.ic_rate_star_empty_big);
        starView3.setImageResource(R.drawable.ic_rate_star_empty_big);
        starView4.setImageResource(R.drawable.ic_rate_star_empty_big);
        starView5.setImageResource(R.drawable.ic_rate_star_empty_big);
        if (rating > 0) {
            starView1.setImageResource(R.drawable.ic_rate_star_full_big);
        }
        if (rating > 1) {
            starView2.setImageResource(R.drawable.ic_rate_star_full_big);
        }
        if (rating > 2) {
            starView3.setImageResource(R.drawable.ic_rate_star_full_big);
        }
        if (rating > 3) {
            starView4.setImageResource(R.drawable.ic_rate_star_full_big);
        }
        if (rating > 4) {
            starView5.setImageResource(R.drawable.ic_rate_star_full_big);
        }
    }
}
