/*
 * Chooses the minimum and maximum virtual viewport bounds for the configured virtual size and
 * orientation, and returns a VirtualViewportCreator that holds them. Portrait matches on
 * GameConfig.VIRTUAL_WIDTH and landscape on GameConfig.VIRTUAL_HEIGHT. A size not listed gets the
 * 1536 by 2048 bounds.
 */
package com.rennorio.framework.utils;

import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.framework.viewport.VirtualViewportCreator;

/**
 * ViewportHelper class to help creating VirtualViewport based on Screen Size
 * 
 */
public class ViewportHelper {

	public final static int PORTRAIT = 1;
	public final static int LANDSCAPE = 2;

	/**
	 * @param orientation
	 *            1 is Portrait, 2 is Landscape, otherwise the returned
	 *            creator is left without boundaries
	 */
	public static VirtualViewportCreator getViewport(int orientation) {
		// Use builder to create viewport
		VirtualViewportCreator multipleVirtualViewportBuilder = new VirtualViewportCreator();

		// Any other orientation leaves the creator's bounds at their default of zero.
		switch (orientation) {
		case PORTRAIT:

			// For example, a width of 720 gives a minimum of 720 by 1200 and a maximum of 900 by
			// 1280. Each pair keeps the base dimension fixed at its minimum and allows extra room
			// up to the maximum.
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				// WVGA
				multipleVirtualViewportBuilder.initVirtualViewportForPortrait(480, 800, 600, 854);
			} else if (GameConfig.VIRTUAL_WIDTH == 720) {
				// HD
				multipleVirtualViewportBuilder.initVirtualViewportForPortrait(720, 1200, 900, 1280);
			} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
				// HD1080
				multipleVirtualViewportBuilder.initVirtualViewportForPortrait(1080, 1800, 1350, 1920);
			} else if (GameConfig.VIRTUAL_WIDTH == 768) {
				// iPad
				multipleVirtualViewportBuilder.initVirtualViewportForPortrait(768, 1024, 768, 1024);
			} else {
				// iPad Retina
				multipleVirtualViewportBuilder.initVirtualViewportForPortrait(1536, 2048, 1536, 2048);
			}

			break;
		case LANDSCAPE:

			// Landscape uses the portrait pairs with width and height swapped, keyed on the
			// shorter side.
			if (GameConfig.VIRTUAL_HEIGHT == 480) {
				// WVGA
				multipleVirtualViewportBuilder.initVirtualViewportForLandscape(800, 480, 854, 600);
			} else if (GameConfig.VIRTUAL_HEIGHT == 720) {
				// HD
				multipleVirtualViewportBuilder.initVirtualViewportForLandscape(1200, 720, 1280, 900);
			} else if (GameConfig.VIRTUAL_HEIGHT == 1080) {
				// HD1080
				multipleVirtualViewportBuilder.initVirtualViewportForLandscape(1800, 1080, 1920, 1350);
			} else if (GameConfig.VIRTUAL_HEIGHT == 768) {
				// iPad
				multipleVirtualViewportBuilder.initVirtualViewportForLandscape(1024, 768, 1024, 768);
			} else {
				// iPad Retina
				multipleVirtualViewportBuilder.initVirtualViewportForLandscape(2048, 1536, 2048, 1536);

			}

			break;
		default:
			break;
		}

		// The caller passes screen dimensions to the creator to get the actual viewport.
		return multipleVirtualViewportBuilder;

	}
}
