package com.rennorio.framework.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Orthographic camera whose viewport is the size of its VirtualViewport, so a screen draws and
 * unprojects touches in virtual units whatever the real screen size.
 */
public class Camera extends OrthographicCamera {
	private VirtualViewport mv_virtualViewport;

	public Camera(VirtualViewport pv_virtualViewport) {
		setVirtualViewport(pv_virtualViewport);
		updateViewport();
	}

	public void setVirtualViewport(VirtualViewport pv_virtualViewport) {
		mv_virtualViewport = pv_virtualViewport;
	}

	/**
	 * Takes the size of the current virtual viewport; call update() afterwards.
	 */
	public void updateViewport() {
		viewportWidth = mv_virtualViewport.getVirtualWidth();
		viewportHeight = mv_virtualViewport.getVirtualHeight();
	}
}
