/*
 * Fits an image of a given size inside a box while keeping its aspect ratio, and centres it by
 * padding on one axis. get stores its results in this object and returns it, so each call
 * overwrites the last one. Float division means a zero size yields Infinity or NaN rather than an
 * exception.
 */
package in.obbelio.customwidget.util;

public class BoxedDimensions {
	
	private float mNewWidth, mNewHeight;
	private int mWidthOffset, mHeightOffset;
	private float mScale;

	public BoxedDimensions get(int width, int height, int originalWidth, int originalHeight)
	{
		float imageRatio = originalWidth * 1.0f / originalHeight;
		float targetRatio = width * 1.0f / height;
		
		// When the image is relatively taller than the box, heights are matched and the sides are
		// padded: box 200x100 with image 100x100 gives width 100, width offset 50 and scale 1.0.
		if (imageRatio < targetRatio)
		{
			mNewHeight = height;
			mNewWidth = (int) (mNewHeight * originalWidth * 1.0f / originalHeight);
			mWidthOffset = (int) ((width - mNewWidth) / 2.0f);
			mHeightOffset = 0;
		}
		else
		{
			mNewWidth = width;
			mNewHeight = (int) (mNewWidth * originalHeight * 1.0f / originalWidth);
			
			// Only one offset is padded per call; the other is set to zero.
			mHeightOffset = (int) ((height - mNewHeight) / 2.0f);
			mWidthOffset = 0;
		}
		
		// Scale comes from heights: box 100x200 with image 200x100 gives height 50, height offset
		// 75 and scale 0.5.
		mScale = mNewHeight * 1.0f / originalHeight;
		
		return this;
	}

	public float getNewWidth() {
		return mNewWidth;
	}

	public float getNewHeight() {
		return mNewHeight;
	}

	public int getWidthOffset() {
		return mWidthOffset;
	}

	public int getHeightOffset() {
		return mHeightOffset;
	}
	
	public float getScale()
	{
		return mScale;
	}

	@Override
	public String toString() {
		return "BoxedDimensions{" +
				"mNewWidth=" + mNewWidth +
				", mNewHeight=" + mNewHeight +
				", mWidthOffset=" + mWidthOffset +
				", mHeightOffset=" + mHeightOffset +
				", mScale=" + mScale +
				'}';
	}
}
