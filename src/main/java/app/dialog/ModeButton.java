/*
 * Makes a mode choice that toggles on a click and keeps exactly one of two modes selected, storing
 * the active mode value in GameConfig.selectedMode.
 */
package app.dialog;

import app.assets.GameConfig;
import app.widget.Choice;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;

public class ModeButton extends Choice<Integer> {
	private Logger logger = new Logger(ModeButton.class.getSimpleName(), 0);
	
	public ModeButton(Array<AtlasRegion> images, Integer value, boolean selected) {
		super(images, value, selected);
	}

	@Override
	public void onSelect() {
		// A click flips this choice's own state before the branches below decide the others.
		selected = !selected;
		if(selected) {
			GameConfig.selectedMode = value;
			// Selecting this mode clears every other choice in the shared list.
			for(Choice<?> choice : choices) {
				if(choice != this)
					choice.selected = false;
			}
		} else {
			// Deselecting one mode selects the other one
			switch (value) {
			// Mode 1 hands off to the second choice and mode 2, and mode 2 back to the first
			// choice and mode 1. Any other value may leave nothing selected.
			case 1:
				choices.get(1).selected = true;
				GameConfig.selectedMode = 2;
				break;
			case 2:
				choices.get(0).selected = true;
				GameConfig.selectedMode = 1;
				break;
			default:
				break;
			}
		}
	}
}
