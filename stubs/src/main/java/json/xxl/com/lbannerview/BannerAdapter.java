// Stands in for the banner library's adapter (json.xxl.com.lbannerview.BannerAdapter), which no
// registry serves: the pages a BannerView shows, by position.
package json.xxl.com.lbannerview;

import android.view.View;

public interface BannerAdapter {

    /** The page at this position; convertView is a page that left the banner, or null. */
    View getView(int position, View convertView);

    int getCount();
}
