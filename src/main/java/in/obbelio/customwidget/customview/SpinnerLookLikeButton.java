/*
 * A Button subclass with no added behavior. Its shorter constructors chain to the three-argument
 * form, passing null attributes and a default style of 0.
 */
package in.obbelio.customwidget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SpinnerLookLikeButton extends Button {

	public SpinnerLookLikeButton(Context context) {
		this(context, null);
	}

	public SpinnerLookLikeButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpinnerLookLikeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
