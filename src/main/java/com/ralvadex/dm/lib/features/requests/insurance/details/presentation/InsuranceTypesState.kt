/*
 * Holds the available insurance types and the selected type, which is null when none is chosen.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation

import com.melvitec.sdk.model.InsuranceType

class InsuranceTypesState(val types: List<InsuranceType>, val selected: InsuranceType?)
