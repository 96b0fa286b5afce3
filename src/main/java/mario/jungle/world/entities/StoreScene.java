package mario.jungle.world.entities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.share.model.AppInviteContent;

import mario.jungle.world.GameActivity;
import mario.jungle.world.R;
import mario.jungle.world.game.GameContext;

import org.andengine.c.f.b_2;

/**
 * Store scene listing items bought with coins or through in-app purchases.
 */

public final class StoreScene extends org.andengine.c.c.e
{
	/** True while a press is still short enough to count as a tap. */
	boolean touchEnabled = true;
	/** Number of items in the store. */
	private int maxItems = 12;
	/** Reference to the android activity. */
	Activity activity = GameContext.getInstance().activity;
	/** Shared preferences for storing player data. */
	SharedPreferences prefs;
	/** Player's current coin balance. */
	int coins;
	/** Text element showing coin balance. */
	b_2 coinsText;
	
	/** The game camera. */
	org.andengine.b.a.a_2 camera;
	/** Shared game context and managers. */
	GameContext game;
	/** Previous scene for resuming. */
	org.andengine.c.c.e parentScene;
	/** Reference to the vertex buffer manager. */
	private org.andengine.opengl.d.e vertexManager;
	/** Passed in by the caller; not used here. */
	private org.andengine.b.a_2 engine;
	/** Resumed when the store is closed. */
	org.andengine.a.b.a_2 music;
	/** Current world index. */
	private int worldIndex;
	/** True if the camera should be restored when the store closes. */
	boolean fromGame;
	
	/** Container for the row of store items. */
	private org.andengine.c.a_2 itemContainer;
	
	/* Touch interaction variables for scrolling. */
	/** X-position where a scroll touch started. */
	private float touchStartY = 0;
	/** Initial scroll position when interaction starts. */
	private float scrollStart;
	/** Calculated target scroll position. */
	private float scrollPosition;
	/** Lowest allowed container position. */
	private float minScroll;
	/** Highest allowed container position. */
	private float maxScroll;
	/** If true, only the invite and a few purchase items are shown. */
	private boolean onlyPurchasable;
	
	/** Item titles. */
	private String[] titles = new String[] {
		activity.getString(R.string.store_strawberry),
		activity.getString(R.string.store_lollipop),
		activity.getString(R.string.store_shield),
		activity.getString(R.string.store_show_hidden),
		activity.getString(R.string.store_50_coins),
		activity.getString(R.string.store_100_coins),
		activity.getString(R.string.store_1000_coins),
		activity.getString(R.string.store_5000_coins),
		activity.getString(R.string.store_10000_coins),
		activity.getString(R.string.store_unlock_world2),
		activity.getString(R.string.store_unlock_world3),
		activity.getString(R.string.store_unlock_world4),
	};
	
	/** Price labels shown under each item. */
	private String[] prices = new String[]
            { 
			activity.getString(R.string.store_200_coins), 
			activity.getString(R.string.store_300_coins), 
			activity.getString(R.string.store_250_coins),
			activity.getString(R.string.store_300_coins),
			activity.getString(R.string.store_free_invite),
			"1$",
			"3$",
			"9$",
			"13$",
			"3$",
			"6$",
			"9$",
            };
	/** Product ids; null for items bought with coins. */
	String[] productIds = new String[]
			{
					null,
					null,
					null,
					null,
					"INVITE_FRIENDS",
					"buy_200_coins",
					"mushroom",
					"flower",
					"star",
					"unlock_world_2",
					"unlock_level_41",
					"unlock_world_4",
			};
	/** Sprite frames for store item icons. */
	private int[] frames = new int[] 
			{ 
			1, 
			2, 
			3, 
			4, 
			8,
			8,
			8,
			8,
			8,
			5,
			6,
			7
			};
	
	/** Coin prices of items bought with coins. */
	int coinPrices[] = new int[] 
			{ 
			200, 
			300, 
			250, 
			300,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			0
			};
	/** Internal keys for unlocking items bought with coins. */
	String[] unlocksKey = new String[] 
			{ 
			"mushroom", 
			"flower", 
			"star", 
			"hidden_block",
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null
			};

