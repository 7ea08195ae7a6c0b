/*
 * Caches user models in a sorted map keyed by user key, with all access synchronized on the class.
 * A lookup can fall back to loading the user and storing it.
 */
package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.model.UserModel;

import java.util.Map;
import java.util.TreeMap;

public class UserCache {

    private static final Map<String, UserModel> users = new TreeMap<String, UserModel>();

    public static synchronized void putUser(UserModel user) {
        // Both branches store the user, so an existing key is overwritten.
        if (users.containsKey(user.userKey)) {
            users.put(user.userKey, user);
        } else {
            users.put(user.userKey, user);
        }
    }

    public static synchronized UserModel getUser(String userKey) {
        return users.get(userKey);
    }

    public static synchronized UserModel getOrLoadUser(String userKey, boolean deep) {
        UserModel user = users.get(userKey);
        // A miss triggers a load only when deep is true; otherwise it returns null.
        if (user == null && deep) {
            user = UserModel.load(userKey);
            putUser(user);
        }
        return user;
    }
}
