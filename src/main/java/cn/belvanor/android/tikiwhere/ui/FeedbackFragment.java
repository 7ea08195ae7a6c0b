/*
 * Builds the settings-style screen: it shows the app version and username, flags unread developer
 * replies, and opens feedback, help, terms, sharing, nickname editing and avatar change. The
 * InjectedFeedbackFragment subclass binds the views and session and then calls initViews.
 * initViews has to run before onResume, because it creates the feedback agent that onResume syncs.
 * Changing the avatar goes showPhotoMenu, then takePhoto (request 1) or pickPhoto (request 2),
 * then onActivityResult, handlePhotoResult and an upload that AvatarUploadCallback finishes.
 * photoUri is shared between calls: takePhoto sets it and handlePhotoResult reads it for request
 * 1.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.HelpActivity_;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.TermsActivity_;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;
import cn.belvanor.android.tikiwhere.net.EventSender;
import cn.belvanor.android.tikiwhere.widget.TikiPopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

import org.slf4j.Logger;

public class FeedbackFragment extends Fragment implements Conversation.SyncListener {
	
	private static Logger logger = org.slf4j.LoggerFactory.getLogger(FeedbackFragment.class);
	
	TextView versionText;
	
	TextView nameText;
	
	View unreadView;
	
	ImageView avatarView;
	
	ImageView thumbView;
	
	/**
	 * Supplies the stored username; the subclass sets it in onCreate before super.onCreate runs.
	 */
	ApplicationPreferences session;
	
	/**
	 * Created by showPhotoMenu and dismissed by FeedbackMenuClickListener, so the menu buttons can
	 * only fire after showPhotoMenu has set it.
	 */
	TikiPopupWindow menuDialog;
	
	
	/**
	 * Null until initViews creates it, and onResume and startFeedback both dereference it.
	 */
	private FeedbackAgent feedbackAgent;
	
	/**
	 * A single listener serves both photo menu buttons and tells them apart by view ID.
	 */
	private View.OnClickListener menuClickListener = new FeedbackMenuClickListener(this);
	
	/**
	 * @param {@code List<DevReply>} mDevReplys 如果mDevReplys不为空，表明有新的待查看的开发者回复
	 */
	@Override
	public void onReceiveDevReply(List<DevReply> mDevReplys) {
		logger.info("onReceiveDevReply:" + mDevReplys);
		
		// Null and empty both mean there is nothing new to read, so the badge stays hidden.
		if (mDevReplys != null && !mDevReplys.isEmpty()) {
		    unreadView.setVisibility(View.VISIBLE);
		} else {
		    unreadView.setVisibility(View.GONE);
		}
	}

	/**
	 * @param {@code List<Reply>} replyList 这个参数可以不用管.
	 */
	@Override
	public void onSendUserReply(List<Reply> replyList) {
		logger.info("onSendUserReply:" + replyList);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The badge is hidden first and is shown again only if the sync reports new developer
		// replies through onReceiveDevReply.
		unreadView.setVisibility(View.GONE);
		feedbackAgent.getDefaultConversation().sync(this);
		
		// Paired with unregister(this) in onPause. The isRegistered(this) check keeps register(this)
		// from running twice across resumes.
		if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
		    de.greenrobot.event.EventBus.getDefault().register(this);
		}
	}
	
	void initViews() {
		feedbackAgent = new FeedbackAgent(getActivity());
		
		try {
			// If the package lookup fails, the version label is blanked instead and the error is
			// logged.
			String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;			
			versionText.setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			versionText.setText("");
			logger.error("NameNotFoundException", e);
		}

		// With no non-empty stored username, the label keeps whatever text the layout gives it.
		if (session.getUsername().exists() && !TextUtils.isEmpty(session.getUsername().get())) {
			nameText.setText(session.getUsername().get());
		}
	}
	
	public void onEvent(UserUpdatedEvent event) {

	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Unregisters on every pause so events are not handled while the fragment is off screen;
		// onResume registers again.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
	
	void startFeedback() {
		feedbackAgent.startFeedbackActivity();
	}

	void openHelp() {
		MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_menu_help");
		
		HelpActivity_.createIntentBuilder(getActivity()).start();
	}
	
	void showNicknameDialog() {
        // After the dialog closes, its dismiss listener reloads nameText from the session, so an
        // edited nickname appears without rebuilding the screen.
        NicknameDialogFragment dialog = NicknameFragment.builder().build();
        dialog.setOnDismissListener(new ProfileDismissListener(this));
        dialog.show(getFragmentManager(), "dialog");
	}
	
	void showPhotoMenu() {
		// The avatar's photo menu; menuClickListener closes it and takes or picks the photo.
		View menu = View.inflate(getActivity(), R.layout.activity_user_photo, null);
		menu.findViewById(R.id.takePhoto).setOnClickListener(menuClickListener);
		menu.findViewById(R.id.pickPhoto).setOnClickListener(menuClickListener);
		menuDialog = new TikiPopupWindow();
		menuDialog.setContentView(menu);
		menuDialog.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		menuDialog.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup is anchored just below the avatar image that opened it.
		menuDialog.showAsDropDown(avatarView);
	}
	
	void shareApp() {
		MobclickAgent.onEvent(getActivity(), "share_app");
		
		// The share SDK is initialised on every call, before the share dialog is built.
		ShareSDK.initSDK(getActivity(), "YOUR_SHARESDK_APP_KEY");
		 
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		oks.setNotification(R.drawable.ic_launcher, "到哪了");
		// title标题
		oks.setTitle("分享推荐给朋友");
		// text是分享文本
		oks.setText("“到哪了”帮您安全、简单、快捷分享位置，快来下载试试吧！http://download.example/dl");
		oks.setUrl("http://download.example/dl");
		// The customizer changes only the SMS text, and the custom More logo below opens the
		// system share chooser instead of an SDK platform.
		oks.setShareContentCustomizeCallback(new ShareTextCustomizer(this));
		
		Bitmap enableLogo = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_share_more);
		
		oks.setCustomerLogo(enableLogo, "更多",
                    new ShareAppClickListener(this, oks));

		oks.show(getActivity());
	}
	
	void openTerms() {
		TermsActivity_.createIntentBuilder(getActivity()).start();
	}
	
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Cancelled or failed results skip handlePhotoResult, so photoPath stays unchanged and
	    // nothing is uploaded.
	    if (resultCode == Activity.RESULT_OK)
	    {
	      handlePhotoResult(requestCode, data);
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	  }
	  
	  /**
	   * photoPath is the file path handed to the upload, and photoUri is the content URI that path
	   * is read from.
	   */
	  private String photoPath;
	  private Uri photoUri;
	  
	  //启动调用相机
	  public void takePhoto()
	  {
	    // Without mounted external storage the camera is not started, and a toast reports that
	    // there is no memory card.
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	      
	      // 启动相机
	      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	      
	      // 使用照相机拍照获取图片
	      ContentValues values = new ContentValues();
	      
	      Log.i("1", "----------------------activity = " + getActivity());
	      // An empty MediaStore row is inserted for the camera to write into, and its URI is kept
	      // because request 1 reads photoUri rather than the returned intent.
	      photoUri = getActivity().getContentResolver().insert(
	          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	      
	      intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
	      
	      // 开启一个带有返回值的Activity，请求码为1
	      startActivityForResult(intent, 1);
	    }
	    else
	    {
	      Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
	    }
	  }
	  
	  //选择照片
	  public void pickPhoto()
	  {
	    Intent intent = new Intent();
	    // 开启Pictures画面Type设定为image
	    intent.setType("image/*");
	    
	    intent.setAction(Intent.ACTION_GET_CONTENT);
	    // 使用Intent.ACTION_GET_CONTENT这个Action
	    
	    // 取得相片后返回本画面
	    startActivityForResult(intent, 2);
	  }
	  
	  //处理得到的照片
	  public void handlePhotoResult(int requestCode, Intent data)
	  {
	    // Request 2 takes its URI from the returned intent; any other code, such as 1 from
	    // takePhoto, reuses the photoUri stored earlier.
	    if (requestCode == 2)
	    {
	      if (data == null)
	      {
	        Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
	        return;
	      }
	      photoUri = data.getData();
	      if (photoUri == null)
	      {
	        Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
	        return;
	      }
	    }
	    
	    String[] pojo = { MediaStore.Images.Media.DATA };
	    // Turns the URI into a file path by reading the DATA column.
	    Cursor cursor = getActivity().getContentResolver().query(photoUri, pojo, null, null, null);
	    // A provider without the column or without the row gives no path, and the pick is refused.
	    photoPath = null;
	    if (cursor != null)
	    {
	      int columnIndex = cursor.getColumnIndex(pojo[0]);
	      if (columnIndex >= 0 && cursor.moveToFirst())
	        photoPath = cursor.getString(columnIndex);
	      cursor.close();
	    }
	    
	    // Only the exact endings .png, .PNG, .jpg and .JPG pass; for example photo.jpeg or
	    // photo.Jpg is refused with a toast.
	    if ((photoPath != null) && ((photoPath.endsWith(".png")) || (photoPath.endsWith(".PNG"))
	        || (photoPath.endsWith(".jpg")) || (photoPath.endsWith(".JPG"))))
	    {
	      Log.i("3,", "-----------------------------发送 path－－－－－－－－－－－－");
	      // The upload finishes asynchronously, and its outcome is handled only in
	      // AvatarUploadCallback.
	      EventSender.uploadImage(getActivity(), photoPath, new AvatarUploadCallback(this));
	    }
	    else
	    {
	      Toast.makeText(getActivity(), "选择图片文件不正确", Toast.LENGTH_LONG).show();
	    }
	  }
}