	/**
	 * Creates the store scene.
	 *
	 * @param camera The game camera
	 * @param game The game context
	 * @param vertexManager The vertex buffer manager
	 * @param parentScene The parent scene to return to
	 * @param engine The engine, passed in by the caller
	 * @param fromGame True if the camera should be restored on close
	 * @param worldIndex Current world index
	 * @param music The track resumed when the store closes
	 * @param onlyPurchasable If true, only the invite and a few purchase items are shown
	 */
	public StoreScene(final org.andengine.b.a.a_2 camera, 
			final GameContext game, 
			org.andengine.opengl.d.e vertexManager, 
			org.andengine.c.c.e parentScene, 
			org.andengine.b.a_2 engine, 
			boolean fromGame,
			int worldIndex,
			org.andengine.a.b.a_2 music,
			boolean onlyPurchasable)
	{
		super();
		this.fromGame = fromGame;
		this.camera = camera;
		this.game = game;
		this.vertexManager = vertexManager;
		this.parentScene = parentScene;
		this.engine = engine;
		this.worldIndex = worldIndex;
		this.music = music;
		
		/* Set ready state to prevent global input processing */
		game.isReady = true;
		
		/* Load player's coin balance */
		prefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		// The balance is read once here. Purchases then update the coins field and write it back
		// under the same key.
		coins = prefs.getInt("coinsCollectedGP", 0);
		
		/* Set scroll mode */
		this.onlyPurchasable = onlyPurchasable;
		
		/* Load shared preferences for unlocks */
		final SharedPreferences billingPrefs = this.game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		
		/* Container for shop items */
		itemContainer = new org.andengine.c.a_2(z(), A());
		// The container's starting position becomes the upper scroll bound.
		maxScroll = itemContainer.z();
		
		/* Position the scene */
		this.b(this.camera.m() - 600, this.camera.n() - 352);
		
		this.aL = false;
		
		/* Background sprite for store */
		this.c(new org.andengine.c.e.e(600, 352, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, 
				this.game.storeBackgroundRegion, 
				this.vertexManager)
		{
			@Override
			protected final void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) 
			{
				super.b(pGLState, pCamera);
				pGLState.c();
			}
		});
		
		this.c(itemContainer);
		
		/* Display coins balance */
		coinsText = new b_2(600,
				650,
				this.game.textFont, 
				this.game.activity.getString(R.string.coins)+" XXXXXXXXXXXXXXXXX"+String.valueOf(coins), 
				this.game.vertexBufferManager);
		// The X padding appears only in the constructor string; this line and later balance
		// updates use the same text without it.
		coinsText.a(this.game.activity.getString(R.string.coins)+" "+String.valueOf(coins));
		
		this.c(coinsText);
		
		int initialX = 150;
		/* Different start offset when online features are disabled */
		if (this.game.onlineFeaturesDisabled)
		{
			initialX = 210;
		}
		
