/*
 * Adapts View.OnClickListener to Callback2, passing on each click along with the fixed position
 * given at construction. This lets one callback tell listeners apart.
 */
package com.evrovan.expressionedit.impl.generated.callback;

import android.view.View;

public final class ClickListener implements android.view.View.OnClickListener {
	final Callback2 callback;
	final int position;

	public ClickListener(Callback2 callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(android.view.View body) {
		this.callback.onClick2(this.position, body);
	}

	public interface Callback2 {

		void onClick2(int position, View view);
	}
}
