package com.welratec.logzandklm;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Only shows a fixed layout and menu, with no state or logic of its own.
 */
public class BestPlayer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_best_player);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.best_player, menu);
		return true;
	}

}
