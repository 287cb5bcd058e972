/*
 * Hosts the current-game screen as an ActivityStack, stacking views inside mainView and publishing
 * itself as a static instance for other screens. The "current" preference flag decides what the
 * back key does. When false, back pops one view and swallows the key, and the flag is restored
 * once the stack is down to one. Otherwise the key reaches the normal dispatch.
 */
package com.branovex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.branovex.sdk.control.Consistance;

public class CurrentGame extends ActivityStack{
	public static CurrentGame instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_current_game);
		instance = this;
		this.sharedPreferences.edit().putBoolean("current", true).commit();
		mainView = (LinearLayout)findViewById(R.id.egame_currentgame);
		
		//这里是获取当前目标栈离开启栈的类型
		if(Consistance.DIRECTTARGET==0||Consistance.DIRECTTARGET==1){
			Intent intent = new Intent(this, CurrentGameHome.class);
			// DIRECTTARGET 0 or 1 uses the two-argument addView; any other value passes true as
			// the third argument.
			addView(intent, "current");
		}else{
			Intent intent = new Intent(this, CurrentGameHome.class);
			addView(intent, "current", true);
		}
	}
	
  	@Override
  	public boolean dispatchKeyEvent(KeyEvent event) {	  		
  		Log.i("CurrentGame", "**********In DispatchKeyEvent********");
  		Log.i("CurrentGame", "StackSize: " + stackComponents.size());
  		boolean isStop = true;
  		//检测当前栈是不是目标栈，如果不是就返回主界面
  		switch(event.getAction()){
  		case KeyEvent.ACTION_DOWN:
  			switch(event.getKeyCode()){
    			case KeyEvent.KEYCODE_BACK:
    				isTop = sharedPreferences.getBoolean("current", true);
    		    	if(!isTop){
    		    		// popView returns the remaining size. Reaching 1 resets the flag so the
    		    		// next back press goes to the default handling.
    		    		int size = popView();
    		    		if(size==1){
    		    			sharedPreferences.edit().putBoolean("current", true).commit();
    		    		}
    		    		// Marks the key handled here, so super.dispatchKeyEvent is skipped and the
    		    		// activity does not see the back press.
    		    		isStop = false;
    		    	}
    		    	break;
    		}
    		break;
  		}
	    if(isStop){
	    	isStop = super.dispatchKeyEvent(event);
	    }
	    return isStop;
  	}
}
