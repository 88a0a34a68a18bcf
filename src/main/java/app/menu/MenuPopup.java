/*
 * Contract for a popup menu that can be shown, dismissed and queried, exposing its list view.
 */
package app.menu;

import p.y0_2;

public interface MenuPopup {
	void dismiss();
	
	y0_2 getListView();
	
	boolean isShowing();
	
	void show();
}
