/*
 * Inflates one maintenance type row without attaching it to the parent and looks up its title and
 * subtitle; both lookups are nullable, so callers must tolerate a missing view.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.R

class MaintenanceTypeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_type, parent, false)
) {
	val titleView = itemView.findViewById<TextView?>(R.id.maintenance_type_title)
	val subtitleView = itemView.findViewById<TextView?>(R.id.maintenance_type_subtitle)
}
