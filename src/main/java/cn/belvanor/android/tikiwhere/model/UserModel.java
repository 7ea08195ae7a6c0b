/*
 * Holds a user's key, nickname and extension map, persisted as JSON through StorageHelper under
 * the user key. load falls back to a bare model holding only the key when nothing is stored or
 * parsing fails.
 */
package cn.belvanor.android.tikiwhere.model;

import cn.belvanor.android.core.util.StorageHelper;
import cn.belvanor.android.tikiwhere.TikiApplication;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UserModel {
  public static final String STORAGE_NAMESPACE = "UserModel";

  public final String userKey; //用户的key
  public String nickname; //用户的昵称
  private final Map<String, String> ext = new HashMap<String, String>();

  private UserModel(String userKey) {
    this.userKey = userKey;
  }

  public static UserModel load(String userKey) {
    String json = StorageHelper.read(TikiApplication.getInstance(), STORAGE_NAMESPACE, userKey);
    if (json != null) {
      try {
        return new Gson().fromJson(json, UserModel.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return new UserModel(userKey);
  }

  public synchronized void save() {
    try {
      StorageHelper.write(TikiApplication.getInstance(), STORAGE_NAMESPACE, this.userKey,
          new Gson().toJson(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public synchronized String getExt(String key) {
    return this.ext.get(key);
  }

  public synchronized Map<String, String> getUserExt() {
    // Returns the live internal map, not a copy, so caller edits change this model directly.
    return this.ext;
  }

  public synchronized void setExt(Map<String, String> ext) {
    // Copies the entries in, so later changes to the argument do not reach the model; null just
    // empties it.
    this.ext.clear();
    if (ext != null) {
      this.ext.putAll(ext);
    }
  }
}