		/* Generate item tiles in a row */
		int l = 0;
		// titles, prices, productIds, frames, coinPrices and unlocksKey are parallel: entry i in
		// each describes one item. Keep them equal in length and order, since the loop runs over
		// productIds.length.
		for (int i = 0; i < productIds.length; i++)
		{
			// With onlyPurchasable, only the five listed ids pass, which are indexes 4 to 8.
			if (!onlyPurchasable || (onlyPurchasable && (productIds[i] != null && (productIds[i].equals("INVITE_FRIENDS")
					|| productIds[i].equals("buy_200_coins")
					|| productIds[i].equals("mushroom")
					|| productIds[i].equals("flower")
					|| productIds[i].equals("star")))))
			{
				// With online features off, only items with a null id, the coin items, are shown.
				// If onlyPurchasable is also set, no tile passes both filters and minScroll stays
				// 0.
				if ((this.game.onlineFeaturesDisabled && productIds[i] == null) || (!this.game.onlineFeaturesDisabled))
				{
					/* Create tile background */
					final org.andengine.c.b.b tileSprite = new org.andengine.c.b.b((l * 260) + initialX, 400, 220, 400, this.vertexManager);
					tileSprite.a(org.andengine.g.a.c.a_2.b_3);
					tileSprite.h(0.5f);
					itemContainer.c(tileSprite);
		
					/* Item icon */
					org.andengine.c.e.f icon = new org.andengine.c.e.f(tileSprite.B()/2, tileSprite.D()/6*4, 
							this.game.storeIconsRegion, 
							this.vertexManager);
					// The frame comes from the item index i, not from the tile position l.
					icon.aM = frames[i];
					icon.g(1.4f);
					tileSprite.c(icon);
					
					/* Item title */
					b_2 titleText = new b_2(tileSprite.B()/2, 
							tileSprite.D()/8*7, 
							this.game.textFont, 
							titles[i],
							new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
							this.vertexManager);
					titleText.g(0.7f);
					tileSprite.c(titleText);
					
					/* Item price */
					b_2 priceText = new b_2(tileSprite.B()/2, 
							tileSprite.D()/8*3, 
							this.game.textFont, 
							prices[i],
							new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
							this.vertexManager);
					priceText.g(0.7f);
					tileSprite.c(priceText);
					
					/* Purchase button */
					// The copy is needed because the loop variable i is not effectively final and
					// cannot be captured.
					final int index = i;
					org.andengine.c.e.c button = new org.andengine.c.e.c(tileSprite.B()/2, 1*(tileSprite.D()/8), 
							this.game.buyButtonRegion, 
							this.vertexManager) 
					{
						boolean pressed = false;
						@Override
						public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, 
								final float pTouchAreaLocalX, 
								final float pTouchAreaLocalY) 
						{
							if (pSceneTouchEvent.e())
							{
								pressed = true;
								
								// touchEnabled belongs to the store and is shared by all buttons.
								// Each press turns it back on, and that press's own timer turns it
								// off.
								touchEnabled = true;
								/* Only a release within 0.3 seconds counts as a tap */
								this.a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() 
								{
									@Override
									public void a(org.andengine.b.b.b.b pModifier) 
									{
										touchEnabled = false;
									}
								}));
							}
							else if (pSceneTouchEvent.f() && pressed && touchEnabled)
							{
								if (game.clickSound != null)
								{
									game.clickSound.e();
								}
								
                                // An item with a non-null id goes to the invite or to billing; a
                                // null id means a coin purchase.
                                if (productIds[index] != null)
                                {
									if (productIds[index].equals("INVITE_FRIENDS"))
									{
										// When this check is false, the tap ends after the click
										// sound.
										if (com.facebook.share.a.a_2.c())
									    {
									        /* Facebook Friend Invitation Logic */
											AppInviteContent.a_2 builder = new AppInviteContent.a_2();
								            builder.a = "https://fb.me/APP_LINK_ID";
								            AppInviteContent content = new AppInviteContent(builder, (byte) 0);
								    		
								    		com.facebook.share.a.a_2 dialog = new com.facebook.share.a.a_2(game.activity);
								        
								        // Any other callback manager type throws before the dialog
								        // is created.
								        if (!(game.activity.callbackManager instanceof com.facebook.b.f))
								        {
								            throw new com.facebook.i("Unexpected CallbackManager, please use the provided Factory.");
								        }
								            
								        dialog.a(game.activity.callbackManager, new com.facebook.g<com.facebook.share.a.a_2.b>() 
								        {
								            @Override
								            public void a() 
								            {
								               /* Reward 50 coins for a successful invite */
								               prefs.edit().putInt("coinsCollectedGP", prefs.getInt("coinsCollectedGP", 0) + 50).commit();
								            	updateCoinsText();
								            }
								            @Override
								            public void b() 
								            {
								            	// A Toast needs the UI thread's Looper, so it is
								            	// posted there.
								            	game.activity.runOnUiThread(new Runnable() 
								            	{
													@Override
													public void run() 
													{
														Toast.makeText(game.activity, "Error while inviting friend", 
																Toast.LENGTH_SHORT).show();
													}
												});
								            }
								            @Override
								            public void c()
								            {
								            	
								            	game.activity.runOnUiThread(new Runnable() 
								            	{
													@Override
													public void run() 
													{
														
														Toast.makeText(game.activity, "Error while inviting friend", 
																Toast.LENGTH_SHORT).show();
													}
												});
								            }
								        });
								        
								        dialog.a(content);
									    }
									}
									else
									{
										/* Worlds that are already unlocked are not bought again */
										SharedPreferences levelPrefs = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
										// Each world product is checked against the flag numbered
										// one lower: unlock_world_2 against world_unlocked1, up to
										// unlock_world_4 against world_unlocked3.
										if (productIds[index].equals("unlock_world_2"))
										{
											if (!levelPrefs.getBoolean("world_unlocked1", false) && !billingPrefs.getBoolean("world_unlocked1", false))
											{
												game.activity.billingHelper.launchPurchase(game.activity, productIds[index], game.activity.purchaseListener);
											}
											else 
											{
												game.activity.showAlreadyUnlockedDialog();
											}
										}
										else if (productIds[index].equals("unlock_level_41"))
										{
											if (!levelPrefs.getBoolean("world_unlocked2", false) && !billingPrefs.getBoolean("world_unlocked2", false))
											{
												game.activity.billingHelper.launchPurchase(game.activity, productIds[index], game.activity.purchaseListener);
											}
											else 
											{
                                                game.activity.showAlreadyUnlockedDialog();
											}
										}
										else if (productIds[index].equals("unlock_world_4"))
										{
											if (!levelPrefs.getBoolean("world_unlocked3", false) && !billingPrefs.getBoolean("world_unlocked3", false))
											{
												game.activity.billingHelper.launchPurchase(game.activity, productIds[index], game.activity.purchaseListener);
											}
											else 
											{
                                                game.activity.showAlreadyUnlockedDialog();
											}
										}
										else
										{
											// The remaining ids launch a purchase with no owned
											// check.
											game.activity.billingHelper.launchPurchase(game.activity, productIds[index], game.activity.purchaseListener);
										}
									}
                                }
								else if (coins >= coinPrices[index])
								{
									/* Coin purchase success logic */
									coins -= coinPrices[index];
									// The new balance is written before the unlock flag.
									prefs.edit().putInt("coinsCollectedGP", coins).commit();
									coinsText.a(game.activity.getString(R.string.coins)+" "+String.valueOf(coins));
									
									billingPrefs.edit().putBoolean(unlocksKey[index], true).commit();
									final String buyMessage = game.activity.getString(R.string.store_purchase_successfull);
									
									game.activity.runOnUiThread(new Runnable() 
									{
										@Override
										public void run() 
										{
											Toast.makeText(game.activity, buyMessage, Toast.LENGTH_LONG).show();
										}
									});
								}
								else
								{
									/* Message for insufficient coins */
									final String buyMessage = game.activity.getString(R.string.store_purchase_no_coins);
									
									game.activity.runOnUiThread(new Runnable() 
									{
										@Override
										public void run() 
										{
											Toast.makeText(game.activity, buyMessage, Toast.LENGTH_LONG).show();
										}
									});
								}
							}
							else if (pSceneTouchEvent.i())
							{
								// Either of these events drops the press, so a later release buys
								// nothing.
								pressed = false;
							}
							else if (pSceneTouchEvent.h())
							{
								pressed = false;
							}
							
							return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};
					this.a((org.andengine.c.c.d) button);
					tileSprite.c(button);
					
					/* Update scroll limit based on total item width */
					minScroll = -(tileSprite.z() - 1200 + 150);
					l++;
				}
			}
		}
		
		/* Close Button */
		org.andengine.c.e.c closeButton = new org.andengine.c.e.c(600, 85, 
				this.game.closeButtonRegion, this.vertexManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f())
				{
					/* Reset exit flags and return to the parent menu */
					WorldMapScene.storeOpen = false;
					// This undoes, in reverse, the flags the constructor set: isReady here and
					// store below.
					parentScene.o();
					game.isReady = false;
					if (game.clickSound != null)
					{
						game.clickSound.e();
					}
                    game.store = null;
					
					if (music != null)
					{
						music.g();
					}
					
					// The balance goes back to the level only when gameScene is set and soundOn is
					// false.
					if (GameContext.getInstance().gameScene != null && !GameContext.getInstance().soundOn)
					{
						/* Hand the coin balance back */
						GameContext.getInstance().gameScene.coins = coins;
						GameContext.getInstance().gameScene.saveState();
						GameContext.getInstance().gameScene.updateHud();
					}
					
					/* Restore the camera if requested */
					if (fromGame)
					{
						// Only when fromGame is set; PauseScene opens the store with false.
						StoreScene.this.camera.o.c(0f);
					}
					
					// This matches PauseScene's resume: it runs only while isRunning, and
					// exceptions are dropped.
					if (game.isRunning)
					{
						try 
						{
							game.bossLoopSound.g();
						} 
						catch (Exception e) 
						{
							/* Ignored. */
						}
					}
				}
				return true;
			}
		};
	
		closeButton.g(0.7f);
		
		this.a((org.andengine.c.c.d) closeButton);
		this.c(closeButton);
		
		// The store registers itself here; the close button sets store back to null.
		this.game.store = this;
		this.aM = true;
	}
	
	
	
	/**
	 * Drags the item row between minScroll and maxScroll. The value stored on press is the
	 * reference for each move.
	 */
	@Override
	public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent) 
	{
		/* Handle manual item container scrolling via touch */
		if (pSceneTouchEvent.e())
		{
			touchStartY = pSceneTouchEvent.a();
			scrollStart = itemContainer.z();
		}
		else if (pSceneTouchEvent.f())
		{
			// A release ends the drag by putting the reference back to 0.
			touchStartY = 0;
		}
		else if (pSceneTouchEvent.g())
		{
			// 0 means no active drag, so a drag that starts at exactly 0 is ignored as well.
			if (touchStartY > 0)
			{
				/* Calculate current scroll offset */
				scrollPosition = scrollStart - (touchStartY - pSceneTouchEvent.a());
				
				// A move above the start is checked only against maxScroll; a move below it is
				// checked only against minScroll.
				if (scrollPosition >= scrollStart)
				{
					/* Upper limit */
					if (scrollPosition <= maxScroll)
					{
						itemContainer.b(scrollPosition);
					}
					else
					{
						itemContainer.b(maxScroll);
					}
				}
				else if (scrollPosition >= minScroll)
				{
					/* Lower limit */
					itemContainer.b(scrollPosition);
				}
				else
				{
					/* Stay at minScroll */
					itemContainer.b(minScroll);
				}
			}
		}
		return super.a(pSceneTouchEvent);
	}
	
	/**
	 * Updates the coin balance display in the store.
	 */
	public final void updateCoinsText()
	{
		// This reloads coins from storage and overwrites the field.
		coins = prefs.getInt("coinsCollectedGP", 0);
		coinsText.a(game.activity.getString(R.string.coins) + " " + String.valueOf(coins));
	}
}
