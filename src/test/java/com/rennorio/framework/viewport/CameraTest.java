package com.rennorio.framework.viewport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.framework.utils.ViewportHelper;
import org.junit.jupiter.api.Test;

class CameraTest {

    private Camera cameraFor(float screenWidth, float screenHeight) {
        GameConfig.VIRTUAL_WIDTH = 480;
        VirtualViewportCreator creator = ViewportHelper.getViewport(ViewportHelper.PORTRAIT);
        return new Camera(creator.getVirtualViewportForPortrait(screenWidth, screenHeight));
    }

    @Test
    void portraitScreensMapIntoTheWvgaBounds() {
        // Inside the 480x800..600x854 bounds the screen size is used as it is.
        Camera inside = cameraFor(480, 800);
        assertEquals(480, inside.viewportWidth);
        assertEquals(800, inside.viewportHeight);

        // A full-HD phone keeps its ratio at the max height: 480.4 x 854, rounded.
        Camera phone = cameraFor(1080, 1920);
        assertEquals(480, phone.viewportWidth);
        assertEquals(854, phone.viewportHeight);

        // A square screen fits neither way and falls back to the min bounds.
        Camera square = cameraFor(1000, 1000);
        assertEquals(480, square.viewportWidth);
        assertEquals(800, square.viewportHeight);

        // A later viewport replaces the first once updateViewport runs.
        phone.setVirtualViewport(new VirtualViewport(600, 854));
        phone.updateViewport();
        assertEquals(600, phone.viewportWidth);
    }
}
