package com.rennorio.framework.viewport;

/**
 * The world size a screen draws in, chosen by VirtualViewportCreator from the real screen size.
 */
public class VirtualViewport {
	private float mv_virtualWidth;
	private float mv_virtualHeight;

	public VirtualViewport(float pv_virtualWidth, float pv_virtualHeight) {
		mv_virtualWidth = pv_virtualWidth;
		mv_virtualHeight = pv_virtualHeight;
	}

	public float getVirtualWidth() {
		return mv_virtualWidth;
	}

	public float getVirtualHeight() {
		return mv_virtualHeight;
	}
}
