/*
 * Shows the SpinnerBean's labels in a single-choice list, with the bean's current position already
 * checked. A tap broadcasts the pick with the type as the intent's category and closes the picker.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.branovex.sdk.model.SpinnerBean;

/**
 * The picker a SpinnerControl opens. The pick goes back by broadcast to the control of the same
 * type (the category): its label, its 0-based position as text, and for "gender1" that a choice is
 * made.
 */
public class SpinnerActivity extends Activity implements AdapterView.OnItemClickListener {

	private SpinnerBean sb;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		sb = (SpinnerBean) getIntent().getSerializableExtra("spinner");
		type = getIntent().getStringExtra("type");
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, sb.getSortcontext()));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// getPosition must be a valid index into getSortcontext().
		list.setItemChecked(sb.getPosition(), true);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent("com.branovex.sdk.SpinnerActivity");
		// An intent with a category matches only filters that list that category, so the pick
		// reaches only a receiver registered for this type.
		intent.addCategory(type);
		intent.putExtra("name", sb.getSortcontext()[position]);
		// The position is sent as text, so receivers must parse it.
		intent.putExtra("position", String.valueOf(position));
		if ("gender1".equals(type)) {
			// Only the "gender1" picker adds the "nocheck" flag.
			intent.putExtra("nocheck", false);
		}
		sendBroadcast(intent);
		finish();
	}
}
