package ludo;

import sprites.RegionSprite;

/**
 * Custom bird sprite.
 */
public class BirdSprite extends RegionSprite {

    /**
     * Initialize a new bird sprite.
     *
     * @param region the frame region
     * @param width the target width of this sprite
     * @param height the target height of this sprite
     */
    public BirdSprite(q0.m_2.a_2 region, float width, float height) {
        // Width and height are passed unchanged to RegionSprite.
        super(region, width, height);
    }
}
