/*
 * Shows a two-image splash screen: the upper and lower image views are filled from bundled assets
 * on resume, and then a timeout runnable is posted for three seconds later.
 */
package cn.belvanor.android.tikiwhere;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.belvanor.android.core.ui.activity.BaseActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SplashScreenActivity extends BaseActivity
{

	ImageView splashDownView;
	ImageView splashUpView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash_screen);
		
		// The views are looked up here so that onResume, which runs after onCreate, can load
		// images into them.
		splashDownView=this.findViewById(R.id.splash_down);
		splashUpView=this.findViewById(R.id.splash_up);
		
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		ImageLoader.getInstance().displayImage("assets://splash/splash_down.png", splashDownView);
		ImageLoader.getInstance().displayImage("assets://splash/splash_up.png", splashUpView);
		
		Handler handler = new Handler();
		// Runs on this thread's looper after 3000 ms; each onResume posts a fresh runnable, so
		// pausing and resuming schedules another one.
		handler.postDelayed(new SplashTimeoutRunnable(this), 3000L);
	}
}
