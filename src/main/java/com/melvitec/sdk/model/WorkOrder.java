/*
 * Holds one work order as Gson reads it from JSON under the @SerializedName keys. Every field has
 * a getter and none has a setter, so the class itself never assigns a field after the empty
 * constructor. Equality and hashing use only the id, and toString prints each getter's value in
 * quotes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

public class WorkOrder implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("worksStartingDate")
	private Instant worksStartingDate;

	@SerializedName("dealerName")
	private String dealerName;

	@SerializedName("customerIsLegalEntity")
	private Boolean customerIsLegalEntity;

	@SerializedName("workType")
	private String workType;

	@SerializedName("personalDataProcessingAllowed")
	private Boolean personalDataProcessingAllowed;

	@SerializedName("odometer")
	private Integer odometer;

	@SerializedName("dateOfIssuance")
	private Instant dateOfIssuance;

	@SerializedName("totalLaborHours")
	private Double totalLaborHours;

	@SerializedName("partsSumTotal")
	private Double partsSumTotal;

	@SerializedName("laborSumTotal")
	private Double laborSumTotal;

	@SerializedName("partsRows")
	private List<PartRow> partsRows;

	@SerializedName("laborRows")
	private List<LaborRow> laborRows;

	/**
	 * Leaves every field null; any key missing from the JSON stays null, including the row lists
	 * and the boxed numbers.
	 */
	public WorkOrder() {
	}

	public Instant getDateOfIssuance() {
		return dateOfIssuance;
	}

	public String getDealerName() {
		return dealerName;
	}

	public List<LaborRow> getLaborRows() {
		return laborRows;
	}

	public Double getLaborSumTotal() {
		return laborSumTotal;
	}

	public Integer getOdometer() {
		return odometer;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		WorkOrder workOrder = (WorkOrder) o;
		// Only ids are compared: two orders with the same id are equal even when their rows or
		// totals differ, and two orders whose ids are both null are equal too.
		return Objects.equals(getId(), workOrder.getId());
	}

	public List<PartRow> getPartsRows() {
		return partsRows;
	}

	public Double getPartsSumTotal() {
		return partsSumTotal;
	}

	public String getId() {
		return id;
	}

	@Override
	public int hashCode() {
		// Hashes the id alone so that it agrees with equals, and a null id still hashes.
		return Objects.hash(getId());
	}

	public Double getTotalLaborHours() {
		return totalLaborHours;
	}

	public String getWorkType() {
		return workType;
	}

	public Instant getWorksStartingDate() {
		return worksStartingDate;
	}

	public Boolean getCustomerIsLegalEntity() {
		return customerIsLegalEntity;
	}

	public Boolean getPersonalDataProcessingAllowed() {
		return personalDataProcessingAllowed;
	}

	@Override
	public String toString() {
		// Every value, including null ones and the row lists, sits in single quotes, so a missing
		// field prints as 'null' instead of being left out.
		return "WorkOrder {" +
				"id='" + getId() + '\'' +
				", worksStartingDate='" + getWorksStartingDate() + '\'' +
				", dealerName='" + getDealerName() + '\'' +
				", customerIsLegalEntity='" + getCustomerIsLegalEntity() + '\'' +
				", workType='" + getWorkType() + '\'' +
				", personalDataProcessingAllowed='" + getPersonalDataProcessingAllowed() + '\'' +
				", odometer='" + getOdometer() + '\'' +
				", dateOfIssuance='" + getDateOfIssuance() + '\'' +
				", totalLaborHours='" + getTotalLaborHours() + '\'' +
				", laborSumTotal='" + getLaborSumTotal() + '\'' +
				", partsSumTotal='" + getPartsSumTotal() + '\'' +
				", laborRows='" + getLaborRows() + '\'' +
				", partsRows='" + getPartsRows() + '\'' +
				'}';
	}
}
