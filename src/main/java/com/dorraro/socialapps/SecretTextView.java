package com.dorraro.socialapps;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

/**
 * A TextView whose text fades in, each character at its own speed. The fade reads the text at
 * every frame, so text set after show() fades in too. getText() still gives the plain message.
 */
public class SecretTextView extends TextView {

	private int duration = 2500;
	private long seed;
	private ValueAnimator animator;

	public SecretTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * Shows or hides the text at once, without fading.
	 */
	public void setIsVisible(boolean isVisible) {
		if (animator != null)
			animator.cancel();
		paint(isVisible ? 1f : 0f);
	}

	public void show() {
		seed = new Random().nextLong();
		animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				paint((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	/**
	 * Each character starts at its own point of the first half and is whole by the end.
	 */
	private void paint(float progress) {
		String text = getText().toString();
		SpannableString spannable = new SpannableString(text);
		int color = getCurrentTextColor();
		Random random = new Random(seed);
		for (int i = 0; i < text.length(); i++) {
			float alpha = Math.max(0f, Math.min(1f, progress * 2 - random.nextFloat()));
			spannable.setSpan(new ForegroundColorSpan(Color.argb(
					Math.round(Color.alpha(color) * alpha), Color.red(color),
					Color.green(color), Color.blue(color))), i, i + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(spannable);
	}
}
