/*
 * Starts and stops the game around one fixed camera and engine. onCreate registers both with
 * GameContext, loads resources, applies the stored volumes, routes every touch on a plain View to
 * the engine, connects the API client, starts the engine and then requests the loading scene. Key
 * presses are offered first to GameManager's current scene. Purchase results are written to
 * SharedPreferences that GameScene reads when a level loads, and the coin total is stored there as
 * well. onDestroy stops the engine before it disconnects the client.
 */
package mario.jungle.world;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.vending.billing.BillingHelper;
import com.google.android.gms.common.api.GoogleApiClient;

import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager;
import mario.jungle.world.scene.BaseScene;

/**
 * The launcher activity: builds the camera and engine, loads the resources, hands touches and the
 * back key to the engine's scenes and starts with the loading scene, then the main menu.
 */
public class GameActivity extends Activity {
	/**
	 * Fixed world size of the camera; GameScene places its HUD texts in these units, e.g. the time
	 * text at 1080, 640.
	 */
	public static final float CAMERA_WIDTH = 1200, CAMERA_HEIGHT = 704;

	public org.andengine.b.a_2 engine;
	public org.andengine.b.a.a_2 camera;
	public GoogleApiClient apiClient;
	public AdsController adsController;
	/**
	 * Final and created with the activity, so it is never null when onActivityResult passes it a
	 * result.
	 */
	public final com.facebook.b.f callbackManager = new com.facebook.b.f();
	public final BillingHelper billingHelper = new BillingHelper();
	/** Cleared by the level-complete overlay once its buttons are enabled. */
	public boolean busy;
	/** True while the menus (not a level) are on screen. */
	public boolean inMenu = true;

	/** Applies a paid product; an unpaid answer is told to the player. */
	public final BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
		@Override
		public void onPurchaseFinished(final String sku, final boolean paid) {
			if (!paid) {
				// Toasts are posted with runOnUiThread, so they work whichever thread
				// BillingHelper calls back on.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(GameActivity.this, R.string.store_purchase_not_completed, Toast.LENGTH_LONG).show();
					}
				});
				return;
			}
			// Unlock flags go to in_app_billing_prefs; coin packs add to the total kept in
			// play_games.
			final SharedPreferences billing = getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
			final SharedPreferences games = getSharedPreferences("play_games", Context.MODE_PRIVATE);
			// Stays 0 for the unlock products and for any sku not listed, so only a coin pack
			// changes the coin total; any paid sku still gets the success toast.
			int coins = 0;
			// commit() writes synchronously, so the flag is stored before the success toast is
			// queued.
			if (sku.equals("unlock_world_2")) billing.edit().putBoolean("world_unlocked1", true).commit();
			else if (sku.equals("unlock_level_41")) billing.edit().putBoolean("world_unlocked2", true).commit();
			else if (sku.equals("unlock_world_4")) billing.edit().putBoolean("world_unlocked3", true).commit();
			// The coin packs, as the store lists them (title and coin icon of each product).
			else if (sku.equals("buy_200_coins")) coins = 100;
			else if (sku.equals("mushroom")) coins = 1000;
			else if (sku.equals("flower")) coins = 5000;
			else if (sku.equals("star")) coins = 10000;
			if (coins > 0) {
				// Read, add, write: e.g. 250 stored coins plus the mushroom pack gives 1250.
				games.edit().putInt("coinsCollectedGP", games.getInt("coinsCollectedGP", 0) + coins).commit();
				// The store's coin text is refreshed only when a store screen is registered in
				// GameContext.
				if (GameContext.getInstance().store != null) GameContext.getInstance().store.updateCoinsText();
			}
			final String message = getString(R.string.store_purchase_successfull);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(GameActivity.this, message, Toast.LENGTH_LONG).show();
				}
			});
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Origin at 0,0 with the fixed size; GameScene later calls camera.a(0, width, height) with
		// the size of the level's map.
		camera = new org.andengine.b.a.a_2(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		engine = new org.andengine.b.a_2(camera);
		// Must come before loadResources(), which is called on the instance this sets up.
		GameContext.initialize(engine, this, camera, engine.getVertexBufferObjectManager());
		apiClient = new GoogleApiClient.Builder(this).build();
		// Shared through GameContext so scenes use the same client that connect() opens further
		// down.
		GameContext.getInstance().apiClient = apiClient;
		GameContext.getInstance().loadResources();

		final SharedPreferences sound = getSharedPreferences("sound", Context.MODE_PRIVATE);
		// Stored volumes, defaulting to 1 for effects and 0.3 for music when the sound prefs hold
		// none.
		engine.c().a(sound.getFloat("sound_effects", 1));
		engine.d().a(sound.getFloat("sound_music", 0.3f));

		// A bare View receives all touches; engine.onTouch's return value decides whether each
		// event is consumed.
		final View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				return engine.onTouch(v, event);
			}
		});
		setContentView(view);

		adsController = new AdsController(this);
		apiClient.connect();
		// The engine is started before the first scene is requested.
		engine.start();
		GameManager.getInstance().loadLoadingScene(engine, 1.5f);
	}

	/** Back goes to the current scene: onKeyDown first, and if it declines, its back action. */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		final BaseScene scene = GameManager.getInstance().getCurrentScene();
		// Before any scene exists, keys get the default Activity handling.
		if (scene == null) return super.onKeyDown(keyCode, event);
		if (scene.onKeyDown(keyCode, event)) return true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Queued with engine.a, the way GameScene defers its changes, so the back action runs
			// on the engine's side and not inside this key callback.
			engine.a(new Runnable() {
				@Override
				public void run() {
					scene.onBackKeyPressed();
				}
			});
			// Back is consumed even when the scene's back action does nothing, e.g. GameScene's
			// empty one, so the key never reaches the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Called when the player leaves a level for the menus (true) or starts one (false); the return to the menus shows an ad. */
	public void updateMenuState(final boolean menu) {
		inMenu = menu;
		// adsController is set in onCreate; the null check covers a call that comes before it.
		if (menu && adsController != null) adsController.showAd();
	}

	public void setBusy(final boolean busy) {
		this.busy = busy;
	}

	public void showAlreadyUnlockedDialog() {
		// An AlertDialog is built on the UI thread; its OK button only closes it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(GameActivity.this).setMessage(R.string.store_world_already_unlocked)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to callbackManager, whatever its request code.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The engine stops first, then the client disconnects, then the activity's own teardown
		// runs.
		engine.stop();
		if (apiClient != null) apiClient.disconnect();
		super.onDestroy();
	}
}
