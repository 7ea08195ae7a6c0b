/*
 * A list row that shows a user's nickname, or "无昵称" when it is null; a subclass such as
 * UserAvatarView fills its view fields before bindUser is called.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.model.UserModel;

public class UserItemView extends LinearLayout {

    TextView nicknameText;

    ImageView avatarView;

    ImageView indicatorView;

    public UserItemView(Context context) {
        super(context);
    }

    public void bindUser(UserModel user) {
        if (user.nickname != null) {
            nicknameText.setText(user.nickname);
        } else {
            nicknameText.setText("无昵称");
        }
    }
}
