/*
 * Backs the payment grid with its own copy of the entry list, and builds each cell from the
 * activity's cell factory. Blank placeholder entries render disabled with no listeners, so they
 * cannot be dragged, dropped on or clicked. A long-press on a real entry starts a drag. Each cell
 * the drag enters moves the dragged entry to that index, saves the new order to SharedPreferences,
 * refreshes the grid and animates the shifted cells. A click passes the view's transaction data to
 * the entry's pay method.
 */
package com.dorsaza.synthpayplugin;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaza.synthpayplugin.data.EmptyPayItem;
import com.dorsaza.synthpayplugin.data.ItemPayEntry;
import com.dorsaza.synthpayplugin.data.PayEntry;
import com.dorsaza.synthpayplugin.res.SynthPayDrawable;

import java.util.ArrayList;

import org.json.JSONArray;

class PayEntryAdapter extends BaseAdapter {
	final SynthPayPluginActivity activity;
	public ArrayList<PayEntry> data = new ArrayList<PayEntry>();
	/**
	 * Current index of the dragged entry; it is set on long-press and updated after each move.
	 */
	int startPos;

	public PayEntryAdapter(SynthPayPluginActivity activity, ArrayList<PayEntry> data) {
		this.activity = activity;
		this.data.addAll(data);
	}
	
	/**
	 * Animates the cells whose content shifted by one slot, assuming rows of three. Each cell from
	 * start toward end, excluding end, slides in from where its item was before. For start=5 and
	 * end=1, cells 5, 4, 3 and 2 animate. Cell 3 is in column 0, so its item starts two cells
	 * right and one row up; the others start one cell left.
	 */
	final void move(int start, int end){
		if(start==end)
			return;
		if(start>end){
			int tmp=start;
			Animation anim = null;
			while (tmp>end) {
				if(tmp%3==0){
					anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,2f, Animation.RELATIVE_TO_SELF,0f,
							Animation.RELATIVE_TO_SELF,-1f, Animation.RELATIVE_TO_SELF,0f);
				}else{
					anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,-1f, Animation.RELATIVE_TO_SELF,0f,
							Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);
				}
				
				anim.setDuration(300);
				// getChildAt indexes visible children only, so the adapter position is offset by
				// the first visible position.
				View child = activity.gridViewView.getChildAt(tmp - activity.gridViewView.getFirstVisiblePosition());
				child.clearAnimation();
				child.startAnimation(anim);
				tmp--;
			}
		}else if(start<end){
			int tmp=start;
			Animation anim = null;
			while (tmp<end) {
				// In the last column the item came from the next row's first column, so it starts
				// two cells left and one row down.
				if(tmp%3==2){
					anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,-2f, Animation.RELATIVE_TO_SELF,0f,
							Animation.RELATIVE_TO_SELF,1f, Animation.RELATIVE_TO_SELF,0f);
				}else{
					anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1f, Animation.RELATIVE_TO_SELF,0f,
							Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);
				}
					
				anim.setDuration(300);
				View child = activity.gridViewView.getChildAt(tmp - activity.gridViewView.getFirstVisiblePosition());
				child.clearAnimation();
				child.startAnimation(anim);
				tmp++;
			}
		}
	}
	
    /**
     * Stores the order as a JSON array of appName+bizName keys, skipping blanks. The activity's
     * loadSort reads the same file and key and matches on the same concatenation, so both must
     * change together.
     */
    final void save(){
    	JSONArray ja = new JSONArray();
    	for (PayEntry payEntry : data) {
    		if(payEntry instanceof EmptyPayItem)
    			continue;
    		ItemPayEntry itemEntry = (ItemPayEntry) payEntry;
    		ja.put(itemEntry.getAppName()+itemEntry.getBizName());
		}
    	SharedPreferences sp = activity.getSharedPreferences("trans_sort", Context.MODE_PRIVATE);
    	sp.edit().putString("casher_sort", ja.toString()).apply();
    	
    }

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public PayEntry getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PayEntry item = getItem(position);
		ViewHolder holder = null;
		// Recycled views keep their holder in the tag, so the child lookups run once per created
		// view.
		if(convertView==null){
			convertView = activity.getPayEntryView();
			holder = new ViewHolder();
			holder.iv_pay_icon = convertView.findViewById(R.id.item_pay_icon);
			holder.tv_pay_name = convertView.findViewById(R.id.item_pay_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// A recycled view may still carry a real entry's listeners, so blanks clear all three
		// explicitly.
		if(item instanceof EmptyPayItem){
			convertView.setBackground(SynthPayDrawable.getItemDisableBg(activity));
			holder.iv_pay_icon.setImageBitmap(null);
			holder.tv_pay_name.setText("");
			convertView.setOnDragListener(null);
			convertView.setOnLongClickListener(null);
			convertView.setOnClickListener(null);
		}else{
			convertView.setBackground(SynthPayDrawable.getItemBg(activity));
			holder.iv_pay_icon.setImageBitmap(item.getIcon());
			holder.tv_pay_name.setText(item.getName());
			
			convertView.setOnDragListener(new View.OnDragListener() {
				
				@Override
				public boolean onDrag(View v, DragEvent event) {
					int action = event.getAction();
					switch (action) {
					// Reordering happens as soon as the drag shadow enters a cell, not on drop.
					// Dragging from 0 into cell 2 removes index 0 and inserts at 2, shifting
					// entries 1 and 2 to 0 and 1. move must run before startPos is updated,
					// because it needs the old index.
					case DragEvent.ACTION_DRAG_ENTERED:
						if(startPos!=position){
							PayEntry remove = data.remove(startPos);
							data.add(position, remove);
							save(); // persist the new order
							notifyDataSetChanged();
							move(startPos, position);
							startPos = position;
						}
						return true;
					}
					// Returning true for every event, including DRAG_STARTED, keeps this view
					// receiving the rest of the drag.
					return true;
				}
			});
			
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Recorded before startDrag so the drag listener knows which index to move
					// from.
					startPos = position;
					ClipData.Item clipItem = new ClipData.Item(item.getName());
					ClipData data = new ClipData(item.getName(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, clipItem);
					return v.startDrag(data, new View.DragShadowBuilder(v), null, 0);
				}
			});
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					item.pay(activity.synthPayView.getTransData());
				}
			});
		}
		return convertView;
	}

	class ViewHolder{
		ImageView iv_pay_icon;
		TextView tv_pay_name;
	}
}
