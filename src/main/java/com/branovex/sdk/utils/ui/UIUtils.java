/*
 * Static helpers for Android screens. They keep a button selected across redraws and move the
 * selection within a group, and they map a star-count string to a drawable. They switch a shared
 * set of child views (small progress, loading text, reload text and reload control) between
 * loading, retry and empty-state tips, and they fill the top ViewFlipper from Const.adlist. Each
 * tip helper looks up its children by id inside the view it is given, so that view must contain
 * those ids. A missing id gives null and throws on setVisibility.
 */
package com.branovex.sdk.utils.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.branovex.sdk.ExcitingActivities;
import com.branovex.sdk.Home;
import com.branovex.sdk.R;
import com.branovex.sdk.config.Const;
import com.branovex.sdk.ui.FlipperTextView;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.List;

public class UIUtils {

	/**
	 * 判断当前按钮，并使其选中
	 * 
	 * @param v
	 */
	public static ViewTreeObserver.OnPreDrawListener initButtonState(final View v) {
		// The listener selects v again before every frame, so any deselection is undone on the
		// next draw until the listener is removed.
		ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				v.setSelected(true);
				// Returning true lets the pending draw go ahead; false would cancel this drawing
				// pass.
				return true;
			}
		};
		v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		// Return preDrawListener so the caller can pass it to buttonStateChange later.
		return preDrawListener;
	}

	/**
	 * 判断按钮状态切换,传入一个按钮列表，取消掉所有按钮ViewTreeObserver和状态，并使当前按钮选中
	 * 
	 * @param buttons
	 * @param v
	 * @param preDrawListener
	 */
	public static void buttonStateChange(List<View> buttons, View v, ViewTreeObserver.OnPreDrawListener preDrawListener) {
		for (View view : buttons) {
			// Removes the listener from each button's observer first; otherwise the old button
			// would be reselected on its next draw. This assumes preDrawListener came from initButtonState on
			// one of these buttons.
			view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
			view.setSelected(false);
		}
		// v is selected after the loop, so it ends selected even if it is in the list. For buttons
		// [a, b, c] and v = b, a and c end deselected and b selected.
		v.setSelected(true);
	}

	/**
	 * 判断对应星数的drawable
	 * 
	 * @param resources
	 * @param count
	 * @return
	 */
	public static Drawable showStars(Resources resources, String count) {
		Drawable d;
		// Matching uses exact string equality with no parsing, so null, "0", "4.5" or " 3" all
		// fall back to the plain star drawable.
		if (count == null)
			d = resources.getDrawable(R.drawable.egame_star);
		else if (count.equals("1"))
			d = resources.getDrawable(R.drawable.egame_star1);
		else if (count.equals("2"))
			d = resources.getDrawable(R.drawable.egame_star2);
		else if (count.equals("3"))
			d = resources.getDrawable(R.drawable.egame_star3);
		else if (count.equals("4"))
			d = resources.getDrawable(R.drawable.egame_star4);
		else if (count.equals("5"))
			d = resources.getDrawable(R.drawable.egame_star5);
		else
			d = resources.getDrawable(R.drawable.egame_star);
		return d;
	}
	
	/**
	 * The reload text is not set here, so it shows whatever text the layout or an earlier tip call
	 * left in it.
	 */
	public static void showReload(View view) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_loadingtext).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reloadtext).setVisibility(View.VISIBLE);
	    view.findViewById(R.id.egame_reload).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only the four shared views are switched, so a recharge link, notice button or alert image
	 * shown by an earlier tip stays visible.
	 */
	public static void showloading(View view) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.VISIBLE);
		view.findViewById(R.id.egame_loadingtext).setVisibility(View.VISIBLE);
		view.findViewById(R.id.egame_reloadtext).setVisibility(View.GONE);
		view.findViewById(R.id.egame_reload).setVisibility(View.GONE);
	}
	
	/**
	 * Hides all four shared views and leaves every other tip view as it was.
	 */
	public static void showgone(View view) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_loadingtext).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reloadtext).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reload).setVisibility(View.GONE);
	}
	
	public static void showNoDataTip(View view) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_loadingtext).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reloadtext).setVisibility(View.VISIBLE);
	    // The cast requires egame_reloadtext to be a TextView; any other view type throws
	    // ClassCastException.
	    TextView text = (TextView) view.findViewById(R.id.egame_reloadtext);
	    text.setVisibility(View.VISIBLE);
	    text.setText("暂无数据...");
	    view.findViewById(R.id.egame_reload).setVisibility(View.GONE);
	}
	
	
	public static void showMyParcitipateNoDataTip(final Activity act,View view) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_loadingtext).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reloadtext).setVisibility(View.VISIBLE);
	    TextView text = (TextView) view.findViewById(R.id.egame_reloadtext);
	    text.setVisibility(View.VISIBLE);
	    text.setText("您还没有参加过活动哦！");
	    Button btn=(Button)view.findViewById(R.id.egame_notips_sendintent);
	    btn.setVisibility(View.VISIBLE);
	    
		// Each call replaces the button's previous click listener.
		btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The intent is passed to Home.instance.switchTab under the "more" tab instead of
				// being started directly. The "which_str" extra carries "parcitipate" to the
				// target, and Home.instance must be set when the button is clicked.
				Intent intent =new Intent(act,ExcitingActivities.class);
				intent.putExtra("which_str", "parcitipate");
				Home.instance.switchTab("more", intent);
			}});
	    
	    view.findViewById(R.id.egame_reload).setVisibility(View.GONE);
	}
	
	public static void showRechargeTip(final Activity act,View view,final String url) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_loadingtext).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reloadtext).setVisibility(View.VISIBLE);
	    TextView text = (TextView) view.findViewById(R.id.egame_reloadtext);
	    text.setVisibility(View.VISIBLE);
	    text.setText("您还没有充值过哦！");
	    TextView link = (TextView) view.findViewById(R.id.egame_recharge_link);
	    link.setVisibility(View.VISIBLE);
	    // Html.fromHtml turns the u tags into underline spans, so the link text is drawn
	    // underlined.
	    link.setText(Html.fromHtml("<u>"+"立即充值,200积分等你来拿"+"<u>"));
	    link.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The url is parsed only at click time. ACTION_VIEW lets the system choose a
				// handler, and startActivity throws ActivityNotFoundException if none matches.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		        act.startActivity(intent);
				
			}});
	    view.findViewById(R.id.egame_reload).setVisibility(View.GONE);
	}
	
	public static void showCustomTip(View view) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_loadingtext).setVisibility(View.GONE);
	    // Hides the recharge link, which shares this layout with showRechargeTip and could still
	    // be visible from an earlier call.
	    view.findViewById(R.id.egame_recharge_link).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reloadtext).setVisibility(View.VISIBLE);
	    TextView text = (TextView) view.findViewById(R.id.egame_reloadtext);
	    text.setVisibility(View.VISIBLE);
	    text.setText("您还没有消费过哦！");
	    view.findViewById(R.id.egame_reload).setVisibility(View.GONE);
	}
	
	public static void showNoDataTip(View view,String alertString) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_loadingtext).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reloadtext).setVisibility(View.VISIBLE);
	    TextView text = (TextView) view.findViewById(R.id.egame_reloadtext);
	    text.setVisibility(View.VISIBLE);
	    // alertString is shown exactly as passed, with no default for null or empty input.
	    text.setText(alertString);
	    view.findViewById(R.id.egame_reload).setVisibility(View.GONE);
	}
	
	public static void showNoDataTip(View view,String alertStr,int imageId) {
		view.findViewById(R.id.egame_progress_small).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_loadingtext).setVisibility(View.GONE);
	    view.findViewById(R.id.egame_reloadtext).setVisibility(View.VISIBLE);
	    TextView text = (TextView) view.findViewById(R.id.egame_reloadtext);
	    text.setText(alertStr);
	    text.setVisibility(View.VISIBLE);
	    
	    ImageView alertView=(ImageView)view.findViewById(R.id.egame_alertInfo);
	    // imageId must be a drawable resource id. None of the other helpers hide egame_alertInfo,
	    // so the image stays visible after later calls.
	    alertView.setImageResource(imageId);
	    alertView.setVisibility(View.VISIBLE);
	    view.findViewById(R.id.egame_reload).setVisibility(View.GONE);
	}
	
	public static void initFlipper(Activity act){
		// The flipper is found through the activity rather than a passed view, so egame_top_news
		// must be in the activity's content.
		ViewFlipper flipper = (ViewFlipper) act.findViewById(R.id.egame_top_news);
		// Each entry adds one FlipperTextView built from its "content" and "url" values. addView
		// appends, so a second call adds the same items again, and an empty adlist leaves the
		// flipper with no children.
		for (ObjBean obj : Const.adlist) {
			flipper.addView(new FlipperTextView(act, obj.get("content"), obj
					.get("url")));
		}
		// startFlipping cycles through the children at the flipper's interval.
		flipper.startFlipping();
	}

}
