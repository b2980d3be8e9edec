/*
 * Grid adapter for bundled and downloaded themes, each a ThemeEntry. For each cell it loads the
 * thumbnail with Picasso, from a File for downloaded entries and from the asset path for bundled
 * ones, and derives a title from the file name. It shows the cell's checkbox when the entry's path
 * matches basePath, the selected path given at construction. Cells are inflated once at 160 by 168
 * dp and reused through an AlbumItemHolder tag.
 */
package mikey.online;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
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

import java.io.File;
import java.util.ArrayList;

import mikey.mykeyboard.myphotokeyboard.AppPaths;
import mikey.mykeyboard.myphotokeyboard.R;

public class ThemeAlbumAdapter extends BaseAdapter {
	 // Declare Variables

    private Activity activity;
    private ArrayList items;
    /**
     * Static, so each new adapter replaces it and all instances share the last one set.
     */
    private static LayoutInflater inflater = null;
    public ThumbnailLoader loader;
    String basePath;
    LinearLayout.LayoutParams itemLayoutParams;
    int width ;
    int height ;
    public ThemeAlbumAdapter(Activity activity, ArrayList data, String path) {
		    	basePath=path;
		    	this.activity = activity;
		        items = data;
		        inflater = (LayoutInflater) this.activity
		                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		        loader = new ThumbnailLoader(this.activity.getApplicationContext());
		        
		        BitmapFactory.Options opts = new BitmapFactory.Options();
		        opts.inJustDecodeBounds = true;
		        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

		          width = dm.widthPixels;
		          height = dm.heightPixels;
		        
		        // Every cell gets this same params object.
		        this.itemLayoutParams = new LinearLayout.LayoutParams(AppPaths.dpToPx(this.activity.getApplicationContext(), 160),  AppPaths.dpToPx(this.activity.getApplicationContext(), 168));

    }
    @Override
    public int getCount() {
          return items.size();
    }
    @Override
    public Object getItem(int position) {
          // Returns the position itself, not the ThemeEntry.
          return position;
    }
    @Override
    public long getItemId(int position) {
          return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	 ThemeEntry entry = (ThemeEntry) items.get(position);
    	
		 AlbumItemHolder holder = null;
		    if(convertView==null){
			      // inflate the layout
			      convertView =  inflater.inflate(R.layout.raw_item_themes, null);
			      holder = new AlbumItemHolder();
			      holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.themeIts);
			      holder.itemLayout.setLayoutParams(this.itemLayoutParams);
			      
			      holder.thumbnail = (ImageView) convertView.findViewById(R.id.btnAlbum);
			      holder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox);
			      holder.frame  = (FrameLayout) convertView.findViewById(R.id.frame);
			      holder.titleText = (TextView) convertView.findViewById(R.id.textView1);

			      // store the holder with the view.
			      convertView.setTag(holder);	
		    }else{
			      // we've just avoided calling findViewById() on resource everytime
			      // just use the viewHolder
			      holder = (AlbumItemHolder) convertView.getTag();
		    }
		     
		    // entry.path is rewritten below only for the checkbox comparison and is put back from
		    // themePath afterwards, so the entry ends as it began.
		    String themePath = entry.path;
		    String bPath = basePath;
		   
		    // Downloaded entries are compared by folder: e.g. /x/red/red.png becomes /x/red, and
		    // the asset prefix is removed from basePath before the match.
		    if(entry.path.contains("file:///android_asset/albums") == false){
		    	entry.path =  entry.path.substring(0, entry.path.lastIndexOf("/")); 
		    	bPath = basePath.replace("file:///android_asset/albums", "");
		    }
		    if(entry.path.equals(bPath)){
		    	holder.checkBox.setVisibility(View.VISIBLE);
		    }else{
		    	holder.checkBox.setVisibility(View.GONE);
		    }
		    String themeName;
		    if(!entry.isAsset){
		    	// File name without its extension, e.g. /x/red/red.png gives red; the name must
		    	// contain a dot after the last slash.
		    	themeName = 	themePath.substring(themePath.lastIndexOf("/") + 1,themePath.lastIndexOf("."));
				File file = new File(themePath);
				 Picasso.with(activity).load(file).fit().into(holder.thumbnail);
		    }else{
		    	// Drops one character after the last slash as well as the extension, e.g.
		    	// albums/xblue.png gives blue; a dot after the last slash is required.
		    	themeName = themePath.substring(themePath.lastIndexOf("/") + 2,themePath.lastIndexOf("."));
		    	 Picasso.with(activity).load(themePath).fit().into(holder.thumbnail);
		    }
			// Restores the full path taken before the comparison.
			entry.path = themePath;
		    
		
		    // Each space-separated word is capitalized and followed by a space, e.g. red rose
		    // becomes Red Rose with a trailing space; every word must be non-empty.
		    if(themeName.contains(" ")){
		    	String parts[] = themeName.split(" ");
		    	themeName="";
		    	for(String p: parts){
		    		themeName = themeName + p.substring(0,1).toUpperCase() + p.substring(1, p.length()) + " " ;
		    	}
		    }else{
		    	themeName= themeName.substring(0,1).toUpperCase() + themeName.substring(1, themeName.length());
		    }
		    // Titles over 12 characters, trailing space included, are cut to 12 plus an ellipsis.
		    if(themeName.length() > 12){
		    	 holder.titleText.setText(themeName.substring(0,12) + "...");
		    	
		    }else{
		    	 holder.titleText.setText(themeName);
		    	
		    }
		   
		   
		    return convertView;
    }
}
