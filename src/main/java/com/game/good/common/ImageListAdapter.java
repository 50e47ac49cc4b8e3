/*
 * Binds each list entry to a row holding an image and a checked text for an image list dialog.
 * Rows are inflated once and then recycled through a ViewHolder kept in the view's tag. Every bind
 * reapplies the image, size, padding and scale type from the shared ImageListParam, and puts the
 * check mark on checkedIndex alone.
 */
package com.game.good.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.good.skat.R;

class ImageListAdapter extends ArrayAdapter<CharSequence> {
	ImageListParam param;
	int checkedIndex;

    public ImageListAdapter(Context context, int layoutId,
    CharSequence[] items, ImageListParam param, int checkedIndex) {
        super(context, layoutId, items);
        this.param = param;
        this.checkedIndex = checkedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row needs the context to be an Activity, because the inflater is taken from a cast
        // of getContext().
        if (convertView == null) {
            // This is a new view, inflate the layout
            LayoutInflater inflater =
            		((Activity) getContext()).getLayoutInflater();
            convertView = inflater.inflate(R.layout.image_list,parent, false);

            // Now we create the ViewHolder
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.checkedText =
            		(CheckedTextView) convertView.findViewById(R.id.checked_text);

            // Store the holder with the view
            convertView.setTag(holder);
        } else {
            // The view has already been created, recycle it
           holder = (ViewHolder) convertView.getTag();
        }

        // Update the view
        holder.image.setImageResource(param.images[position]);
        // param.images is indexed by list position, so it needs at least as many entries as there
        // are items; layout params are rebuilt on every bind from the shared sizes.
        LinearLayout.LayoutParams lp =
        		new LinearLayout.LayoutParams(param.imageWidth,param.imageHeight);
        holder.image.setLayoutParams(lp);
        holder.image.setPadding(param.imagePadding, param.imagePadding,
        		param.imagePadding, param.imagePadding);
        holder.image.setScaleType(param.imageScaleType);
        holder.checkedText.setText(getItem(position));

        // Both branches are needed, because a recycled row may still carry the check mark set for
        // another position.
        if (position==checkedIndex) {
            holder.checkedText.setChecked(true);
        }
        else {
        	holder.checkedText.setChecked(false);
        }

        return convertView;
    }


    static class ViewHolder {
        private ImageView image;
        private CheckedTextView checkedText;
    }


}
