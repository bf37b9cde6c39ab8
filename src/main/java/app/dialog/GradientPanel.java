/*
 * Shows a rectangle of the given size and colour whose alpha pulses without end. It fades to 0
 * over one second, then back up to 0.6 over one second, so after the first second the colour's own
 * alpha is replaced.
 */
package app.dialog;

import static app.assets.GameAssets.rectTintRegion;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.widget.Panel;
import com.badlogic.gdx.graphics.Color;

/**
 * The width and height are in raw units; no dp scaling is applied here.
 */
public class GradientPanel extends Panel {
	public GradientPanel(Color color, int width, int height) {
		super(rectTintRegion);
		setWidth(width);
		setHeight(height);
		setColor(color);
		
		// Keeps pulsing the panel's alpha
		addAction(forever(sequence(alpha(0.0f, 1), alpha(0.6f, 1))));
	}
}
