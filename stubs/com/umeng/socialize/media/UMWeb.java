// Stands in for the Umeng share SDK (com.umeng.socialize.media.UMWeb): a link to share with its title and description.
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public String title;
    public String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The system share chooser takes text only, so the thumbnail is not kept. */
    public void setThumb(UMImage thumb) {
    }
}
