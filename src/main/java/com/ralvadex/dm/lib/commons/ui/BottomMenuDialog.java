/*
 * Shows the items of a menu resource as a list inside a bottom sheet. The constructor inflates the
 * sheet layout, turns the menu resource into MenuItems and hands that list to a MenuAdapter. The
 * adapter's clicks first dismiss the sheet and then reach the caller's listener. Items can later
 * be dropped by id or relabelled, and a separate container in the sheet can hold any extra view.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.functional.ValueMapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog {

    private List<MenuItem> menuItems;
    private BottomSheetDialog dialog;
    private View contentView;

    private ViewGroup container;
    MenuAdapter adapter;

    public BottomMenuDialog(Activity activity, int menuRes, MenuItem.OnMenuItemClickListener listener) {

        // No parent is given because the dialog becomes the parent through setContentView below.
        contentView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_bottom_menu, null);
        container = (ViewGroup)contentView.findViewById(ViewIds.bottom_menu_content);

        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);

        final RecyclerView recView = contentView.findViewById(ViewIds.bottom_menu_list);
        menuItems = loadMenuItems(activity, menuRes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Wrapping the listener routes every item click through onItemClicked, so the sheet closes
        // before the caller handles the item.
        adapter = new MenuAdapter(item -> this.onItemClicked(listener, item), menuItems);

        recView.setAdapter(adapter);
        recView.setLayoutManager(layoutManager);
    }
    /**
     * A PopupMenu with no anchor serves only to supply an empty Menu for the inflater; the
     * inflated items are then copied into a new list in menu order.
     */
    public static List<MenuItem> loadMenuItems(Activity activity, int menuRes) {
        List<MenuItem> menuItems = new ArrayList<>();
        Menu menu = new androidx.appcompat.widget.PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++){
            menuItems.add(menu.getItem(i));
        }
        return menuItems;
    }

    /**
     * The listener's boolean is returned, but the adapter ignores it.
     */
    private boolean onItemClicked(MenuItem.OnMenuItemClickListener listener, MenuItem item) {
        dialog.dismiss();
        return listener.onMenuItemClick(item);
    }

    /**
     * Builds a new list without any item carrying the id, so duplicates go too, and points both
     * this dialog and the adapter at it; an unknown id still rebuilds and refreshes the unchanged
     * list.
     */
    public void removeItem(int id) {
        if (menuItems != null) {
            List<MenuItem> toDisplay = new ArrayList<>();
            for (MenuItem item : menuItems) {
                if (item.getItemId() != id) {
                    toDisplay.add(item);
                }
            }
            menuItems = toDisplay;
            adapter.setItems(toDisplay);
        }
    }

    public void setContentView(View v) {
        container.removeAllViews();
        container.addView(v);
    }

    /**
     * The factory receives the container so it can inflate with the right parent; its result
     * replaces the container's children.
     */
    public void setContentFactory(ValueMapper<ViewGroup, View> factory) {
        setContentView(factory.apply(container));
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Works on the adapter's current list, which matches menuItems after any removeItem.
     */
    public void updateItem(int id, int iconRes, int labelRes) {
        adapter.updateItemAt(id, iconRes, labelRes);
    }

    public static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ItemViewHolder> {

        private MenuItem.OnMenuItemClickListener listener;
        private List<MenuItem> items;

        public MenuAdapter(MenuItem.OnMenuItemClickListener listener, List<MenuItem> items) {
            this.listener = listener;
            this.items = items;
        }



        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            final MenuItem item = items.get(position);

            holder.titleView.setText(item.getTitle());
            holder.iconView.setImageDrawable(item.getIcon());
            // A fresh listener per bind captures the item now at this position, so recycled rows
            // report the right item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView adds the row itself.
            View item = inflater.inflate(LayoutIds.item_bottom_menu, parent, false);
            return new ItemViewHolder(item);
        }

        public void setItems(List<MenuItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Every item with the id is changed, not just the first; the MenuItem objects are mutated
         * in place, so the dialog's list sees the same change.
         */
        void updateItemAt(int itemId, int iconRes, int labelRes) {
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                if (item.getItemId() == itemId) {
                    item.setIcon(iconRes);
                    item.setTitle(labelRes);
                    notifyItemChanged(i);
                }
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView titleView;
            ItemViewHolder(View item) {
                super(item);
                iconView = item.findViewById(ViewIds.menu_item_icon);
                titleView = item.findViewById(ViewIds.menu_item_title);
            }
        }
    }
}
