// Stands in for ShareSDK's Platform and its ShareParams.
package cn.sharesdk.framework;

public abstract class Platform {
    /**
     * Only the text is kept in this stub. ShareSDK's ShareParams also carries a title, an image, a
     * URL and more.
     */
    public static class ShareParams {
        private String text;

        public void setText(String text) { this.text = text; }
        public String getText() { return text; }
    }
}
