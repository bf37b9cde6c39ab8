package com.rennorio.framework.viewport;

/**
 * VirtualViewportCreator class to help creating VirtualViewport based on Screen
 * Size.
 * 
 */
public class VirtualViewportCreator {
	// Boundaries as project is up-scale or down-scaled
	private float minWidth, minHeight, maxWidth, maxHeight;

	/**
	 * Set the min and max boundaries for Virtual Viewport Portrait.
	 */
	public void initVirtualViewportForPortrait(float minWidth, float minHeight, float maxWidth, float maxHeight) {
		// Both init methods store the same four fields; all bounds stay zero until one of them is
		// called.
		this.minWidth = minWidth;
		this.minHeight = minHeight;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	/**
	 * Set the min and max boundaries for Virtual Viewport Landscape.
	 */
	public void initVirtualViewportForLandscape(float minWidth, float minHeight, float maxWidth, float maxHeight) {
		this.minWidth = minWidth;
		this.minHeight = minHeight;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	/**
	 * In Landscape, we consider width as the base and we find from the set
	 * boundaries to find a correct VirtualViewport
	 */
	public VirtualViewport getVirtualViewportForLandscape(float screenWidth, float screenHeight) {
		VirtualViewport result;

		// Perfect Ratio
		if (screenWidth >= minWidth && screenWidth <= maxWidth && screenHeight >= minHeight && screenHeight <= maxHeight) {
			// Screen sizes already inside the bounds are used unchanged and unrounded.
			result = new VirtualViewport(screenWidth, screenHeight);
		} else {
			float ratio = screenWidth / screenHeight;
			// screenWidth times these factors is just maxWidth or minWidth, so the max width is
			// tried first, then the min width, each keeping the screen's aspect ratio.
			float scaleUpWidth = minWidth / screenWidth;
			float scaleDownWidth = maxWidth / screenWidth;

			// With bounds 800x480 to 854x600, a 1920x1080 screen has ratio 1.778 and gives 854 by
			// 480.4, which is inside and rounds to 854x480.
			float tmpWidth = screenWidth * scaleDownWidth;
			float tmpHeight = tmpWidth / ratio;

			if (insideBounds(tmpWidth, tmpHeight)) {
				result = new VirtualViewport(Math.round(tmpWidth), Math.round(tmpHeight));
			} else {
				tmpWidth = screenWidth * scaleUpWidth;
				tmpHeight = tmpWidth / ratio;

				if (insideBounds(tmpWidth, tmpHeight)) {
					result = new VirtualViewport(Math.round(tmpWidth), Math.round(tmpHeight));
				} else {
					// default as min
					result = new VirtualViewport(minWidth, minHeight);
				}
			}
		}
		return result;
	}

	/**
	 * In Portrait, we consider height as the base and we find from the set
	 * boundaries to find a correct VirtualViewport
	 */
	public VirtualViewport getVirtualViewportForPortrait(float screenWidth, float screenHeight) {
		VirtualViewport result;

		// Perfect Ratio
		if (screenWidth >= minWidth && screenWidth <= maxWidth && screenHeight >= minHeight && screenHeight <= maxHeight) {
			result = new VirtualViewport(screenWidth, screenHeight);
		} else {
			float ratio = screenHeight / screenWidth;
			// The same search by height: max height first, then min height. With bounds 480x800 to
			// 600x854, a 1080x1920 screen gives 480.4 by 854, rounded to 480x854.
			float scaleUpHeight = minHeight / screenHeight;
			float scaleDownHeight = maxHeight / screenHeight;

			float tmpHeight = screenHeight * scaleDownHeight;
			float tmpWidth = tmpHeight / ratio;

			if (insideBounds(tmpWidth, tmpHeight)) {
				result = new VirtualViewport(Math.round(tmpWidth), Math.round(tmpHeight));
			} else {
				tmpHeight = screenHeight * scaleUpHeight;
				tmpWidth = tmpHeight / ratio;

				if (insideBounds(tmpWidth, tmpHeight)) {
					result = new VirtualViewport(Math.round(tmpWidth), Math.round(tmpHeight));
				} else {
					// default as min
					result = new VirtualViewport(minWidth, minHeight);
				}
			}
		}
		return result;
	}

	/**
	 * Check if new values are inside the bounds, return true if passed.
	 */
	private boolean insideBounds(float tempWidth, float tempHeight) {
		// Both ends are inclusive, so a size exactly at min or max passes.
		if (tempWidth < minWidth || tempWidth > maxWidth)
			return false;
		if (tempHeight < minHeight || tempHeight > maxHeight)
			return false;
		return true;
	}
}
