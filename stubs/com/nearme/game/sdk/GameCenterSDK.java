// Stand-in for the game center SDK: its exit dialog asks the player to confirm.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
	private static final GameCenterSDK INSTANCE = new GameCenterSDK();

	public static GameCenterSDK getInstance() {
		return INSTANCE;
	}

	public void onExit(Activity activity, GameExitCallback callback) {
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.exitGame())
				.setNegativeButton("Cancel", null)
				.show());
	}
}
