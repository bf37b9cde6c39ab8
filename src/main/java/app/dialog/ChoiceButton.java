/*
 * Holds a player-colour value in a selectable image choice, and does nothing extra when it is
 * selected.
 */
package app.dialog;

import app.model.PlayerColor;
import app.widget.Choice;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

public class ChoiceButton extends Choice<PlayerColor> {
	
	public ChoiceButton(Array<AtlasRegion> images, PlayerColor value, boolean selected) {
		super(images, value, selected);
	}

	/**
	 * Adds no behaviour of its own on selection.
	 */
	@Override
	public void onSelect() {}
}
