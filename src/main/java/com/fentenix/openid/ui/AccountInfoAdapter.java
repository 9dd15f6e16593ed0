/*
 * Feeds an Android list with one row per `AccountBean` in the list passed to the constructor. Each
 * row comes from `User_list_item` and shows the account's username, plus a delete image that is
 * visible only when `showDeleteButton` is set. Row widgets are cached in a `ViewHolder` kept as
 * the row's tag, so recycled rows skip the view lookups. Click listeners built with the adapter
 * and the row position route taps on the name or the delete image back to listener classes.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentenix.openid.AccountBean;

import java.util.ArrayList;

public class AccountInfoAdapter extends BaseAdapter {
	private Activity activity = null;
	Handler handler;
	private ArrayList accountList = new ArrayList();
	private boolean showDeleteButton;
	
	public AccountInfoAdapter(Activity activity, Handler handler, ArrayList accountList, boolean showDeleteButton) {
		this.activity = activity;
		this.handler = handler;
		this.accountList = accountList;
		this.showDeleteButton = showDeleteButton;
	}

	public int getCount() {
		return this.accountList.size();
	}

	public Object getItem(int position) {
		return this.accountList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null `convertView` means the list has no row to recycle. The row is inflated once, and
		// its child widgets are found once and stored in the tag; later binds reuse them through
		// `getTag`.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = User_list_item.getView(activity);
			holder.usernameView = (TextView) convertView.findViewById(User_list_item.ID_USER_NAME_TXT);
			holder.deleteImage = (ImageView) convertView.findViewById(User_list_item.ID_DELETE_IMG);
			holder.extraImage = (ImageView) convertView.findViewById(User_list_item.ID_EXTRA_IMG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String name;
		// Guards an empty or null list so the text is set to an empty string instead of indexing
		// into nothing.
		if (this.accountList == null || this.accountList.size() <= 0) {
			name = "";
		} else {
			AccountBean bean = (AccountBean) this.accountList.get(position);
			name = bean.getusername();
		}
		holder.usernameView.setText(name);
		// New listeners are created on every bind so that they carry the current position; a
		// recycled row would otherwise keep the position of the row it showed before.
		holder.usernameView.setOnClickListener(new UsernameClickListener(this, position));
		// Visibility is reapplied on every bind, so a recycled row never keeps a stale state.
		if (showDeleteButton) {
			holder.deleteImage.setVisibility(View.VISIBLE);
		} else {
			holder.deleteImage.setVisibility(View.GONE);
		}
		holder.deleteImage.setOnClickListener(new DeleteClickListener(this, position));
		return convertView;
	}

	final class ViewHolder {
		TextView usernameView;
		ImageView deleteImage;
		ImageView extraImage;
	}
}
