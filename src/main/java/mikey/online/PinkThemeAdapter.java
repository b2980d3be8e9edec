/*
 * Grid adapter for online themes: each row is an OnlineTheme whose name becomes a capitalized
 * title and whose imageUrl Picasso loads into the thumbnail. Cells are inflated once, sized to a
 * fixed 172 by 168 dp, and reused through a PinkItemHolder tag. A PinkImageCallback bound to each
 * cell reveals its preview image only after the thumbnail load succeeds.
 */
package mikey.online;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mikey.mykeyboard.myphotokeyboard.AppPaths;
import mikey.mykeyboard.myphotokeyboard.R;

public class PinkThemeAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Raw list; getView casts each element to OnlineTheme, so elements of any other type fail
     * there.
     */
    private ArrayList items;
    /**
     * Static, so each new adapter replaces it and all instances use the inflater from the last
     * activity.
     */
    private static LayoutInflater inflater = null;
    public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    LinearLayout.LayoutParams itemLayoutParams;
    Typeface typeface;
    int width;
    int height;

    public PinkThemeAdapter(Activity activity, ArrayList data) {
        this.activity = activity;
        items = data;
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "rob.ttf");
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Every cell gets this same params object, sized once here.
        this.itemLayoutParams = new LinearLayout.LayoutParams(AppPaths.dpToPx(this.activity.getApplicationContext(), 172), AppPaths.dpToPx(this.activity.getApplicationContext(), 168));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the OnlineTheme, so callers must index items on their
        // own.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineTheme entry = (OnlineTheme) items.get(position);

        PinkItemHolder holder = null;
        // First use of a cell inflates it and looks up its views once; a reused cell takes them
        // from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.onlinetheme_raw_item_pink, null);
            holder = new PinkItemHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.themeIts);
            holder.itemLayout.setLayoutParams(this.itemLayoutParams);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.previewImage = (ImageView) convertView.findViewById(R.id.imageView2);
            holder.frame = (FrameLayout) convertView.findViewById(R.id.frame);
            holder.titleText = (TextView) convertView.findViewById(R.id.textView1);

        } else {
            holder = (PinkItemHolder) convertView.getTag();
        }
        ImageView previewImage = holder.previewImage;
        FrameLayout frame = holder.frame;

        // Names over 12 characters are cut to 12 plus an ellipsis, e.g. sunsetgardenpink (16)
        // becomes Sunsetgarden...; the first letter is uppercased in both branches, so a name must
        // not be empty.
        if (entry.name.length() > 12) {
            holder.titleText.setText(entry.name.substring(0, 1).toUpperCase() + entry.name.substring(1, 12) + "...");
        } else {
            holder.titleText.setText(entry.name.substring(0, 1).toUpperCase() + entry.name.substring(1, entry.name.length()));

        }
        // The callback's onSuccess() makes the preview visible; a recycled cell hides it until its
        // own image has loaded.
        previewImage.setVisibility(View.INVISIBLE);
        Picasso.with(activity).load(entry.imageUrl).into(holder.thumbnail, new PinkImageCallback(this, previewImage));
        // Set on every call; for a reused cell it is the same holder it already carried.
        convertView.setTag(holder);
        return convertView;
    }
}
