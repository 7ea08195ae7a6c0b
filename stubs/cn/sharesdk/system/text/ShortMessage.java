// Stands in for ShareSDK's short message (SMS) platform.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
}
