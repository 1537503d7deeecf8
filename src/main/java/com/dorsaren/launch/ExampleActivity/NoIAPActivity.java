/*
 * Activity that installs a NoIAP agent in the Bridge after BaseActivity's create handling, so
 * every order reports failure.
 */
package com.dorsaren.launch.ExampleActivity;

import android.os.Bundle;

import com.dorsaren.launch.BaseActivity;
import com.dorsaren.launch.Bridge;
import com.dorsaren.launch.exampleAgent.NoIAP;

public class NoIAPActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bridge.Instance().SetAgent(new NoIAP());
	}
}
