/*
 * Holds a fixed palette of seven sharing themes, each with a line colour and route, stop and chat
 * icon resources. Entry 0 is the default used for the user's own sharing. Entries 1 to 6 are
 * handed out to received sharings by pickTheme, which counts the current use of each theme in
 * SharingRegistry and chooses the least-used one.
 */
package cn.belvanor.android.tikiwhere.map;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.model.SharingModel;

import java.util.Collection;

public class SharingTheme {

    /**
     * Index 0 is the default theme; the others are the pool that pickTheme chooses from for
     * received sharings.
     */
    public static SharingTheme[] themes = {
            new SharingTheme(0xAF60BFFD, R.drawable.ic_tiki_route, R.drawable.ic_route_stop, R.drawable.ic_tiki_chat),
            new SharingTheme(0xAFFCB739, R.drawable.ic_tiki_route_17, R.drawable.ic_tiki_marker_17, R.drawable.ic_tiki_chat_17),
            new SharingTheme(0xAF32E775, R.drawable.ic_tiki_route_16, R.drawable.ic_tiki_marker_16, R.drawable.ic_tiki_chat_16),
            new SharingTheme(0xAFEC6DFD, R.drawable.ic_tiki_route_15, R.drawable.ic_tiki_marker_15, R.drawable.ic_tiki_chat_15),
            new SharingTheme(0xAFFF8080, R.drawable.ic_tiki_route_14, R.drawable.ic_tiki_marker_14, R.drawable.ic_tiki_chat_14),
            new SharingTheme(0xAF8391FF, R.drawable.ic_tiki_route_13, R.drawable.ic_tiki_marker_13, R.drawable.ic_tiki_chat_13),
            new SharingTheme(0xAF5DE7C0, R.drawable.ic_tiki_route_12, R.drawable.ic_tiki_marker_12, R.drawable.ic_tiki_chat_12)
    };

    final public int lineColor;
    final public int normalIcon;
    final public int stopIcon;
    final public int chatIcon;
    /**
     * Every theme uses the same avatar resource.
     */
    final public int avatarResId = R.drawable.ic_avatar;

    public SharingTheme(int lineColor, int normalIcon, int stopIcon, int chatIcon) {
        this.lineColor = lineColor;
        this.normalIcon = normalIcon;
        this.stopIcon = stopIcon;
        this.chatIcon = chatIcon;
    }

    // Picks the theme least used by received sharings, starting from hintIndex
    public synchronized static SharingTheme pickTheme(int hintIndex) {
        // count[0] is never incremented, so theme 0 can be returned only when hintIndex is 0.
        int[] count = new int[themes.length];
        {
            Collection<SharingModel> sharingModels = SharingRegistry.getReceivedSharings();
            for (SharingModel s : sharingModels) {
                for (int i = 1; i < themes.length; i++) {
                    // Themes are matched by reference, so only instances taken from this array are
                    // counted.
                    if (s.sharingUiTheme == themes[i]) {
                        count[i]++;
                    }
                }
            }
        }
        // The scan starts after hintIndex and wraps round within 1..6. A theme replaces the choice
        // only with a strictly lower count, so ties go to the hint first, then to the entries
        // after it.
        int choose = hintIndex;
        for (int i = 1; i < themes.length - 1; i++) {
            // Example: hint 3 and counts 1,0,1,1,0,2 for themes 1 to 6. The scan visits 4, 5, 6,
            // 1, 2; theme 5 (count 0) replaces 3, and theme 2 (also 0) does not replace 5, so
            // theme 5 is returned.
            int index = (i + hintIndex - 1) % (themes.length - 1) + 1;
            if (count[index] < count[choose]) {
                choose = index;
            }
        }
        return themes[choose];
    }

    public static SharingTheme defaultTheme() {
        return themes[0];
    }
}
