/*
 * Builds its poster and countdown views in code with the ids R.id.ib_ad and
 * R.id.tv_countdown_time, then calls ButterKnife.bind before loading the poster. A three-second
 * CountDownTimer updates the label each second and then finishes the screen. onViewClicked opens
 * the poster link with the poster id when the poster is tapped, and onDestroy stops the timer and
 * unbinds.
 */
package com.gl.srpb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Splash poster shown over the main screen: the saved poster image with a countdown that skips it;
 * tapping the poster opens its link in JSWebViewActivity.
 */
public class SplashAdActivity extends AppCompatActivity {

    ImageView ibAd;
    TextView tvCountdownTime;

    private String url;
    private String posterId;
    private CountDownTimer timer;
    private Unbinder unbinder;

    public static void startSplashAdActivity(Context context, String url, String imgUrl, String posterId) {
        context.startActivity(new Intent(context, SplashAdActivity.class)
                .putExtra("url", url).putExtra("imgUrl", imgUrl).putExtra("posterId", posterId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView image = new ImageView(this);
        image.setId(R.id.ib_ad);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT, so the poster fills the screen; the countdown below uses -2,
        // WRAP_CONTENT, pinned to the top end.
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView countdown = new TextView(this);
        countdown.setId(R.id.tv_countdown_time);
        countdown.setPadding(30, 15, 30, 15);
        countdown.setTextColor(0xFFFFFFFF);
        countdown.setBackgroundColor(0x80000000);
        root.addView(countdown, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        unbinder = ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        posterId = getIntent().getStringExtra("posterId");
        Glide.with(this).load(getIntent().getStringExtra("imgUrl")).into(ibAd);
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 2999 ms left shows 3 and 1999 shows 2, so the first
                // tick shows 3 rather than 2.
                tvCountdownTime.setText("跳过 " + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_ad) {
            // Tapping a poster without a link does nothing and leaves the countdown running.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            startActivity(new Intent(this, JSWebViewActivity.class).putExtra("url", url).putExtra("posterId", posterId));
        }
        // Any other view, such as the countdown label, closes the poster at once.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from running after the screen is closed early, e.g.
        // after a tap.
        timer.cancel();
        unbinder.unbind();
        super.onDestroy();
    }
}
