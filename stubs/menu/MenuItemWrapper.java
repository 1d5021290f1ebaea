// Stands for AndroidX appcompat's MenuItemWrapperICS: a framework MenuItem that hands every call to the wrapped support item.
package menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemWrapper implements MenuItem {
    public final F.a_2 item;

    /**
     * The context is ignored here, while AndroidX's MenuItemWrapperICS keeps it for wrapping
     * submenus and action providers.
     */
    public MenuItemWrapper(Context context, F.a_2 item) {
        this.item = item;
    }

    @Override public int getItemId() { return item.getItemId(); }
    @Override public int getGroupId() { return item.getGroupId(); }
    @Override public int getOrder() { return item.getOrder(); }
    @Override public MenuItem setTitle(CharSequence arg) { item.setTitle(arg); return this; }
    @Override public MenuItem setTitle(int arg) { item.setTitle(arg); return this; }
    @Override public CharSequence getTitle() { return item.getTitle(); }
    @Override public MenuItem setTitleCondensed(CharSequence arg) { item.setTitleCondensed(arg); return this; }
    @Override public CharSequence getTitleCondensed() { return item.getTitleCondensed(); }
    @Override public MenuItem setIcon(Drawable arg) { item.setIcon(arg); return this; }
    @Override public MenuItem setIcon(int arg) { item.setIcon(arg); return this; }
    @Override public Drawable getIcon() { return item.getIcon(); }
    @Override public MenuItem setIntent(Intent arg) { item.setIntent(arg); return this; }
    @Override public Intent getIntent() { return item.getIntent(); }
    @Override public MenuItem setShortcut(char arg0, char arg1) { item.setShortcut(arg0, arg1); return this; }
    @Override public MenuItem setNumericShortcut(char arg) { item.setNumericShortcut(arg); return this; }
    @Override public char getNumericShortcut() { return item.getNumericShortcut(); }
    @Override public MenuItem setAlphabeticShortcut(char arg) { item.setAlphabeticShortcut(arg); return this; }
    @Override public char getAlphabeticShortcut() { return item.getAlphabeticShortcut(); }
    @Override public MenuItem setCheckable(boolean arg) { item.setCheckable(arg); return this; }
    @Override public boolean isCheckable() { return item.isCheckable(); }
    @Override public MenuItem setChecked(boolean arg) { item.setChecked(arg); return this; }
    @Override public boolean isChecked() { return item.isChecked(); }
    @Override public MenuItem setVisible(boolean arg) { item.setVisible(arg); return this; }
    @Override public boolean isVisible() { return item.isVisible(); }
    @Override public MenuItem setEnabled(boolean arg) { item.setEnabled(arg); return this; }
    @Override public boolean isEnabled() { return item.isEnabled(); }
    @Override public boolean hasSubMenu() { return item.hasSubMenu(); }
    /**
     * The submenu comes back unwrapped, unlike AndroidX, which returns it in a framework submenu
     * wrapper.
     */
    @Override public SubMenu getSubMenu() { return item.getSubMenu(); }
    /**
     * The listener is handed on as given, while AndroidX wraps it so the callback receives the
     * wrapper item.
     */
    @Override public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener arg) { item.setOnMenuItemClickListener(arg); return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return item.getMenuInfo(); }
    @Override public void setShowAsAction(int arg) { item.setShowAsAction(arg); }
    @Override public MenuItem setShowAsActionFlags(int arg) { item.setShowAsActionFlags(arg); return this; }
    @Override public MenuItem setActionView(View arg) { item.setActionView(arg); return this; }
    @Override public MenuItem setActionView(int arg) { item.setActionView(arg); return this; }
    @Override public View getActionView() { return item.getActionView(); }
    @Override public MenuItem setActionProvider(ActionProvider arg) { item.setActionProvider(arg); return this; }
    @Override public ActionProvider getActionProvider() { return item.getActionProvider(); }
    @Override public boolean expandActionView() { return item.expandActionView(); }
    @Override public boolean collapseActionView() { return item.collapseActionView(); }
    @Override public boolean isActionViewExpanded() { return item.isActionViewExpanded(); }
    @Override public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener arg) { item.setOnActionExpandListener(arg); return this; }
}
