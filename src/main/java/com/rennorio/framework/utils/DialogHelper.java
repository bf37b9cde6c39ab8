package com.rennorio.framework.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/*
 * This class is used to help with rendering the objects around a DialogStack object
 * It stores textures for these objects, and their alpha levels, and when
 * one of the draw methods is called with the render position, the correct
 * background, borders, lines for stack, all gets rendered for the dialog box in question.
 * Just call a draw method on any dialog you create in order to quickly create proper looking dialogs
 */

public class DialogHelper {

	/**
	 * These stay null until the setters run. Each draw method needs its regions set first.
	 */
	private AtlasRegion mv_bg;
	private AtlasRegion mv_border;
	private AtlasRegion mv_line;
	private float       mv_bgAlpha;
	private float       mv_lineAlpha;
	
	public void setBackground( AtlasRegion pv_background, float pv_bgAlpha )
	{
		mv_bg      = pv_background;
		mv_bgAlpha = pv_bgAlpha;
	}
	
	public void setBorder( AtlasRegion pv_border )
	{
		mv_border = pv_border;
	}
	
	public void setLine( AtlasRegion pv_line, float pv_alpha )
	{
		mv_line      = pv_line;
		mv_lineAlpha = pv_alpha;
	}
	
	/*
	 * Actual "render the dialog" methods
	 */
	public void drawStackDialog( SpriteBatch pv_batch, int pv_bgX, int pv_bgY, int pv_bgWidth, int pv_bgHeight, int pv_borderWidth )
	{
		// Both quads use the background alpha. The background is drawn second over the border's
		// middle, so only a ring pv_borderWidth wide stays visible. For example, a 100x50
		// background at (10,10) with border 4 gets a 108x58 border quad at (6,6).
		pv_batch.setColor(1, 1, 1, mv_bgAlpha);
		
		//Border rectangle behind, then the main background on top
		pv_batch.draw( mv_border, pv_bgX - pv_borderWidth, pv_bgY - pv_borderWidth, 
				  pv_bgWidth + 2*pv_borderWidth, pv_bgHeight + 2*pv_borderWidth );
		pv_batch.draw( mv_bg,     pv_bgX, pv_bgY, pv_bgWidth, pv_bgHeight );
		
		// Resets the batch to opaque white so later draws on the same batch are not faded.
		pv_batch.setColor(1, 1, 1, 1);
	}
	
	/**
	 * The four strips never overlap the background, so a translucent background shows no border
	 * through it. They use the batch's current color, not the background alpha. The side strips
	 * span the full height plus both corners.
	 */
	public void drawBorderDialog( SpriteBatch pv_batch, int pv_bgX, int pv_bgY, int pv_bgWidth, int pv_bgHeight, int pv_borderWidth )
	{
		//4 borders
		pv_batch.draw( mv_border, pv_bgX, pv_bgY + pv_bgHeight, pv_bgWidth, pv_borderWidth );
		pv_batch.draw( mv_border, pv_bgX, pv_bgY - pv_borderWidth, pv_bgWidth, pv_borderWidth );
		pv_batch.draw( mv_border, pv_bgX + pv_bgWidth, pv_bgY - pv_borderWidth, pv_borderWidth, 2*pv_borderWidth + pv_bgHeight );
		pv_batch.draw( mv_border, pv_bgX - pv_borderWidth, pv_bgY - pv_borderWidth, pv_borderWidth, 2*pv_borderWidth + pv_bgHeight );
		
		//Render the main background
		pv_batch.setColor(1, 1, 1, mv_bgAlpha);
		pv_batch.draw( mv_bg,     pv_bgX, pv_bgY, pv_bgWidth, pv_bgHeight );
		pv_batch.setColor(1, 1, 1, 1);
	}
	
	public void drawLine( SpriteBatch pv_batch, int pv_lineX, int pv_lineY, int pv_lineWidth, int pv_lineHeight )
	{
		// The alpha applies only to this draw and is reset to 1 straight after.
		pv_batch.setColor(1, 1, 1, mv_lineAlpha);
		pv_batch.draw( mv_line, pv_lineX, pv_lineY, pv_lineWidth, pv_lineHeight );
		pv_batch.setColor(1, 1, 1, 1 );
	}
}
