// Stand-in for the ShareSDK one-key share dialog (cn.sharesdk.onekeyshare), which cannot be had.
// A plain stand-in: show() hands the title, the text and the link to Android's own share chooser.
// The other settings belong to the vendor's platforms and sign-in and have no effect here.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;

    public void setSilent(boolean silent) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        String link = url != null ? url : titleUrl;
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (link != null) {
            body.append(body.length() > 0 ? "\n" : "").append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
