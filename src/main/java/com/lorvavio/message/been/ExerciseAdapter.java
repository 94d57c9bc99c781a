/*
 * List adapter that binds ExerciseEntity items to item_exercise_ui rows, reusing recycled rows
 * through a view holder stored in the row's tag. Each bind sets the title and abstract and
 * reformats the timestamp. It also starts an ImageLoadTask that downloads the image URL on a
 * background thread and sets the result as the image view's background. It attaches a click
 * handler that opens the entity's url. The nested BitmapCache keeps up to ten bitmaps in memory
 * and spills them to files under the app cache directory.
 */
package com.lorvavio.message.been;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.torsarex.aiqianbang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class ExerciseAdapter extends BaseAdapter{
	
	Context context;
	private ArrayList<ExerciseEntity> entities; 

	public ExerciseAdapter(Context context,ArrayList<ExerciseEntity> entities) {
		this.context=context;
		this.entities=entities;
	}

	public int getCount() {
		return entities.size();
	}

	/**
	 * getItem and getItemId return null and 0 for every position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ExerciseViewHolder holder=null;
		// Only a freshly inflated row looks up its child views; a recycled row reuses the holder
		// from its tag, so the row must have come from this method.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_exercise_ui, null);
			holder=new ExerciseViewHolder();
			holder.exercise_item_abstract=(TextView)convertView.findViewById(R.id.exercise_item_abstract);
			holder.exercise_item_title=(TextView)convertView.findViewById(R.id.exercise_item_title);
			holder.exercise_item_image=(NetworkImageView)convertView.findViewById(R.id.exercise_item_image);
			holder.exercise_item_time=(TextView)convertView.findViewById(R.id.exercise_item_time);
			convertView.setTag(holder);
		}else{
			holder=(ExerciseViewHolder)convertView.getTag();
		}
		final ExerciseEntity entity=entities.get(position);
		holder.exercise_item_title.setText(entity.getTitle());
		holder.exercise_item_abstract.setText(entity.getAbstracts());
		Date date=null;
		try {
			// Reparses the timestamp and drops the seconds, turning yyyy-MM-dd HH:mm:ss into
			// yyyy-MM-dd HH:mm; a string that does not begin in that layout throws ParseException
			// and is shown unchanged below.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(entity.getTimestamp());
			String time=new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
			holder.exercise_item_time.setText(time);
		} catch (ParseException e) {
			e.printStackTrace();
			holder.exercise_item_time.setText(entity.getTimestamp());
		}
		
		 if(mQueue==null) mQueue=Volley.newRequestQueue(context);
        // A new background download starts on every bind, including each rebind of a recycled row.
        loadImageFromNetwork(entity.getImage_url(),holder.exercise_item_image);
		// A new listener per bind, so the click opens the entity now shown in this row, not the
		// one the recycled view last held.
		convertView.setOnClickListener(new ExerciseClickListener(this,entity));
		convertView.setBackgroundResource(R.drawable.item_background_selector);
		return convertView;
	}
	private RequestQueue mQueue;
	private ImageLoader imageLoader;
	private BitmapCache bitmapCache;	
	public static class BitmapCache implements ImageLoader.ImageCache{
		private HashMap<String,Bitmap> memory;
		private String cacheDir;
		private static BitmapCache cache;
		
		public static BitmapCache getInstance(){
			if(cache==null){
				cache=new BitmapCache();
			}
			return cache;
		}
		
		/**
		 * Must run before getBitmap or putBitmap: until then memory is null, so getBitmap returns
		 * null through its catch and putBitmap throws NullPointerException.
		 */
		public void initilize(Context context) {
		       memory = new HashMap<String, Bitmap>();
		       cacheDir = context.getCacheDir().getPath() + File.separator;
		}
		/**
		 * Looks in memory first, then for a file named by the url under cacheDir, decoding the
		 * file on each hit without putting it back in memory; a miss at both levels or any
		 * exception yields null.
		 */
		public Bitmap getBitmap(String url) {
		       try {
		                   if(memory.containsKey(url))
		                   {
		                            return memory.get(url);
		                   }
		                   File sd = new File(cacheDir + url);
		   
		                   if(sd.exists())
		                   {
		                            Bitmap bitmap = BitmapFactory.decodeFile(sd.toString());                        
		                            return bitmap;
		                   }
		       }
		       catch (Exception e) {
		                   return null;
		       }
		                   return null;
		}
		// once ten bitmaps are held in memory, write them all to files and empty the memory
		@SuppressWarnings("deprecation")
		public void putBitmap(String url, Bitmap bitmap) {
		                   // The size is checked before inserting, so memory never exceeds ten.
		                   // The eleventh distinct put writes the ten held bitmaps as JPEG at
		                   // quality 100, clears memory and leaves only the new one. Re-putting a
		                   // key already held still flushes when the size is ten.
		                   if(memory.size()==10)
		                   {                           
		                            Iterator<String> iterator = memory.keySet().iterator();
		                           
		                            while(iterator.hasNext()) 
		                            {
		                                // Each entry's write failure is caught on its own, so the
		                                // remaining entries are still written.
		                                try {
		                                    String temp = iterator.next();
		                                    Bitmap btm = memory.get(temp);
		                  
		                                    String path = cacheDir + temp;
		                                    File file = new File(path);
		                                   
		                                    FileOutputStream fos = new FileOutputStream(file,false);
		                                   
		                                    btm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		                                    fos.flush();
		                                    fos.close();                        
		                                }
		                                catch (Exception e) {
		                                    e.printStackTrace();
		                                }
		                            }
		                           
		                            memory.clear();                                
		                   }
		                   memory.put(url, bitmap);
		}
	}
	private void loadImageFromNetwork(String url,ImageView imgbut){
		new ImageLoadTask(imgbut).execute(url);
		
	}
	class ExerciseViewHolder{
		private TextView exercise_item_title;
		private TextView exercise_item_abstract;
		private NetworkImageView exercise_item_image;
		private TextView exercise_item_time;
	}
	
	
	/**
	 * Downloads one image URL on a background thread and applies it on the UI thread. An
	 * IOException, which includes a malformed URL, yields a null drawable. Setting that null
	 * background clears whatever the recycled view showed.
	 */
	public class ImageLoadTask extends AsyncTask<Object,Object,Drawable>{

		ImageView exercise_item_image;
		public ImageLoadTask(ImageView exercise_item_image) {
			this.exercise_item_image=exercise_item_image;
		}
		
		@Override
		protected Drawable doInBackground(Object... params) {
				Drawable drawable = null;

		        try {
		            drawable = Drawable.createFromStream(
		                    new URL((String) params[0])
		                            .openStream(), "image.jpg");
		        } catch (IOException e) {
		        }
		        return drawable;
		}
		
		@Override
        protected void onPostExecute(Drawable result) {
			exercise_item_image.setBackgroundDrawable(result);
        }
		
	}
}
