/*
 * Binds BarTextView's image and text fields to views found by id in the source view, and clears
 * them again on unbind.
 */
package com.callevex.tvseries.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class BarTextView_ViewBinding<T extends BarTextView> implements Unbinder {
	protected T target;

	@UiThread
	public BarTextView_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if either id is missing or has the wrong type, naming the
		// field in the message.
		target.ivBarImage = Utils.findRequiredViewAsType(source, R.id.ivBarImage, "field 'ivBarImage'", ImageView.class);
		target.tvBarText = Utils.findRequiredViewAsType(source, R.id.tvBarText, "field 'tvBarText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because target is cleared after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivBarImage = null;
		target.tvBarText = null;

		this.target = null;
	}
}
