/*
 * A connect button whose background image scrolls and whose rocket bobs while a connection is
 * changing state. setState maps a status code to the label text, the selected state, the circle's
 * visibility and the animators. startAnimators launches both endless animators. stopAnimators only
 * clears the running flag, so each animator ends itself at its next repeat and the current cycle
 * finishes. onDetachedFromWindow cancels both at once.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravafen.xuanfeng.R;

public class CloudView extends RelativeLayout {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_rocket)
    ImageView mIvRocket;
    @BindView(R.id.iv_circle)
    ImageView mIvCircle;
    @BindView(R.id.tv_open_speed)
    TextView mTvOpenSpeed;
    private Path clipPath;
    private ObjectAnimator rocketAnimator;
    private ObjectAnimator bgAnimator;

    /**
     * The wanted state rather than the actual one. True means keep looping, and both repeat
     * listeners read it to decide whether to end.
     */
    private boolean running = false;

    public CloudView(Context context) {
        this(context, null);
    }

    public CloudView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
        setupAnimators();
    }

    private void bindViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_cloud, this);
        ButterKnife.bind(root);
    }

    private void setupAnimators() {
        // Keyframes 0, +30, -30, 0 over 3 s, spread evenly with a linear interpolator. Each cycle
        // starts and ends at rest, so the infinite loop shows no jump.
        rocketAnimator = ObjectAnimator.ofFloat(mIvRocket, "translationY", 0, +30f, -30f, 0);
        rocketAnimator.setDuration(3000L);
        rocketAnimator.setInterpolator(new LinearInterpolator());
        rocketAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rocketAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Ends only at a cycle boundary, where the rocket's offset is back to 0.
                if (!running) {
                    animation.end();
                }
            }
        });

        // Slides the background down 489 px in each 3 s cycle, then repeats.
        bgAnimator = ObjectAnimator.ofFloat(mIvBg, "translationY", 0, 489f);
        bgAnimator.setDuration(3000L);
        bgAnimator.setInterpolator(new LinearInterpolator());
        bgAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bgAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                mIvBg.setTranslationY(-489f);
                if (!running) {
                    animation.end();
                }
            }
        });
    }

    private void startAnimators() {
        running = true;
        // The flag is set before this check. A stop that is still pending because the animators
        // are mid-cycle is therefore undone, and they keep looping instead of being restarted.
        if (bgAnimator.isRunning() || rocketAnimator.isRunning()) {
            return;
        }
        bgAnimator.start();
        rocketAnimator.start();
    }

    private void stopAnimators() {
        // Has no effect when neither animator is running. Otherwise the loops end at their next
        // repeat, not now.
        if (bgAnimator.isRunning() || rocketAnimator.isRunning()) {
            running = false;
        }
    }

    public void hideCircle() {
        mIvCircle.setVisibility(INVISIBLE);
    }

    public void showCircle() {
        mIvCircle.setVisibility(VISIBLE);
    }

    /**
     * Per the inline notes, 0 is disconnected, 1 connecting, 2 connected and 3 disconnecting. Case
     * 4 acts like 0. Any other value leaves the animators and label as they are, but still clears
     * the selection and hides the circle.
     */
    public void setState(int status) {
        switch (status) {
            case 0://断开
                stopAnimators();
                mTvOpenSpeed.setText("开启");
                break;
            case 1://正在连接
                startAnimators();
                mTvOpenSpeed.setText("连接中...");
                break;
            case 2://已经连接
                stopAnimators();
                mTvOpenSpeed.setText("断开");
                break;
            case 3://正在断开
                startAnimators();
                mTvOpenSpeed.setText("断开中...");
                break;
            case 4:
                stopAnimators();
                mTvOpenSpeed.setText("开启");
                break;
        }
        // Only status 2 marks the label selected and shows the circle.
        mTvOpenSpeed.setSelected(status == 2);
        if (status == 2) {
            showCircle();
        } else {
            hideCircle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless animators would otherwise keep running and hold the view after it is gone;
        // the next connecting or disconnecting state starts them again.
        bgAnimator.cancel();
        rocketAnimator.cancel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A rounded rectangle with corner radius of half the width, using integer division. A
        // 200×200 view gets radius 100, which makes it a full circle.
        clipPath = new Path();
        clipPath.addRoundRect(
                new RectF(0, 0, w, h), w / 2, w / 2, Path.Direction.CW);
    }
}
