/*
 * Calls the game makes on its host to control banner and interstitial ads.
 */
package com.telsalor.studio.drag.it;

public interface IActivityRequestHandler {
	public void showAds(boolean show);
	public void showOrLoadInterstital();
}
