/*
 * Keeps five tab buttons over an ActivityStack. onCreate publishes the instance, sets mainView and
 * then simulates a tap on the first button, so the stack has a root before the user does anything.
 * Each tap builds the intent for its screen, marks only the tapped button as selected and hands
 * the intent to addView under the "more" id.
 */
package com.branovex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The "more" tab: a bar of buttons over a stack. Each button makes its screen the stack's root:
 * new games, top charts, the developer's other games, events, popular topics.
 */
public class More extends ActivityStack implements View.OnClickListener {
	public static More instance;
	private Button[] buttons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_more);
		instance = this;
		mainView = (LinearLayout) findViewById(R.id.egame_more_more);
		buttons = new Button[] { (Button) findViewById(R.id.egame_added_btn), (Button) findViewById(R.id.egame_charts_btn),
				(Button) findViewById(R.id.egame_other_btn), (Button) findViewById(R.id.egame_wonderful_btn), (Button) findViewById(R.id.egame_pop_btn) };
		for (Button button : buttons) {
			button.setOnClickListener(this);
		}
		// Opens the new-games screen and selects its button on start.
		onClick(buttons[0]);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v == buttons[0]) {
			// Three buttons open NewAdded; only the "which_str" extra tells them apart.
			intent = new Intent(this, NewAdded.class).putExtra("which_str", "add");
		} else if (v == buttons[1]) {
			intent = new Intent(this, NewAdded.class).putExtra("which_str", "charts");
		} else if (v == buttons[2]) {
			intent = new Intent(this, NewAdded.class).putExtra("which_str", "other");
		} else if (v == buttons[3]) {
			intent = new Intent(this, ExcitingActivities.class).putExtra("which_str", "wonderful");
		} else {
			intent = new Intent(this, PopTopics.class);
		}
		for (Button button : buttons) {
			// Exactly one button stays selected: the tapped one.
			button.setSelected(button == v);
		}
		addView(intent, "more", true);
	}
}
