/*
 * Holds one ImageView for a RecyclerView cell, sizing it to about a quarter of the screen width
 * and stretching its image to fill that size.
 */
package cn.fenvonor.uv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.srain.cube.util.LocalDisplay;

class ViewHolder extends RecyclerView.ViewHolder {
	ImageView advImage;

	public ViewHolder(ImageView iv) {
		super(iv);
		// On a 1080-pixel-wide screen the height is 1080 / 4 = 270, and 270 / 0.8545 is about
		// 315.97, truncated to 315. The width takes 1.5 dp off the screen width before dividing by
		// four.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				(LocalDisplay.SCREEN_WIDTH_PIXELS - LocalDisplay.dp2px(1.5f)) / 4, (int) (LocalDisplay.SCREEN_WIDTH_PIXELS / 4 / 0.8545));
		lp.height = (int) (LocalDisplay.SCREEN_WIDTH_PIXELS / 4 / 0.8545);
		
		iv.setLayoutParams(lp);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);

		advImage = iv;
	}

}
