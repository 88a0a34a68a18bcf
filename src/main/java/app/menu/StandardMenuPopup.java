/*
 * Shows a MenuBuilder's items as a dropdown popup anchored to a view, with a MenuAdapter as the
 * list content and P0_2 as the window. show() registers layout, attach, dismiss and key listeners
 * and measures the content width. onDismiss() removes the first two and sets a dismissed flag;
 * this class never clears that flag, so a popup that has been dismissed cannot be shown again.
 * Selecting a submenu opens a SubMenuPopup at offsets taken from this popup and hands this popup's
 * dismiss listener over to it.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import p.P0_2;
import p.y0_2;

public final class StandardMenuPopup extends BaseMenuPopup implements PopupWindow.OnDismissListener, View.OnKeyListener {
	public View anchor;
	public View anchorView;
	public final MenuAdapter adapter;
	public final Context context;
	public final int defStyleAttr;
	public final int defStyleRes;
	/**
	 * Set once to the larger of half the screen width and a dimension resource; for example, a
	 * 1080px-wide display gives 540 unless the resource is larger. It is passed to
	 * measureContentWidth in show().
	 */
	public final int dropDownWidth;
	public boolean dismissed;
	public final boolean forceShowIcon;
	/**
	 * Added to the anchor's ViewTreeObserver in show() and removed in onDismiss(); the attach
	 * listener below follows the same pairing.
	 */
	public final GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this, 1);
	public final MenuBuilder menu;
	public final P0_2 popup;
	public final AttachStateListener attachListener = new AttachStateListener(this, 1);
	public PopupWindow.OnDismissListener dismissListener;
	/**
	 * Caches measuredWidth between shows; updateMenuView() clears it so the next show() measures
	 * again.
	 */
	public boolean measured;
	public int measuredWidth;
	public boolean showTitle;
	public ViewTreeObserver treeObserver;
	public PresenterCallback callback;
	public int gravity = 0;

	public StandardMenuPopup(int defStyleAttr, int defStyleRes, Context context, View view, MenuBuilder menu, boolean forceShowIcon) {
		this.context = context;
		this.menu = menu;
		this.forceShowIcon = forceShowIcon;
		LayoutInflater inflater = LayoutInflater.from(context);
		this.adapter = new MenuAdapter(menu, inflater, forceShowIcon,
			2131427347);
		this.defStyleAttr = defStyleAttr;
		this.defStyleRes = defStyleRes;
		Resources resources = context.getResources();
		this.dropDownWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(2131099671));
		this.anchor = view;
		this.popup = new P0_2(context, null, defStyleAttr, defStyleRes);
		menu.addMenuPresenter(this, context);
	}

	@Override
	public final boolean isShowing() {
		// Once onDismiss() has set dismissed, this reports false even if the window still reports
		// that it is showing.
		if (!this.dismissed && this.popup.A.isShowing()) {
			return true;
		}
		return false;
	}

	@Override
	public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
		// Close events for any other menu are ignored; for this menu the popup is dismissed first,
		// then the callback is told.
		if (menu != this.menu) {
			return;
		}
		dismiss();
		PresenterCallback callback = this.callback;
		if (callback != null) {
			callback.onCloseMenu(menu, allMenusAreClosing);
		}
	}

	@Override
	public final boolean flagActionItems() {
		return false;
	}

	@Override
	public final void dismiss() {
		if (isShowing()) {
			this.popup.dismiss();
		}
	}

	@Override
	public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
		if (!subMenu.hasVisibleItems()) {
			return false;
		}
		// anchorView is assigned only in show(), so it is null before the first show.
		View view = this.anchorView;
		Context context = this.context;
		boolean forceShowIcon = this.forceShowIcon;
		int defStyleAttr = this.defStyleAttr;
		int resId = this.defStyleRes;
		SubMenuPopup subMenuPopup = new SubMenuPopup(defStyleAttr, resId, context, view, subMenu, forceShowIcon);
		PresenterCallback callback = this.callback;
		subMenuPopup.callback = callback;
		PopupHost menuPopupHelper = subMenuPopup.popup;
		if (menuPopupHelper != null) {
			menuPopupHelper.setCallback(callback);
		}

		boolean hasIcons = BaseMenuPopup.hasIcons(subMenu);
		subMenuPopup.forceShowIcon = hasIcons;
		BaseMenuPopup basePopup = subMenuPopup.popup;

		if (basePopup != null) {
			basePopup.setForceShowIcon(hasIcons);
		}
		// The dismiss listener moves to the submenu and is cleared here, so this popup's later
		// onDismiss() does not call it.
		subMenuPopup.onDismissListener = this.dismissListener;
		this.dismissListener = null;
		this.menu.setSuspended(false);

		P0_2 popup = this.popup;
		// popup.g holds the value from setHorizontalOffset().
		int horizontalOffset = popup.g;
		int verticalOffset = popup.n();
		int gravityR = gravity;

		View menuAnchor = this.anchor;
		// Masks the horizontal bits (7) of the resolved absolute gravity; a value of 5 is right
		// gravity, so the submenu is shifted by the anchor's width. Example: an offset of 0 with a
		// 200px-wide anchor becomes 200.
		if ((Gravity.getAbsoluteGravity(gravityR, menuAnchor.getLayoutDirection()) & 7) == 5) {
			horizontalOffset += this.anchor.getWidth();
		}
		if (!subMenuPopup.isShowing()) {
			// A submenu that is not showing and has no anchor cannot be placed, so the selection
			// is reported as not handled.
			if (subMenuPopup.anchor == null) {
				return false;
			}
			subMenuPopup.showAt(horizontalOffset, verticalOffset, true, true);
		}
		PresenterCallback openCallback = this.callback;
		if (openCallback != null) {
			openCallback.onOpenSubMenu(subMenu);
		}
		return true;
	}

	@Override
	public final void updateMenuView() {
		// Forces the width to be measured again on the next show(), because the items may have
		// changed.
		this.measured = false;
		MenuAdapter menuAdapter = this.adapter;
		if (menuAdapter != null) {
			menuAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final y0_2 getListView() {
		return this.popup.d;
	}

	@Override
	public final void setCallback(PresenterCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void initForMenu(MenuBuilder menu) {
	}

	@Override
	public final void setAnchorView(View view) {
		this.anchor = view;
	}

	@Override
	public final void setForceShowIcon(boolean forceShow) {
		this.adapter.forceShowIcon = forceShow;
	}

	@Override
	public final void setGravity(int gravity) {
		this.gravity = gravity;
	}

	@Override
	public final void onDismiss() {
		this.dismissed = true;
		this.menu.setSuspended(true);

		// A stored observer can die when the view is reattached; the code then takes a fresh one
		// from anchorView before removing the layout listener, because removing from a dead
		// observer throws.
		ViewTreeObserver viewTreeObserver = this.treeObserver;
		if (viewTreeObserver != null) {
			if (!viewTreeObserver.isAlive()) {
				this.treeObserver = this.anchorView.getViewTreeObserver();
			}
			this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
			this.treeObserver = null;
		}
		this.anchorView.removeOnAttachStateChangeListener(this.attachListener);
		PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
		if (onDismissListener != null) {
			onDismissListener.onDismiss();
		}
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Only action value 1 with key code 82 dismisses the popup and consumes the event; every
		// other key is passed on.
		if (event.getAction() == 1 && keyCode == 82) {
			dismiss();
			consumed = true;
		}
		return consumed;
	}

	@Override
	public final void setHorizontalOffset(int offset) {
		this.popup.g = offset;
	}

	@Override
	public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	@Override
	public final void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	@Override
	public final void setVerticalOffset(int offset) {
		this.popup.k(offset);
	}

	@Override
	public final void show() {

		if (!isShowing()) {
			View view;

			// A popup that has been dismissed, or one with no anchor, cannot be shown; this throws
			// instead of showing without a position.
			if (this.dismissed || (view = this.anchor) == null) {

				throw new IllegalStateException(
					"StandardMenuPopup cannot be used without an anchor");
			}
			// The anchor is copied into anchorView here, so setAnchorView() after show() does not
			// change the view used by onDismiss() or submenus.
			this.anchorView = view;
			P0_2 popup = this.popup;
			popup.A.setOnDismissListener(this);
			popup.q = this;
			popup.z = true;
			popup.A.setFocusable(true);
			View view2 = this.anchorView;
			// The layout listener is added only when no observer is stored, which avoids
			// registering it twice; the stored observer is still refreshed from the current view.
			boolean z = this.treeObserver == null;
			this.treeObserver = view2.getViewTreeObserver();
			if (z) {
				this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
			}

			view2.addOnAttachStateChangeListener(this.attachListener);
			popup.p_3 = view2;
			popup.m = this.gravity;
			if (!this.measured) {
				this.measuredWidth =
					BaseMenuPopup.measureContentWidth(this.adapter, this.context, this.dropDownWidth);
				this.measured = true;
			}
			popup.q(this.measuredWidth);

			popup.A.setInputMethodMode(2);
			Rect rect = this.epicenterBounds;
			// The epicenter bounds are copied into a new Rect rather than shared; null stays null.
			popup.y = rect != null ? new Rect(rect) : null;
			popup.show();
			// The list view is read after the first popup.show(); the key listener and the
			// optional title header are attached to it before the adapter is set and show() is
			// called again.
			y0_2 listView = popup.d;
			listView.setOnKeyListener(this);

			label:
			{
				if (this.showTitle) {
					MenuBuilder menuBuilder = this.menu;
					CharSequence charSequence = menuBuilder.headerTitle;

					// A missing header title skips the header even when showTitle is set.
					if (charSequence == null) break label;
					FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.context)
						.inflate(2131427346, listView, false);

					TextView textView = (TextView) frameLayout.findViewById(android.R.id.title);
					if (textView != null) {
						textView.setText(charSequence);
					}
					// The header is disabled and added as not selectable, so it never acts as a
					// menu item.
					frameLayout.setEnabled(false);
					listView.addHeaderView(frameLayout, null, false);
				}
			}
			popup.o(this.adapter);

			popup.show();
		}
	}
}
