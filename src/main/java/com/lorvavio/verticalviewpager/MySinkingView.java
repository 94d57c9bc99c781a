package com.lorvavio.verticalviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ball filled with water up to the project's progress (0..1), with the percentage on it.
 */
public class MySinkingView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private float percent;
	private int worterColor = Color.rgb(0x2e, 0xa7, 0xe0);

	public MySinkingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPercent(float percent) {
		this.percent = percent;
		invalidate();
	}

	/**
	 * Water colour by project category code: 3 娱乐宝, 5 爱车贷, 7 网保强, 8 私人定制, 1 basic.
	 */
	public void setWorterColor(int category) {
		switch (category) {
		case 3:
			worterColor = Color.rgb(0xff, 0x99, 0x33);
			break;
		case 5:
			worterColor = Color.rgb(0x66, 0xcc, 0x66);
			break;
		case 7:
			worterColor = Color.rgb(0xff, 0x66, 0x66);
			break;
		case 8:
			worterColor = Color.rgb(0x99, 0x66, 0xcc);
			break;
		default:
			worterColor = Color.rgb(0x2e, 0xa7, 0xe0);
			break;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = Math.min(cx, cy);
		canvas.save();
		path.reset();
		path.addCircle(cx, cy, r, Path.Direction.CW);
		canvas.clipPath(path);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, cy, r, paint);
		// The water surface rises from the bottom of the ball as the percent grows.
		paint.setColor(worterColor);
		canvas.drawRect(0, cy + r - 2 * r * percent, getWidth(), getHeight(), paint);
		canvas.restore();
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(r / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText((int) (percent * 100) + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
