/*
 * Supplies a gallery of nine trophy images, showing for each slot either its plain image or, when
 * the shared static pos flag for that slot is non-zero, its earned counterpart. The choice is
 * fixed when the adapter is built, so flags changed afterwards appear only in a newly built
 * adapter.
 */
package com.telsalor.studio.drag.it;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class AllGalleryAdapter extends BaseAdapter {  
        int width;
        int height;
      
        /**
         * Starts as the unearned images; the constructor overwrites entries in place, and getView
         * draws from this array. Must keep the same order and length as imageListclick.
         */
        public int[] imageListnill={R.drawable.nilstagebronz,R.drawable.nilstarbronz,
 	                 R.drawable.niltimebronz,R.drawable.nilstagesilver,
 	                 R.drawable.nilstarsilver,R.drawable.niltimesilver,
 	                 R.drawable.nilstagegold,R.drawable.nilstargold,
 	                 R.drawable.niltimegold
        };
      
        public int[] imageListclick={R.drawable.bronzstage,R.drawable.bronzstar,
        		              R.drawable.bronztime,R.drawable.silverstage,
        		              R.drawable.silverstar,R.drawable.silvertime,
        		              R.drawable.goldstage,R.drawable.goldstar,
        		              R.drawable.goldtime
          };
          
          /**
           * Static, so every adapter reads the same flags; needs at least as many entries as
           * imageListnill.
           */
          public static int[] pos={
        	  0,0,0,0,0,0,0,0,0
          };
   
               
        private Activity context;
        private ImageView imageView;
        
       
       public AllGalleryAdapter(Activity mainActivity,int width,int height) {
  	
               context=mainActivity;
               this.width = width;
               this.height = height;
               for(int i=0;i<imageListnill.length;i++){
              	
              	 if(pos[i]!=0){
              		 imageListnill[i]=imageListclick[i];
              		
              	 }
               }
        }
        
        @Override
        public int getCount() {
               return imageListnill.length;
        }
        
        @Override
        public Object getItem(int position) {
               return position;
        }
        @Override
        public long getItemId(int position) {
               return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
      
               // A fresh view is built and the bitmap decoded on every call, without reusing
               // convertView. The tag carries the position for click handling.
               imageView = new ImageView(context);
              
               imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),imageListnill[position]));     
               imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
              
               imageView.setLayoutParams(new Gallery.LayoutParams(width,height));
               imageView.setTag(position);
               return imageView;
        }
        
  }
