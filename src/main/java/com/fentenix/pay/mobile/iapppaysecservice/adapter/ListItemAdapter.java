/*
 * List adapter that shows each item as text centred on an 85×30 dp button background. Rows are
 * built in code: a RelativeLayout row holds a button layout, which holds the TextView. An
 * ItemHolder tagged on the row keeps the found views, so recycled rows skip rebuilding and only
 * get new text.
 */
package com.fentenix.pay.mobile.iapppaysecservice.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;

import java.util.ArrayList;

/**
 * 文本按钮列表的 adapter
 */
public final class ListItemAdapter extends BaseAdapter
{

	/**
	 * The empty list is replaced by the constructor's list, which is kept by reference; items must
	 * be CharSequence because getView casts them.
	 */
	private ArrayList items = new ArrayList();
	private PayActivity activity;

	public ListItemAdapter(PayActivity activity, ArrayList items)
	{
		this.activity = activity;
		this.items = items;
	}

	public final int getCount()
	{
		return this.items.size();
	}

	public final Object getItem(int index)
	{
		return this.items.get(index);
	}

	public final long getItemId(int index)
	{
		// The position doubles as the id, so ids follow positions rather than items.
		return index;
	}

	public final View getView(int index, View convertView, ViewGroup parent)
	{
		View rowView;
		ItemHolder itemHolder;
		// A null convertView means there is no row to reuse, so a new view tree is built and
		// tagged.
		if (convertView == null)
		{
			itemHolder = new ItemHolder();
			Activity act = activity.activity;
			RelativeLayout row = new RelativeLayout(act);
			RelativeLayout btn = new RelativeLayout(act);

			ResourceLookup.init(act);
			// The ids are set through ResourceLookup but read back through IdUtils.getId, so both
			// must give the same id or findViewById finds nothing.
			btn.setId(ResourceLookup.getId("btn"));
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					DisplayUtils.dpToPx(85.0f, act),
					DisplayUtils.dpToPx(30.0F, act));
			btn.setLayoutParams(param);
			btn.setBackgroundDrawable(ButtonDrawables.getButtonBackground());
			row.addView(btn);

			TextView text = new TextView(act);
			ResourceLookup.init(act);
			text.setId(ResourceLookup.getId("text"));
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			text.setLayoutParams(textParams);
			// Added after setLayoutParams on the same params object, so the rule still takes
			// effect.
			textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			text.setTextSize(15);
			text.setTextColor(Color.parseColor("#535353"));
			btn.addView(text);
			itemHolder.button = row.findViewById(IdUtils
					.getId("btn"));
			itemHolder.textView = (TextView) row.findViewById(IdUtils
					.getId("text"));
			rowView = row;
			rowView.setTag(itemHolder);
		}
		else
		{
			// A recycled row reuses the holder stored by setTag.
			rowView = convertView;
			itemHolder = (ItemHolder) rowView.getTag();
		}
		// Throws ClassCastException if an item is not a CharSequence.
		itemHolder.textView.setText((CharSequence) this.items.get(index));
		return rowView;
	}

	final class ItemHolder
	{
		View button;
		TextView textView;

		ItemHolder()
		{
		}
	}
}
