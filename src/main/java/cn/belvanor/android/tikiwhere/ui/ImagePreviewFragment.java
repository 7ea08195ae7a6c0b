/*
 * Shows the image at imageUrl in imageView through the shared image loader, and shows or hides the
 * action button according to showButton.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePreviewFragment extends Fragment {

	String imageUrl;
	
	boolean showButton;
	
	ImageView imageView;
	
	Button actionButton;
	
	public void loadImage() {
		ImageLoader.getInstance().displayImage(imageUrl, imageView);
		
		if (showButton) {
			actionButton.setVisibility(View.VISIBLE);
		} else {
			actionButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Does nothing while the fragment is not attached to an activity.
	 */
	void closeActivity() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
