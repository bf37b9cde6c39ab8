/*
 * Shows a touchable banner for one ad chosen at random from the ad ids stored in preferences. The
 * banner stays hidden until its image is ready. The image comes from a local cache file named
 * after the banner URL, or is downloaded and written to that file first. Touching the banner opens
 * the ad by the key taken from the chosen config.
 */
package app.dialog;

import app.assets.AdUtils;
import app.assets.Prefs;
import app.data.AdConfig;
import app.widget.Panel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Json;

public class BannerAd extends Panel {
	private String adKey;
	private int posX, posY;
	private Texture adTexture;
	
	public BannerAd(int x, int y) {
		// Starts with no image; placeSprite fills it once the texture loads.
		super(null);
		posX = x;
		posY = y;
		
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Touches only reach a visible actor, and the banner becomes visible only after
				// adKey has been set.
				AdUtils.openAd(adKey);
				return true;
			}
		});
		// Hidden until an image loads, so an ad with no banner, or a failed download, leaves
		// nothing on screen.
		setVisible(false);
		loadBanner();
	}
	
	private void showBanner(FileHandle file) {
		try {
			// Creating a Texture needs the render thread's GL context. This runs either inside the
			// constructor or through postRunnable.
			adTexture = new Texture(file);
			Sprite adSprite = new Sprite(adTexture, adTexture.getWidth(), adTexture.getHeight());
			placeSprite(adSprite, posX, posY);
			
			setVisible(true);
		} catch (Exception e) {
			Gdx.app.error("ExampleDev-Ads", "Can't display banner ad", e);
		}
	}
	
	// Picks a random configured ad and shows its banner, downloading it into the local cache if needed
	private void loadBanner() {
		try {
			Json json = new Json();
			String[] adIds = json.fromJson(String[].class, Prefs.preferences.getString("ads"));
			if(adIds != null && adIds.length > 0) {
				// MathUtils.random(n) includes n, so with three ids random(2) yields index 0, 1 or
				// 2.
				String adId = adIds[MathUtils.random(adIds.length - 1)];
				// Each ad's settings are stored under "ad_" followed by its id.
				AdConfig adConfig = json.fromJson(AdConfig.class, Prefs.preferences.getString("ad_" + adId));
				if(adConfig.bannerUrl != null && adConfig.bannerUrl.length() > 0) {
					adKey = adConfig.adKey;
					// The cache name comes from the URL, so later runs reuse the downloaded file.
					FileHandle cache = Gdx.files.local("ads/" + AdUtils.cacheName(adConfig.bannerUrl));
					if(cache.exists()) {
						showBanner(cache);
					} else {
						HttpRequest req = new HttpRequest("GET");
						req.setUrl(adConfig.bannerUrl);
						Gdx.net.sendHttpRequest(req, new HttpResponseListener() {
							public void handleHttpResponse(HttpResponse res) {
								FileHandle f = Gdx.files.local("ads/"+ AdUtils.cacheName(adConfig.bannerUrl));
								try {
									// Only a 2xx answer is the image; an error body is not cached.
									if (res.getStatus().getStatusCode() / 100 != 2) {
										Gdx.app.error("ExampleDev-Ads", "Banner download failed: " + res.getStatus().getStatusCode());
										return;
									}
									// false overwrites any older file under the same cache name.
									f.write(res.getResultAsStream(), false);
									// The response arrives off the render thread, so the texture
									// work is handed back to it.
									Gdx.app.postRunnable(new Runnable() {
										public void run() {
											showBanner(f);
										}
									});
								} catch (Exception e) {
									// A stream broken partway leaves no partial file in the cache.
									f.delete();
									Gdx.app.error("ExampleDev-Ads", "Failed to process banner", e);
								}
							}

							// A failed or cancelled download only logs, and the banner stays
							// hidden.
							public void failed(Throwable e) {
								Gdx.app.error("ExampleDev-Ads", "Failed to download banner", e);
							}

							public void cancelled() {
								Gdx.app.log("ExampleDev-Ads", "Download banner cancelled");
							}
						});
					}
				}
			}
		} catch (Exception e) {
			Gdx.app.error("ExampleDev-Ads", "Can't show banner ad", e);
		}
	}
}
