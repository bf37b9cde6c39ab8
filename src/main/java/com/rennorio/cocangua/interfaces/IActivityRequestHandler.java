package com.rennorio.cocangua.interfaces;

/**
 * Lets game code ask the hosting activity to show or hide its ads view.
 */
public interface IActivityRequestHandler {

	/**
	 * Show or hide ads
	 * @param pv_isShow is enable or disable the Ads view 
	 */
	public void showAds(final boolean pv_isShow);
}
