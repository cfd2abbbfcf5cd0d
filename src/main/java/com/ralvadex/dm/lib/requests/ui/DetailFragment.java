package com.ralvadex.dm.lib.requests.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem;
import com.ralvadex.dm.lib.config.defaults.ServicesAvailability;
import com.ralvadex.dm.lib.presenters.ServicesViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;

/**
 * The list of services a request can be made for, grouped under their headers; a tap on a service
 * opens its request flow through the view model. DetailFragmentInjector sets the view model.
 */
public class DetailFragment extends BaseFragment {

    ServicesViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPresenter(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new ContextItemDelegate(getContext()));
        adapter.registerRenderer(new ServiceItemDelegate(getContext()));
        // The adapter follows the view model's list, so the loaded services show when they come.
        adapter.setItems(viewModel.getServicesSubject());

        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        if (savedInstanceState == null) {
            viewModel.loadServices();
        }
    }

    /**
     * One service row: its icon and name; a tap hands the service to the view model.
     */
    private class ServiceItemDelegate extends BaseRecyclerAdapter<ServicesItem, ServiceViewHolder> {

        ServiceItemDelegate(Context context) {
            super(ServicesItem.class, context);
        }

        @Override
        public ServiceViewHolder createViewHolder(ViewGroup parent) {
            return new ServiceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.serviceListItem, parent, false));
        }

        @Override
        public void bindViewHolder(ServicesItem item, ServiceViewHolder holder) {
            holder.icon.setImageResource(ServicesAvailability.getIcon(item));
            holder.name.setText(ServicesAvailability.getTitle(item));
            holder.itemView.setOnClickListener(v -> viewModel.onServiceClicked(item));
        }
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ServiceViewHolder(View view) {
            super(view);
            icon = view.findViewById(ViewIds.serviceIcon);
            name = view.findViewById(ViewIds.serviceName);
        }
    }
}
