/*
 * Shows a full-screen ad overlay. The constructor adds a dimmed background, the ad panel and a
 * close button to the stage, hides all three, and then calls loadAd. loadAd picks a random
 * configured ad and skips it if the context's ad state reports its key as shown. Otherwise it
 * displays the ad from a cache file named after its URL, or downloads that file first. Clicking
 * the ad opens it by key and hides the overlay; the close button only hides it. Hiding also
 * releases the texture, so each instance displays at most one image.
 */
package app.dialog;

import static app.assets.GameAssets.rectTintRegion;
import static app.util.Layout.dp;

import app.assets.AdUtils;
import app.assets.Prefs;
import app.core.Context;
import app.data.AdConfig;
import app.widget.Button;
import app.widget.Panel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.viewport.Viewport;

public class InterstitialAd {
	private Panel adPanel;
	private Button closeButton;
	private Image background;
	/**
	 * Set to false when loadAd starts, and true only once showFullAd succeeds. Hiding does not
	 * reset it.
	 */
	public boolean loaded;
	private String adKey;
	private Texture adTexture;
	/**
	 * Used only to ask whether an ad key has already been shown.
	 */
	private Context adManager;
	
	public InterstitialAd(Array<Drawable> closeButtonDrawable, Stage mainStage, Context adManager) {
		this.adManager = adManager;
		adPanel = new Panel(null);
		adPanel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AdUtils.openAd(adKey);
				// Opening the ad also closes the overlay and frees its texture.
				hideAds();
			}
		});
		
		closeButton = new Button(closeButtonDrawable.get(0), closeButtonDrawable.get(1)) {
			@Override
			public void clicked() {
				hideAds();
			}
		};
		
		// layoutBackground creates the background, so it must run before the background is added
		// to the stage. The add order puts the background under the panel, and the panel under the
		// close button.
		layoutBackground(mainStage.getViewport());
		mainStage.addActor(background);
		mainStage.addActor(adPanel);
		mainStage.addActor(closeButton);
		// The panel spans x -200 to 200 and y -319 to 278 in dp, so (170, 248) places the button
		// near its top-right corner.
		closeButton.setPosition(dp(170), dp(248));
		// Hidden before loading, so nothing appears until an image is ready. On a cache hit,
		// loadAd shows the ad synchronously inside this constructor.
		hideAds();
		loadAd();
	}
	
	private void showFullAd(FileHandle file) {
		try {
			// Creating a Texture needs the render thread's GL context, which is why downloads post
			// back to it.
			adTexture = new Texture(file);
			Sprite adSprite = new Sprite(adTexture, adTexture.getWidth(), adTexture.getHeight());
			adPanel.setSprite(adSprite);
			// The bounds are centred on the world origin horizontally: x runs from -200 to 200 dp.
			adPanel.setBounds(dp(-200), dp(-319), dp(400), dp(597));
			
			background.setVisible(true);
			adPanel.setVisible(true);
			closeButton.setVisible(true);
			loaded = true;
		} catch (Exception e) {
			Gdx.app.error("ExampleDev-Ads", "Can't display full ad", e);
		}
	}
	
	private void hideAds() {
		try {
			background.setVisible(false);
			adPanel.setVisible(false);
			closeButton.setVisible(false);
			// The ad is shown once, so its texture is released when it closes.
			if (adTexture != null) {
				adTexture.dispose();
				adTexture = null;
			}
		} catch (Exception e) {
			Gdx.app.error("ExampleDev-Ads", e.getMessage());
		}
	}
	
	private void layoutBackground(Viewport viewport) {
		background = new Image();
		background.setDrawable(new TextureRegionDrawable(rectTintRegion).tint(new Color(0, 0, 0, 0.7f)));
		// Spans exactly one viewport of world size, centred on the origin, which matches the ad
		// panel's placement around that origin.
		background.setBounds(-0.5f * viewport.getWorldWidth(), -0.5f * viewport.getWorldHeight(), viewport.getWorldWidth(), viewport.getWorldHeight());
	}
	
	// Picks a random configured ad not yet shown and displays it, downloading it into the local cache if needed
	private void loadAd() {
		loaded = false;
		try {
			Json json = new Json();
			String[] adIds = json.fromJson(String[].class, Prefs.preferences.getString("ads"));
			if(adIds != null && adIds.length > 0) {
				// random(n) includes n, so with four ids random(3) picks an index from 0 to 3.
				String adId = adIds[MathUtils.random(adIds.length - 1)];
				AdConfig adConfig = json.fromJson(AdConfig.class, Prefs.preferences.getString("ad_" + adId));
				if(adConfig.fullUrl != null && adConfig.fullUrl.length() > 0) {
					// adKey is kept even when the ad turns out to be already shown, which leaves
					// the overlay hidden.
					this.adKey = adConfig.adKey;
					if (!adManager.getAdState().isShown(adKey)) {
						FileHandle cache = Gdx.files.local("ads/" + AdUtils.cacheName(adConfig.fullUrl));
						if (cache.exists()) {
							showFullAd(cache);
						} else {
							HttpRequest req = new HttpRequest("GET");
							req.setUrl(adConfig.fullUrl);
							Gdx.net.sendHttpRequest(req, new HttpResponseListener() {
								public void handleHttpResponse(HttpResponse res) {
									// This rebuilds the same handle as the cache check, because
									// the download writes to the file the next run will look for.
									FileHandle f = Gdx.files.local("ads/" + AdUtils.cacheName(adConfig.fullUrl));
									try {
										// Only a 2xx answer is the image; an error body is not cached.
										if (res.getStatus().getStatusCode() / 100 != 2) {
											Gdx.app.error("ExampleDev-Ads", "Full ad download failed: " + res.getStatus().getStatusCode());
											return;
										}
										f.write(res.getResultAsStream(), false);
										// The listener runs off the render thread, so displaying
										// the ad is handed back to it.
										Gdx.app.postRunnable(new Runnable() {
											public void run() {
												showFullAd(f);
											}
										});
									} catch (Exception e) {
										// A stream broken partway leaves no partial file in the cache.
										f.delete();
										Gdx.app.error("ExampleDev-Ads", "Failed to process full ad", e);
									}
								}

								// A failed or cancelled download leaves the overlay hidden and
								// loaded false.
								public void failed(Throwable e) {
									Gdx.app.error("ExampleDev-Ads", "Failed to download full ad", e);
								}

								public void cancelled() {
									Gdx.app.log("ExampleDev-Ads", "Download full ad cancelled");
								}
							});
						}
					}
				}
			}
		} catch (Exception e) {
			Gdx.app.error("ExampleDev-Ads", "Can't show full ad", e);
		}
	}
}
